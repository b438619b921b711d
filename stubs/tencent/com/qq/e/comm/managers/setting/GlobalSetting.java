// Stand-in for the Tencent ad SDK (an ad service), written for this plugin: placeholder ads, no network.
package com.qq.e.comm.managers.setting;

/** Settings for every ad of the app. */
public final class GlobalSetting {
    private static int channel;
    private static boolean enableMediationTool;

    private GlobalSetting() {}

    public static void setChannel(int channel) {
        GlobalSetting.channel = channel;
    }

    public static void setEnableMediationTool(boolean enable) {
        enableMediationTool = enable;
    }
}
