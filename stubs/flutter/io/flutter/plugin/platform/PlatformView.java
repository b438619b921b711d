// Stand-in for Flutter's Android embedding (the host program), not Flutter's own code.
package io.flutter.plugin.platform;

import android.view.View;

/** An Android view that Flutter shows among its widgets. */
public interface PlatformView {
    View getView();

    void dispose();

    default void onFlutterViewAttached(View flutterView) {}

    default void onFlutterViewDetached() {}

    default void onInputConnectionLocked() {}

    default void onInputConnectionUnlocked() {}
}
