// Stand-in for Flutter's Android embedding (the host program), not Flutter's own code.
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;

/** The activity that the engine is attached to. */
public interface ActivityPluginBinding {
    /**
     * Flutter's binding also takes activity-result and permission listeners.
     */
    Activity getActivity();
}
