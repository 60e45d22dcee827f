import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A resource pack as GLLib.Pack_Open reads it (big-endian): a u16 entry count, then count+1 u32
 * offsets counted from the first byte after the offset table, then the entries; entry i is the
 * bytes from offset i to offset i+1. Entries that no generator sets stay empty.
 */
final class Pack
{
    /**
     * A TreeMap makes writeAll emit the packs in name order.
     */
    private static final Map<String, Pack> ALL = new TreeMap<>();

    private final List<byte[]> entries = new ArrayList<>();

    /** The pack named like the game names it, e.g. "/8". */
    static Pack get(String name)
    {
        // The same name always returns the same Pack, so several generators can fill one pack.
        return ALL.computeIfAbsent(name, n -> new Pack());
    }

    void set(int index, byte[] data)
    {
        // Any gap below index is padded with empty entries, and a later set on the same index
        // replaces the earlier one.
        while (entries.size() <= index)
            entries.add(new byte[0]);
        entries.set(index, data);
    }

    /** An entry as Pack_ReadArray reads it: type byte (0 int, 1 short, 2 byte), u16 length, elements. */
    static byte[] array(int type, int[] values)
    {
        Bytes b = new Bytes();
        b.u8(type).u16(values.length);
        for (int v : values)
        {
            // Types 1 and 2 keep only the low 16 or 8 bits of each value.
            if (type == 0) b.u32(v);
            else if (type == 1) b.u16(v);
            else b.u8(v);
        }
        return b.toByteArray();
    }

    byte[] toBytes()
    {
        Bytes b = new Bytes();
        b.u16(entries.size());
        int offset = 0;
        // For entries of 3 and 5 bytes, the offsets are 0, 3, 8, and the data starts at byte 2 + 3
        // * 4 = 14.
        b.u32(0);
        for (byte[] e : entries)
            b.u32(offset += e.length);
        for (byte[] e : entries)
            b.write(e, 0, e.length);
        return b.toByteArray();
    }

    static void writeAll(File outDir) throws IOException
    {
        for (Map.Entry<String, Pack> p : ALL.entrySet())
            write(new File(outDir, p.getKey().substring(1)), p.getValue().toBytes());
    }

    static void write(File file, byte[] data) throws IOException
    {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file))
        {
            out.write(data);
        }
    }

    /** Big-endian byte writer used by every generator. */
    static final class Bytes extends ByteArrayOutputStream
    {
        Bytes u8(int v) { write(v); return this; }
        /**
         * write(int) keeps the low 8 bits, so v >> 8 gives the high byte and bits above 16 are
         * lost.
         */
        Bytes u16(int v) { write(v >> 8); write(v); return this; }
        Bytes u32(int v) { u16(v >>> 16); u16(v); return this; }
        Bytes utf(String s)
        {
            byte[] d = s.getBytes(java.nio.charset.StandardCharsets.UTF_8);
            // The length is a u16, so strings of more than 65535 UTF-8 bytes do not fit.
            u16(d.length);
            write(d, 0, d.length);
            return this;
        }
        Bytes bytes(byte[] d) { write(d, 0, d.length); return this; }
    }
}
