// Stand-in for the Sigmob ad SDK (an ad service), written for this plugin: placeholder ads, no network.
package com.sigmob.windad;

/** Why no ad came or played. */
public class WindAdError {
    private final int errorCode;
    private final String message;

    public WindAdError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
