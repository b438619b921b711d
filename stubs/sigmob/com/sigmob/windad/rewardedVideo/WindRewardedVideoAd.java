// Stand-in for the Sigmob ad SDK (an ad service), written for this plugin: placeholder ads, no network.
package com.sigmob.windad.rewardedVideo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sigmob.windad.WindAdError;

import java.util.HashSet;
import java.util.Set;

/**
 * The app's one reward video player, answering its listener on the main thread: a load with no
 * placement id fails with {@link #ERROR_NO_PLACEMENT}; a loaded placement is ready until shown.
 */
public class WindRewardedVideoAd {
    public static final int ERROR_NO_PLACEMENT = 600100;
    public static final int ERROR_NOT_READY = 600101;
    private static final WindRewardedVideoAd SHARED = new WindRewardedVideoAd();

    private final Set<String> ready = new HashSet<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private WindRewardedVideoAdListener listener;

    private WindRewardedVideoAd() {}

    public static WindRewardedVideoAd sharedInstance() {
        return SHARED;
    }

    public void setWindRewardedVideoAdListener(WindRewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(Activity activity, WindRewardAdRequest request) {
        String placementId = request.getPlacementId();
        main.post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                listener.onVideoAdLoadError(new WindAdError(ERROR_NO_PLACEMENT, "placement id is empty"), placementId);
                return;
            }
            ready.add(placementId);
            listener.onVideoAdLoadSuccess(placementId);
        });
    }

    public boolean isReady(String placementId) {
        return ready.contains(placementId);
    }

    public void show(Activity activity, WindRewardAdRequest request) {
        String placementId = request.getPlacementId();
        boolean wasReady = ready.remove(placementId);
        main.post(() -> {
            if (!wasReady) {
                listener.onVideoAdPlayError(new WindAdError(ERROR_NOT_READY, "no ad ready"), placementId);
                return;
            }
            listener.onVideoAdPlayStart(placementId);
            listener.onVideoAdPlayEnd(placementId);
            listener.onVideoAdClosed(new WindRewardInfo(), placementId);
        });
    }
}
