/* Stand-in for the host's plug-in SDK, which can't be had here: only what this plug-in calls. */
package com.telvitia.creativelocker.pluginsdk;

public interface IPagerControl {
	void diasbleScroll();

	void enableScroll();
}
