package com.dranonex.jcycrm.utils;

import android.os.Handler;
import android.widget.ImageView;

/**
 * Animates a voice message's icon while its clip plays: the icon steps through three strengths
 * every 300 ms until stopPlay, which restores it. Model type 1 (the customer's side) grows
 * outwards; any other type shrinks.
 */
public class VoicePlayingBgUtil {

    private static final float[] FRAMES = {0.3f, 0.65f, 1f};
    private static final long STEP_MS = 300;

    private final Handler handler;
    private ImageView imageView;
    private int modelType = 1;
    private int frame;
    private boolean playing;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (!playing || imageView == null) {
                return;
            }
            int index = frame % FRAMES.length;
            imageView.setAlpha(FRAMES[modelType == 1 ? index : FRAMES.length - 1 - index]);
            frame++;
            handler.postDelayed(this, STEP_MS);
        }
    };

    public VoicePlayingBgUtil(Handler handler) {
        this.handler = handler;
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    public void setModelType(int modelType) {
        this.modelType = modelType;
    }

    public void voicePlay() {
        stopPlay();
        playing = true;
        frame = 0;
        handler.post(step);
    }

    public void stopPlay() {
        playing = false;
        handler.removeCallbacks(step);
        if (imageView != null) {
            imageView.setAlpha(1f);
        }
    }
}
