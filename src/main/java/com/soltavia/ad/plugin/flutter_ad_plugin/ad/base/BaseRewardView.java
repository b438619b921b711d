/*
 * Shared base for reward ads: it opens a method channel named "flutter_ad_plugin/reward_" plus the
 * position id, owns a container that can be laid full-screen over the plugin's activity, and shows
 * or hides a loading dialog around ad loading. The constructor builds the dialog and the container
 * first, and showLoading and addContainerInMain rely on that.
 */
package com.soltavia.ad.plugin.flutter_ad_plugin.ad.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.soltavia.ad.plugin.flutter_ad_plugin.FlutterAdPlugin;
import com.soltavia.ad.plugin.flutter_ad_plugin.utils.LoadingProgress;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

import java.util.Map;

public class BaseRewardView {
    private Dialog mDialog;
    public FrameLayout container;
    public String posID;
    public static final int AD_TIME_OUT = 4000;
    public MethodChannel methodChannel;

    public void showLoading() {
        // A new dialog is built from the container's context, so the container made by
        // invalidateView must already exist.
        if (mDialog == null) {
            mDialog = new LoadingProgress(container.getContext());
        }
        mDialog.show();
    }

    /**
     * The dialog is nulled after dismiss; the next showLoading builds a new one.
     */
    public void closeLoading() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }
    public void invalidateView(Context ctx) {
        container = new FrameLayout(ctx);
        container.setBackgroundColor(Color.argb(200, 0, 0, 0));
    }

    /**
     * Adds the container to the content of FlutterAdPlugin.activity at match-parent size, then
     * swaps in params that also centre it. That static activity must be set, and the container
     * must not already have a parent, because Android's addView rejects a view that is already
     * attached.
     */
    public void addContainerInMain(){
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );
        params.gravity = Gravity.CENTER;
        FlutterAdPlugin.activity.addContentView(container,
                new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                ));
        container.setLayoutParams(params);
    }

    public BaseRewardView(Context context, BinaryMessenger messenger, Map<String, Object> params) {
        posID = String.valueOf(params.get("posID") != null ? params.get("posID") : "");
        Log.d("广告插件日志", "BaseRewardView:init----flutter_ad_plugin/reward_" + posID);
        Log.d("广告插件日志", "BaseRewardView:init params----" + params.toString());
        // closeLoading discards the dialog; showLoading builds it again.
        mDialog = new LoadingProgress(context);
        methodChannel = new MethodChannel(messenger, "flutter_ad_plugin/reward_" + posID);
        invalidateView(context);
    }
}
