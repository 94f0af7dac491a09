/*
 * Shows a horizontal unlock slider: the user drags a thumb along a track, and releasing it far
 * enough right sends an unlock intent. A touch-down inside the thumb's on-screen bounds goes to
 * the inherited mDetector and stops the host pager from scrolling. onMove then shifts the thumb by
 * each drag distance and fades the tip views. Release or cancel animates the thumb back to the
 * start and lets the pager scroll again. setResources applies the theme plugin's images, tip text,
 * colour and size, and onDestory releases the images.
 */
package com.telvitia.creativelocker.plugin.slider.iphone;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.telvitia.creativelocker.pluginsdk.IPagerControl;
import com.telvitia.creativelocker.pluginsdk.IPlugin;
import com.telvitia.creativelocker.pluginsdk.PluginView;
import com.telvitia.creativelocker.pluginsdk.theme.IThemePlugin;
import com.telvitia.creativelocker.pluginsdk.util.ImageUtils;
import com.telvitia.creativelocker.pluginsdk.util.TLog;
import com.telvitia.creativelocker.pluginsdk.util.Utils;

public class SliderIphonePluginImpl extends PluginView {
	public static final String TAG = SliderIphonePluginImpl.class.getSimpleName();
	/**
	 * Null until setPagerControl is called; every use is null-checked, so the slider still works
	 * without a pager but cannot lock its scrolling.
	 */
	public IPagerControl mPagerControl;

	private ImageView mIvSlider;
	private ImageView mIvSliderBg;
	private RelativeLayout mRlSliderBgOuter;
	private ImageView mIvSliderTip;
	private TextView mTvSliderTip;

	public SliderIphonePluginImpl(Context context, IPlugin pluginInfo) {
		super(context, pluginInfo);

		setWillNotDraw(false);
		// Inflates the layout directly into this view (attachToRoot is true), so the findViewById
		// lookups below find the children.
		LayoutInflater.from(context)
		.cloneInContext(context)
		.inflate(R.layout.slider_iphone, this, true);

		mIvSlider = findViewById(R.id.iphone_slider);
		mIvSliderBg = findViewById(R.id.iphone_slider_bg);
		mRlSliderBgOuter = findViewById(R.id.iphone_slider_bg_outer);
		mIvSliderTip = findViewById(R.id.iv_slider_tip);
		mTvSliderTip = findViewById(R.id.tv_slider_tip);

	}

	@Override
	public void onStart() {

	}

	@Override
	public void onCreate() {

	}

	@Override
	public void onResume() {

	}

	@Override
	public void onPause() {

	}

	@Override
	public void onStop() {

	}

	@Override
	public void onDestory() {
		ImageUtils.unbindDrawables(this);
		mIvSlider.setImageDrawable(null);
		ImageUtils.recyleBitmap(mIvSlider);
		mIvSliderBg.setBackgroundResource(0);
		ImageUtils.recyleBitmap(mIvSliderBg);
		mRlSliderBgOuter.setBackgroundResource(0);
		ImageUtils.recyleBitmap(mRlSliderBgOuter);

	}

	@Override
	public boolean onClick(MotionEvent event) {
		return false;

	}

	@Override
	public FrameLayout.LayoutParams getFrameLayoutParams() {
		return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
	}

