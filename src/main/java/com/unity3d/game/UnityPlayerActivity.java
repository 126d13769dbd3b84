/*
 * Stores, on every creation, this activity in ACT and the screen's width and height in pixels in
 * static fields that other code reads. showLog writes debug messages under TAG.
 */
package com.unity3d.game;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;

/**
 * The game's launcher activity. It records what the ad helpers read: the running activity and
 * the screen's size in pixels. The Unity engine itself is not part of this project.
 */
public class UnityPlayerActivity extends Activity {

    /**
     * The tests read the app's log messages by this tag.
     */
    public static final String TAG = "UnityPlayerActivity";
    public static Activity ACT;
    /**
     * These are pixels, not dp: at 360 by 640 dp on xxhdpi they become 1080 by 1920.
     */
    public static int FUllWidth;
    public static int FUllHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ACT = this;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        FUllWidth = metrics.widthPixels;
        FUllHeight = metrics.heightPixels;
    }

    public void showLog(String msg) {
        Log.d(TAG, msg);
    }
}
