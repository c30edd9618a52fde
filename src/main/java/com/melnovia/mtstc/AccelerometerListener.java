package com.melnovia.mtstc;

import android.hardware.SensorListener;

final class AccelerometerListener implements SensorListener {
	
	final GameActivity	activity;
	
	AccelerometerListener(GameActivity activity) {
		this.activity = activity;
	}
	
	public final void onSensorChanged(int id, float values[]) {
		float tiltX = values[1];
		float tiltY = values[0];
		GameActivity.renderer.updateTilt(tiltY, tiltX);
	}
	
	public final void onAccuracyChanged(int id, int accuracy) {}
}
