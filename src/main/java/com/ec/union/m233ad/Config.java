/*
 * Holds constants for the ad adapter: the name, version and permissions Entry reports, the SDK
 * class checked at startup, and option keys read from init and ad extras.
 */
package com.ec.union.m233ad;

/**
 * 233 联运广告平台配置
 */
public class Config {

    public static final String PLATFORM_NAME = "m233ad";
    public static final String PLATFORM_VER = "1.0.5";

    public static final String MAIN_CLS_NM = "com.meta.android.mpg.cm.MetaAdApi";

    public static final String[] PLATFORM_PERMISSION = new String[]{
    };

    /**
     * 初始化参数中的 appKey，必填
     */
    public static final String APP_KEY = "appKey";

    /**
     * 启动后多少秒内不展示全屏视频
     */
    public static final String SECONDS_BEFORE_NOT_DISPLAYED = "secondsBeforeNotDisplayed";
}
