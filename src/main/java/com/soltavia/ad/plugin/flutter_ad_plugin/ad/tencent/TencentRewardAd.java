/*
 * Runs a rewarded video ad for Flutter: "onlyLoadAd", "onlyShowAd" and "loadAndShowAd" arrive
 * through onMethodCall on the base class's method channel, and the SDK's listener callbacks report
 * back on that same channel as "onNoAd" or "onFinishAD". Each load builds a new RewardVideoAD with
 * this object as its listener. Two flags are shared between the load methods and onVideoCached:
 * loadAdOnly decides whether a cached video plays at once, and isCached decides whether a later
 * onlyShowAd may play it. A loading indicator is shown when a load starts and closed on cache,
 * show, exposure, error or close.
 */
package com.soltavia.ad.plugin.flutter_ad_plugin.ad.tencent;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.soltavia.ad.plugin.flutter_ad_plugin.FlutterAdPlugin;
import com.soltavia.ad.plugin.flutter_ad_plugin.ad.base.BaseRewardView;
import com.soltavia.ad.plugin.flutter_ad_plugin.utils.PermissionUtils;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

/**
 * 激励视频广告
 */
public class TencentRewardAd extends BaseRewardView implements MethodChannel.MethodCallHandler, RewardVideoADListener {

    /**
     * Replaced on every load, so onlyShowAd and onVideoCached always act on the most recent ad.
     */
    private RewardVideoAD rewardVideoAD;
    private Context mContext;
    //上一次广告缓存成功未使用的标志
    private boolean isCached;
    //上一次广告加载标志 true - 仅仅加载标志， false - 加载完直接播放标志
    private boolean loadAdOnly;

    /**
     * Registers itself as the channel's handler so calls from Dart reach onMethodCall, then checks
     * permissions against the plugin's static activity.
     */
    public TencentRewardAd(Context context, BinaryMessenger messenger, Map<String, Object> args) {
        super(context, messenger, args);
        methodChannel.setMethodCallHandler(this);
        isCached = false;
        loadAdOnly = true;
        this.mContext = context;
        PermissionUtils.checkPermission(FlutterAdPlugin.activity);
        Log.d("广告插件日志", "TencentRewardAd:init");
    }


    /**
     * Clears isCached before loading, so a video cached by an earlier ad object cannot be shown
     * for this one; with loadAdOnly true, onVideoCached only records the cache.
     */
    public void onlyLoadAd(Map map) {
        showLoading();
        loadAdOnly = true;
        isCached = false;
        Log.d("广告插件日志", "TencentRewardAd:onlyLoadAd");
        rewardVideoAD = new RewardVideoAD(mContext, posID, this, true);
        // 拉取广告
        rewardVideoAD.loadAD();
    }

    /**
     * Plays only after the latest load has reached onVideoCached. Example: calling this before any
     * load finds rewardVideoAD null, tears the view down and sends "onNoAd" with code 1001.
     */
    public void onlyShowAd() {
        closeLoading();
        Log.d("广告插件日志", "TencentRewardAd:onlyShowAd");
        if (rewardVideoAD != null && isCached) {
            rewardVideoAD.showAD(FlutterAdPlugin.activity);
        } else {
            closeAd();
            Map<String, Object> res = new HashMap();
            res.put("msg", "广告播放错误");
            res.put("code", 1001);
            methodChannel.invokeMethod("onNoAd", res);
        }


    }

    /**
     * Same steps as onlyLoadAd, except that loadAdOnly is false, so onVideoCached calls showAD as
     * soon as the video is ready.
     */
    public void loadAndShowAd(Map map) {
        showLoading();
        Log.d("广告插件日志", "TencentRewardAd:loadAndShowAd");
        loadAdOnly = false;
        isCached = false;
        rewardVideoAD = new RewardVideoAD(mContext, posID, this, true);
        // 拉取广告
        rewardVideoAD.loadAD();
    }


    /**
     * Empties the container and detaches it from its parent; the parent check covers a container
     * that is already detached.
     */
    private void closeAd() {
        closeLoading();
        Log.d("广告插件日志", "TencentRewardAd:closeAd");
        if (container != null) {
            container.removeAllViews();
            ViewGroup viewgroup = (ViewGroup) container.getParent();
            if (null != viewgroup) {
                viewgroup.removeView(container);
            }
        }
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        Log.d("广告插件日志", "TencentRewardAd:onMethodCall---" + call.method);
        // Unknown method names are answered notImplemented.
        Map<String, Object> args = (Map<String, Object>) call.arguments;
        // Dart gets success(null) as soon as the action starts; the real outcome arrives later
        // through invokeMethod from the listener callbacks.
        if (call.method.equals("onlyLoadAd")) {
            onlyLoadAd(args);
        } else if (call.method.equals("onlyShowAd")) {
            onlyShowAd();
        } else if (call.method.equals("loadAndShowAd")) {
            loadAndShowAd(args);
        } else {
            result.notImplemented();
            // Returns early so the call is not answered a second time with success.
            return;
        }
        result.success(null);
    }

    @Override
    public void onADClick() {
        Log.d("广告插件日志", "TencentRewardAd:onADClick");
    }

    @Override
    public void onADClose() {
        Log.d("广告插件日志", "TencentRewardAd:onADClose");
        // Tears the view down before telling Dart the ad finished.
        closeAd();
        methodChannel.invokeMethod("onFinishAD", null);
    }

    @Override
    public void onADExpose() {
        closeLoading();
        Log.d("广告插件日志", "TencentRewardAd:onADExpose");
    }

    @Override
    public void onADLoad() {
        Log.d("广告插件日志", "TencentRewardAd:onADLoad");

    }

    @Override
    public void onADShow() {
        closeLoading();
        Log.d("广告插件日志", "TencentRewardAd:onADShow");
    }

    @Override
    public void onError(AdError adError) {
        Log.d("广告插件日志", "TencentRewardAd:adError " + adError.getErrorMsg() + "--" + adError.getErrorCode());
        // Reports failure with the same map shape as onlyShowAd, but with the SDK's own message
        // and code.
        closeAd();
        Map<String, Object> res = new HashMap();
        res.put("msg", adError.getErrorMsg());
        res.put("code", adError.getErrorCode());
        methodChannel.invokeMethod("onNoAd", res);
    }

    @Override
    public void onReward() {
        Log.d("广告插件日志", "TencentRewardAd:onReward");
    }

    @Override
    public void onVideoCached() {
        closeLoading();
        Log.d("广告插件日志", "TencentRewardAd:onVideoCached");
        // Set before the mode check, so after onlyLoadAd a later onlyShowAd finds isCached true
        // and plays this ad.
        isCached = true;
        if (!loadAdOnly) {
            rewardVideoAD.showAD(FlutterAdPlugin.activity);
        }
    }

    @Override
    public void onVideoComplete() {
        Log.d("广告插件日志", "TencentRewardAd:onVideoComplete");
    }
}
