package javax.microedition.lcdui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.palmlink.fish2.StubGL10;

import java.nio.Buffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** What Graphics records for GLRenderer, and how an Image becomes a texture. */
// by name: the images test uploads by hand an image whose queued upload a later frame would repeat
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GraphicsTest
{
	private static void assertCall(GraphicsCall c, int type, int x1, int y1, int x2, int y2)
	{
		assertEquals(type, c.callType);
		assertEquals(x1, c.x1);
		assertEquals(y1, c.y1);
		assertEquals(x2, c.x2);
		assertEquals(y2, c.y2);
	}

	@Test
	public void coloursAreRecordedAsABGRWithMIDPAlphaForced()
	{
		Graphics.beginFrame(854, 480);
		Graphics g = new Graphics();
		// MIDP setColor drops the alpha byte, so 0x7F112233 is recorded as opaque ABGR 0xFF332211.
		g.setColor(0x7F112233);
		g.fillRect(10, 20, 30, 40);
		g.setARGBColor(0x80112233);
		g.drawLine(1, 2, 3, 4);
		g.fillGradient(0, 0, 10, 20, 0xFF0000FF, 0x80FF0000, true);

		GraphicsCall[] c = Graphics.getRenderCalls();
		assertEquals(4, Graphics.getRenderCallCount());
		// Every frame starts with the full screen as clip.
		assertCall(c[0], 14, 0, 0, 854, 480);
		// Recorded as corners: (10, 20) and (10 + 30, 20 + 40).
		assertCall(c[1], 5, 10, 20, 40, 60);
		assertEquals(0xFF332211, c[1].color1);
		assertEquals(0x80332211, c[2].color1);
		// getColor gives plain RGB with no alpha.
		assertEquals(0x112233, g.getColor());
		// The renderer gives color2 to the top edge.
		assertEquals(12, c[3].callType);
		// The first gradient colour ends up in color2 and the second in color1, each turned to
		// ABGR with its own alpha kept.
		assertEquals(0xFFFF0000, c[3].color2);
		assertEquals(0x800000FF, c[3].color1);
	}

	@Test
	public void aClipIsRecordedAsCornersWithExclusiveEdges()
	{
		Graphics.beginFrame(854, 480);
		Graphics g = new Graphics();
		g.setClip(10, 20, 100, 50);
		// Index 1, because index 0 is the clip from beginFrame. The far corner is 10 + 100, 20 +
		// 50.
		assertCall(Graphics.getRenderCalls()[1], 14, 10, 20, 110, 70);
		assertEquals(100, g.getClipWidth());
	}

	@Test
	public void imagesAndTextKeepAnchorAndColourAndUploadAsABGR()
	{
		new GLRenderer();
		Image img = Image.createRGBImage(new int[] { 0xFF102030, 0, 0, 0, 0 }, 5, 1, true);
		// 5x1 goes into an 8x1 texture: src << shift is 16.16 texture space.
		assertEquals(16 - 3, img._txShiftX);
		assertEquals(16, img._txShiftY);

		Graphics.beginFrame(854, 480);
		Graphics g = new Graphics();
		g.setColor(0xFF0000);
		g.drawImage(img, 5, 6, Graphics.HCENTER | Graphics.VCENTER);
		g.drawString("abc", 7, 8, Graphics.BOTTOM | Graphics.RIGHT);

		GraphicsCall image = Graphics.getRenderCalls()[1];
		assertEquals(10, image.callType);
		assertSame(img, image.texture);
		assertEquals(5, image.src_width);
		assertEquals(1, image.src_height);
		// HCENTER 1 | VCENTER 2.
		assertEquals(3, image.anchor);
		// Images are not tinted by the current colour.
		assertEquals(0xFFFFFFFF, image.color1);

		GraphicsCall text = Graphics.getRenderCalls()[2];
		assertEquals(15, text.callType);
		assertEquals("abc", text.string);
		assertEquals(3, text.src_width);
		// BOTTOM 32 | RIGHT 8.
		assertEquals(40, text.anchor);
		assertSame(g.getFont(), text.font);
		assertEquals(0xFF0000FF, text.color1);

		final int[] texture = new int[1];
		img.uploadTexture(new StubGL10()
		{
			public void glTexImage2D(int target, int level, int format, int w, int h, int border, int fmt, int type, Buffer pixels)
			{
				assertEquals(8, w);
				assertEquals(1, h);
				texture[0] = ((IntBuffer) pixels).get(0);
			}
		});
		// Red and blue change places, so ARGB 0xFF102030 becomes 0xFF302010.
		assertEquals(0xFF302010, texture[0]);
		assertTrue(img.getGlHandle() != 0);
	}

	@Test
	public void aBatchKeepsEachPrimitivesColourAndOutlinesDrawAsLines()
	{
		// each draw: its mode, then the colour of each index
		final List<int[]> draws = new ArrayList<int[]>();
		final IntBuffer[] colors = new IntBuffer[1];
		GLRenderer renderer = new GLRenderer();
		renderer.initGL(new StubGL10()
		{
			public void glColorPointer(int size, int type, int stride, Buffer pointer)
			{
				colors[0] = (IntBuffer) pointer;
			}

			public void glDrawElements(int mode, int count, int type, Buffer indices)
			{
				int[] d = new int[count + 1];
				d[0] = mode;
				for (int i = 0; i < count; i++)
					d[i + 1] = colors[0].get(((ShortBuffer) indices).get(i));
				draws.add(d);
			}
		}, 854, 480);

		Graphics.beginFrame(854, 480);
		Graphics g = new Graphics();
		// the first primitive after a clip is drawn alone
		g.fillRect(0, 0, 1, 1);
		g.fillRect(0, 0, 40, 40);
		g.setColor(0x0000FF);
		g.fillRect(50, 0, 10, 10);
		g.drawLine(0, 50, 10, 50);
		// Graphics records neither a filled round rect (type 8) nor a triangle outline (type 3)
		GraphicsCall[] c = Graphics.getRenderCalls();
		c[2].callType = 8;
		c[2].arcWidth = c[2].arcHeight = 4;
		c[4].callType = 3;
		c[4].x3 = 5;
		c[4].y3 = 60;
		renderer.drawFrame();

		// the round rect's 60 indices, then the rect's 6
		for (int i = 61; i <= 66; i++)
			assertEquals(0xFFFF0000, draws.get(1)[i]);
		assertEquals(3, draws.size());
		assertEquals(GL10.GL_LINES, draws.get(2)[0]);
		// The mode plus 6 indices, which are the triangle outline's 3 edges.
		assertEquals(7, draws.get(2).length);
	}

	@Test
	public void aFullTextureQueueRefusesOneRequestAndKeepsWorking()
	{
		GLRenderer renderer = new GLRenderer();
		renderer.initGL(new StubGL10(), 854, 480);
		int[] pixel = { 0xFF000000 };
		try
		{
			// This ends only when the full queue throws ArrayIndexOutOfBoundsException.
			for (;;)
				Image.createRGBImage(pixel, 1, 1, true);
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
		}

		Graphics.beginFrame(854, 480);
		renderer.drawFrame();
		Image img = Image.createRGBImage(pixel, 1, 1, true);
		renderer.drawFrame();
		// A drawn frame empties the queue, so the next image gets a handle.
		assertTrue(img.getGlHandle() != 0);
	}
}
