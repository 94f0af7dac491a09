/* Stand-in for the host's plug-in SDK, which can't be had here: only what this plug-in calls. */
package com.telvitia.creativelocker.pluginsdk.slider;

import com.telvitia.creativelocker.pluginsdk.IPlugin;

public interface ISliderPlugin extends IPlugin {
	void onStartSlide();

	void onStopSlide();

	void onCancelSlide();
}
