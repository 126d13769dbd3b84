// Stand-in for vivo's ad SDK, which no registry here serves: only what the game calls.
// The video is a plain dark area; start() reports the start to the media listener.
package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import com.vivo.mobilead.unified.base.callback.MediaListener;

public class NativeVideoView extends View {

    private MediaListener mediaListener;

    public NativeVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    /** Playback starts on the next turn of the main loop, as a player's would. */
    public void start() {
        post(() -> {
            if (mediaListener != null) {
                mediaListener.onVideoStart();
            }
        });
    }
}
