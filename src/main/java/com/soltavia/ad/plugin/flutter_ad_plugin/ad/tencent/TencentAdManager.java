/*
 * Lazily creates one shared manager whose initialize call starts the GDT ad SDK with an app ID and
 * a channel number read from a map, then turns on the SDK's mediation tool.
 */
package com.soltavia.ad.plugin.flutter_ad_plugin.ad.tencent;

import android.app.Activity;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.managers.setting.GlobalSetting;

import java.util.Map;

public class TencentAdManager {
    public static TencentAdManager instance;

    private TencentAdManager() {
    }

    /**
     * Builds the instance on the first call and returns that same object on every later call.
     */
    public static TencentAdManager getInstance() {
        if (instance == null) {
            instance = new TencentAdManager();
        }
        return instance;
    }

    /**
     * 根据账号信息进行初始化
     */
    public void initialize(Activity activity, Map<String,Object> info) {
        // The map must hold "appID" as a String and "channel" as an Integer, or these casts throw
        // ClassCastException.
        GDTADManager.getInstance().initWith(activity, (String) info.get("appID"));
        GlobalSetting.setChannel((Integer) info.get("channel")); // 申请广告 SDK 的渠道号
        GlobalSetting.setEnableMediationTool(true);
    }

}
