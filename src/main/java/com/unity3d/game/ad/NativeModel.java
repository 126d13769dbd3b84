/*
 * Requests one native ad and, once it arrives, renders it into a vertical container placed over
 * the activity's content. load builds the request; the listener's onADLoaded stores the returned
 * list and calls showAd. showAd takes the first response and picks one of five layout builders by
 * its material mode. Each builder inflates a layout, fills in the title, images and icon, draws
 * the ad mark through renderAdLogoAndTag, adds the view to the container and then registers it
 * with the response. The large and multi-image builders wait for the first layout pass so they can
 * size their images from measured widths.
 */
package com.unity3d.game.ad;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.unity3d.game.R;
import com.unity3d.game.UnityPlayerActivity;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import java.util.List;

public class NativeModel extends UnityPlayerActivity {

    /**
     * Created on the first showAd and reused for every later ad.
     */
    private LinearLayout llContainer;

    /**
     * Player from the most recent video ad; each showVideo call replaces it.
     */
    private NativeVideoView videoView;
    private VivoNativeAd vivoNativeAd;
    private NativeAdParams adParams;
    private NativeAdParams.Builder builder;
    /**
     * Set only by onADLoaded, and only when the first element is non-null; showAd reads only index
     * 0.
     */
    private List<NativeResponse> nativeResponseList;

    public void load() {
        builder = new NativeAdParams.Builder("YOUR_VIVO_NATIVE_AD_ID");
        // Only one ad is requested, which matches showAd using only the first response.
        builder.setAdCount(1);
        adParams = builder.build();
        vivoNativeAd = new VivoNativeAd(ACT, adParams, nativeAdListener);
        // Rendering happens later in onADLoaded. A showAd call made before then does nothing
        // because the list is still null.
        vivoNativeAd.loadAd();
    }

