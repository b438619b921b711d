/*
 * Lazily created singleton that starts the ad SDK once an activity is available. It keeps the
 * native ad loader that the banner and reward classes fetch through getInstance. initialize must
 * run before any ad loads, because those classes call mTtAdNative directly.
 */
package com.soltavia.ad.plugin.flutter_ad_plugin.ad.pangle;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import java.util.Map;

public class PangleAdManager {
  public static PangleAdManager instance;

  public TTAdNative mTtAdNative;
  private TTAdManager ttAdManager;

  private Context context;

  private PangleAdManager() {}

  public static PangleAdManager getInstance() {
    if (instance == null) {
      instance = new PangleAdManager();
    }
    return instance;
  }

  public void initialize(Activity ctx, Map<String, Object> options)
    throws PackageManager.NameNotFoundException {
    // A null activity leaves the SDK uninitialised and mTtAdNative unchanged.
    if (ctx == null) {
      return;
    }
    context = ctx.getApplicationContext();
    String appID = (String) options.get("appID");
    PackageManager pm = context.getPackageManager();
    // The app name given to the SDK is the label of this app's own package. getPackageInfo can
    // throw NameNotFoundException, which initialize passes to its caller.
    String appName = pm
      .getPackageInfo(context.getPackageName(), 0)
      .applicationInfo.loadLabel(pm)
      .toString();

    TTAdConfig config = new TTAdConfig.Builder()
      .appName(appName)
      .appId(appID)
      .debug(true)
      .titleBarTheme(0)
      .allowShowNotify(false)
      .useTextureView(true)
      .directDownloadNetworkType(4)
      .needClearTaskReset()
      .build();
    TTAdSdk.init(context, config);

    ttAdManager = TTAdSdk.getAdManager();
    TTAdNative nad = ttAdManager.createAdNative(ctx);
    // A null loader keeps any loader set by an earlier call.
    if (nad != null) {
      mTtAdNative = nad;
    }
  }
}
