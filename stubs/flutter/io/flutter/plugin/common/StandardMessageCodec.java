// Stand-in for Flutter's Android embedding (the host program), not Flutter's own code.
package io.flutter.plugin.common;

/**
 * Names the codec of platform view arguments. Messages in this stand-in stay Java objects, so it
 * encodes nothing.
 */
public final class StandardMessageCodec {
    public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();

    private StandardMessageCodec() {}
}
