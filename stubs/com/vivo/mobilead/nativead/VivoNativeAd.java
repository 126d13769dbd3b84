// Stand-in for vivo's ad SDK, which no registry here serves: only what the game calls.
// Its ads are the responses that serve() queues.
package com.vivo.mobilead.nativead;

import android.app.Activity;

import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

public class VivoNativeAd {

    private static final Queue<NativeResponse> served = new ArrayDeque<>();

    private final NativeAdParams adParams;
    private final NativeAdListener listener;

    public VivoNativeAd(Activity activity, NativeAdParams adParams, NativeAdListener listener) {
        this.adParams = adParams;
        this.listener = listener;
    }

    /** Queues the next native ads that loadAd() hands out. */
    public static void serve(NativeResponse... responses) {
        served.addAll(List.of(responses));
    }

    /** Hands at most the asked number of served ads to the listener. */
    public void loadAd() {
        List<NativeResponse> list = new ArrayList<>();
        while (list.size() < adParams.adCount && !served.isEmpty()) {
            NativeResponse response = served.poll();
            response.listener = listener;
            list.add(response);
        }
        if (list.isEmpty()) {
            listener.onNoAD(new AdError(40218, "no ad fill"));
        } else {
            listener.onADLoaded(list);
        }
    }
}
