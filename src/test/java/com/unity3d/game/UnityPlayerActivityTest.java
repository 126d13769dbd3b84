/*
 * Checks that starting the activity stores it in ACT and stores the screen's pixel size in
 * FUllWidth and FUllHeight.
 */
package com.unity3d.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class UnityPlayerActivityTest {

    @Test
    public void startRecordsTheActivityAndTheScreenSize() {
        Activity activity = Robolectric.setupActivity(UnityPlayerActivity.class);
        assertSame(activity, UnityPlayerActivity.ACT);
        // 360 dp times the xxhdpi factor of 3 gives 1080 px, and 640 dp gives 1920 px.
        assertEquals(1080, UnityPlayerActivity.FUllWidth);
        assertEquals(1920, UnityPlayerActivity.FUllHeight);
    }
}
