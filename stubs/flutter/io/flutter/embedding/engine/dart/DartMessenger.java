// Stand-in for Flutter's Android embedding (the host program), not Flutter's own code.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

/**
 * The engine's message link. A new one is the platform's end and {@link #dart()} is Dart's: what
 * one end sends on a channel reaches the handler that the other end set on it; a call with no
 * handler there is answered notImplemented.
 */
public class DartMessenger implements BinaryMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
    private final DartMessenger other;

    public DartMessenger() {
        other = new DartMessenger(this);
    }

    private DartMessenger(DartMessenger other) {
        this.other = other;
    }

    public DartMessenger dart() {
        return other;
    }

    /**
     * Delivers and answers within the call, unlike Flutter, whose replies arrive later.
     */
    @Override
    public void send(String channel, MethodCall call, MethodChannel.Result reply) {
        MethodChannel.Result answer = reply != null ? reply : new MethodChannel.Result() {};
        MethodChannel.MethodCallHandler handler = other.handlers.get(channel);
        if (handler == null) {
            answer.notImplemented();
        } else {
            handler.onMethodCall(call, answer);
        }
    }

    @Override
    public void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }
}
