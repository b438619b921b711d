// Stand-in for the Pangle ad SDK (an ad service), written for this plugin: placeholder ads, no network.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** The SDK's entry: init once, then ask for the ad manager. */
public final class TTAdSdk {
    private static TTAdManager adManager;

    private TTAdSdk() {}

    public static void init(Context context, TTAdConfig config) {
        adManager = new TTAdManager(config);
    }

    /** Null until init. */
    public static TTAdManager getAdManager() {
        return adManager;
    }
}
