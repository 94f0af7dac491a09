/* Stand-in for the host's plug-in SDK, which can't be had here: only what this plug-in calls. */
package com.telvitia.creativelocker.pluginsdk;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

public interface IPlugin {
	String getVersionName();

	int getVersionCode();

	String getName();

	String getType();

	String getPackageName();

	boolean isRequired();

	PluginView getPlugin();

	View getPluginView(Context context, Resources resource);

	void setContext(Context context);

	void setResources(Resources resources);

	Context getContext();

	Resources getResources();

	void setVisibility(int visibility);
}
