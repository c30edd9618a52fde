package com.app.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.lang.ref.WeakReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A label's line breaking, and the list of labels that a new surface redraws. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextLabelTest {

	@Test
	public void aGlyphWiderThanTheLabelStillEndsTheText() throws Exception {
		TextLabel label = new TextLabel(2, 40);
		// Runs on a daemon thread so a wrap loop that never ends fails after five seconds instead
		// of hanging the test run.
		Thread wrap = new Thread(() -> label.setText("ab cd"));
		wrap.setDaemon(true);
		wrap.start();
		wrap.join(5000);
		assertFalse("setText returned", wrap.isAlive());
	}

	@Test
	public void aDroppedLabelIsLetGo() {
		WeakReference<TextLabel> label = new WeakReference<>(new TextLabel(100, 20));
		// A single gc call may not collect, so it retries up to 50 times.
		for (int i = 0; i < 50 && label.get() != null; i++) {
			System.gc();
		}
		assertNull(label.get());
		// Clears TextLabel's shared state after the check so later tests start empty.
		TextLabel.resetAll();
	}
}
