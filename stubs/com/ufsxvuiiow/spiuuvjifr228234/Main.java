/*
 * Stand-in for the ad SDK's entry point, which no package registry serves here. Its ad calls do
 * nothing.
 */
package com.ufsxvuiiow.spiuuvjifr228234;

import android.app.Activity;

public class Main {

	public Main(Activity activity) {
	}

	public void startInterstitialAd(AdConfig.AdType adType) {
	}

	public void start360BannerAd(Activity activity) {
	}
}
