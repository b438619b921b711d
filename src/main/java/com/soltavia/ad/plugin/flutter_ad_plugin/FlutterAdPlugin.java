/*
 * Connects the ad code to Flutter. Attaching to the engine makes this object the handler of the
 * flutter_ad_plugin channel and registers a Pangle banner factory under flutter_ad_plugin/banner.
 * Attaching to an activity stores it in a static field that every later init or ad call reads.
 * onMethodCall maps each method name to one network's initialize or to building one ad, then
 * answers Dart once: success when that returns, error when it throws, notImplemented for an
 * unknown name. The engine must attach first, since the activity callbacks use the factory made
 * there.
 */
package com.soltavia.ad.plugin.flutter_ad_plugin;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.soltavia.ad.plugin.flutter_ad_plugin.ad.pangle.PangleAdManager;
import com.soltavia.ad.plugin.flutter_ad_plugin.ad.pangle.PangleBannerViewFactory;
import com.soltavia.ad.plugin.flutter_ad_plugin.ad.pangle.PangleRewardAd;
import com.soltavia.ad.plugin.flutter_ad_plugin.ad.pangle.PangleSplashAd;
import com.soltavia.ad.plugin.flutter_ad_plugin.ad.sigmob.SigmobAdManager;
import com.soltavia.ad.plugin.flutter_ad_plugin.ad.sigmob.SigmobRewrdAd;
import com.soltavia.ad.plugin.flutter_ad_plugin.ad.tencent.TencentAdManager;
import com.soltavia.ad.plugin.flutter_ad_plugin.ad.tencent.TencentRewardAd;
import com.soltavia.ad.plugin.flutter_ad_plugin.ad.tencent.TencentSplashAd;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.Map;

/**
 * The class Flutter starts: initializes the ad networks and makes reward and splash ads on Dart's
 * calls over "flutter_ad_plugin", and serves Pangle banners as the view type "flutter_ad_plugin/banner".
 */
public class FlutterAdPlugin implements FlutterPlugin, ActivityAware, MethodChannel.MethodCallHandler {
  /**
   * Static and public, so shared by every instance and read at call time; null after
   * onDetachedFromActivity until the next attach, and a null is passed on to the ad code as is.
   */
  public static Activity activity;

  private MethodChannel channel;
  private BinaryMessenger messenger;
  private PangleBannerViewFactory bannerViewFactory;

  @Override
  public void onAttachedToEngine(@NonNull FlutterPluginBinding binding) {
    messenger = binding.getBinaryMessenger();
    channel = new MethodChannel(messenger, "flutter_ad_plugin");
    channel.setMethodCallHandler(this);
    bannerViewFactory = new PangleBannerViewFactory(messenger);
    binding.getPlatformViewRegistry().registerViewFactory("flutter_ad_plugin/banner", bannerViewFactory);
  }

  @Override
  public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
    // Only the handler is cleared: later Dart calls on flutter_ad_plugin find none, while the
    // banner factory stays registered.
    channel.setMethodCallHandler(null);
  }

  @Override
  public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
    // Unchecked cast; null arguments, as with noSuchMethod in the test, stay null.
    Map<String, Object> args = (Map<String, Object>) call.arguments;
    try {
      switch (call.method) {
        case "initPangle":
          PangleAdManager.getInstance().initialize(activity, args);
          break;
        case "initTencent":
          TencentAdManager.getInstance().initialize(activity, args);
          break;
        case "initSigmob":
          SigmobAdManager.getInstance().initialize(activity, args);
          break;
        case "pangleRewardAd":
          // The ad is not kept here; Dart drives it afterwards over its own channel,
          // flutter_ad_plugin/reward_<posID> in FlutterAdPluginTest.
          new PangleRewardAd(activity, messenger, args);
          break;
        case "tencentRewardAd":
          new TencentRewardAd(activity, messenger, args);
          break;
        case "sigmobRewardAd":
          new SigmobRewrdAd(activity, messenger, args);
          break;
        case "pangleSplashAd":
          new PangleSplashAd(activity, messenger, args);
          break;
        case "tencentSplashAd":
          new TencentSplashAd(activity, messenger, args);
          break;
        default:
          result.notImplemented();
          // Return rather than break, so notImplemented is the only answer and no success follows
          // it.
          return;
      }
      // Success means only that the call returned; load results reach Dart later over the ad's
      // channel.
      result.success(null);
    } catch (Exception e) {
      // The error code is the method name and the message the exception text; initTencent without
      // channel ends here in the test.
      result.error(call.method, e.toString(), null);
    }
  }

  @Override
  public void onAttachedToActivity(@NonNull ActivityPluginBinding binding) {
    activity = binding.getActivity();
    bannerViewFactory.attachActivity(activity);
  }

  @Override
  public void onDetachedFromActivityForConfigChanges() {
    // A configuration change clears the activity as a full detach does;
    // onReattachedToActivityForConfigChanges then runs the normal attach with the new activity.
    onDetachedFromActivity();
  }

  @Override
  public void onReattachedToActivityForConfigChanges(@NonNull ActivityPluginBinding binding) {
    onAttachedToActivity(binding);
  }

  @Override
  public void onDetachedFromActivity() {
    activity = null;
    bannerViewFactory.detachActivity();
  }
}
