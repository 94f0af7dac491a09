/* Stand-in for the host's plug-in SDK, which can't be had here: only what this plug-in calls. */
package com.telvitia.creativelocker.pluginsdk;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.telvitia.creativelocker.pluginsdk.theme.IThemePlugin;

public abstract class PluginView extends FrameLayout {
	protected GestureDetector mDetector;

	public PluginView(Context context, IPlugin pluginInfo) {
		super(context);
		mDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// taking the press lets the rest of the gesture reach the view
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				return onMove(e1, e2, distanceX, distanceY, 0);
			}
		});
	}

	public abstract void onStart();

	public abstract void onCreate();

	public abstract void onResume();

	public abstract void onPause();

	public abstract void onStop();

	public abstract void onDestory();

	public abstract boolean onClick(MotionEvent event);

	public abstract FrameLayout.LayoutParams getFrameLayoutParams();

	public abstract void setResources(IThemePlugin plugin);

	public abstract void init(Context context);

	public abstract boolean onMove(MotionEvent downEvent, MotionEvent currentEvent, float distanceX, float distanceY, int type);

	protected Drawable getDrawable(IThemePlugin plugin, String name) {
		Object value = plugin.getValue(name);
		return value instanceof Drawable ? (Drawable) value : null;
	}

	protected String getString(IThemePlugin plugin, String name) {
		Object value = plugin.getValue(name);
		return value instanceof String ? (String) value : null;
	}

	protected int getColor(IThemePlugin plugin, String name) {
		Object value = plugin.getValue(name);
		return value instanceof Integer ? (Integer) value : -1;
	}

	protected float getDimen(IThemePlugin plugin, String name) {
		Object value = plugin.getValue(name);
		return value instanceof Number ? ((Number) value).floatValue() : -1;
	}

	protected void setImageViewResource(IThemePlugin plugin, ImageView view, String name) {
		Drawable drawable = getDrawable(plugin, name);
		if (drawable != null) {
			view.setImageDrawable(drawable);
		}
	}

	protected void setBackground(IThemePlugin plugin, View view, String name) {
		Drawable drawable = getDrawable(plugin, name);
		if (drawable != null) {
			view.setBackground(drawable);
		}
	}
}
