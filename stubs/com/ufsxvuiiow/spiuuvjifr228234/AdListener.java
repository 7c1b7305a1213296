/*
 * Stand-in for the ad SDK's listener interface, which no package registry serves here: the
 * callbacks that the screens implement. The stand-in SDK never calls them.
 */
package com.ufsxvuiiow.spiuuvjifr228234;

public interface AdListener {
	void onAdCached(AdConfig.AdType adType);

	void onAdClickedListener();

	void onAdClosed();

	void onAdError(String error);

	void onAdExpandedListner();

	void onAdLoadedListener();

	void onAdLoadingListener();

	void onAdShowing();

	void onCloseListener();

	void noAdListener();

	void onIntegrationError(String error);
}
