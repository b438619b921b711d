// Stand-in for Flutter's Android embedding (the host program), not Flutter's own code.
package io.flutter.plugin.common;

/** A method name with its arguments, as sent over a MethodChannel. */
public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }
}
