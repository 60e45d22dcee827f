/**
 * 网络消息数据
 */
public class DataPacket {
	/** 网络消息最大长度 */
	public static final int MAX_PACKET_LEN = 2048;

	/**
	 * The count of valid bytes. packMessage sets it after writing and setMessageBody sets it for
	 * reading; the get methods never read at or past it.
	 */
	private int messagelen = 0;
	// 前2个字节预留给消息长度
	private int currentpos = 2;
	/**
	 * The add methods don't check bounds, so writing past index 2047 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private byte[] messagebody = new byte[MAX_PACKET_LEN];

	public DataPacket() {
	}

	/**
	 * Writes two fixed bytes and then the 4-byte type, so on a fresh packet currentpos moves from
	 * 2 to 8.
	 */
	public void InitMessage(int messagetype) {
		addByte((byte) 0x01);
		addByte((byte) 0x02);
		addInt(messagetype);
	}

	// 写入一个字节
	public void addByte(byte data) {
		messagebody[currentpos++] = data;
	}

	// 读出一个字节，超出消息长度时返回0
	public byte getByte() {
		return (currentpos >= messagelen) ? 0 : messagebody[currentpos++];
	}

	// 将short网络字节顺序写入
	public void addShort(short data) {
		// Big-endian, high byte first: 0x1234 is stored as 0x12 then 0x34.
		messagebody[currentpos++] = (byte) (((0xFF00) & data) >> 8);
		messagebody[currentpos++] = (byte) (0xFF & data);
	}

	// 将short按网络字节顺序读出
	public short getShort() {
		// Needs two unread bytes. With messagelen 10 and currentpos 9 it returns 0 and does not
		// advance.
		if (currentpos > messagelen - 2) {
			return 0;
		}
		short data = 0;
		data |= ((messagebody[currentpos++] & 0xFF) << 8);
		data |= (messagebody[currentpos++] & 0xFF);
		return data;
	}

	// 将int网络字节顺序写入
	public void addInt(int data) {
		messagebody[currentpos++] = (byte) (((0xFF000000) & data) >> 24);
		messagebody[currentpos++] = (byte) (((0x00FF0000) & data) >> 16);
		messagebody[currentpos++] = (byte) (((0x0000FF00) & data) >> 8);
		messagebody[currentpos++] = (byte) (((0x000000FF) & data));
	}

	// 将int按网络字节顺序读出
	public int getInt() {
		if (currentpos > messagelen - 4) {
			return 0;
		}
		int data = 0;
		data |= ((messagebody[currentpos++] & 0xFF) << 24);
		data |= ((messagebody[currentpos++] & 0xFF) << 16);
		data |= ((messagebody[currentpos++] & 0xFF) << 8);
		data |= ((messagebody[currentpos++] & 0xFF));

		return data;
	}

	// 写入字符串
	public void addString(String data) {
		if (data == null || data.length() <= 0) {
			addShort((short) 0);
			return;
		}
		// String.getBytes() and new String(byte[]) both use the platform default charset, so
		// reading and writing must agree on it.
		byte[] tmp = data.getBytes();
		// 长度按字节数计算，多字节字符才能完整写入
		short len = (short) tmp.length;
		addShort(len);

		System.arraycopy(tmp, 0, messagebody, currentpos, len);
		currentpos += len;
	}

	// 读出字符串
	public String getString() {
		short len = getShort();
		// A zero length returns null, so an empty or null string written by addString reads back
		// as null.
		if (len <= 0 || currentpos > messagelen - len) {
			return null;
		}
		byte[] data = new byte[len];

		System.arraycopy(messagebody, currentpos, data, 0, len);
		currentpos += len;

		return new String(data);
	}

	// 读出byte数组
	public byte[] getBytes() {
		short len = getShort();
		if (len <= 0 || currentpos > messagelen - len) {
			return null;
		}
		byte[] data = new byte[len];

		System.arraycopy(messagebody, currentpos, data, 0, len);
		currentpos += len;

		return data;
	}

	// 设置收到的信息
	public void setMessageBody(byte[] body) {
		messagelen = Math.min(body.length, MAX_PACKET_LEN);
		// Reading starts at index 0 of the given body, and any bytes past 2048 are dropped.
		currentpos = 0;
		System.arraycopy(body, 0, messagebody, 0, messagelen);
	}

	// 将消息打包,填写好长度信息
	public void packMessage() {
		messagelen = currentpos;
		// The prefix leaves out its own two bytes: after InitMessage alone currentpos is 8, so 6
		// is written as 0x00 0x06.
		messagebody[0] = (byte) (((messagelen - 2) & 0xFF00) >> 8);
		messagebody[1] = (byte) ((messagelen - 2) & 0x00FF);
	}

	// 返回消息的长度
	public int getMessageLen() {
		return messagelen;
	}

	// 得到数据包的数据部分，并重置读写位置
	public byte[] getMessageBody() {
		byte[] retval = new byte[messagelen];
		System.arraycopy(messagebody, 0, retval, 0, messagelen);
		// Resets to the state of a new packet so it can be reused. After this, reads return 0 or
		// null until setMessageBody is called.
		currentpos = 2;
		messagelen = 0;
		return retval;
	}

	/* 取得messagetype */
	public int GetMessageType() {
		// Reads the next four bytes from wherever currentpos is, so this returns the type only
		// when the position is on the type field.
		return getInt();
	}
}