    public void showAd() {
        if (nativeResponseList != null && nativeResponseList.size() > 0) {
            // Clears the previous ad so the container holds at most one ad view. A material mode
            // not listed below leaves the container empty. The container is made over the
            // activity's content on the first show and reused after.
            if (llContainer == null) {
                llContainer = new LinearLayout(ACT);
                llContainer.setOrientation(LinearLayout.VERTICAL);
                ACT.addContentView(llContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            llContainer.removeAllViews();
            // Only the first response is shown, even if the list holds more.
            NativeResponse nativeResponse = nativeResponseList.get(0);
            if (nativeResponse != null) {
                int materialMode = nativeResponse.getMaterialMode();
                switch (materialMode) {
                    // Mode -1 falls back to the text-and-icon layout, which needs no image size.
                    case -1:
                        showLog("无法识别样式");
                        showNoneImageAd(nativeResponse, llContainer);
                        break;
                    case 3:
                        showLog("小图样式");
                        showTinyImageAd(nativeResponse, llContainer);
                        break;
                    case 1:
                        showLog("组图样式");
                        showMultiImageAd(nativeResponse, llContainer);
                        break;
                    case 2:
                        showLog("大图样式");
                        showLargeImageAd(nativeResponse, llContainer);
                        break;
                    case 4:
                        showLog("原生视频，可自行控制是否自动播放");
                        showVideo(nativeResponse, llContainer);
                        break;
                }

            }
        }
    }

    private NativeAdListener nativeAdListener = new NativeAdListener() {
        @Override
        public void onADLoaded(List<NativeResponse> list) {
            // An empty list or a null first element leaves the earlier list and the displayed ad
            // unchanged.
            if (list != null && list.size() > 0) {
                if (list.get(0) != null) {
                    nativeResponseList = list;
                    showLog("onADLoaded");
                    // Each successful load replaces whatever ad the container currently shows.
                    showAd();
                }
            }
        }

        @Override
        public void onNoAD(AdError adError) {
            // A failure is only logged, so the container keeps any ad it already shows.
            showLog("广告加载失败：" + adError);
        }

        @Override
        public void onClick(NativeResponse nativeResponse) {
            showLog("onClick -- " + nativeResponse.getTitle());
        }

        @Override
        public void onAdShow(NativeResponse nativeResponse) {
            showLog("onAdShow");
        }

        @Override
        public void onAdClose() {
            showLog("onAdClose");
        }
    };

    /**
     * 大图样式
     * xml -> layout_stream_large_image
     */
    private void showLargeImageAd(final NativeResponse nativeResponse, ViewGroup llContainer) {
        // The cast requires the layout's root to be a VivoNativeAdContainer; any other root throws
        // ClassCastException.
        final VivoNativeAdContainer adView = (VivoNativeAdContainer) LayoutInflater.from(ACT).inflate(R.layout.layout_stream_large_image, null);

        final ImageView ivImage = adView.findViewById(R.id.iv_image);
        ImageView iconImage = adView.findViewById(R.id.iv_icon);
        LinearLayout appInfoLayout = adView.findViewById(R.id.ll_app_info);
        TextView appTitleView = adView.findViewById(R.id.tv_app_title);
        Button button = adView.findViewById(R.id.btn_install);
        TextView titleView = adView.findViewById(R.id.tv_title);

        // The image height depends on the measured width, and that width is only known after
        // layout. The sizing is therefore deferred until the first global layout.
        adView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener on its first call makes the sizing run once. The older
                // removal method covers API levels below 16.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    adView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    adView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                int imgWidth = nativeResponse.getImgDimensions()[0];
                int imgHeight = nativeResponse.getImgDimensions()[1];
                int measuredWidth = ivImage.getMeasuredWidth();
                // Keeps the image's aspect ratio. For a measured width of 1000 and a 1280x720
                // image: 1000 / 1280 * 720 = 562.5, which rounds to 563.
                int finalHeight = Math.round((float) measuredWidth / imgWidth * imgHeight);
                // The cast requires the image view's parent in the layout to be a RelativeLayout.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivImage.getLayoutParams();
                layoutParams.height = finalHeight;
                ivImage.setLayoutParams(layoutParams);
                // The image loads only after its height is set, in the same callback. getImgUrl
                // must return a non-null list here.
                if (!nativeResponse.getImgUrl().isEmpty()) {
                    Picasso.with(ACT).load(nativeResponse.getImgUrl().get(0)).noFade().into(ivImage); // 图片素材链接
                }
            }
        });
        // The icon does not depend on layout, so it loads straight away.
        if (!TextUtils.isEmpty(nativeResponse.getIconUrl())) {
            Picasso.with(ACT).load(nativeResponse.getIconUrl()).into(iconImage); // 图标素材链接
        }
        // Type 1 shows the plain title and hides the app block. Any other type puts the title in
        // the app block; type 8 then hides the button, and the rest style it by install status.
        if (nativeResponse.getAdType() == 1) {// 信息流 type判断是否是普通广告
            appInfoLayout.setVisibility(View.GONE);
            titleView.setText(nativeResponse.getTitle());
        } else {
            titleView.setVisibility(View.GONE);
            appTitleView.setText(nativeResponse.getTitle());

            if (nativeResponse.getAdType() == 8) {
                button.setVisibility(View.GONE);
            } else {
                setButton(nativeResponse, button);
            }
        }

        renderAdLogoAndTag(nativeResponse, adView);

