// Stand-in for the Pangle ad SDK (an ad service), written for this plugin: placeholder ads, no network.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    /** Told what the user said of an ad that they dislike. */
    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();

        void onRefuse();
    }
}
