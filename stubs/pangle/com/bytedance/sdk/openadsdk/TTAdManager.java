// Stand-in for the Pangle ad SDK (an ad service), written for this plugin: placeholder ads, no network.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** Made by TTAdSdk.init; makes the loaders of ads. */
public class TTAdManager {
    private final TTAdConfig config;

    TTAdManager(TTAdConfig config) {
        this.config = config;
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
