// Stand-in for Flutter's Android embedding (the host program), not Flutter's own code.
package io.flutter.plugin.common;

/**
 * One end of the engine's message link between Dart and the platform. In this stand-in, calls
 * travel as Java objects, so no codec turns them into bytes.
 */
public interface BinaryMessenger {
    /** Hands the call to the handler that the other end set on the channel; reply may be null. */
    void send(String channel, MethodCall call, MethodChannel.Result reply);

    /** Sets, or with null clears, this end's handler for calls that arrive on the channel. */
    void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler);
}
