/*
 * Checks FlutterAdPlugin by playing both the engine and Dart. Each test gets a fresh activity,
 * messenger, registry and plugin from attach. It then calls as Dart through dart(), which returns
 * the answer synchronously, and records what ads send back in events. idle advances the main
 * looper, where ad loading and timing happen. rewardJob and splashJob run one scenario against
 * each network, taking the error code that network reports for an empty posID.
 */
package com.soltavia.ad.plugin.flutter_ad_plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.soltavia.ad.plugin.flutter_ad_plugin.ad.pangle.PangleAdManager;
import com.soltavia.ad.plugin.flutter_ad_plugin.ad.pangle.PangleBannerAd;
import com.soltavia.ad.plugin.flutter_ad_plugin.utils.LoadingProgress;

import io.flutter.embedding.engine.dart.DartMessenger;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformViewRegistry;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Plays Flutter's part: attaches the plugin as the engine does and talks to it as Dart does. */
@RunWith(RobolectricTestRunner.class)
public class FlutterAdPluginTest {
  private Activity activity;
  private FrameLayout content;
  private DartMessenger messenger;
  private PlatformViewRegistry registry;
  private FlutterAdPlugin plugin;
  /**
   * Calls that ads send back to Dart, in arrival order, shared by every channel that ad() opens;
   * JUnit makes a new instance per test, so it starts empty.
   */
  private final List<String> events = new ArrayList<>();

