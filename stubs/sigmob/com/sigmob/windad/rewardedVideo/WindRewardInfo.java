// Stand-in for the Sigmob ad SDK (an ad service), written for this plugin: placeholder ads, no network.
package com.sigmob.windad.rewardedVideo;

/** What a closed video earned; the placeholder video always plays through. */
public class WindRewardInfo {
}
