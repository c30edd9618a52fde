/*
 * Hosts the game: onCreate wires the GL view, renderer, textures, save data, analytics, overlay
 * panel and banner task, in an order where each step's inputs already exist. Lifecycle callbacks
 * pause and resume the GL view and sounds, register the accelerometer only between onStart and
 * onStop, and resume music when focus returns. Touches that no view consumes go to the renderer,
 * and back presses go to the renderer first. The renderer, textures and view are static, so
 * GameRenderer and helpers can reach them without holding the activity.
 */
package com.melnovia.mtstc;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.hardware.SensorListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.app.core.AppContext;
import com.app.core.AppFlags;
import com.app.view.GameView;
import com.app.view.ScreenSize;
import com.app.gl.GameGLSurfaceView;
import com.app.gl.SceneGroup;
import com.melnovia.cache.Analytics;
import com.melnovia.cache.BannerConfigTask;
import com.melnovia.cache.GameInfo;
import com.melnovia.cache.OverlayView;
import com.melnovia.cache.PreferenceStore;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class GameActivity extends Activity {
	public static boolean hasFocus = false;
	private long startTime;
	
	static GameGLSurfaceView gameView;
	static GameRenderer renderer;
	static GameTextures textures;
	private static GameActivity instance;

	private static Handler handler;
	Handler uiHandler = new Handler();
	OverlayView panel;

	/**
	 * Builds a non-cancelable alert: OK only closes it, and the second button opens the help URL.
	 * For locale en_US, ".../%lang%/%region%" becomes ".../en/us".
	 */
	private Dialog buildHelpDialog(int titleId, int messageId) {
		String configUrl = getString(R.string.help_url);
		if (configUrl.contains("%lang%") || configUrl.contains("%region%")) {
			Locale l = Locale.getDefault();
			configUrl = configUrl.replace("%lang%", l.getLanguage().toLowerCase())
				.replace("%region%", l.getCountry().toLowerCase());
		}
		Uri helpUri = Uri.parse(configUrl);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(titleId)
			.setIcon(android.R.drawable.stat_sys_warning)
			.setMessage(messageId)
			.setCancelable(false)
			.setPositiveButton(android.R.string.ok, null)
			.setNegativeButton(R.string.learn_more, new HelpLinkClickListener(this, helpUri));
		return builder.create();
	}

	/**
	 * Rebuilds the renderer from the current textures and gives it to the view; dispatchTouchEvent
	 * uses this when renderer is null.
	 */
	public static void initRenderer() {
		renderer = new GameRenderer(instance, textures);
		gameView.setScenes(renderer, textures);
	}

	// Called from the GL thread: the panel is a view, so it changes on the UI thread.
	public void showPanel() {
		uiHandler.post(() -> panel.setVisibility(View.VISIBLE));
	}

	public void hidePanel() {
		uiHandler.post(() -> panel.setVisibility(View.GONE));
	}
	
	SensorManager sensorManager;
	private SensorListener accListener = new AccelerometerListener(this);
	/**
	 * Guards against registering twice; both methods lock on the activity to read and change it.
	 */
	private boolean sensorRegistered;

	public final void registerSensors() {
		synchronized(this) {
			if(!sensorRegistered) {
				// The flag is set before registering, so a registration that throws is not retried
				// until unregisterSensors clears it.
				sensorRegistered = true;
				try {
					sensorManager.registerListener(accListener, SensorManager.SENSOR_ACCELEROMETER, SensorManager.SENSOR_DELAY_NORMAL);
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		}
	}

	public final void unregisterSensors() {
		synchronized(this) {
			if(sensorRegistered) {
				try {
					sensorManager.unregisterListener(accListener);
				} catch(Throwable e) {
					e.printStackTrace();
				}
				sensorRegistered = false;
			}
		}
	}
	
	/**
	 * The first unconsumed touch after the renderer is null only rebuilds the renderer and is not
	 * delivered to it. The method returns false whatever happens.
	 */
	public boolean dispatchTouchEvent(MotionEvent event) {
		if(!super.dispatchTouchEvent(event)) {
			if (renderer != null) {
				renderer.onTouch(event);
			}
			else {
				initRenderer();
			}
		}
		return false;
	}
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(new GameView(this).createView());
		// The handler must exist before ActivityHolder.init so postMessage has a target.
		handler = new ActivityMessageHandler(this);
		AppContext.init(this);
		ActivityHolder.init(this, handler);
		AppFlags.initialized = true;
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, 
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// SaveData.init must come before loadSoundSettings and getIntValue, which read its
		// preferences.
		SaveData.init(this);
		SaveData.loadSoundSettings();
		// Vibration is on when key "N" is 0 or was never saved.
		AppFlags.vibrateEnabled = SaveData.getIntValue("N") == 0;
		gameView = findViewById(R.id.game_view);
		if (Build.VERSION.SDK_INT >= 14) {
			gameView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
		}
		getWindow().getWindowManager().getDefaultDisplay().getWidth();
		getWindow().getWindowManager().getDefaultDisplay().getHeight();
		// The max of both sides is the longer side; a 800x480 screen gives 800, so low resolution
		// is off, while 480x320 turns it on.
		SceneGroup.useLowRes = (Math.max(ScreenSize.current.getMinSide(), ScreenSize.current.getMaxSide()) <= 480);
		textures = new GameTextures();
		renderer = new GameRenderer(this, textures);
		// The renderer must exist before rendering starts, since the view draws through it.
		gameView.startRendering(renderer, textures);
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		Analytics.init(this);
		Analytics.start();
		Analytics.show();
		panel = new OverlayView(this);
		// The panel stays hidden until showPanel posts a change.
		panel.setVisibility(View.GONE);
		addContentView(panel, new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
		// The sub id is stored before the banner task starts so onPostExecute can use it.
		GameInfo.subId = new PreferenceStore(this).getString("gensub", "");
		new BannerConfigTask(this, panel).execute();
	}
	
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
			// IDs 123 and 124 show help dialogs; other IDs fall back to the default.
			case 123:
				dialog = buildHelpDialog(R.string.cannot_connect_title, R.string.cannot_connect_message);
				break;
			case 124:
				dialog = buildHelpDialog(R.string.billing_not_supported_title, R.string.billing_not_supported_message);
				break;
			default:
				dialog = super.onCreateDialog(id);
		}
		return dialog;
	}
	
	protected void onDestroy() {
		super.onDestroy();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The search key is swallowed. Back goes to the renderer first; if the renderer does not
		// handle it, Analytics is told and the default handling runs.
		if(keyCode == KeyEvent.KEYCODE_SEARCH) {
			return true;
		}
		if(keyCode == KeyEvent.KEYCODE_BACK && renderer != null) {
			if(renderer.handleBackPress()) {
				return true;
			}
			Analytics.onBackKey();
		}
		
		return super.onKeyDown(keyCode, event);
	}
	
	protected void onPause() {
		super.onPause();
		// Pauses the current stage and all sounds, and clears the initialized flag set in
		// onCreate.
		renderer.pauseStage();
		GameRenderer.resources.pauseAll();
		AppFlags.initialized = false;
		if(gameView != null) {
			gameView.onPause();
		}
		
	}
	
	protected void onResume() {
		if(gameView != null) {
			// The GL view resumes before super.onResume.
			gameView.onResume();
		}
		super.onResume();
	}
	
	protected void onStart() {
		// Marks the session start, used by onStop to bucket its length.
		startTime = System.currentTimeMillis();
		super.onStart();
		registerSensors();
	}

	protected void onStop() {
		long elapsed = System.currentTimeMillis() - startTime;
		Map data = new HashMap();
		// Bucketing uses whole minutes; 7 min 30 s gives 7, so the entry is "5-10min".
		long minutes = elapsed / (1000 * 60);
		if (minutes < 5) {
			data.put("time", "0-5min");
		} else if (minutes < 10) {
			data.put("time", "5-10min");
		} else if (minutes < 20) {
			data.put("time", "10-20min");
		} else if (minutes < 30) {
			data.put("time", "20-30min");
		} else if (minutes < 60) {
			data.put("time", "30-60min");
		} else if (minutes < 120) {
			data.put("time", "60-120min");
		} else {
			data.put("time", ">120min");
		}
		super.onStop();
		// Sensors registered in onStart are released here, so the accelerometer is off while the
		// activity is not visible.
		unregisterSensors();
	}

	public void onWindowFocusChanged(boolean focus) {	
		hasFocus = focus;
		if(focus) {
			// Music resumes on focus only when a track is set and the renderer is not paused.
			if (GameState.currentMusic != null && !GameRenderer.isPaused()) {
				GameRenderer.resources.play(GameState.currentMusic);
			}
		} else {
			GameRenderer.resources.pauseAll();
		}
		super.onWindowFocusChanged(focus);
	}
	
}
