/*
 * Runs a splash ad for Flutter through the same three method names as the rewarded ad.
 * fetchSplashAD builds a new SplashAD bound to the plugin's static activity, with this object as
 * its listener, and either only fetches the ad or fetches it and shows it in the container.
 * addContainerInMain from the base class puts the container on screen before anything is drawn
 * into it. Dismissal or a failed load detaches the container, clears splashAD, and reports
 * "onFinishAD" or "onNoAd" on the channel.
 */
package com.soltavia.ad.plugin.flutter_ad_plugin.ad.tencent;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.soltavia.ad.plugin.flutter_ad_plugin.FlutterAdPlugin;
import com.soltavia.ad.plugin.flutter_ad_plugin.ad.base.BaseSplash;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

/**
 * 开屏广告
 */
public class TencentSplashAd extends BaseSplash implements SplashADListener, MethodChannel.MethodCallHandler {
    /**
     * Set by each fetch and cleared by closeAd; onlyShowAd treats a non-null value as its only
     * sign that an ad is ready.
     */
    private SplashAD splashAD;

    public TencentSplashAd(Context context, BinaryMessenger messenger, Map<String, Object> args) {
        super(context, messenger, args);
        methodChannel.setMethodCallHandler(this);
        Log.d("广告插件日志", "TencentSplashAd:init");
    }
    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        Log.d("广告插件日志","TencentSplashAd:onMethodCall--"+call.method);
        // Success is answered right after the action starts, before the SDK reports any result.
        if (call.method.equals("onlyLoadAd")) {
            onlyLoadAd();
        } else if (call.method.equals("onlyShowAd")) {
            onlyShowAd();
        } else if (call.method.equals("loadAndShowAd")) {
            loadAndShowAd();
        } else {
            result.notImplemented();
            return;
        }
        result.success(null);
    }

    public void onlyLoadAd() {
        Log.d("广告插件日志","TencentSplashAd:onlyLoadAd");
        // In fetch-only mode the container is not attached yet; it is attached later, when
        // onlyShowAd runs.
        fetchSplashAD(container, posID, true);
    }
    /**
     * Checks only that a fetch was started, not that onADLoaded has arrived. Example: with no
     * earlier fetch, splashAD is null, the container is never attached, and Dart receives "onNoAd"
     * with code 1001.
     */
    public void onlyShowAd() {
        Log.d("广告插件日志","TencentSplashAd:onlyShowAd");
        if (splashAD != null) {
            // The container must be in the view tree before showAd draws into it.
            addContainerInMain();
            splashAD.showAd(container);
        } else {
            Map<String, Object> res = new HashMap();
            res.put("msg","播放错误");
            res.put("code",1001);
            methodChannel.invokeMethod("onNoAd",res);
        }
    }

    public void loadAndShowAd() {
        Log.d("广告插件日志","TencentSplashAd:loadAndShowAd");
        // Attached first because fetchAndShowIn displays the ad in the container as soon as it
        // loads.
        addContainerInMain();
        fetchSplashAD(container, posID, false);
    }
    /**
     * Detaches the container but leaves its children in place.
     */
    private void closeAd(){
        Log.d("广告插件日志","TencentSplashAd:closeAd");
        if (container != null) {
            ViewGroup viewgroup = (ViewGroup) container.getParent();
            if(null != viewgroup){
                viewgroup.removeView(container);
            }
        }
        // After this, onlyShowAd reports "onNoAd" until a new fetch creates an ad.
        splashAD = null;
    }
    /**
     * 拉取开屏广告
     *
     * @param adContainer 用于展示广告的容器
     * @param posId       广告位 ID
     * @param fetchOnly   true - 仅加载， false - 加载完直接展示
     */
    private void fetchSplashAD(ViewGroup adContainer, String posId, Boolean fetchOnly) {
        Log.d("广告插件日志","TencentSplashAd:fetchSplashAD");
        // The last argument is the fetch timeout, AD_TIME_OUT ms, after which the SDK reports failure.
        splashAD = new SplashAD(FlutterAdPlugin.activity, posId, this, AD_TIME_OUT);
        if (fetchOnly) {
            splashAD.fetchAdOnly();
        } else {
            splashAD.fetchAndShowIn(adContainer);
        }

    }

    /**
     * 广告曝光回调
     */
    @Override
    public void onADExposure() {
        Log.d("广告插件日志","TencentSplashAd:onADExposure");

    }

    /**
     * 广告点击回调
     */
    @Override
    public void onADClicked() {
        Log.d("广告插件日志","TencentSplashAd:onADClicked");
    }

    /**
     * 广告消失回调
     */
    @Override
    public void onADDismissed() {
        Log.d("广告插件日志","TencentSplashAd:onADDismissed");
        // Removes the container before telling Dart the ad finished.
        closeAd();
        methodChannel.invokeMethod("onFinishAD", null);

    }

    /**
     * 广告剩余展示时间回调
     */
    @Override
    public void onADTick(long l) {
    }


    /**
     * 广告加载失败回调
     */
    @Override
    public void onNoAD(AdError adError) {
        Log.d("广告插件日志","TencentSplashAd:onNoAD");
        // Clears splashAD so a later onlyShowAd reports an error instead of showing the failed ad.
        closeAd();
        Map<String, Object> res = new HashMap();
        res.put("msg",adError.getErrorMsg());
        res.put("code",adError.getErrorCode());
        methodChannel.invokeMethod("onNoAd", res);
    }

    /**
     * 广告成功打开回调
     */
    @Override
    public void onADPresent() {
        Log.d("广告插件日志","TencentSplashAd:onADPresent");
    }

    /**
     * 广告成功加载回调
     */
    @Override
    public void onADLoaded(long expireTimestamp) {
        // The expiry timestamp is not stored, so onlyShowAd does not check whether a fetched ad
        // has expired.
        Log.d("广告插件日志","TencentSplashAd:onADLoaded");
    }
}
