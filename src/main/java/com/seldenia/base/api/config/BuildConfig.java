package com.seldenia.base.api.config;

public final class BuildConfig {

    public final static boolean DEBUG = Boolean.parseBoolean("false");

    public final static String BUILD_TYPE = "debug";

    public final static String LIBRARY_PACKAGE_NAME = "com.fentero.mvvm";

    public final static int VERSION_CODE = 1;

    public final static String VERSION_NAME = "1.0";

}
