/* Example host: does the lock-screen host app's part under Robolectric. Run: mvn -q test -Dtest=ExampleHost */
package com.telvitia.creativelocker.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.telvitia.creativelocker.plugin.slider.iphone.Plugin;
import com.telvitia.creativelocker.plugin.slider.iphone.R;
import com.telvitia.creativelocker.pluginsdk.IPagerControl;
import com.telvitia.creativelocker.pluginsdk.PluginView;
import com.telvitia.creativelocker.pluginsdk.util.Utils;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs as a JUnit test so that Robolectric supplies a working activity, and passes itself to the
 * plug-in as the pager control, so each pager call the plug-in makes shows up as a printed line.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleHost implements IPagerControl {
	@Override
	public void diasbleScroll() {
		System.out.println("host: pager scrolling stopped");
	}

	@Override
	public void enableScroll() {
		System.out.println("host: pager scrolling allowed");
	}

	@Test
	public void run() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		Plugin plugin = new Plugin();
		System.out.println("host: loaded " + plugin.getName() + ", type " + plugin.getType() + ", version "
				+ plugin.getVersionName() + " (" + plugin.getVersionCode() + ")");
		// The cast is needed because getPluginView is declared to return a plain View, while
		// setResources and getFrameLayoutParams live on PluginView.
		PluginView view = (PluginView) plugin.getPluginView(activity, activity.getResources());
		plugin.setPageControl(this);
		// Each value has the type the view's theme lookups accept: a Drawable for images, a String
		// for the tip text, an Integer colour and a Number size in px.
		Map<String, Object> theme = new HashMap<>();
		// The knob shape is 60 wide and 60 high, so the press height used below lands on its
		// middle.
		theme.put("slider_iphone", shape(Color.WHITE, 60));
		theme.put("slider_iphone_background", shape(Color.DKGRAY, 1));
		theme.put("slider_iphone_outer", shape(Color.BLUE, 1));
		theme.put("slider_iphone_tip_image", shape(Color.YELLOW, 20));
		theme.put("slider_iphone_tip_text", "slide to unlock");
		theme.put("slider_iphone_tip_text_color", Color.LTGRAY);
		theme.put("slider_iphone_tip_text_size", 24f);
		// The map's get serves as the theme's getValue method, so a key missing from the map reads
		// as null.
		view.setResources(theme::get);
		((FrameLayout) activity.findViewById(android.R.id.content)).addView(view, view.getFrameLayoutParams());
		// Stands in for the host's unlock handling by printing when the plug-in broadcasts
		// Utils.ACTION_UNLOCK; registering a receiver at run time needs the exported or
		// not-exported flag on newer Android releases.
		activity.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				System.out.println("host: told to unlock: unlocked");
			}
		}, new IntentFilter(Utils.ACTION_UNLOCK), Context.RECEIVER_NOT_EXPORTED);
		// Running the queued main-looper work lays the view out, so the knob's on-screen location
		// read next is real rather than zero.
		shadowOf(Looper.getMainLooper()).idle();

		View knob = view.findViewById(R.id.iphone_slider);
		View tip = view.findViewById(R.id.tv_slider_tip);
		int[] at = new int[2];
		knob.getLocationOnScreen(at);
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		for (int i = 0; i < actions.length; i++) {
			// This gives x values of 30, 130, 230 and 230: a press on the knob, two moves of 100
			// each, and a release at the last move's position.
			float x = 30 + Math.min(i, 2) * 100;
			System.out.println("host: " + MotionEvent.actionToString(actions[i]) + " at x=" + x + " of " + view.getWidth());
			// at[1] + 30 is half the knob's 60 px height below its top edge.
			activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, actions[i], x, at[1] + 30, 0));
			System.out.println("  knob at " + knob.getTranslationX() + ", tip alpha " + tip.getAlpha());
		}
		// Advancing the looper clock runs work the plug-in posted after the release, so the knob
		// can return before it is read again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		System.out.println("host: after 300 ms the knob is back at " + knob.getTranslationX());
		view.onDestory();
		System.out.println("host: torn down");
	}

	private static GradientDrawable shape(int color, int width) {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(color);
		drawable.setSize(width, 60);
		return drawable;
	}
}
