// Stand-in for the Tencent ad SDK (an ad service), written for this plugin: placeholder ads, no network.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

/**
 * A splash for one posId, answering on the main thread: a fetch with no posId fails with
 * {@link #ERROR_NO_POS_ID}; a fetched splash shows in a container, ticks each second of its
 * countdown, then is dismissed.
 */
public class SplashAD {
    public static final int ERROR_NO_POS_ID = 4001;
    public static final int ERROR_NOT_FETCHED = 4002;
    public static final long COUNTDOWN_MS = 3000;
    private static final long TICK_MS = 1000;
    private static final long EXPIRE_MS = 30 * 60 * 1000;

    private final Activity activity;
    private final String posId;
    private final SplashADListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean fetched;

    /**
     * Ignores fetchDelay, which the Tencent SDK uses as the longest wait for a splash to fetch.
     */
    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        fetch(null);
    }

    public void fetchAndShowIn(ViewGroup container) {
        fetch(container);
    }

    private void fetch(ViewGroup container) {
        main.post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onNoAD(new AdError(ERROR_NO_POS_ID, "posId is empty"));
                return;
            }
            fetched = true;
            listener.onADLoaded(System.currentTimeMillis() + EXPIRE_MS);
            if (container != null) {
                showAd(container);
            }
        });
    }

    public void showAd(ViewGroup container) {
        if (!fetched) {
            listener.onNoAD(new AdError(ERROR_NOT_FETCHED, "no splash fetched"));
            return;
        }
        TextView view = new TextView(activity);
        view.setBackgroundColor(Color.rgb(0x2E, 0x7D, 0x32));
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setText("Ad " + posId);
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onADPresent();
        listener.onADExposure();
        tick(COUNTDOWN_MS);
    }

    private void tick(long left) {
        if (left <= 0) {
            listener.onADDismissed();
            return;
        }
        listener.onADTick(left);
        main.postDelayed(() -> tick(left - TICK_MS), TICK_MS);
    }
}
