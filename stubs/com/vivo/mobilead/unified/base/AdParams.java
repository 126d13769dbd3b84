// Stand-in for vivo's ad SDK, which no registry here serves: only what the game calls.
package com.vivo.mobilead.unified.base;

public class AdParams {

    public static class Builder {
        public Builder(String posId) {
        }

        public AdParams build() {
            return new AdParams();
        }
    }
}
