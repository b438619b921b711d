/*
 * Holds method names that the native ad code invokes on the Dart side.
 */
package com.soltavia.ad.plugin.flutter_ad_plugin.ad;

public class AdEvent {
    //广告视图注销
    public static final String ADFINISH = "onFinishAD";
    //没有广告或播放错误
    public static final String NOAD = "onNoAd";
}
