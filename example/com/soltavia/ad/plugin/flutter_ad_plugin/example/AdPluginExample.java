/*
 * Drives FlutterAdPlugin end to end with no Flutter engine, printing every call sent as Dart, its
 * answer, and each call the plugin makes back. The plugin is wired to a DartMessenger pair and a
 * PlatformViewRegistry over a Robolectric activity's content view. Calls are answered before they
 * return. Ad work posted to the main looper runs only when runFor advances it, so each scenario
 * interleaves calls with runFor.
 */
package com.soltavia.ad.plugin.flutter_ad_plugin.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.soltavia.ad.plugin.flutter_ad_plugin.FlutterAdPlugin;

import io.flutter.embedding.engine.dart.DartMessenger;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformViewRegistry;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Plays Flutter's part under Robolectric: the engine attaches FlutterAdPlugin to itself and to an
 * activity, then Dart initializes each network, makes ads, loads and shows them. Every call that
 * the plugin sends back to Dart is printed. Run it as the README says.
 */
@RunWith(RobolectricTestRunner.class)
public class AdPluginExample {
  private DartMessenger messenger;

  @Test
  public void run() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    ViewGroup flutterView = activity.findViewById(android.R.id.content);
    messenger = new DartMessenger();
    FlutterAdPlugin plugin = new FlutterAdPlugin();
    // The registry listens on the platform end for flutter/platform_views, so the create and
    // dispose calls below, sent from Dart's end, reach it.
    plugin.onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(messenger, new PlatformViewRegistry(flutterView, messenger)));
    // The lambda serves as the ActivityPluginBinding; this must follow onAttachedToEngine, which
    // builds the banner factory that receives the activity.
    plugin.onAttachedToActivity(() -> activity);

    call("flutter_ad_plugin", "initPangle", Map.of("appID", "5001121"));
    call("flutter_ad_plugin", "initTencent", Map.of("appID", "1101152570", "channel", 3));
    call("flutter_ad_plugin", "initSigmob", Map.of("appID", "6877", "appKey", "ec9d361fa8c9cd42"));

    call("flutter/platform_views", "create", Map.of("id", 0, "viewType", "flutter_ad_plugin/banner", "params", Map.of("posID", "945557460")));
    runFor(0);
    System.out.println("Banner on screen: " + (flutterView.getChildCount() > 0));
    call("flutter/platform_views", "dispose", Map.of("id", 0));

    Map<String, Object> reward = Map.of("userId", "user1", "rewardName", "coins", "rewardAmount", 10, "isVertical", true);
    // Each pass reuses the channel names, and DartMessenger keeps one handler per name, so each
    // new ad's listener replaces the one before it.
    for (String create : new String[] {"pangleRewardAd", "tencentRewardAd", "sigmobRewardAd"}) {
      ad(create, "flutter_ad_plugin/reward_r100");
      call("flutter_ad_plugin/reward_r100", "onlyLoadAd", reward);
      runFor(0);
      call("flutter_ad_plugin/reward_r100", "onlyShowAd", null);
      runFor(0);
      call("flutter_ad_plugin/reward_r100", "loadAndShowAd", reward);
      runFor(0);
      ad(create, "flutter_ad_plugin/reward_");
      call("flutter_ad_plugin/reward_", "loadAndShowAd", reward);
      runFor(0);
    }

    for (String create : new String[] {"pangleSplashAd", "tencentSplashAd"}) {
      ad(create, "flutter_ad_plugin/splash_s100");
      call("flutter_ad_plugin/splash_s100", "onlyLoadAd", null);
      runFor(0);
      call("flutter_ad_plugin/splash_s100", "onlyShowAd", null);
      // Five seconds of main-thread time let the shown splash close itself and send onFinishAD, as
      // splashJob in FlutterAdPluginTest checks.
      runFor(5000);
      call("flutter_ad_plugin/splash_s100", "loadAndShowAd", null);
      runFor(5000);
    }
  }

  /** Makes an ad, whose posID ends its channel's name, and listens there as its Dart side does. */
  private void ad(String create, String channel) {
    new MethodChannel(messenger.dart(), channel).setMethodCallHandler(
        (call, result) -> System.out.println("  Dart <- " + channel + " " + call.method + " " + call.arguments));
    // Searching for '_' from the '/' skips the underscores in flutter_ad_plugin: for
    // flutter_ad_plugin/reward_r100 the '/' is at 17 and the next '_' at 24, so the posID is r100,
    // while flutter_ad_plugin/reward_ gives an empty posID.
    call("flutter_ad_plugin", create, Map.of("posID", channel.substring(channel.indexOf('_', channel.indexOf('/')) + 1)));
  }

  private void call(String channel, String method, Object arguments) {
    System.out.println("Dart -> " + channel + " " + method + " " + arguments);
    // The stub messenger runs the handler inside this call, so the answer prints right under its
    // call.
    new MethodChannel(messenger.dart(), channel).invokeMethod(method, arguments, new MethodChannel.Result() {
      public void success(Object result) { System.out.println("  answered: success " + result); }
      public void error(String code, String message, Object details) { System.out.println("  answered: error " + message); }
      public void notImplemented() { System.out.println("  answered: not implemented"); }
    });
  }

  /** Lets the main thread run for a while, as the app would. */
  private static void runFor(long millis) {
    // Robolectric's paused main looper runs posted tasks only when told; idleFor moves its clock
    // forward and runs every task due by then, so zero runs just those already due.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
  }
}
