/*
 * Robolectric tests of the slider plug-in. setUp gives each test a fresh activity, the plug-in's
 * view and a theme map holding knob, background and outer drawables, while the test class acts as
 * the pager control and logs each stop or scroll call in order. Tests that touch the view first
 * call show(), which applies the theme, registers the pager control, then attaches and lays out
 * the view. press, touch and release then send MotionEvents through the activity at the knob's
 * vertical middle. The assertions cover reuse of the single view, theme values reaching the child
 * views, knob movement with the unlock broadcast, and teardown clearing the images.
 */
package com.telvitia.creativelocker.plugin.slider.iphone;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvitia.creativelocker.pluginsdk.IPagerControl;
import com.telvitia.creativelocker.pluginsdk.util.Utils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PluginTest implements IPagerControl {
	private final Plugin mPlugin = new Plugin();
	private final Map<String, Object> mTheme = new HashMap<>();
	/**
	 * Holds "stop" and "scroll" in the order the plug-in calls the pager, so tests can compare the
	 * whole sequence.
	 */
	private final List<String> mPager = new ArrayList<>();
	private Activity mActivity;
	private SliderIphonePluginImpl mView;
	private ImageView mKnob;
	/**
	 * Set by press and reused by every later touch, including the one in release, so press has to
	 * run before either of them.
	 */
	private int mY;

	@Override
	public void diasbleScroll() {
		mPager.add("stop");
	}

	@Override
	public void enableScroll() {
		mPager.add("scroll");
	}

	@Before
	public void setUp() {
		mActivity = Robolectric.setupActivity(Activity.class);
		mView = (SliderIphonePluginImpl) mPlugin.getPluginView(mActivity, mActivity.getResources());
		mKnob = mView.findViewById(R.id.iphone_slider);
		GradientDrawable knob = new GradientDrawable();
		// A 60 × 60 knob, which is why press aims 30 px below the knob's top edge.
		knob.setSize(60, 60);
		mTheme.put("slider_iphone", knob);
		mTheme.put("slider_iphone_background", new ColorDrawable(0xff333333));
		mTheme.put("slider_iphone_outer", new ColorDrawable(0xff000000));
	}

	private void show() {
		mView.setResources(mTheme::get);
		mPlugin.setPageControl(this);
		((FrameLayout) mActivity.findViewById(android.R.id.content)).addView(mView, mView.getFrameLayoutParams());
		// Without this layout pass, getLocationOnScreen in press would report the knob's position
		// before layout.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/* Presses at x on the knob's line and moves to each of moves; answers whether the press was taken. */
	private boolean press(int x, int... moves) {
		int[] at = new int[2];
		mKnob.getLocationOnScreen(at);
		mY = at[1] + 30;
		boolean taken = touch(MotionEvent.ACTION_DOWN, x);
		for (int move : moves) {
			touch(MotionEvent.ACTION_MOVE, move);
		}
		return taken;
	}

	private void release() {
		touch(MotionEvent.ACTION_UP, 0);
		// Lets the work the view posted after the release finish, so tests can read the knob back
		// at rest and see the broadcast.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
	}

	private boolean touch(int action, int x) {
		return mActivity.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, mY, 0));
	}

	@Test
	public void pluginBuildsItsViewOnce() {
		assertTrue(mPlugin.isRequired());
		assertEquals("slider_iphone", mPlugin.getType());
		// A second getPluginView call has to hand back the same instance, not build a new view.
		assertSame(mView, mPlugin.getPluginView(mActivity, mActivity.getResources()));
		assertSame(mView, mPlugin.getPlugin());
		assertTrue(mView.findViewById(R.id.iphone_slider_bg_outer) instanceof RelativeLayout);
		assertEquals(FrameLayout.LayoutParams.MATCH_PARENT, mView.getFrameLayoutParams().width);
		assertEquals(FrameLayout.LayoutParams.WRAP_CONTENT, mView.getFrameLayoutParams().height);
		mPlugin.setVisibility(View.GONE);
		assertEquals(View.GONE, mView.getVisibility());
	}

	@Test
	public void themeReachesTheViews() {
		ImageView tip = mView.findViewById(R.id.iv_slider_tip);
		TextView text = mView.findViewById(R.id.tv_slider_tip);
		// This theme has no tip image or tip text, and the test expects both tip views to be
		// hidden.
		mView.setResources(mTheme::get);
		assertEquals(View.GONE, tip.getVisibility());
		assertEquals(View.GONE, text.getVisibility());

		mTheme.put("slider_iphone_tip_image", new ColorDrawable(0xffffff00));
		mTheme.put("slider_iphone_tip_text", "slide to unlock");
		mTheme.put("slider_iphone_tip_text_color", 0xff00ff00);
		mTheme.put("slider_iphone_tip_text_size", 33f);
		// The lookup reads the live map, so values put in after the first call are seen now.
		mView.setResources(mTheme::get);
		assertSame(mTheme.get("slider_iphone"), mKnob.getDrawable());
		assertSame(mTheme.get("slider_iphone_background"), mView.findViewById(R.id.iphone_slider_bg).getBackground());
		assertSame(mTheme.get("slider_iphone_outer"), mView.findViewById(R.id.iphone_slider_bg_outer).getBackground());
		assertSame(mTheme.get("slider_iphone_tip_image"), tip.getDrawable());
		assertEquals(View.VISIBLE, tip.getVisibility());
		assertEquals(View.VISIBLE, text.getVisibility());
		assertEquals("slide to unlock", text.getText().toString());
		assertEquals(0xff00ff00, text.getCurrentTextColor());
		assertEquals(33f, text.getTextSize(), 0.01f);
	}

	@Test
	public void slidePastHalfUnlocksAndComesBack() {
		show();
		// The press at 30 is taken, then moves to 80 and 200; each of the three events logs one
		// "stop", and the knob sits at 200 − 30 = 170.
		assertTrue(press(30, 80, 200));
		assertEquals(List.of("stop", "stop", "stop"), mPager);
		assertEquals(170f, mKnob.getTranslationX(), 0.01f);
		// A move to 500 would give 470 unbounded, but the knob is expected to stop at 260.
		touch(MotionEvent.ACTION_MOVE, 500);
		assertEquals(260f, mKnob.getTranslationX(), 0.01f);
		release();
		List<Intent> sent = shadowOf(mActivity.getApplication()).getBroadcastIntents();
		assertEquals(1, sent.size());
		assertEquals(Utils.ACTION_UNLOCK, sent.get(0).getAction());
		// Only the last entry is checked, because the release ends with the pager being allowed to
		// scroll again.
		assertEquals("scroll", mPager.get(mPager.size() - 1));
		assertEquals(0f, mKnob.getTranslationX(), 0.01f);
	}

	@Test
	public void slideShortOfHalfOrOffTheKnob() {
		show();
		// A move back to −100 and then to 50 still leaves the knob at 150, and release sends no
		// unlock.
		press(30, -100, 50);
		assertEquals(150f, mKnob.getTranslationX(), 0.01f);
		release();
		assertEquals(0, shadowOf(mActivity.getApplication()).getBroadcastIntents().size());
		// Clearing the log leaves room only for what the next press adds.
		mPager.clear();
		// A press at x = 200 misses the knob at rest, so the down is not taken and the pager is
		// never stopped.
		assertFalse(press(200, 150, 100));
		assertEquals(List.of(), mPager);
	}

	@Test
	public void tearDownDropsTheImages() {
		show();
		mView.onDestory();
		assertNull(mKnob.getDrawable());
		assertNull(mView.findViewById(R.id.iphone_slider_bg).getBackground());
		assertNull(mView.findViewById(R.id.iphone_slider_bg_outer).getBackground());
		// The themed drawable's callback is cleared too, so it no longer points back at a view
		// after teardown.
		assertNull(((GradientDrawable) mTheme.get("slider_iphone")).getCallback());
	}
}
