// Stand-in for Flutter's Android embedding (the host program), not Flutter's own code.
package io.flutter.plugin.common;

/** A named channel over a BinaryMessenger; Dart's end and the platform's end each make one. */
public class MethodChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    /**
     * Handler exceptions reach the caller here, whereas Flutter answers them as errors.
     */
    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setMessageHandler(name, handler);
    }

    public void invokeMethod(String method, Object arguments) {
        invokeMethod(method, arguments, null);
    }

    public void invokeMethod(String method, Object arguments, Result callback) {
        messenger.send(name, new MethodCall(method, arguments), callback);
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    /** The answer to one call; each kind of answer is ignored unless overridden. */
    public interface Result {
        default void success(Object result) {}

        default void error(String errorCode, String errorMessage, Object errorDetails) {}

        default void notImplemented() {}
    }
}
