/*
 * Shared base for banner platform views: it keeps the host activity, view id and ad position id,
 * opens a method channel for that position, and builds the dark translucent container that the
 * subclass fills with the ad.
 */
package com.soltavia.ad.plugin.flutter_ad_plugin.ad.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

import java.util.Map;

public class BaseBannerAd {
    public Activity mactivity;
    public FrameLayout container;
    public String posID;
    public int mviewId;
    public MethodChannel methodChannel;
    public static final int AD_TIME_OUT = 4000;

    public BaseBannerAd(int id, Activity activity, BinaryMessenger messenger, Map<String, Object> params) {
        this.mviewId = id;
        this.mactivity = activity;
        // A null posID falls back to an empty id, and any other value is turned into text, so a
        // numeric id 42 becomes "42".
        posID = String.valueOf(params.get("posID") != null ? params.get("posID") : "");
        // The channel is named by posID, not the view id, so the Dart side must listen on that name.
        methodChannel = new MethodChannel(messenger, "flutter_ad_plugin/banner_" + posID);
        invalidateView(activity);
    }

    public void invalidateView(Context ctx) {
        container = new FrameLayout(ctx);
        container.setBackgroundColor(Color.argb(200, 0, 0, 0));
    }

}
