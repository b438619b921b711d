/*
 * Shared base for splash ads: it derives the position id from params, opens a method channel named
 * "flutter_ad_plugin/splash_" plus that id, and builds a dark translucent container that
 * addContainerInMain lays full-screen over the plugin's activity.
 */
package com.soltavia.ad.plugin.flutter_ad_plugin.ad.base;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.soltavia.ad.plugin.flutter_ad_plugin.FlutterAdPlugin;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

import java.util.Map;

public class BaseSplash {

  public FrameLayout container;
  public String posID;
  public MethodChannel methodChannel;
  public static final int AD_TIME_OUT = 4000;

  public void invalidateView(Context ctx) {
    container = new FrameLayout(ctx);
    // Alpha 200 of 255 makes the container a mostly opaque black until ad content covers it.
    container.setBackgroundColor(Color.argb(200, 0, 0, 0));
  }

  public void addContainerInMain() {
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
      FrameLayout.LayoutParams.MATCH_PARENT,
      FrameLayout.LayoutParams.MATCH_PARENT
    );
    params.gravity = Gravity.CENTER;
    FlutterAdPlugin.activity.addContentView(
      container,
      new FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.MATCH_PARENT
      )
    );
    container.setLayoutParams(params);
  }

  public BaseSplash(Context context, BinaryMessenger messenger, Map<String, Object> params) {
    // A null posID falls back to an empty id, and any other value is turned into text, so a
    // numeric id 42 becomes "42".
    posID =
      String.valueOf(params.get("posID") != null ? params.get("posID") : "");
    methodChannel =
      new MethodChannel(messenger, "flutter_ad_plugin/splash_" + posID);
    invalidateView(context);
  }
}
