// Stand-in for the Pangle ad SDK (an ad service), written for this plugin: placeholder ads, no network.
package com.bytedance.sdk.openadsdk;

/** What one load asks for; sizes, deep links, orientation, user and extra data have no use in placeholders. */
public final class AdSlot {
    private final String codeId;
    private final int adCount;
    private final int rewardAmount;
    private final String rewardName;

    private AdSlot(Builder builder) {
        codeId = builder.codeId;
        adCount = builder.adCount;
        rewardAmount = builder.rewardAmount;
        rewardName = builder.rewardName;
    }

    public String getCodeId() {
        return codeId;
    }

    public int getAdCount() {
        return adCount;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public String getRewardName() {
        return rewardName;
    }

    public static class Builder {
        private String codeId;
        private int adCount = 1;
        private int rewardAmount;
        private String rewardName;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            this.rewardAmount = rewardAmount;
            return this;
        }

        public Builder setRewardName(String rewardName) {
            this.rewardName = rewardName;
            return this;
        }

        /**
         * This setter and the five below drop their argument, so no slot built here carries those
         * values, whereas the Pangle SDK's AdSlot keeps them for its getters.
         */
        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            return this;
        }

        public Builder setUserID(String userId) {
            return this;
        }

        public Builder setMediaExtra(String extra) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
