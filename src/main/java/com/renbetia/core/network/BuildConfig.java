package com.renbetia.core.network;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final String LIBRARY_PACKAGE_NAME = "com.renbetia.core.network";
    public static final String BUILD_TYPE = "debug";
    public static final String API_BASE_URL = "https://shop.example/api/v1/";
    public static final String DEFAULT_BRANCH = "lila";
}
