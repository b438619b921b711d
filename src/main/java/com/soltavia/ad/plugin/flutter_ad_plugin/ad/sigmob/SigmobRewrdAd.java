/*
 * Bridges the Sigmob rewarded video SDK to Flutter through methodChannel. onlyLoadAd and
 * loadAndShowAd register this object as listener on the SDK's shared rewarded video instance,
 * build a request from posID and the caller's userId, and start a load; onlyShowAd later shows
 * what that request loaded. The onlyLoad flag decides whether onVideoAdLoadSuccess shows the video
 * at once, and rewardAdRequest carries the request from load to show. Failures reach Flutter as
 * "onNoAd" with msg and code, and a closed video as "onFinishAD".
 */
package com.soltavia.ad.plugin.flutter_ad_plugin.ad.sigmob;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.soltavia.ad.plugin.flutter_ad_plugin.FlutterAdPlugin;
import com.soltavia.ad.plugin.flutter_ad_plugin.ad.base.BaseRewardView;
import com.soltavia.ad.plugin.flutter_ad_plugin.utils.PermissionUtils;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardedVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardedVideo.WindRewardInfo;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAdListener;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class SigmobRewrdAd extends BaseRewardView implements MethodChannel.MethodCallHandler, WindRewardedVideoAdListener {

  /**
   * False only from loadAndShowAd until closeAd, which sets it back to true.
   */
  private boolean onlyLoad;
  /**
   * Cleared at the start of each load and set once a load succeeds.
   */
  private boolean isCached;
  /**
   * Built by the latest load and read again by the show step; closeAd sets it to null.
   */
  private WindRewardAdRequest rewardAdRequest;

  private Context mContext;

  public SigmobRewrdAd(Context mContext, BinaryMessenger messenger, Map<String, Object> idsDict) {
    super(mContext, messenger, idsDict);
    this.mContext = mContext;
    methodChannel.setMethodCallHandler(this);
    PermissionUtils.checkPermission(FlutterAdPlugin.activity);
    Log.d("广告插件日志","SigmobRewrdAd:init");
  }

  @Override
  public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
    Log.d("广告插件日志","SigmobRewrdAd:onMethodCall---" + call.method);
    // The load commands read userId from this map, so they need a non-null map; onlyShowAd ignores
    // it.
    Map<String, Object> arguments = (Map<String, Object>) call.arguments;
    if (call.method.equals("onlyLoadAd")) {//只加载
      onlyLoadAd(arguments);
    } else if (call.method.equals("onlyShowAd")) {//只展示
      onlyShowAd();
    } else if (call.method.equals("loadAndShowAd")) {//加载展示
      loadAndShowAd(arguments);
    } else {
      result.notImplemented();
      return;
    }
    // Success only means the command was started; the load or show outcome arrives later as
    // "onNoAd" or "onFinishAD".
    result.success(null);
  }

  private void onlyLoadAd(Map<String, Object> arguments) {
    Log.d("广告插件日志","SigmobRewrdAd:onlyLoadAd");
    showLoading();
    onlyLoad = true;
    isCached = false;
    WindRewardedVideoAd windRewardedVideoAd = WindRewardedVideoAd.sharedInstance();
    windRewardedVideoAd.setWindRewardedVideoAdListener(this);
    // A missing userId becomes the empty string; any other value is sent through toString, e.g.
    // the number 42 becomes "42".
    String userId = arguments.get("userId") != null ? arguments.get("userId").toString() : "";
    rewardAdRequest = new WindRewardAdRequest(posID, userId, null);
    windRewardedVideoAd.loadAd(FlutterAdPlugin.activity, rewardAdRequest);
  }

  /**
   * Same steps as onlyLoadAd except onlyLoad is false, so the load success callback shows the
   * video itself.
   */
  private void loadAndShowAd(Map<String, Object> arguments) {
    Log.d("广告插件日志","loadAndShowAd:loadAndShowAd");
    showLoading();
    onlyLoad = false;
    isCached = false;
    WindRewardedVideoAd windRewardedVideoAd = WindRewardedVideoAd.sharedInstance();
    windRewardedVideoAd.setWindRewardedVideoAdListener(this);
    String userId = arguments.get("userId") != null ? arguments.get("userId").toString() : "";
    rewardAdRequest = new WindRewardAdRequest(posID, userId, null);
    windRewardedVideoAd.loadAd(FlutterAdPlugin.activity, rewardAdRequest);
  }

  private void onlyShowAd() {
    Log.d("广告插件日志","SigmobRewrdAd:onlyShowAd");
    closeLoading();
    WindRewardedVideoAd windRewardedVideoAd = WindRewardedVideoAd.sharedInstance();
    try {
      // Readiness is checked for the placement of the stored request; if no load has run or
      // closeAd has cleared it, reading the null request throws inside the try and is reported
      // below.
      if (windRewardedVideoAd.isReady(rewardAdRequest.getPlacementId())) {
        windRewardedVideoAd.show(FlutterAdPlugin.activity, rewardAdRequest);
      } else {
        closeAd();
        Map<String, Object> result = new HashMap<>();
        result.put("msg", "广告播放错误");
        result.put("code", 1001);
        methodChannel.invokeMethod("onNoAd", result);
      }
    } catch (Exception e) {
      e.printStackTrace();
      closeAd();
      Map<String, Object> result = new HashMap<>();
      result.put("msg", e.getMessage());
      result.put("code", 1001);
      methodChannel.invokeMethod("onNoAd", result);
    }

  }

  /*
    关闭广告
   */
  private void closeAd() {
    // Resetting the flag keeps a later load success from showing by itself unless loadAndShowAd is
    // called again.
    onlyLoad = true;
    closeLoading();
    Log.d("广告插件日志","SigmobRewrdAd:closeAd");
    if (container != null) {
      container.removeAllViews();
      ViewGroup viewGroup = (ViewGroup) container.getParent();
      if (viewGroup != null) {
        viewGroup.removeView(container);
      }
    }
    // After this, onlyShowAd cannot reuse the old request, so a new load must come first.
    rewardAdRequest = null;
  }

  @Override
  public void onVideoAdLoadSuccess(String placementId) {
    Log.d("广告插件日志","SigmobRewrdAd:onVideoAdLoadSuccess---" + placementId);
    closeLoading();
    isCached = true;
    // Only a loadAndShowAd load shows here; an onlyLoadAd load waits for an onlyShowAd command.
    if (!onlyLoad) {
      WindRewardedVideoAd windRewardedVideoAd = WindRewardedVideoAd.sharedInstance();
      try {
        if (windRewardedVideoAd.isReady(rewardAdRequest.getPlacementId())) {
          windRewardedVideoAd.show(FlutterAdPlugin.activity, rewardAdRequest);
        } else {
          closeAd();
          Map<String, Object> result = new HashMap<>();
          result.put("msg", "广告播放错误");
          result.put("code", 1001);
          methodChannel.invokeMethod("onNoAd", result);
        }
      } catch (Exception e) {
        e.printStackTrace();
        closeAd();
        Map<String, Object> result = new HashMap<>();
        result.put("msg", e.getMessage());
        result.put("code", 1001);
        methodChannel.invokeMethod("onNoAd", result);
      }
    }
  }

  @Override
  public void onVideoAdPreLoadSuccess(String placementId) {
    Log.d("广告插件日志","SigmobRewrdAd:onVideoAdPreLoadSuccess---" + placementId);
    closeLoading();
  }

  @Override
  public void onVideoAdPreLoadFail(String placementId) {
    Log.d("广告插件日志","SigmobRewrdAd:onVideoAdPreLoadFail---" + placementId);
    closeLoading();
    // A failed preload tears down state but sends nothing to Flutter.
    closeAd();
  }

  @Override
  public void onVideoAdPlayStart(String placementId) {
    Log.d("广告插件日志","SigmobRewrdAd:onVideoAdPlayStart---" + placementId);
    closeLoading();
  }

  @Override
  public void onVideoAdPlayEnd(String placementId) {
    Log.d("广告插件日志","SigmobRewrdAd:onVideoAdPlayEnd---" + placementId);
    closeLoading();
  }

  @Override
  public void onVideoAdClicked(String placementId) {
    Log.d("广告插件日志","SigmobRewrdAd:onVideoAdClicked");
    closeLoading();
  }

  @Override
  public void onVideoAdClosed(WindRewardInfo windRewardInfo, String placementId) {
    Log.d("广告插件日志","SigmobRewrdAd:onVideoAdClosed");
    Log.d("广告插件日志","SigmobRewrdAd:onVideoAdClosed----->" + placementId);
    closeLoading();
    // The reward info is not read, so Flutter gets the same "onFinishAD" whether or not a reward
    // was earned.
    closeAd();
    methodChannel.invokeMethod("onFinishAD", null);
  }

  @Override
  public void onVideoAdLoadError(WindAdError windAdError, String placementId) {
    Log.d("广告插件日志","SigmobRewrdAd:onVideoAdLoadError---" + windAdError.getErrorCode() + "---" + windAdError.getMessage() + "---" + placementId);
    closeLoading();
    closeAd();
    Map<String, Object> result = new HashMap<>();
    // The message joins the SDK text and the placement, e.g. "timeout" for placement "p1" gives
    // "timeout---p1".
    result.put("msg", windAdError.getMessage() + "---" + placementId);
    result.put("code", windAdError.getErrorCode());
    methodChannel.invokeMethod("onNoAd", result);
  }

  @Override
  public void onVideoAdPlayError(WindAdError windAdError, String placementId) {
    Log.d("广告插件日志","SigmobRewrdAd:onVideoAdPlayError---" + windAdError.getErrorCode() + "---" + windAdError.getMessage() + "---" + placementId);
    closeLoading();
    closeAd();
    Map<String, Object> result = new HashMap<>();
    result.put("msg", windAdError.getMessage() + "---" + placementId);
    result.put("code", windAdError.getErrorCode());
    methodChannel.invokeMethod("onNoAd", result);
  }

}
