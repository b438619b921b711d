/*
 * Builds a banner platform view for each Flutter request, decoding the creation arguments with the
 * standard codec. The activity is set by attachActivity and cleared by detachActivity, so a view
 * created while no activity is attached gets a null activity.
 */
package com.soltavia.ad.plugin.flutter_ad_plugin.ad.pangle;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

import java.util.HashMap;
import java.util.Map;

public class PangleBannerViewFactory extends PlatformViewFactory {
  private Activity activity;
  private final BinaryMessenger messenger;

  public PangleBannerViewFactory(BinaryMessenger messenger) {
    super(StandardMessageCodec.INSTANCE);
    this.messenger = messenger;
  }

  @NonNull
  @Override
  public PlatformView create(
    @NonNull Context context,
    int viewId,
    @Nullable Object args
  ) {
    Map<String, Object> params = null;
    // Missing arguments become an empty map, so the base class reads posID as empty instead of
    // failing.
    if (args != null) {
      params = (Map<String, Object>) args;
    } else {
      params = new HashMap<>();
    }
    return new PangleBannerAd(viewId, activity, messenger, params);
  }

  public void attachActivity(Activity activity) {
    this.activity = activity;
  }

  public void detachActivity() {
    activity = null;
  }
}
