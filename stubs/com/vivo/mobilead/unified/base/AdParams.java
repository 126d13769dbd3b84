// Stand-in for vivo's ad SDK, which no registry here serves: only what the game calls.
package com.vivo.mobilead.unified.base;

public class AdParams {

    final String posId;

    AdParams(String posId) {
        this.posId = posId;
    }

    public static class Builder {
        private final String posId;

        public Builder(String posId) {
            this.posId = posId;
        }

        public AdParams build() {
            return new AdParams(posId);
        }
    }
}
