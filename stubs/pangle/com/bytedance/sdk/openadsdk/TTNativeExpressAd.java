// Stand-in for the Pangle ad SDK (an ad service), written for this plugin: placeholder ads, no network.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

/** A banner: the placeholder with a close button whose tap dismisses the ad. */
public class TTNativeExpressAd {
    private FrameLayout expressView;
    private AdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;

    TTNativeExpressAd(View placeholder) {
        expressView = new FrameLayout(placeholder.getContext());
        expressView.addView(placeholder);
        Button close = new Button(placeholder.getContext());
        close.setText("Close");
        close.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdDismiss();
            }
        });
        expressView.addView(close, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
    }

    public void setExpressInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    /** Reports the rendered view on the main thread. */
    public void render() {
        expressView.post(() -> {
            if (listener != null && expressView != null) {
                listener.onRenderSuccess(expressView, expressView.getWidth(), expressView.getHeight());
            }
        });
    }

    /** Null once destroyed. */
    public View getExpressAdView() {
        return expressView;
    }

    public void destroy() {
        expressView = null;
        listener = null;
        dislikeCallback = null;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);

        void onAdDismiss();
    }
}
