/*
 * Shows a full-screen overlay over the activity's content area, with a background drawable and a
 * centered spinner, and consumes touches while attached. init must run before show or hide,
 * because both use the content layout it looks up.
 */
package com.talletia.linkpro.message;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import com.talletia.linkpro.R;

public class LoadingView extends RelativeLayout {
	private ProgressBar bar;
	private FrameLayout layout;

	public LoadingView(Activity activity) {
		super(activity);
		init(activity);
	}

	public LoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void hide() {
		layout.removeView(this);
	}

	public void init(Activity activity) {
		setBackgroundResource(R.drawable.loading);
		layout = activity.findViewById(android.R.id.content);
		bar = new ProgressBar(activity, null, android.R.attr.progressBarStyle);
		addView(bar);
	}

	/**
	 * Intercepting here, and returning true from onTouchEvent, keeps touches from reaching
	 * children or views beneath the overlay.
	 */
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return true;
	}

	// Centers the progress bar as a square one tenth of the view's width.
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		// For example, a 1080-wide, 1920-high view gives a size of 108, left 486 and top 906.
		int width = r - l;
		int size = width / 10;
		int left = (width - size) / 2;
		int top = (b - t - size) / 2;
		bar.layout(left, top, left + size, top + size);
	}

	public boolean onTouchEvent(MotionEvent ev) {
		return true;
	}

	/**
	 * Android's addView throws if this view already has a parent.
	 */
	public void show() {
		layout.addView(this);
	}
}
