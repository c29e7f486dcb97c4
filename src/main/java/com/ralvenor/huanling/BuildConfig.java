package com.ralvenor.huanling;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String APPLICATION_ID = "com.oasis.hlxxz.aligames";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "jiuyou6140";
    public static final int VERSION_CODE = 160;
    public static final String VERSION_NAME = "7.6.0";
}
