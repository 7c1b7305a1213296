/*
 * Stand-in for the ad SDK's AdConfig, which no package registry serves here. It takes the
 * settings that the screens give it and does nothing with them; no ads are fetched or shown.
 */
package com.ufsxvuiiow.spiuuvjifr228234;

public class AdConfig {

	public enum EulaLanguage {
		ENGLISH
	}

	public enum AdType {
		smartwall, appwall
	}

	public static void setAppId(int appId) {
	}

	public static void setApiKey(String apiKey) {
	}

	public static void setEulaLanguage(EulaLanguage language) {
	}

	public static void setAdListener(AdListener listener) {
	}
}
