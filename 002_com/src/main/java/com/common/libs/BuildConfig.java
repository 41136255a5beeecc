package com.common.libs;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
