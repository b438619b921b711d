/*
 * Drives reward video ads for one position id from Dart calls. Dart can load only, show an ad that
 * is already loaded, or load and show in one step. The loadAdOnly flag, set before each load,
 * tells onRewardVideoCached whether to show the ad at once. isCached and mttRewardVideoAd record a
 * usable ad, and closeAd resets both flags and tears down the container and the loading dialog.
 * Results go back to Dart as onNoAd with a message and code, or as onFinishAD when the ad closes.
 */
package com.soltavia.ad.plugin.flutter_ad_plugin.ad.pangle;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.soltavia.ad.plugin.flutter_ad_plugin.FlutterAdPlugin;
import com.soltavia.ad.plugin.flutter_ad_plugin.ad.AdEvent;
import com.soltavia.ad.plugin.flutter_ad_plugin.ad.base.BaseRewardView;
import com.soltavia.ad.plugin.flutter_ad_plugin.utils.PermissionUtils;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class PangleRewardAd
  extends BaseRewardView
  implements MethodChannel.MethodCallHandler, TTAdNative.RewardVideoAdListener {

  private TTRewardVideoAd mttRewardVideoAd;
  private AdSlot adSlot;
  /**
   * When true, a finished load only caches the ad; when false, onRewardVideoCached shows it
   * straight away. onAdShow and closeAd set it back to true.
   */
  private Boolean loadAdOnly;
  /**
   * Both onRewardVideoAdLoad and onRewardVideoCached set this to true. onlyShowAd plays only when
   * it is true and an ad is held.
   */
  private boolean isCached;
  private Map mParams;

  public PangleRewardAd(
    Context context,
    BinaryMessenger messenger,
    Map<String, Object> params
  ) {
    super(context, messenger, params);
    methodChannel.setMethodCallHandler(this);
    loadAdOnly = true;
    mParams = params;
    isCached = false;
    PermissionUtils.checkPermission(FlutterAdPlugin.activity);
    Log.d("广告插件日志", "PangleRewardViewAd:init");
  }

  private void closeAd() {
    closeLoading();
    isCached = false;
    loadAdOnly = true;
    Log.d("广告插件日志", "PangleRewardViewAd:closeAd");
    if (container != null) {
      container.removeAllViews();
      ViewGroup parent = (ViewGroup) (container.getParent());
      if (parent != null) {
        parent.removeView(container);
      }
    }
    mttRewardVideoAd = null;
  }

  /**
   * Shows the loading dialog during the load. onRewardVideoCached closes the dialog but does not
   * play, leaving the ad for onlyShowAd.
   */
  public void onlyLoadAd(Map rpm) {
    Log.d("广告插件日志", "PangleRewardViewAd:onlyLoadAd");
    showLoading();
    isCached = false;
    loadAdOnly = true;
    adSlot = getAdSlot(rpm);
    PangleAdManager
      .getInstance()
      .mTtAdNative.loadRewardVideoAd(adSlot, this);
  }

  public void onlyShowAd() {
    Log.d("广告插件日志", "PangleRewardViewAd:onlyShowAd");
    closeLoading();
    // With no held or cached ad, the state is reset first and then Dart gets onNoAd with code
    // 1001.
    if (mttRewardVideoAd != null && isCached) {
      mttRewardVideoAd.showRewardVideoAd(FlutterAdPlugin.activity);
    } else {
      closeAd();
      HashMap map = new HashMap();
      map.put("msg", "广告播放错误");
      map.put("code", 1001);
      methodChannel.invokeMethod("onNoAd", map);
    }
  }

  public void loadAndShowAd(Map rpm) {
    Log.d("广告插件日志", "PangleRewardViewAd:loadAndShowAd");
    showLoading();
    // Clearing loadAdOnly before the request makes onRewardVideoCached show the ad as soon as it
    // is cached.
    loadAdOnly = false;
    isCached = false;
    adSlot = getAdSlot(rpm);
    PangleAdManager
      .getInstance()
      .mTtAdNative.loadRewardVideoAd(adSlot, this);
  }

  @Override
  public void onMethodCall(
    @NonNull MethodCall call,
    @NonNull MethodChannel.Result result
  ) {
    Log.d(
      "广告插件日志",
      "PangleRewardViewAd:onMethodCall---" + call.method
    );
    Map rpm = (Map) call.arguments;
    if (call.method.equals("onlyLoadAd")) {
      onlyLoadAd(rpm);
    } else if (call.method.equals("onlyShowAd")) {
      onlyShowAd();
    } else if (call.method.equals("loadAndShowAd")) {
      loadAndShowAd(rpm);
    } else {
      // Unknown methods return before result.success, so each call is answered exactly once.
      result.notImplemented();
      return;
    }
    // Success only means the request was started; load and play outcomes arrive later as channel
    // calls.
    result.success(null);
  }

  @Override
  public void onError(int code, String msg) {
    Log.d("广告插件日志", "PangleRewardViewAd:onError_" + msg);
    // A load error resets the state and passes the SDK's code and message to Dart as onNoAd.
    closeAd();
    HashMap map = new HashMap();
    map.put("msg", msg);
    map.put("code", code);
    methodChannel.invokeMethod("onNoAd", map);
  }

  public AdSlot getAdSlot(Map rpm) {
    Log.d(
      "广告插件日志",
      "PangleRewardViewAd:getAdSlot---" + rpm.toString()
    );
    // Each missing key gets a default: empty strings, a reward amount of 0, and not vertical. For
    // example, {userId: 7, isVertical: true} gives userId "7", amount 0 and orientation 1, while a
    // missing isVertical gives 2. rewardAmount and isVertical must already be an Integer and a
    // Boolean, or the casts throw.
    String userId = rpm.get("userId") == null
      ? ""
      : rpm.get("userId").toString();
    String rewardName = rpm.get("rewardName") == null
      ? ""
      : rpm.get("rewardName").toString();
    int rewardAmount = rpm.get("rewardAmount") == null
      ? 0
      : (int) rpm.get("rewardAmount");
    String extra = rpm.get("extra") == null
      ? ""
      : rpm.get("extra").toString();
    boolean isVertical = rpm.get("isVertical") == null
      ? false
      : (boolean) rpm.get("isVertical");

    return new AdSlot.Builder()
      .setCodeId(posID)
      .setUserID(userId)
      .setRewardAmount(rewardAmount)
      .setRewardName(rewardName)
      .setMediaExtra(extra)
      .setSupportDeepLink(false)
      .setOrientation(isVertical ? 1 : 2)
      .build();
  }

  @Override
  public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
    Log.d("广告插件日志", "PangleRewardViewAd:onRewardVideoAdLoad");
    // A null ad changes nothing, so isCached stays false and a later onlyShowAd reports onNoAd.
    if (ad != null) {
      isCached = true;
      mttRewardVideoAd = ad;
      mttRewardVideoAd.setRewardAdInteractionListener(
        new TTRewardVideoAd.RewardAdInteractionListener() {
          @Override
          public void onAdShow() {
            closeLoading();
            // Once an ad is shown, the next load only caches again unless loadAndShowAd asks
            // otherwise.
            loadAdOnly = true;
            Log.d("广告插件日志", "PangleRewardViewAd:onAdShow");
          }

          @Override
          public void onAdVideoBarClick() {
            Log.d("广告插件日志", "PangleRewardViewAd:onAdVideoBarClick");
          }

          @Override
          public void onAdClose() {
            Log.d("广告插件日志", "PangleRewardViewAd:onAdClose");
            // Teardown runs before the finish event, so Dart sees the state already reset.
            closeAd();
            methodChannel.invokeMethod(AdEvent.ADFINISH, null);
          }

          @Override
          public void onVideoComplete() {
            Log.d("广告插件日志", "PangleRewardViewAd:onVideoComplete");
          }

          @Override
          public void onVideoError() {
            closeAd();
            Log.d("广告插件日志", "PangleRewardViewAd:onVideoError");
            HashMap map = new HashMap();
            map.put("msg", "广告播放错误");
            map.put("code", 1001);
            methodChannel.invokeMethod("onNoAd", map);
          }

          @Override
          public void onRewardVerify(
            boolean rewardVerify,
            int rewardAmount,
            String rewardName,
            int error,
            String errorMsg
          ) {
            Log.d("广告插件日志", "PangleRewardViewAd:onRewardVerify");
          }

          @Override
          public void onSkippedVideo() {
            Log.d("广告插件日志", "PangleRewardViewAd:onSkippedVideo");
          }
        }
      );
    }
  }

  @Override
  public void onRewardVideoCached() {
    Log.d("广告插件日志", "PangleRewardViewAd:onRewardVideoCached");
    closeLoading();
    isCached = true;
    // The ad is shown at once, with a custom-scene label, only when loadAndShowAd started the
    // load; in load-only mode it waits for onlyShowAd.
    if (!loadAdOnly) {
      mttRewardVideoAd.showRewardVideoAd(
        FlutterAdPlugin.activity,
        TTAdConstant.RitScenes.CUSTOMIZE_SCENES,
        "scenes_test"
      );
    }
  }
}
