package com.soltavia.ad.plugin.flutter_ad_plugin.ad.pangle;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.soltavia.ad.plugin.flutter_ad_plugin.ad.base.BaseSplash;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

/**
 * Bridges the Pangle splash SDK to Flutter: commands arrive through methodChannel, and results go
 * back as "onNoAd" (failure, with msg and code) or "onFinishAD" (the ad ran its full time or was
 * skipped).
 */
public class PangleSplashAd extends BaseSplash implements TTAdNative.SplashAdListener, TTSplashAd.AdInteractionListener, MethodChannel.MethodCallHandler {
    private AdSlot adSlot;
    /**
     * Read in onSplashAdLoad: when true, the loaded ad is only kept for a later onlyShowAd; when
     * false, it is added to container at once.
     */
    private Boolean loadAdOnly;//仅加载广告
    private TTSplashAd mttSplashAd;

    public PangleSplashAd(Context mContext, BinaryMessenger messenger, Map<String, Object> idsDict) {
        super(mContext, messenger, idsDict);
        methodChannel.setMethodCallHandler(this);
        loadAdOnly = true;
        Log.d("广告插件日志","PangleSplashAd:init");
    }

    /// 仅加载广告
    public void onlyLoadAd() {
        Log.d("广告插件日志","PangleSplashAd:onlyLoadAd");
        loadAdOnly = true;
        // The container is not attached here, so the slot asks for the screen size that the
        // container fills once it is shown.
        adSlot = getSplashAdSlot(posID, false);
        // The timeout is in milliseconds, so AD_TIME_OUT gives the load 4 seconds; past that the
        // SDK calls onTimeout.
        PangleAdManager.getInstance().mTtAdNative.loadSplashAd(adSlot ,this, AD_TIME_OUT);//三个参数：广告位、监听器、超时时间
    }
    /// 仅展示广告
    public void onlyShowAd() {
        Log.d("广告插件日志","PangleSplashAd:onlyShowAd");
        // Stays true so that a load callback arriving after this call does not add a second splash
        // view.
        loadAdOnly = true;
        if (mttSplashAd != null && mttSplashAd.getSplashView() != null) {
            addContainerInMain();
            container.addView(mttSplashAd.getSplashView(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            Map<String, Object> result = new HashMap<>();
            result.put("msg", "播放错误");
            result.put("code", 1001);
            methodChannel.invokeMethod("onNoAd", result);
        }
    }

    /// 加载并展示广告
    public void loadAndShowAd() {
        Log.d("广告插件日志","PangleSplashAd:loadAndShowAd");
        // Set before the load starts; onSplashAdLoad reads it to decide whether to show the ad at
        // once.
        loadAdOnly = false;
        // Attached before the load, so the ad added on load shows at once.
        addContainerInMain();
        adSlot = getSplashAdSlot(posID, loadAdOnly);
        PangleAdManager.getInstance().mTtAdNative.loadSplashAd(adSlot ,this, AD_TIME_OUT);//三个参数：广告位、监听器、超时时间
    }

    private AdSlot getSplashAdSlot(String posID, Boolean loadAdOnly) {
        return new AdSlot.Builder()
                .setCodeId(posID)//开屏广告位ID
                .setSupportDeepLink(loadAdOnly)
                .setExpressViewAcceptedSize(container.getResources().getDisplayMetrics().widthPixels, container.getResources().getDisplayMetrics().heightPixels)
                .setImageAcceptedSize(1080, 1920)
                .build();
    }

    /**
     * Removes the splash view and detaches container from its parent, so the next show has to
     * re-attach it. Clearing mttSplashAd makes a later onlyShowAd report onNoAd.
     */
    private void closeAd() {
        Log.d("广告插件日志","PangleSplashAd:closeAd");
        if (container != null ) {
            container.removeAllViews();
            ViewGroup viewGroup = (ViewGroup)container.getParent();
            if(viewGroup!=null){
                viewGroup.removeView(container);
            }
        }
        mttSplashAd = null;
    }

    @Override
    public void onMethodCall(@androidx.annotation.NonNull MethodCall call, @androidx.annotation.NonNull MethodChannel.Result result) {
        Log.d("广告插件日志","PangleSplashAd:onMethodCall---" + call.method);
        if (call.method.equals("onlyLoadAd")) {//只加载
            onlyLoadAd();
        } else if (call.method.equals("onlyShowAd")) {//只展示
            onlyShowAd();
        } else if (call.method.equals("loadAndShowAd")) {//加载展示
            loadAndShowAd();
        } else {
            result.notImplemented();
            return;
        }
        result.success(null);
    }

    @Override
    public void onError(int code, String message) {
        Log.d("广告插件日志","PangleSplashAd:onError_" + message);
        closeAd();
        Map<String, Object> result = new HashMap<>();
        result.put("msg", message);
        result.put("code", code);
        methodChannel.invokeMethod("onNoAd", result);
    }

    @Override
    public void onTimeout() {
        Log.d("广告插件日志","PangleSplashAd:onTimeout");
        closeAd();
        Map<String, Object> result = new HashMap<>();
        result.put("msg", "广告加载超时");
        result.put("code", 1001);
        methodChannel.invokeMethod("onNoAd", result);
    }

    @Override
    public void onSplashAdLoad(TTSplashAd mttSplashAd) {
        Log.d("广告插件日志","PangleSplashAd:onSplashAdLoad");
        // A null ad is ignored silently, and Flutter gets no event for it.
        if (mttSplashAd != null) {
            this.mttSplashAd = mttSplashAd;
            //设置SplashView的交互监听器
            this.mttSplashAd.setSplashInteractionListener(this);
            if (!loadAdOnly) {
                container.addView(this.mttSplashAd.getSplashView(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
    }

    @Override
    public void onAdClicked(View view, int type) {
        Log.d("广告插件日志","PangleSplashAd:onAdClicked");
    }

    @Override
    public void onAdShow(View view, int type) {
        Log.d("广告插件日志","PangleSplashAd:onAdShow");
    }

    @Override
    public void onAdSkip() {
        Log.d("广告插件日志","PangleSplashAd:onAdSkip");
        closeAd();
        methodChannel.invokeMethod("onFinishAD", null);
    }

    @Override
    public void onAdTimeOver() {
        Log.d("广告插件日志","PangleSplashAd:onAdTimeOver");
        // The natural end of the countdown closes the ad as a skip does. A click only logs.
        closeAd();
        methodChannel.invokeMethod("onFinishAD", null);
    }


}
