/* Stand-in for the host's plug-in SDK, which can't be had here: only what this plug-in calls. */
package com.telvitia.creativelocker.pluginsdk.util;

import android.content.Context;
import android.content.Intent;

public class Utils {
	/* The broadcast that the host unlocks on. */
	public static final String ACTION_UNLOCK = "com.telvitia.creativelocker.action.UNLOCK";

	public static void sendUnlockIntent(Context context) {
		context.sendBroadcast(new Intent(ACTION_UNLOCK));
	}
}
