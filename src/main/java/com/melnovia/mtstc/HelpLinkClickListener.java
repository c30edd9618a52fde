/*
 * A dialog button listener that opens its URI with a VIEW intent from the game activity; it serves
 * the help dialogs' second button.
 */
package com.melnovia.mtstc;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class HelpLinkClickListener implements DialogInterface.OnClickListener {

    final GameActivity activity;
    private final Uri uri;

    HelpLinkClickListener(GameActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        // If no installed app can handle the URI, startActivity throws ActivityNotFoundException.
        activity.startActivity(intent);
    }
	
}
