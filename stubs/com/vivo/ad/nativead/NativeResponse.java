// Stand-in for vivo's ad SDK, which no registry here serves: only what the game calls.
// A native ad's content is what the caller fills in before serving it to VivoNativeAd.
package com.vivo.ad.nativead;

import android.graphics.Bitmap;
import android.view.View;

import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import java.util.List;

public class NativeResponse {

    public int materialMode;
    public int adType;
    public int appStatus;
    public String title;
    public String desc;
    public String iconUrl;
    public List<String> imgUrl;
    public int[] imgDimensions;
    public Bitmap adLogo;
    public String adMarkUrl;
    public String adMarkText;
    public String adTag;
    // Set by VivoNativeAd when it hands the ad out.
    public NativeAdListener listener;

    public int getMaterialMode() {
        return materialMode;
    }

    public int getAdType() {
        return adType;
    }

    public int getAPPStatus() {
        return appStatus;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public List<String> getImgUrl() {
        return imgUrl;
    }

    public int[] getImgDimensions() {
        return imgDimensions;
    }

    public Bitmap getAdLogo() {
        return adLogo;
    }

    public String getAdMarkUrl() {
        return adMarkUrl;
    }

    public String getAdMarkText() {
        return adMarkText;
    }

    public String getAdTag() {
        return adTag;
    }

    /** Reports the show now, and a click on each tap of the ad or its button. */
    public void registerView(VivoNativeAdContainer adView, View button) {
        View.OnClickListener click = v -> listener.onClick(this);
        adView.setOnClickListener(click);
        if (button != null) {
            button.setOnClickListener(click);
        }
        listener.onAdShow(this);
    }

    public void registerView(VivoNativeAdContainer adView, View button, NativeVideoView videoView) {
        registerView(adView, button);
    }
}
