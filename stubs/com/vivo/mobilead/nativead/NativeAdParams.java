// Stand-in for vivo's ad SDK, which no registry here serves: only what the game calls.
package com.vivo.mobilead.nativead;

public class NativeAdParams {

    final int adCount;

    NativeAdParams(Builder builder) {
        adCount = builder.adCount;
    }

    public static class Builder {
        private int adCount = 1;

        public Builder(String posId) {
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public NativeAdParams build() {
            return new NativeAdParams(this);
        }
    }
}
