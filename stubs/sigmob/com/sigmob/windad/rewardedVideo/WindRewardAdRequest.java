// Stand-in for the Sigmob ad SDK (an ad service), written for this plugin: placeholder ads, no network.
package com.sigmob.windad.rewardedVideo;

import java.util.Map;

/** One request for a reward video of a placement, for a user. */
public class WindRewardAdRequest {
    private final String placementId;
    private final String userId;
    private final Map<String, Object> options;

    public WindRewardAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
        this.userId = userId;
        this.options = options;
    }

    public String getPlacementId() {
        return placementId;
    }
}
