/*
 * Stand-in for the ad SDK's banner view, which no package registry serves here. It is an empty
 * view that takes the banner settings and loads no ad.
 */
package com.ufsxvuiiow.spiuuvjifr228234;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setBannerType(String bannerType) {
	}

	public void setBannerAnimation(String animation) {
	}

	public void showMRinInApp(boolean show) {
	}

	public void loadAd() {
	}
}
