/*
 * Tests NativeModel. Each test queues NativeResponse ads built by ad(), loads them, runs the main
 * looper and reads the first child of the container that is the content view's first child.
 * materialMode picks the layout; adType and appStatus pick the title row and the button; a chain
 * of fallbacks picks the ad mark. Images load from a drawable URI through Picasso, so awaitImage
 * polls until one arrives; StartExample uses it as well.
 */
package com.unity3d.game.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.unity3d.game.R;
import com.unity3d.game.UnityPlayerActivity;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.VivoNativeAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class NativeModelTest {

    /**
     * A drawable URI inside the app's own package, so images load without a network.
     */
    static final String IMAGE = "android.resource://com.unity3d.game/drawable/bg_open_btn";

    private ViewGroup content;
    /**
     * JUnit makes a new instance for each test, so this one NativeModel is shared only by the show
     * calls within a single test, as showingAgainKeepsOneAdView needs.
     */
    private final NativeModel nativeModel = new NativeModel();

    @Before
    public void startGame() {
        content = Robolectric.setupActivity(UnityPlayerActivity.class).findViewById(android.R.id.content);
    }

    /**
     * The title carries the mode number so each layout's title can be checked, for example "Title
     * 2". Three images fill the layouts that show more than one.
     */
    static NativeResponse ad(int materialMode, int adType, int appStatus) {
        NativeResponse ad = new NativeResponse();
        ad.materialMode = materialMode;
        ad.adType = adType;
        ad.appStatus = appStatus;
        ad.title = "Title " + materialMode;
        ad.desc = "Desc";
        ad.imgUrl = List.of(IMAGE, IMAGE, IMAGE);
        ad.imgDimensions = new int[]{1280, 720};
        return ad;
    }

    /** Serves the ad, loads it as the game's scripts do and returns the ad view on screen. */
    private View show(NativeResponse ad) {
        VivoNativeAd.serve(ad);
        nativeModel.load();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup container = (ViewGroup) content.getChildAt(0);
        // An empty container means the model built no view for this ad (mode 99 below), and show
        // then returns null.
        return container.getChildCount() == 0 ? null : container.getChildAt(0);
    }

    /** Picasso loads on its own threads and hands the image to the main looper. */
    public static void awaitImage(ImageView view) throws InterruptedException {
        // Polls up to 100 rounds. Each round sleeps 20 ms so Picasso's threads get real time, then
        // advances the main looper by 250 ms so their posted result runs. The assertion fails if
        // no image came.
        for (int i = 0; i < 100 && view.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        assertNotNull(view.getDrawable());
    }

    private static boolean logged(String msg) {
        // Needs an exact match against the messages logged under the app's tag.
        return ShadowLog.getLogsForTag(UnityPlayerActivity.TAG).stream().anyMatch(l -> l.msg.equals(msg));
    }

    private static int visibility(View adView, int id) {
        return adView.findViewById(id).getVisibility();
    }

    @Test
    public void loadShowsTheAdWithItsTitleAndImage() throws Exception {
        View adView = show(ad(2, 2, 0));
        assertEquals("Title 2", ((TextView) adView.findViewById(R.id.tv_app_title)).getText().toString());
        ImageView image = adView.findViewById(R.id.iv_image);
        awaitImage(image);
        // 608 matches 1080 × 720 / 1280 = 607.5, rounded.
        assertEquals(608, image.getHeight());
        assertTrue(logged("onAdShow"));
        // The click reaches the listener that registerView set on the ad view, and the model logs
        // the title with it.
        adView.performClick();
        assertTrue(logged("onClick -- Title 2"));
    }

    @Test
    public void eachMaterialModeHasItsLayout() {
        // Mode −1 uses the layout that shows the description.
        assertEquals("Desc", ((TextView) show(ad(-1, 2, 0)).findViewById(R.id.tv_desc)).getText().toString());
        View multi = show(ad(1, 2, 0));
        // 201 keeps the 1280:720 ratio of a 358 px width (358 × 0.5625 = 201.4).
        assertEquals(358, multi.findViewById(R.id.iv_image2).getWidth());
        assertEquals(201, multi.findViewById(R.id.iv_image2).getHeight());
        assertEquals(240, show(ad(3, 2, 0)).findViewById(R.id.iv_image).getWidth());
        // Mode 4 shows a video view. Its start is posted, so the show's looper idle is what lets
        // onVideoStart get logged.
        assertNotNull(show(ad(4, 2, 0)).findViewById(R.id.nvv_video));
        assertTrue(logged("onVideoStart"));
        // An unknown mode adds no view.
        assertNull(show(ad(99, 2, 0)));
    }

    @Test
    public void adTypeAndAppStatusChooseTheRowAndButton() {
        // adType 1 hides the app-info row and shows the title in tv_title instead.
        View normal = show(ad(2, 1, 0));
        assertEquals(View.GONE, visibility(normal, R.id.ll_app_info));
        assertEquals("Title 2", ((TextView) normal.findViewById(R.id.tv_title)).getText().toString());
        // adType 8 hides both the title and the install button.
        View noButton = show(ad(2, 8, 0));
        assertEquals(View.GONE, visibility(noButton, R.id.tv_title));
        assertEquals(View.GONE, visibility(noButton, R.id.btn_install));
        // appStatus 0, 1 and 2 pick the install, open and detail backgrounds in that order.
        int[] backgrounds = {R.drawable.bg_install_btn, R.drawable.bg_open_btn, R.drawable.bg_detail_btn};
        for (int status = 0; status < 3; status++) {
            View button = show(ad(1, 2, status)).findViewById(R.id.btn_install);
            assertEquals(backgrounds[status], shadowOf(button.getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void adMarkFallsBackInOrder() throws Exception {
        // The same ad object is changed and served again to walk the mark chain: logo bitmap
        // first, then mark URL, then mark text, then tag, then a fixed text.
        NativeResponse ad = ad(3, 2, 0);
        ad.adLogo = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        View adView = show(ad);
        assertEquals(View.GONE, visibility(adView, R.id.tv_ad_mark_text));
        assertNotNull(((ImageView) adView.findViewById(R.id.iv_ad_mark_logo)).getDrawable());
        ad.adLogo = null;
        ad.adMarkUrl = IMAGE;
        awaitImage(show(ad).findViewById(R.id.iv_ad_mark_logo));
        ad.adMarkUrl = null;
        ad.adMarkText = "Mark";
        ad.adTag = "Tag";
        assertMarkText("Mark", show(ad));
        ad.adMarkText = null;
        assertMarkText("Tag", show(ad));
        ad.adTag = null;
        assertMarkText("广告", show(ad));
    }

    private static void assertMarkText(String mark, View adView) {
        // Whenever a text mark is shown, the logo image is hidden.
        assertEquals(View.GONE, visibility(adView, R.id.iv_ad_mark_logo));
        assertEquals(mark, ((TextView) adView.findViewById(R.id.tv_ad_mark_text)).getText().toString());
    }

    @Test
    public void noFillIsLoggedAndShowsNothing() {
        // Nothing is queued, so the load gets the no-fill error, logs it and adds no view.
        int before = content.getChildCount();
        nativeModel.load();
        assertEquals(before, content.getChildCount());
        assertTrue(logged("广告加载失败：AdError{errorCode=40218, errorMsg='no ad fill'}"));
    }

    @Test
    public void showingAgainKeepsOneAdView() {
        show(ad(2, 2, 0));
        // Showing again on the same model replaces the ad view instead of adding a second one.
        nativeModel.showAd();
        assertEquals(1, ((ViewGroup) content.getChildAt(0)).getChildCount());
    }
}
