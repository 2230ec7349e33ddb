package com.midetro.faceplugin;

public final class BuildConfig {
	public static final boolean DEBUG = false;
}
