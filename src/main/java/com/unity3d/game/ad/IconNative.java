/*
 * Loads a floating icon ad and shows it at a screen position worked out from two alignment strings
 * and two offsets. load clamps and converts the offsets into Location_x and Location_y, destroys
 * any earlier ad, then builds a new ad and starts loading it. Nothing is shown from load itself:
 * the listener's onAdReady calls showAd, which places the ad at the stored coordinates. onDestroy
 * releases the ad together with the activity.
 */
package com.unity3d.game.ad;

import android.util.Log;

import com.unity3d.game.UnityPlayerActivity;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAd;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdListener;

public class IconNative extends UnityPlayerActivity {

    private AdParams adParams;
    private UnifiedVivoFloatIconAd vivoFloatIconAd;
    /**
     * Position handed to showAd; it keeps its default of 20 (and 200 for y) until load runs.
     */
    private int Location_x = 20;  //记录x
    private int Location_y = 200; //记录y


    public void load(String hori, String vir, int x, int y) {
        showLog("显示");
        // Negative offsets are made positive, so x = -30 is treated as 30.
        Location_x = Math.abs(x);
        Location_y = Math.abs(y);
        // Keeps x plus 100 inside the inherited width. With a width of 1080 and x = 1000, 1100 >
        // 1080, so x becomes 1080 - 102 = 978.
        if (Math.abs(Location_x) + 100 > FUllWidth) {
            Location_x = FUllWidth - 100 - 2;
        }
        if (Math.abs(Location_y) + 100 > FUllHeight) {
            Location_y = FUllHeight - 100 - 2;
        }
        // "bottom" counts y up from the lower edge to the icon's lower edge and "center" ignores y.
        // Any other value counts y down from the top.
        if (vir.equalsIgnoreCase("bottom")) {
            // With a height of 1920 and y = 200, the ad is placed at 1920 - 200 - 100 = 1620.
            Location_y = FUllHeight - Location_y - 100;
        } else if (vir.equalsIgnoreCase("center")) {
            Location_y = FUllHeight / 2;
        }

        // "right" counts x from the right edge to the icon's right edge and "center" replaces x
        // with half the width.
        if (hori.equalsIgnoreCase("right")) {
            // With a width of 1080 and x = 20, the ad is placed at 1080 - 20 - 100 = 960.
            Location_x = FUllWidth - Location_x - 100;
        } else if (hori.equalsIgnoreCase("center")) {
            Location_x = FUllWidth / 2;
        }
        // Releases the previous ad before the field is replaced, so repeated load calls do not
        // leave an older ad alive.
        AdDestroy();
        adParams = new AdParams.Builder("YOUR_VIVO_ICON_AD_ID").build();
        vivoFloatIconAd = new UnifiedVivoFloatIconAd(ACT, adParams, floatIconAdListener);
        // Display waits for onAdReady, which then uses the coordinates computed above.
        vivoFloatIconAd.loadAd();
    }

    /**
     * Does nothing until load has created an ad.
     */
    protected void showAd() {
        if (vivoFloatIconAd != null) {
            vivoFloatIconAd.showAd(ACT, Location_x, Location_y);
            showLog("现在显示");
        }
    }

    public void AdDestroy() {
        if (vivoFloatIconAd != null) {
            vivoFloatIconAd.destroy();
        }
    }

    private UnifiedVivoFloatIconAdListener floatIconAdListener = new UnifiedVivoFloatIconAdListener() {
        @Override
        public void onAdShow() {
            Log.d(TAG, "onAdShow");
            showLog("onAdShowIcon=================");
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.d(TAG, "onAdFailed: " + vivoAdError.toString());
            showLog("onAdFailed: " + vivoAdError.toString() + "Icon=================");
        }

        @Override
        public void onAdReady() {
            Log.d(TAG, "onAdReady");
            showLog("onAdReadyIcon=================");
            // Shows the ad as soon as it is ready, at the last computed position.
            showAd();
        }

        @Override
        public void onAdClick() {
            Log.d(TAG, "onAdClick");
            showLog("onAdClickIcon=================");
        }

        @Override
        public void onAdClose() {
            Log.d(TAG, "onAdClose");
            showLog("onAdCloseIcon=================");
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (vivoFloatIconAd != null) {
            vivoFloatIconAd.destroy();
        }
    }
}
