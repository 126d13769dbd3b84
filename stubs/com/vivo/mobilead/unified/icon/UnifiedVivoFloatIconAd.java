// Stand-in for vivo's ad SDK, which no registry here serves: only what the game calls.
// Its ads are the colours that serve() queues; a shown ad is a plain 100 px square in that colour.
package com.vivo.mobilead.unified.icon;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

import java.util.ArrayDeque;
import java.util.Queue;

public class UnifiedVivoFloatIconAd {

    private static final Queue<Integer> served = new ArrayDeque<>();

    private final UnifiedVivoFloatIconAdListener listener;
    private Integer color;
    private View iconView;

    public UnifiedVivoFloatIconAd(Activity activity, AdParams adParams, UnifiedVivoFloatIconAdListener listener) {
        this.listener = listener;
    }

    /** Queues the next icon ad that loadAd() hands out. */
    public static void serve(int color) {
        served.add(color);
    }

    public void loadAd() {
        color = served.poll();
        if (color == null) {
            listener.onAdFailed(new VivoAdError(402130, "no ad fill"));
        } else {
            listener.onAdReady();
        }
    }

    public void showAd(Activity activity, int x, int y) {
        if (color == null) {
            return;
        }
        iconView = new View(activity);
        iconView.setBackgroundColor(color);
        iconView.setOnClickListener(v -> listener.onAdClick());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(100, 100);
        params.leftMargin = x;
        params.topMargin = y;
        activity.addContentView(iconView, params);
        listener.onAdShow();
    }

    public void destroy() {
        if (iconView != null) {
            ((ViewGroup) iconView.getParent()).removeView(iconView);
            iconView = null;
        }
    }
}
