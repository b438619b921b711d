/*
 * Flutter platform view that shows one express banner ad. The constructor sets up the base channel
 * and container, then asks the shared loader for a single 640×100 banner. onNativeExpressAdLoad
 * renders the first returned ad and places its view in the container that getView hands to
 * Flutter. Both dispose and the ad's own dismiss callback run closeAd, which empties and detaches
 * the container and destroys the ad. Load errors and most interaction callbacks do nothing.
 */
package com.soltavia.ad.plugin.flutter_ad_plugin.ad.pangle;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.soltavia.ad.plugin.flutter_ad_plugin.ad.base.BaseBannerAd;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;

import java.util.List;
import java.util.Map;

public class PangleBannerAd
  extends BaseBannerAd
  implements
    PlatformView,
    MethodChannel.MethodCallHandler,
    TTAdNative.NativeExpressAdListener,
    TTAdDislike.DislikeInteractionCallback,
    TTNativeExpressAd.AdInteractionListener {

  private TTNativeExpressAd ttNativeExpressAd;

  public PangleBannerAd(
    int id,
    Activity activity,
    BinaryMessenger messenger,
    Map<String, Object> params
  ) {
    super(id, activity, messenger, params);
    // The banner takes no calls from Dart; each is answered notImplemented.
    methodChannel.setMethodCallHandler(this);
    // PangleAdManager.initialize must have created mTtAdNative before this view is built, or this
    // call fails.
    PangleAdManager
      .getInstance()
      .mTtAdNative.loadBannerExpressAd(getAdSlot(1), this);
  }

  /**
   * num sets the ad count, the code id is the position id, and the accepted image size is 640 by
   * 100.
   */
  private AdSlot getAdSlot(int num) {
    return new AdSlot.Builder()
      .setCodeId(posID)
      .setAdCount(num)
      .setSupportDeepLink(false)
      .setImageAcceptedSize(640, 100)
      .build();
  }

  /**
   * Each step checks for null and ttNativeExpressAd is cleared, so a second call after a dismiss
   * or dispose finds nothing left to tear down.
   */
  private void closeAd() {
    Log.d("广告插件日志", "PangleBannerAd:closeAd");
    if (container != null) {
      container.removeAllViews();
      ViewGroup parent = (ViewGroup) (container.getParent());
      if (parent != null) {
        parent.removeView(container);
      }
    }
    if (ttNativeExpressAd != null) {
      ttNativeExpressAd.destroy();
      ttNativeExpressAd = null;
    }
  }

  @NonNull
  @Override
  public View getView() {
    Log.d("广告插件日志", "PangleBannerAd:getView");
    return container;
  }

  @Override
  public void dispose() {
    closeAd();
  }

  @Override
  public void onMethodCall(
    @NonNull MethodCall call,
    @NonNull MethodChannel.Result result
  ) {
    result.notImplemented();
  }

  @Override
  public void onError(int i, String s) {}

  @Override
  public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
    // A null or empty list leaves the container as it was.
    if (list != null && !list.isEmpty()) {
      Log.e("广告插件日志", "BannerView:onNativeExpressAdLoad");
      ttNativeExpressAd = list.get(0);
      ttNativeExpressAd.setExpressInteractionListener(this);
      ttNativeExpressAd.setDislikeCallback(mactivity, this);
      ttNativeExpressAd.render();
      // Any earlier ad view is removed, so the container holds only the newest banner, stretched
      // to fill it.
      container.removeAllViews();
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.MATCH_PARENT
      );
      container.addView(ttNativeExpressAd.getExpressAdView(), params);
    }
  }

  @Override
  public void onFlutterViewAttached(@NonNull View flutterView) {}

  @Override
  public void onFlutterViewDetached() {}

  @Override
  public void onInputConnectionLocked() {}

  @Override
  public void onInputConnectionUnlocked() {}

  @Override
  public void onSelected(int i, String s) {}

  //点击关闭
  @Override
  public void onCancel() {}

  @Override
  public void onAdClicked(View view, int type) {}

  @Override
  public void onAdShow(View view, int type) {}

  //点击不喜欢
  @Override
  public void onRefuse() {}

  @Override
  public void onRenderFail(View view, String s, int i) {
  }

  @Override
  public void onRenderSuccess(View view, float width, float height) {
  }

  @Override
  public void onAdDismiss() {
    // A dismiss tears the view down at once; Flutter's later dispose then finds nothing left.
    closeAd();
  }
}