	@Override
	public void setResources(IThemePlugin plugin) {

		// Each asset is looked up by name in the theme plugin; the tip image and tip text keep
		// their layout visibility unless the theme supplies them.
		setImageViewResource(plugin, mIvSlider, "slider_iphone");
		setBackground(plugin, mIvSliderBg, "slider_iphone_background");
		setBackground(plugin, mRlSliderBgOuter, "slider_iphone_outer");

		Drawable imgTip = getDrawable(plugin, "slider_iphone_tip_image");
		if (imgTip != null) {
			mIvSliderTip.setVisibility(View.VISIBLE);
			mIvSliderTip.setImageDrawable(imgTip);
		}

		String txtTip = getString(plugin, "slider_iphone_tip_text");
		if (!TextUtils.isEmpty(txtTip)) {
			mTvSliderTip.setVisibility(View.VISIBLE);
			mTvSliderTip.setText(txtTip);
		}

		// -1 marks a missing colour, so a theme colour whose ARGB int is -1 (opaque white) is
		// treated as missing and never applied.
		int colorTxtTip = getColor(plugin, "slider_iphone_tip_text_color");
		if (colorTxtTip != -1) {
			mTvSliderTip.setTextColor(colorTxtTip);
		}

		float sizeTxtTip = getDimen(plugin, "slider_iphone_tip_text_size");
		if (sizeTxtTip != -1) {
			// The theme's dimension is applied as raw pixels, without unit conversion.
			mTvSliderTip.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeTxtTip);
		}

	}

	@Override
	public void init(Context context) {

	}

	@Override
	public View getRootView() {
		return null;

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The superclass result is replaced only for a down inside the thumb and for the default
		// case, where the detector decides.
		boolean result = super.onTouchEvent(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			TLog.log(TAG, "ACTION_DOWN");
			// Compares raw screen coordinates with the thumb's global visible rect, so a down on
			// the track outside the thumb starts no drag and leaves pager scrolling on.
			Rect rect = new Rect();
			findViewById(R.id.iphone_slider).getGlobalVisibleRect(rect);
			float x = event.getRawX();
			float y = event.getRawY();
			if (rect.contains((int) x, (int) y)) {
				TLog.log(TAG, "ACTION_DOWN contains x,y");
				result = mDetector.onTouchEvent(event);
				if (mPagerControl != null) {
					TLog.log(TAG, "diasbleScroll");
					mPagerControl.diasbleScroll();
				} else {
					TLog.log(TAG, "mPagerControl is null");
				}
			}
			break;
		// Unlocks once the thumb has moved at least half this view's width; for example, a width
		// of 600 gives a threshold of 300. The thumb slides back whether or not it unlocks.
		case MotionEvent.ACTION_UP:
			// released past half the width: unlock
			if (ViewHelper.getTranslationX(mIvSlider) >= (getWidth() / 2)) {
				Utils.sendUnlockIntent(getContext());
			}
			startSlidingBack();
			if (mPagerControl != null) {
				TLog.log(TAG, "enableScroll");
				mPagerControl.enableScroll();
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			// Cancel never unlocks; it only returns the thumb and re-enables scrolling.
			startSlidingBack();
			if (mPagerControl != null) {
				TLog.log(TAG, "enableScroll");
				mPagerControl.enableScroll();
			}
			break;
		default:
			result = mDetector.onTouchEvent(event);
			break;
		}
		return result;
	}

	@Override
	public boolean onMove(MotionEvent downEvent, MotionEvent currentEvent,
			float distanceX, float distanceY, int type) {
		boolean result = false;
		switch (currentEvent.getAction()) {
		case MotionEvent.ACTION_MOVE:
			if (mPagerControl != null) {
				TLog.log(TAG, "enableScroll");
				mPagerControl.diasbleScroll();
			}
			TLog.log(TAG, "action move");
			// keep the slider inside the track
			float pos = ViewHelper.getTranslationX(mIvSlider);
			// Subtracting distanceX moves the thumb, which is then clamped between 0 and
			// getWidth() minus the thumb width; with a width of 600 and a thumb of 100 it stops at
			// 500.
			pos -= distanceX;
			if (pos <= 0) {
				pos = 0;
			}
			if (pos >= getWidth() - mIvSlider.getWidth()) {
				pos = getWidth() - mIvSlider.getWidth();
			}
			ViewHelper.setTranslationX(mIvSlider, pos);
			updateTipAlpha();

			result = true;
			break;
		case MotionEvent.ACTION_UP:
			if (mPagerControl != null) {
				TLog.log(TAG, "enableScroll");
				mPagerControl.enableScroll();
			}
			result = true;
			break;
		}
		return result;
	}

	private void startSlidingBack() {
		// Animates translationX from its current value back to 0 over 250 ms and updates the tip
		// alpha each frame, so the tip fades back in.
		ObjectAnimator anim = ObjectAnimator.ofFloat(mIvSlider, "translationX", 0f);
		anim.setDuration(250);
		anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				updateTipAlpha();
			}
		});
		anim.start();
	}

	// fades the tip out as the slider moves right
	private void updateTipAlpha() {
		// Alpha falls from 1 at the start to 0 when the translation reaches half the width minus
		// the thumb width; with a width of 600 and a thumb of 100 that is 200, so a translation of
		// 100 gives alpha 0.5. The denominator is computed in integers.
		float fraction = ViewHelper.getTranslationX(mIvSlider) / (getWidth() / 2 - mIvSlider.getWidth());
		float tipAlpha = 1.0f - fraction;
		ViewHelper.setAlpha(mIvSliderTip, tipAlpha);
		ViewHelper.setAlpha(mTvSliderTip, tipAlpha);
	}

	/**
	 * Stores the control that Plugin.setPageControl forwards; touch handling uses it to turn pager
	 * scrolling off and back on.
	 */
	public void setPagerControl(IPagerControl pagerControl) {
		this.mPagerControl = pagerControl;
	}

}
