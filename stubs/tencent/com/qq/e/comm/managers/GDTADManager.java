// Stand-in for the Tencent ad SDK (an ad service), written for this plugin: placeholder ads, no network.
package com.qq.e.comm.managers;

import android.content.Context;
import android.text.TextUtils;

/** Holds the app's account with the ad service. */
public final class GDTADManager {
    private static final GDTADManager INSTANCE = new GDTADManager();
    private String appId;

    private GDTADManager() {}

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    /** False for an empty app id. */
    public boolean initWith(Context context, String appId) {
        this.appId = appId;
        return !TextUtils.isEmpty(appId);
    }
}
