// Stand-in for Flutter's Android embedding (the host program), not Flutter's own code.
package io.flutter.plugin.platform;

import android.view.ViewGroup;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

/**
 * The engine's platform views: Dart's "create" ({id, viewType, params}) and "dispose" ({id}) on
 * the channel flutter/platform_views build a view of a registered type into the Flutter view, and
 * dispose of it.
 */
public class PlatformViewRegistry implements MethodChannel.MethodCallHandler {
    private final ViewGroup flutterView;
    private final Map<String, PlatformViewFactory> factories = new HashMap<>();
    private final Map<Integer, PlatformView> views = new HashMap<>();

    public PlatformViewRegistry(ViewGroup flutterView, BinaryMessenger messenger) {
        this.flutterView = flutterView;
        new MethodChannel(messenger, "flutter/platform_views").setMethodCallHandler(this);
    }

    public boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory) {
        return factories.putIfAbsent(viewTypeId, factory) == null;
    }

    public PlatformView getPlatformViewById(int id) {
        return views.get(id);
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        Map<String, Object> args = (Map<String, Object>) call.arguments;
        int id = (Integer) args.get("id");
        if (call.method.equals("create")) {
            PlatformViewFactory factory = factories.get(args.get("viewType"));
            if (factory == null) {
                result.error("error", "Unknown view type " + args.get("viewType"), null);
                return;
            }
            PlatformView view = factory.create(flutterView.getContext(), id, args.get("params"));
            views.put(id, view);
            flutterView.addView(view.getView());
            result.success(id);
        } else if (call.method.equals("dispose")) {
            PlatformView view = views.remove(id);
            if (view != null) {
                // The view stays in flutterView unless its own dispose removes it, whereas Flutter
                // takes it out itself.
                view.dispose();
            }
            result.success(null);
        } else {
            result.notImplemented();
        }
    }
}
