/*
 * Test harness and start driver (host side, test classpath only): plays the phone for the game.
 * Robolectric starts GameActivity as Android does; since its GL thread never calls the renderer,
 * this class calls GameGLSurfaceView's onSurfaceCreated, onSurfaceChanged(800, 480) and
 * onDrawFrame itself on the main thread, in real time (the game clock reads the wall clock), with
 * the GL10 stand-in com.app.gl.FakeGL, checks that each frame leaves the matrix stack as it found
 * it, and idles the main looper between frames so that posted messages arrive. Touch and the Back
 * key go through the activity as on a device.
 */
package com.melnovia.mtstc;

import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.app.gl.FakeGL;
import com.app.sound.SoundEntry;
import com.app.sound.SoundManager;
import com.melnovia.mtstc.screen.StageManager;

import java.lang.reflect.Field;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

public final class Phone {
	public GameActivity activity;
	public GL10 gl;
	public ActivityController<GameActivity> controller;

	/** Starts the game and draws frames until the main menu shows. */
	public static Phone start() {
		Phone phone = boot();
		phone.waitFor("MenuScreen");
		return phone;
	}

	/** Starts the game and sets up its surface; no frame is drawn. */
	public static Phone boot() {
		// Without a known MediaInfo the shadowed MediaPlayer.create returns null and no music plays.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		Phone phone = new Phone();
		phone.controller = Robolectric.buildActivity(GameActivity.class).setup();
		phone.activity = phone.controller.get();
		phone.controller.windowFocusChanged(true);
		phone.gl = FakeGL.create();
		GameActivity.gameView.onSurfaceCreated(phone.gl, null);
		GameActivity.gameView.onSurfaceChanged(phone.gl, 800, 480);
		phone.idle();
		return phone;
	}

	/** Draws n frames about 20 ms apart, idling the main looper after each. */
	public void frames(int n) {
		for (int i = 0; i < n; i++) {
			frame();
		}
	}

	/** Draws frames for ms of wall-clock time. */
	public void runFor(long ms) {
		long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end) {
			frame();
		}
	}

	/** Touch down and up at design coordinates (800x480, y from the top). */
	public void tap(float x, float y) {
		press(x, y);
		release(x, y);
	}

	public void press(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
	}

	public void release(float x, float y) {
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** The Back key, down and up, through the activity's own key handling. */
	public void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frames(3);
	}

	/** Whether the pooled (sound effect) entry was played. */
	public boolean played(SoundEntry entry) {
		try {
			Field f = SoundManager.class.getDeclaredField("soundPool");
			f.setAccessible(true);
			return shadowOf((SoundPool) f.get(GameRenderer.resources)).wasResourcePlayed(entry.getResourceId());
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	/** Simple class name of StageManager's current stage. */
	public String stage() {
		Object stage = field("currentStage");
		return stage == null ? null : stage.getClass().getSimpleName();
	}

	/** Draws frames until the named stage shows and its fade has ended (fails after ~10 s). */
	public void waitFor(String stageName) {
		long end = System.currentTimeMillis() + 10000;
		while (!(stageName.equals(stage()) && !(Boolean) field("switching"))) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("waited for " + stageName + ", stage is " + stage());
			}
			frame();
		}
	}

	/** Whether the streamed (music) entry's player is playing. */
	public boolean playing(SoundEntry entry) {
		try {
			Field f = SoundManager.class.getDeclaredField("players");
			f.setAccessible(true);
			MediaPlayer player = ((MediaPlayer[]) f.get(GameRenderer.resources))[entry.getSoundId()];
			return player != null && player.isPlaying();
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	/** Runs start-driver steps, e.g. "tap:400,240@1500 back@3000 wait:HomeStage", printing the stage after each. */
	public void run(String steps) {
		System.out.println("start: " + stage());
		for (String step : steps.trim().split("\\s+")) {
			if (step.isEmpty()) {
				continue;
			}
			String[] at = step.split("@");
			String[] action = at[0].split(":");
			if (action[0].equals("tap")) {
				String[] xy = action[1].split(",");
				tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
			} else if (action[0].equals("back")) {
				back();
			} else if (action[0].equals("wait")) {
				waitFor(action[1]);
			} else if (!action[0].equals("run")) {
				throw new IllegalArgumentException("unknown step " + step);
			}
			runFor(at.length > 1 ? Long.parseLong(at[1]) : 1000);
			System.out.println(step + ": " + stage());
		}
	}

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		activity.dispatchTouchEvent(event);
		frames(3);
	}

	private void frame() {
		GameActivity.gameView.onDrawFrame(gl);
		if (FakeGL.depth != 0) {
			throw new AssertionError("a frame left " + FakeGL.depth + " on the matrix stack");
		}
		idle();
		try {
			Thread.sleep(20);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	private void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Object field(String name) {
		try {
			Field f = StageManager.class.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(null);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
