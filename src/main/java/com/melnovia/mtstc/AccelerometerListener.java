/*
 * Passes the first two accelerometer axes to the shared renderer's tilt smoothing and ignores
 * accuracy changes.
 */
package com.melnovia.mtstc;

import android.hardware.SensorListener;

final class AccelerometerListener implements SensorListener {
	
	final GameActivity	activity;
	
	AccelerometerListener(GameActivity activity) {
		this.activity = activity;
	}
	
	public final void onSensorChanged(int id, float values[]) {
		// This goes through the static renderer, which onCreate sets before onStart registers this
		// listener.
		GameActivity.renderer.updateTilt(values[0], values[1]);
	}
	
	public final void onAccuracyChanged(int id, int accuracy) {}
}
