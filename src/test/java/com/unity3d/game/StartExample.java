/*
 * Runs the game's activity at 1080 by 1920 px with Robolectric's native drawing. It queues a red
 * icon and a native ad, then loads them through IconNative and NativeModel. Each ad must be queued
 * before its load, because a load takes from the queue and an empty queue ends in a logged
 * failure. The screen is drawn only after the native image has arrived, so the picture includes
 * it.
 */
package com.unity3d.game;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.unity3d.game.ad.IconNative;
import com.unity3d.game.ad.NativeModel;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.FileOutputStream;
import java.util.List;

import static com.unity3d.game.ad.NativeModelTest.awaitImage;

/**
 * The start: the game's activity under Robolectric, with this class playing the Unity scripts'
 * part. It serves one icon ad and one native ad to the ad SDK stand-in, prints what the app
 * logged and saves the screen to target/screen.png. Run: mvn -B test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartExample {

    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.setupActivity(UnityPlayerActivity.class);
        UnifiedVivoFloatIconAd.serve(Color.RED);
        NativeResponse ad = new NativeResponse();
        ad.materialMode = 2;
        ad.adType = 2;
        ad.title = "Play the next level";
        ad.imgUrl = List.of("android.resource://com.unity3d.game/drawable/bg_open_btn");
        // NativeModelTest expects a mode-2 image with these dimensions to be drawn 608 px tall.
        ad.imgDimensions = new int[]{1280, 720};
        ad.adMarkText = "AD";
        VivoNativeAd.serve(ad);

        // By the rules IconNativeTest.positionRules checks, right and bottom offsets of 150 and
        // 300 put the icon's top-left corner at 1080 − 100 − 150 = 830 and 1920 − 100 − 300 =
        // 1520.
        new IconNative().load("right", "bottom", 150, 300);
        new NativeModel().load();
        awaitImage(activity.findViewById(R.id.iv_image));

        ShadowLog.getLogsForTag(UnityPlayerActivity.TAG).forEach(log -> System.out.println(log.msg));
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory. FileOutputStream throws if target does
        // not exist, and Maven creates that folder before tests run.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to target/screen.png");
    }
}
