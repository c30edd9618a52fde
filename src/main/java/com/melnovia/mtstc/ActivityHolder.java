/*
 * Static holder for the game activity, its context and a message handler, all set by init from
 * GameActivity.onCreate. postMessage sends an integer code and argument to that handler.
 */
package com.melnovia.mtstc;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

public final class ActivityHolder {
	
	private static Context context;
	private static GameActivity activity;
	private static Handler handler;
	
	public static GameActivity getActivity() {
		return activity;
	}
	
	public static void postMessage(int what, int obj) {
		// Calling this before init throws NullPointerException because handler is still null.
		Message msg = handler.obtainMessage(what, obj, 0);
		handler.sendMessage(msg);
	}

	public static void init(GameActivity gameApp, Handler handler) {
		activity = gameApp;
		context = gameApp;
		ActivityHolder.handler = handler;
	}

	public static Context getContext() {
		return context;
	}

}
