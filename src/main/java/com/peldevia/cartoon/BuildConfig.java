package com.peldevia.cartoon;

/**
 * Build constants, as the build would generate them.
 */
public final class BuildConfig {
    public static final boolean DEBUG = true;
    /**
     * Whether this build carries the TrackingIO statistics SDK.
     */
    public static final boolean NEED_TKIO = true;
}
