package com.dalriren.social;

import android.content.Context;
import android.content.Intent;

public class ShareChecker {

	/**
	 * @return true if any installed app takes a text share.
	 */
	public static boolean canShare(Context context) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		// Flag 0 asks for no extra details; an empty match list means no app takes a plain text
		// share.
		return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
	}
}
