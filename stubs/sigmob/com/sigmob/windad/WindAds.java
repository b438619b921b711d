// Stand-in for the Sigmob ad SDK (an ad service), written for this plugin: placeholder ads, no network.
package com.sigmob.windad;

import android.content.Context;

/** The SDK's entry, started once with the app's account. */
public final class WindAds {
    private static final WindAds SHARED = new WindAds();
    private WindAdOptions options;

    private WindAds() {}

    public static WindAds sharedAds() {
        return SHARED;
    }

    public boolean startWithOptions(Context context, WindAdOptions options) {
        this.options = options;
        return true;
    }
}
