package com.pelralix.first;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
