package com.syberel.stopcar;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
