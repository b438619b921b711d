// Stand-in for the Sigmob ad SDK (an ad service), written for this plugin: placeholder ads, no network.
package com.sigmob.windad;

/** The app's account with the ad service. */
public class WindAdOptions {
    private final String appId;
    private final String appKey;

    public WindAdOptions(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }
}
