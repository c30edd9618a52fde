/*
 * Game clock that tick advances once per frame, counting elapsed milliseconds with each step
 * capped. The time state is static and shared by every instance, while started belongs to each
 * instance. As a result, each instance's first tick restarts the shared clock from zero.
 * Subclasses supply draw.
 */
package com.app.gl;

import javax.microedition.khronos.opengles.GL10;

public abstract class FrameTimer
{
    //-----------------------------------------------------------------------
    // Fields
    //-----------------------------------------------------------------------

	private boolean started         = false;
    private static long startTime   = 0;
    private static long elapsedTime = 0;
    private static long lastFrameTime;
    private static boolean paused = false;

    //-----------------------------------------------------------------------
    // Public static methods
    //-----------------------------------------------------------------------

    public static long getElapsed() {
        return elapsedTime >= 0 ? elapsedTime : 0;
    }

    /**
     *
     * @return The elapsed time in milliseconds since the last frame.
     */
    public static long getDelta() {
        // This is the time the last unpaused tick added, from 0 to 50 ms.
        long res = elapsedTime - lastFrameTime;
        return res >= 0 ? res : 0;
    }

    public static boolean isPaused() {
		synchronized (FrameTimer.class) {
			return paused;
		}
    }

    public static void resetTimer() {
        elapsedTime    = 0;
        lastFrameTime  = 0;
        // Restarting the reference point makes the next tick measure from now.
        startTime      = System.currentTimeMillis();
    }

    //-----------------------------------------------------------------------
    // Public methods
    //-----------------------------------------------------------------------

    public void tick() {
    	synchronized (this) {
	        if (!started) {
	            startTime = System.currentTimeMillis();
	            elapsedTime = 0;
	            started = true;
	        }
	        // While paused, startTime does not move, so the first tick after a pause sees the
	        // whole pause but adds at most 50 ms.
	        if (!paused) {
	            lastFrameTime = elapsedTime;
	            long thisTime = System.currentTimeMillis();
	            long delta = thisTime - startTime;
	            // The cap keeps a long stall from jumping the clock: a 120 ms gap adds only 50 ms.
	            elapsedTime += delta > 50 ? 50 : delta;
	            startTime = thisTime;
	        }
    	}
    }

    //-----------------------------------------------------------------------
    // Public abstract methods
    //-----------------------------------------------------------------------

    public abstract void draw(GL10 gl);
}
