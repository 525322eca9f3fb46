/*
 * Splash screen that builds its views in code, hands an ad area and a skip label to the
 * AdSplashActivity base, and starts the splash ad. When the base calls onNext, the overlay is
 * hidden and the private init method is invoked by reflection, which opens MainActivity and
 * finishes this screen. Both containers are set before showSplashAd is called, so the base has
 * them when the ad starts.
 */
package com.velvolor.demo;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dq.gdt_sdk.AdSplashActivity;

import java.lang.reflect.Method;

public class SplashActivity extends AdSplashActivity {

	private FrameLayout container;

	/**
	 * Converts density-independent pixels to pixels and truncates the result; at a density of 2.0,
	 * dip(40) gives 80.
	 */
	private int dip(float dip) {
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, metrics);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initSplashAd();
	}

	/**
	 * Found by onNext through reflection: opens the main screen and closes the splash.
	 */
	private void init() {
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}

	public void initSplashAd() {
		container = new FrameLayout(this);
		// Full-size child that the ad is drawn into; the skip label is added after it, so it is
		// drawn on top.
		FrameLayout frameLayout = new FrameLayout(this);
		container.addView(frameLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		TextView textView = new TextView(this);
		// Starts hidden and is handed to the base class as the skip control below.
		textView.setVisibility(View.INVISIBLE);
		textView.setMinWidth(dip(40));
		textView.setGravity(Gravity.CENTER);
		textView.setTextSize(14);
		textView.setTextColor(Color.WHITE);
		textView.setPadding(dip(8), dip(3), dip(8), dip(3));

		GradientDrawable background = new GradientDrawable();
		background.setShape(GradientDrawable.RECTANGLE);
		// ARGB colour where alpha 0x80 over black gives a half-transparent dark background.
		background.setColor(0x80000000);
		float cornerRadii = dip(40);
		// The eight values are the x and y radii for each of the four corners, all set to the same
		// size.
		background.setCornerRadii(new float[] { cornerRadii, cornerRadii, cornerRadii, cornerRadii, cornerRadii, cornerRadii, cornerRadii, cornerRadii });
		textView.setBackground(background);

		FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		frameParams.gravity = Gravity.RIGHT;
		frameParams.topMargin = dip(10);
		frameParams.rightMargin = dip(10);
		container.addView(textView, frameParams);

		// addContentView layers the container over any existing content instead of replacing it.
		getWindow().addContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		setAdContainer(frameLayout);
		setSkipContainer(textView);
		setDelayMillis(0);
		showSplashAd();
	}

	@Override
	public void onNext() {
		// Hidden before navigating, so the ad overlay no longer covers the screen.
		container.setVisibility(View.GONE);
		try {
			// getDeclaredMethod looks only in the runtime class, so a subclass instance would not
			// find init and the exception would only be printed.
			Method init = getClass().getDeclaredMethod("init");
			init.setAccessible(true);
			init.invoke(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