        llContainer.addView(adView); // 广告View添加到容器中
        // Registration comes after the view is in the container. The install button is passed
        // along with the ad view.
        nativeResponse.registerView(adView, button);
    }

    /**
     * 小图样式
     * xml -> layout_stream_tiny_image
     */
    private void showTinyImageAd(NativeResponse nativeResponse, ViewGroup llContainer) {
        VivoNativeAdContainer adView = (VivoNativeAdContainer) LayoutInflater.from(ACT).inflate(R.layout.layout_stream_tiny_image, null);
        ImageView ivImage = adView.findViewById(R.id.iv_image);
        TextView titleView = adView.findViewById(R.id.tv_title);
        // The image loads only when the URL list is non-empty and its first entry is non-null;
        // otherwise only the title is shown.
        if (nativeResponse.getImgUrl() != null && nativeResponse.getImgUrl().size() > 0) {
            if (nativeResponse.getImgUrl().get(0) != null) {
                Picasso.with(ACT).load(nativeResponse.getImgUrl().get(0)).into(ivImage); // 图片素材链接
            }
        }

        titleView.setText(nativeResponse.getTitle());

        renderAdLogoAndTag(nativeResponse, adView);
        llContainer.addView(adView); // 广告View添加到容器中
        // No button is registered for this layout.
        nativeResponse.registerView(adView, null);
    }

    /**
     * 原生视频播放器
     * xml -> layout_stream_video
     */
    private void showVideo(NativeResponse nativeResponse, ViewGroup llContainer) {
        VivoNativeAdContainer adView = (VivoNativeAdContainer) LayoutInflater.from(ACT).inflate(R.layout.layout_stream_video, null);
        // The field is overwritten, so only the latest video view stays reachable from this class.
        videoView = adView.findViewById(R.id.nvv_video);
        Button button = adView.findViewById(R.id.btn_install);
        TextView titleView = adView.findViewById(R.id.tv_title);
        titleView.setText(nativeResponse.getTitle());

        renderAdLogoAndTag(nativeResponse, adView);

        llContainer.addView(adView); // 广告View添加到容器中
        nativeResponse.registerView(adView, button, videoView);
        // Playback starts as soon as the view is added and registered.
        videoView.start();
        // The media callbacks only log and do not change any state.
        videoView.setMediaListener(new MediaListener() {
            @Override
            public void onVideoStart() {
                showLog("onVideoStart");
            }

            @Override
            public void onVideoPause() {
                showLog("onVideoPause");
            }

            @Override
            public void onVideoPlay() {
                showLog("onVideoPlay");
            }

            @Override
            public void onVideoError(VivoAdError vivoAdError) {
                showLog("onVideoError");
            }

            @Override
            public void onVideoCompletion() {
                showLog("onVideoCompletion");
            }

            @Override
            public void onVideoCached() {
                showLog("onVideoCached");
            }
        });
    }

    /**
     * 组图样式
     * xml -> layout_stream_multi_image
     */
    private void showMultiImageAd(final NativeResponse nativeResponse, ViewGroup llContainer) {
        final VivoNativeAdContainer adView = (VivoNativeAdContainer) LayoutInflater.from(ACT).inflate(R.layout.layout_stream_multi_image, null);

        final LinearLayout llMultiImage = adView.findViewById(R.id.ll_multi_image);
        final ImageView ivImage = adView.findViewById(R.id.iv_image);
        final ImageView ivImage1 = adView.findViewById(R.id.iv_image1);
        final ImageView ivImage2 = adView.findViewById(R.id.iv_image2);
        LinearLayout appInfoLayout = adView.findViewById(R.id.ll_app_info);
        TextView appTitleView = adView.findViewById(R.id.tv_app_title);
        Button button = adView.findViewById(R.id.btn_install);

        // Same one-shot deferral as the large-image layout, because the row width is unknown
        // before layout.
        adView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    adView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    adView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                int imgWidth = nativeResponse.getImgDimensions()[0];
                int imgHeight = nativeResponse.getImgDimensions()[1];
                // llMultiImage的宽度
                int measuredWidth = llMultiImage.getMeasuredWidth();
                // 2表示沟壑间隔
                int viewWidth = (measuredWidth - dp2px(ACT, 2)) / 3;
                // With a 1280x720 image, 331 / 1280 * 720 = 186.2, which rounds to 186 for all
                // three images.
                int viewHeight = Math.round((float) viewWidth / imgWidth * imgHeight);

                // Each cast requires the image's parent to be a LinearLayout. All three views get
                // the same size.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivImage.getLayoutParams();
                layoutParams.width = viewWidth;
                layoutParams.height = viewHeight;
                ivImage.setLayoutParams(layoutParams);

                LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) ivImage1.getLayoutParams();
                layoutParams1.width = viewWidth;
                layoutParams1.height = viewHeight;
                ivImage1.setLayoutParams(layoutParams1);

                LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) ivImage2.getLayoutParams();
                layoutParams2.width = viewWidth;
                layoutParams2.height = viewHeight;
                ivImage2.setLayoutParams(layoutParams2);

                // This expects at least three image URLs; with fewer, List.get throws inside the
                // layout callback.
                Picasso.with(ACT).load(nativeResponse.getImgUrl().get(0)).noFade().into(ivImage);
                Picasso.with(ACT).load(nativeResponse.getImgUrl().get(1)).noFade().into(ivImage1);
                Picasso.with(ACT).load(nativeResponse.getImgUrl().get(2)).noFade().into(ivImage2);
            }
        });
        // For type 1 the app block, and with it the title, is hidden; this layout has no separate
        // title view.
        if (nativeResponse.getAdType() == 1) {// 信息流 type判断是否是普通广告
            appInfoLayout.setVisibility(View.GONE);
        } else {
            appTitleView.setText(nativeResponse.getTitle());
            if (nativeResponse.getAdType() == 8) {
                button.setVisibility(View.GONE);
            } else {
                setButton(nativeResponse, button);
            }
        }

        renderAdLogoAndTag(nativeResponse, adView);
        llContainer.addView(adView); // 广告View添加到容器中
        nativeResponse.registerView(adView, button);
    }

    /**
     * Converts dp to pixels with the display density, then truncates. For example, 2 dp at density
     * 2.75 is 5.5, which becomes 5.
     */
    public static int dp2px(Context context, float dpVal) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dpVal, context.getResources().getDisplayMetrics());
    }

    /**
     * 无图样式
     * xml -> layout_stream_no_image
     */
    private void showNoneImageAd(NativeResponse nativeResponse, ViewGroup llContainer) {
        // Used for mode -1. Title, description and icon need no measuring, so everything is filled
        // in directly.
        VivoNativeAdContainer adView = (VivoNativeAdContainer) LayoutInflater.from(ACT).inflate(R.layout.layout_stream_no_image, null);
        ImageView iconView = adView.findViewById(R.id.iv_icon);
        TextView titleView = adView.findViewById(R.id.tv_title);
        TextView descView = adView.findViewById(R.id.tv_desc);

        titleView.setText(nativeResponse.getTitle());
        descView.setText(nativeResponse.getDesc());
        if (!TextUtils.isEmpty(nativeResponse.getIconUrl())) {
            Picasso.with(ACT).load(nativeResponse.getIconUrl()).into(iconView); // 图标素材链接
        }

        renderAdLogoAndTag(nativeResponse, adView);
        llContainer.addView(adView); // 广告View添加到容器中
        nativeResponse.registerView(adView, null);
    }

    /**
     * Any status other than 0 or 1 gets the detail background.
     */
    private void setButton(NativeResponse nativeResponse, Button btn_adInstall) {
        // 0 未安装 展示普通样式，1 已安装展示 打开样式
        switch (nativeResponse.getAPPStatus()) {
            case 0:
                btn_adInstall.setBackgroundDrawable(ACT.getResources().getDrawable(R.drawable.bg_install_btn));
                break;
            case 1:
                btn_adInstall.setBackgroundDrawable(ACT.getResources().getDrawable(R.drawable.bg_open_btn));
                break;
            default:
                btn_adInstall.setBackgroundDrawable(ACT.getResources().getDrawable(R.drawable.bg_detail_btn));
                break;
        }
    }

    /**
     * Exactly one of the logo view and the mark text ends up visible. A bitmap logo wins, then a
     * mark image URL, then text.
     */
    private void renderAdLogoAndTag(NativeResponse nativeResponse, View adView) {
        ImageView logoView = adView.findViewById(R.id.iv_ad_mark_logo);
        TextView markTextView = adView.findViewById(R.id.tv_ad_mark_text);
        if (nativeResponse.getAdLogo() != null) {
            logoView.setVisibility(View.VISIBLE);
            markTextView.setVisibility(View.GONE);
            logoView.setImageBitmap(nativeResponse.getAdLogo());
        } else if (!TextUtils.isEmpty(nativeResponse.getAdMarkUrl())) {
            logoView.setVisibility(View.VISIBLE);
            markTextView.setVisibility(View.GONE);
            Picasso.with(ACT).load(nativeResponse.getAdMarkUrl()).into(logoView); // 图片素材链接
        } else {
            // The text falls back from the mark text to the ad tag, and then to this fixed label
            // when both are empty.
            String adMark = "广告";
            if (!TextUtils.isEmpty(nativeResponse.getAdMarkText())) {
                adMark = nativeResponse.getAdMarkText();
            } else if (!TextUtils.isEmpty(nativeResponse.getAdTag())) {
                adMark = nativeResponse.getAdTag();
            }
            markTextView.setVisibility(View.VISIBLE);
            logoView.setVisibility(View.GONE);
            markTextView.setText(adMark);
        }
    }
}
