/*
 * Tests IconNative on a 1080 by 1920 px screen. Each test starts the activity, queues a red icon
 * unless it wants a failure, and loads the icon with a horizontal anchor, a vertical anchor and an
 * offset. It then runs the main looper and reads the content view's newest child, a 100 px square.
 */
package com.unity3d.game.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.unity3d.game.UnityPlayerActivity;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class IconNativeTest {

    private ViewGroup content;

    @Before
    public void startGame() {
        content = Robolectric.setupActivity(UnityPlayerActivity.class).findViewById(android.R.id.content);
    }

    /** Serves an icon, loads it as the game's scripts do and returns the square on screen. */
    private View load(IconNative icon, String hori, String vir, int x, int y) {
        UnifiedVivoFloatIconAd.serve(Color.RED);
        icon.load(hori, vir, x, y);
        // Runs any work the load left queued on the main looper before the view is read.
        shadowOf(Looper.getMainLooper()).idle();
        // addContentView appends to the content view, so the icon just shown is its last child.
        return content.getChildAt(content.getChildCount() - 1);
    }

    private void assertIconAt(int left, int top, String hori, String vir, int x, int y) {
        View square = load(new IconNative(), hori, vir, x, y);
        assertEquals(left, square.getLeft());
        assertEquals(top, square.getTop());
        assertEquals(100, square.getWidth());
    }

    @Test
    public void loadShowsTheIconWhereItIsPlaced() {
        // With left and top anchors the offset is used as it is, giving 30 and 40.
        assertIconAt(30, 40, "left", "top", 30, 40);
        assertTrue(ShadowLog.getLogsForTag(UnityPlayerActivity.TAG).stream().anyMatch(l -> l.msg.equals("onAdShow")));
    }

    @Test
    public void adDestroyTakesTheIconOffTheScreen() {
        IconNative icon = new IconNative();
        // Destroying before any load must not throw.
        icon.AdDestroy();
        View square = load(icon, "left", "top", 30, 40);
        icon.AdDestroy();
        // After destroy the square is detached from the screen.
        assertEquals(null, square.getParent());
    }

    @Test
    public void positionRules() {
        // Anchor names ignore case: 1080 − 100 − 30 = 950 and 1920 − 100 − 40 = 1780.
        assertIconAt(950, 1780, "Right", "BOTTOM", 30, 40);
        assertIconAt(980, 1820, "right", "bottom", 0, 0);
        // Centre anchors put the top-left corner at the middle of the screen (1080/2, 1920/2), and
        // the offsets don't move it.
        assertIconAt(540, 960, "center", "center", 30, 40);
        // Offsets past the edge are held back, so the icon's left edge stops at 1080 − 100 − 2 =
        // 978 and its top at 1920 − 100 − 2 = 1818.
        assertIconAt(978, 1818, "left", "top", 1050, 1900);
        // Negative offsets land at 30 and 40, the same as their positive values.
        assertIconAt(30, 40, "left", "top", -30, -40);
    }

    @Test
    public void failedLoadIsLoggedAndShowsNothing() {
        // No icon is queued here, so the load fails with a VivoAdError and nothing is added.
        int before = content.getChildCount();
        new IconNative().load("left", "top", 30, 40);
        assertEquals(before, content.getChildCount());
        assertTrue(ShadowLog.getLogsForTag(UnityPlayerActivity.TAG).stream().anyMatch(l -> l.msg.startsWith("onAdFailed: VivoAdError{code=")));
    }
}
