/* Stand-in for the host's plug-in SDK, which can't be had here: only what this plug-in calls. */
package com.telvitia.creativelocker.pluginsdk.theme;

public interface IThemePlugin {
	/* A Drawable, String, Integer colour or Number size in px; null where the theme has no such value. */
	Object getValue(String name);
}
