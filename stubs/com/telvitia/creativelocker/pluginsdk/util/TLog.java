/* Stand-in for the host's plug-in SDK, which can't be had here: only what this plug-in calls. */
package com.telvitia.creativelocker.pluginsdk.util;

import android.util.Log;

public class TLog {
	public static void log(String tag, String msg) {
		Log.d(tag, msg);
	}
}
