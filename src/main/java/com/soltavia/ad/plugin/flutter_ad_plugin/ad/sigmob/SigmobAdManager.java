/*
 * Keeps one lazily created shared manager that starts the Sigmob WindAds SDK, reading the app ID
 * and key from the settings map and passing them to the SDK's start call with the activity.
 */
package com.soltavia.ad.plugin.flutter_ad_plugin.ad.sigmob;

import android.app.Activity;
import android.content.Context;

import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;

import java.util.Map;

public class SigmobAdManager {
    public static SigmobAdManager instance;
    private WindAds ads;
    private Context context;

    private SigmobAdManager() {
    }

    public static SigmobAdManager getInstance() {
        if (instance == null) {
            instance = new SigmobAdManager();
        }
        return instance;
    }

    //获取传进来的参数，全局初始化SDK
    public void initialize(Activity context, Map<String, Object> dictionary) {
        ads = WindAds.sharedAds();
        //获取传进来的初始化参数
        String appId = (String) dictionary.get("appID");
        // Both values are cast straight to String, so a missing key gives null and a non-string
        // value throws ClassCastException.
        String appKey = (String) dictionary.get("appKey");
        this.context = context.getApplicationContext();
        WindAdOptions options = new WindAdOptions(appId, appKey);
        ads.startWithOptions(context, options);
    }
}
