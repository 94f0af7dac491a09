/*
 * Serves as the host's entry point for this slider plugin. It reports fixed name, type, package
 * and version values, and holds a single SliderIphonePluginImpl view that is created lazily.
 * setVisibility and setPageControl do nothing until getPluginView has created that view, because
 * both only forward to it.
 */
package com.telvitia.creativelocker.plugin.slider.iphone;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.telvitia.creativelocker.pluginsdk.IPagerControl;
import com.telvitia.creativelocker.pluginsdk.IPagerInterface;
import com.telvitia.creativelocker.pluginsdk.PluginView;
import com.telvitia.creativelocker.pluginsdk.slider.ISliderPlugin;

/*
 * 入口，必须实现 IPagerInterface 及 ISliderPlugin
 */
public class Plugin implements ISliderPlugin, IPagerInterface {
	/**
	 * Null until the first getPluginView call, so getPlugin returns null before then; after that
	 * the same instance is reused.
	 */
	private SliderIphonePluginImpl mView;
	private Context mContext;

	@Override
	public String getVersionName() {
		return "1.1";
	}

	@Override
	public int getVersionCode() {
		return 2;
	}

	@Override
	public String getName() {
		return "Slider Iphone";
	}

	@Override
	public String getType() {
		return "slider_iphone";
	}

	@Override
	public String getPackageName() {
		return "com.telvitia.creativelocker.plugin.slider.iphone";
	}

	@Override
	public boolean isRequired() {
		return true;
	}

	@Override
	public PluginView getPlugin() {
		return mView;
	}

	/*
	 * 返回view
	 */
	@Override
	public View getPluginView(Context context, Resources resource) {
		mContext = context;
		// Only the first call builds the view, using the context passed at that time; later calls
		// update mContext but return the same view, which stays bound to the first context.
		if (mView == null) {
			// 这边重点：1开始是传递 mContext 去实例化了SliderIphonePluginImpl的父类PluginView
			mView = new SliderIphonePluginImpl(mContext, this);
		}
		return mView;
	}

	@Override
	public void setContext(Context context) {
		this.mContext = context;
	}

	@Override
	public void setResources(Resources resources) {

	}

	@Override
	public void onStartSlide() {

	}

	@Override
	public void onStopSlide() {

	}

	@Override
	public void onCancelSlide() {

	}

	@Override
	public Context getContext() {
		return mContext;

	}

	@Override
	public Resources getResources() {
		// Returns null until setContext or getPluginView has stored a context.
		return mContext != null ? mContext.getResources() : null;
	}

	@Override
	public void setVisibility(int visibility) {
		if (mView != null) {
			mView.setVisibility(visibility);
		}

	}

	@Override
	public void setPageControl(IPagerControl pagerControl) {
		if (mView != null) {
			mView.setPagerControl(pagerControl);
		}

	}

}