  @Before
  public void attach() {
    activity = Robolectric.buildActivity(Activity.class).setup().get();
    content = activity.findViewById(android.R.id.content);
    messenger = new DartMessenger();
    registry = new PlatformViewRegistry(content, messenger);
    plugin = new FlutterAdPlugin();
    plugin.onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(messenger, registry));
    plugin.onAttachedToActivity(() -> activity);
  }

  /** Dart's call on a channel; returns how it was answered. */
  private String dart(String channel, String method, Map<String, Object> args) {
    // An array, because the anonymous Result can only write to an effectively final local; it
    // holds none if no answer arrives before the stub's send returns.
    String[] answer = {"none"};
    new MethodChannel(messenger.dart(), channel).invokeMethod(method, args, new MethodChannel.Result() {
      public void success(Object result) { answer[0] = "success"; }
      public void error(String code, String message, Object details) { answer[0] = "error " + message; }
      public void notImplemented() { answer[0] = "notImplemented"; }
    });
    return answer[0];
  }

  /**
   * Takes key, value, key, value: args("posID", "b1") gives {posID=b1}; no arguments give an empty
   * map, and an odd count throws.
   */
  private static Map<String, Object> args(Object... pairs) {
    Map<String, Object> map = new HashMap<>();
    for (int i = 0; i < pairs.length; i += 2) {
      map.put((String) pairs[i], pairs[i + 1]);
    }
    return map;
  }

  /** Makes an ad from Dart and listens on its channel, as the Dart side of the ad does. */
  private MethodChannel ad(String create, String kind, String posID) {
    MethodChannel channel = new MethodChannel(messenger.dart(), "flutter_ad_plugin/" + kind + "_" + posID);
    // An event is the method name, plus a space and the arguments when present, so onFinishAD
    // alone or onNoAd followed by the map's text.
    channel.setMethodCallHandler((call, result) -> events.add(call.method + (call.arguments == null ? "" : " " + call.arguments)));
    assertEquals("success", dart("flutter_ad_plugin", create, args("posID", posID)));
    return channel;
  }

  private static void idle(long millis) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
  }

  /**
   * Only the latest dialog is checked, and it counts only if it is a LoadingProgress still
   * showing.
   */
  private static boolean loadingShown() {
    Dialog dialog = ShadowDialog.getLatestDialog();
    return dialog instanceof LoadingProgress && dialog.isShowing();
  }

  private void initPangle() {
    assertEquals("success", dart("flutter_ad_plugin", "initPangle", args("appID", "5001")));
  }

  @Test
  public void startAnswersRegistersTheBannerAndFollowsTheActivity() {
    assertEquals("notImplemented", dart("flutter_ad_plugin", "noSuchMethod", null));
    assertSame(activity, FlutterAdPlugin.activity);
    initPangle();
    assertEquals("success", dart("flutter/platform_views", "create",
        args("id", 7, "viewType", "flutter_ad_plugin/banner", "params", args("posID", "b1"))));
    // The banner built for view id 7 holds the activity the factory was given.
    assertSame(activity, ((PangleBannerAd) registry.getPlatformViewById(7)).mactivity);

    // The static field follows detach and reattach, and a banner made afterwards gets the
    // recreated activity.
    plugin.onDetachedFromActivityForConfigChanges();
    assertNull(FlutterAdPlugin.activity);
    Activity recreated = Robolectric.buildActivity(Activity.class).setup().get();
    plugin.onReattachedToActivityForConfigChanges(() -> recreated);
    assertSame(recreated, FlutterAdPlugin.activity);
    dart("flutter/platform_views", "create", args("id", 8, "viewType", "flutter_ad_plugin/banner", "params", args("posID", "b1")));
    assertSame(recreated, ((PangleBannerAd) registry.getPlatformViewById(8)).mactivity);
  }

  @Test
  public void initializeEachNetworkAndAnswerFailuresWithAnError() {
    // PangleAdManager is a singleton that outlives each test, so the field is cleared first to
    // make the next assertion prove that initPangle sets it.
    PangleAdManager.getInstance().mTtAdNative = null;
    initPangle();
    assertNotNull(PangleAdManager.getInstance().mTtAdNative);
    assertEquals("success", dart("flutter_ad_plugin", "initTencent", args("appID", "1101", "channel", 3)));
    assertEquals("success", dart("flutter_ad_plugin", "initSigmob", args("appID", "2202", "appKey", "k")));
    // Tencent's channel is required.
    assertTrue(dart("flutter_ad_plugin", "initTencent", args("appID", "1101")).startsWith("error"));
  }

  @Test
  public void pangleBannerShowsOneAdAndIsRemovedOnDismissOrDispose() {
    initPangle();
    dart("flutter/platform_views", "create", args("id", 1, "viewType", "flutter_ad_plugin/banner", "params", args("posID", "b1")));
    // The stub registry adds each created view straight into content.
    View container = registry.getPlatformViewById(1).getView();
    assertSame(content, container.getParent());
    idle(0);
    // Reaches the close button by position, the second child of the container's first child, so a
    // change to the banner layout breaks this.
    View close = ((ViewGroup) ((ViewGroup) container).getChildAt(0)).getChildAt(1);
    close.performClick();
    // Closing empties the container and also removes it from content.
    assertEquals(0, ((ViewGroup) container).getChildCount());
    assertNull(container.getParent());

    dart("flutter/platform_views", "create", args("id", 2, "viewType", "flutter_ad_plugin/banner", "params", args("posID", "b2")));
    View second = registry.getPlatformViewById(2).getView();
    idle(0);
    assertEquals(1, ((ViewGroup) second).getChildCount());
    // Disposing through the registry detaches the banner from content too.
    dart("flutter/platform_views", "dispose", args("id", 2));
    assertNull(second.getParent());
  }

  /** onlyLoadAd behind the loading dialog then onlyShowAd, loadAndShowAd, onlyShowAd with nothing loaded, and a failed load. */
  private void rewardJob(String create, int noPosIdCode) {
    // Only INTERNET is granted, as on an app's first run: creating the ad asks for the rest.
    shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
        .requestedPermissions = new String[] {"android.permission.INTERNET"};
    MethodChannel channel = ad(create, "reward", "r1");
    // Creating the ad asks once, under request code 1, for 14 permissions.
    assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
    assertEquals(14, shadowOf(activity).getLastRequestedPermission().requestedPermissions.length);
    // No Result is passed, so the stub answers into an empty one.
    channel.invokeMethod("onlyLoadAd", args("userId", "u1", "rewardName", "coin", "rewardAmount", 5));
    // The dialog is up before the looper runs, and after the load runs it is gone.
    assertTrue(loadingShown());
    idle(0);
    assertFalse(loadingShown());
    // A load that succeeds sends nothing back.
    assertEquals(List.of(), events);
    channel.invokeMethod("onlyShowAd", null);
    idle(0);
    assertEquals(List.of("onFinishAD"), events);

    channel.invokeMethod("loadAndShowAd", args("isVertical", true));
    idle(0);
    assertEquals(List.of("onFinishAD", "onFinishAD"), events);

    events.clear();
    // r2 was never loaded, so showing sends onNoAd with code 1001 at once, before any idle.
    ad(create, "reward", "r2").invokeMethod("onlyShowAd", null);
    assertTrue(events.remove(0).matches("onNoAd \\{.*code=1001.*"));
    // An empty posID makes the load fail once the looper runs, with the network's own code, and
    // the dialog must not stay up.
    ad(create, "reward", "").invokeMethod("onlyLoadAd", args());
    idle(0);
    assertTrue(events.toString(), events.get(0).contains("code=" + noPosIdCode));
    assertFalse(loadingShown());
  }

  @Test
  public void pangleRewardAd() {
    initPangle();
    rewardJob("pangleRewardAd", 40006);
  }

  @Test
  public void tencentRewardAd() {
    // Unlike pangleRewardAd, no init call is made first.
    rewardJob("tencentRewardAd", 4001);
  }

  @Test
  public void sigmobRewardAd() {
    rewardJob("sigmobRewardAd", 600100);
  }

  /** onlyShowAd with nothing loaded, onlyLoadAd then onlyShowAd, loadAndShowAd, and a failed load. */
  private void splashJob(String create, int noPosIdCode) {
    MethodChannel channel = ad(create, "splash", "s1");
    // The ad's own channel answers unknown methods with notImplemented.
    assertEquals("notImplemented", dart("flutter_ad_plugin/splash_s1", "noSuchMethod", null));
    // Showing with nothing loaded is still answered success; the failure comes as onNoAd.
    assertEquals("success", dart("flutter_ad_plugin/splash_s1", "onlyShowAd", null));
    assertTrue(events.remove(0).matches("onNoAd \\{.*code=1001.*"));

    channel.invokeMethod("onlyLoadAd", null);
    idle(0);
    // Counted after the load, so any view a load adds is not taken for the shown splash.
    int views = content.getChildCount();
    channel.invokeMethod("onlyShowAd", null);
    idle(0);
    assertEquals(views + 1, content.getChildCount());
    ViewGroup container = (ViewGroup) content.getChildAt(views);
    assertEquals(1, container.getChildCount());
    assertEquals(List.of(), events);
    // After five seconds the splash container leaves content and onFinishAD arrives.
    idle(5000);
    assertNull(container.getParent());
    assertEquals(List.of("onFinishAD"), events);

    channel.invokeMethod("loadAndShowAd", null);
    idle(0);
    assertEquals(views + 1, content.getChildCount());
    idle(5000);
    assertEquals(views, content.getChildCount());
    assertEquals(List.of("onFinishAD", "onFinishAD"), events);

    events.clear();
    // A failed load must add no view to content.
    ad(create, "splash", "").invokeMethod("loadAndShowAd", null);
    idle(0);
    assertEquals(views, content.getChildCount());
    assertTrue(events.toString(), events.get(0).contains("code=" + noPosIdCode));
  }

  @Test
  public void pangleSplashAd() {
    initPangle();
    splashJob("pangleSplashAd", 40006);
    // Skipping closes the ad as its natural end does.
    events.clear();
    ad("pangleSplashAd", "splash", "s2").invokeMethod("loadAndShowAd", null);
    idle(0);
    // The splash just shown is the last child of content.
    ViewGroup container = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
    container.getChildAt(0).performClick();
    assertNull(container.getParent());
    assertEquals(List.of("onFinishAD"), events);
  }

  @Test
  public void tencentSplashAd() {
    splashJob("tencentSplashAd", 4001);
  }
}
