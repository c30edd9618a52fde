/*
 * Turns codes posted through ActivityHolder into Analytics calls: 0 shows, 1 shows the popup, 2
 * hides and 3 refreshes; other codes are ignored. The handler is created in onCreate without a
 * looper, so it runs these calls on the main thread.
 */
package com.melnovia.mtstc;

import android.os.Handler;
import android.os.Message;

import com.melnovia.cache.Analytics;

final class ActivityMessageHandler extends Handler {
	
	final GameActivity activity;
	
	ActivityMessageHandler(GameActivity activity) {
		this.activity = activity;
	}
	
	public final void handleMessage(Message msg) {
		switch(msg.what) {
			case 0:
				Analytics.show();
				break;
			case 1:
				Analytics.showPopup();
				break;
			case 2:
				Analytics.hide();
				break;
			case 3:
				Analytics.refresh();
				break;
			default:
				break;
		}
	}

}
