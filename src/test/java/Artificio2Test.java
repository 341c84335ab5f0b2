/*
 * Runs the Artificio2 sketch in a live window and checks it through its public fields. start waits
 * for frames to be drawn, and press sends a mouse press and checks every spark it creates. The
 * tests cover the black idle canvas, drawing after a press, and one spark's motion and removal.
 */
import static org.junit.Assert.*;

import java.awt.event.MouseEvent;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import processing.core.PApplet;

public class Artificio2Test {

	/**
	 * Polls every 20 ms and fails after 500 polls, about ten seconds.
	 */
	static void until(BooleanSupplier done) throws Exception {
		for (int i = 0; !done.getAsBoolean(); Thread.sleep(20))
			assertTrue(i++ < 500);
	}

	static Artificio2 start() throws Exception {
		Artificio2 s = new Artificio2();
		PApplet.runSketch(new String[] { "Artificio2" }, s);
		until(() -> s.frameCount > 2);
		return s;
	}

	static boolean yellow(int c) {
		// Red and green must be at least 205 and blue zero; alpha is ignored.
		return (c >> 16 & 255) >= 205 && (c >> 8 & 255) >= 205 && (c & 255) == 0;
	}

	static void press(Artificio2 s, int x, int y) {
		s.dispatchEvent(new MouseEvent(s, MouseEvent.MOUSE_PRESSED, 0, 0, x, y, 1, false, MouseEvent.BUTTON1));
		// A null slot would throw here, so the press must fill every slot.
		for (Artificio2.Artificio a : s.Arte) {
			assertEquals(x, a.xpos, 0);
			assertEquals(y, a.ypos, 0);
			assertTrue(Math.hypot(a.velX, a.velY) <= s.raggio0);
			assertTrue(yellow((int) a.colore));
		}
	}

	@Test
	public void startsBlackAndEmpty() throws Exception {
		Artificio2 s = start();
		until(() -> s.frameCount > 60);
		assertEquals(500, s.width);
		assertEquals(500, s.height);
		assertEquals(30, s.frameRate, 8);
		assertEquals(5, s.raggio0, 0);
		for (Object a : s.Arte)
			assertNull(a);
		for (int p : s.get().pixels)
			assertEquals(0xFF000000, p);
	}

	@Test
	public void pressFiresYellowSparksAtPointer() throws Exception {
		Artificio2 s = start();
		// Stopping the loop keeps the sparks at the pointer until the single redraw below.
		s.noLoop();
		Thread.sleep(200);
		press(s, 100, 200);
		int f = s.frameCount;
		s.redraw();
		until(() -> s.frameCount > f);
		boolean lit = false;
		// A 13 by 13 box centred on the press point, spanning 94 to 106 across.
		for (int p : s.get(94, 194, 13, 13).pixels)
			lit |= yellow(p);
		assertTrue(lit);
		press(s, 300, 50);
	}

	@Test
	public void moveFallsBouncesAndDrops() throws Exception {
		Artificio2 s = start();
		// A move adds the old velocity to the position. If that overshoots an edge, the position
		// is mirrored back inside and that velocity is flipped. Then 0.1 is added to velY. For
		// example, 499 plus 3 is 502, which is mirrored to 498 against width 500.
		float[][] cases = { // x, y, velX, velY before and after
				{ 100, 100, 1, 2, 101, 102, 1, 2.1f },
				{ 1, 100, -3, 0, 2, 100, 3, 0.1f },
				{ 100, 1, 0, -3, 100, 2, 0, 3.1f },
				{ 499, 100, 3, 0, 498, 100, -3, 0.1f } };
		Artificio2.Artificio a = s.new Artificio();
		for (float[] c : cases) {
			a.xpos = c[0];
			a.ypos = c[1];
			a.velX = c[2];
			a.velY = c[3];
			assertSame(a, a.move());
			assertArrayEquals(new float[] { c[4], c[5], c[6], c[7] }, new float[] { a.xpos, a.ypos, a.velX, a.velY }, 1e-4f);
		}
		// This is below the 500-high canvas, so the running sketch should clear the slot.
		a.ypos = 600;
		s.Arte[0] = a;
		until(() -> s.Arte[0] == null);
	}
}
