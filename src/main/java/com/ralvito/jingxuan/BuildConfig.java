package com.ralvito.jingxuan;

/**
 * Build settings that the Android build tools would write: this build is a release one.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
}
