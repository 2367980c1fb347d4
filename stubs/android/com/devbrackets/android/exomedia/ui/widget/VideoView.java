// Local stand-in for ExoMedia's VideoView (com.devbrackets.android.exomedia.ui.widget); playback
// is handed on to android.widget.VideoView and the platform MediaPlayer callbacks.
package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import com.devbrackets.android.exomedia.core.video.scale.ScaleType;
import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnErrorListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;

public class VideoView extends android.widget.VideoView {
    private ScaleType scaleType = ScaleType.FIT_CENTER;
    private boolean measureBasedOnAspectRatio;
    private int repeatMode;
    private OnCompletionListener completionListener;

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void reset() {
        stopPlayback();
    }

    public void release() {
        stopPlayback();
    }

    /**
     * The scale type and aspect-ratio flag are only stored here and change nothing on screen,
     * while ExoMedia's VideoView uses them to scale and measure the video.
     */
    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public void setMeasureBasedOnAspectRatioEnabled(boolean enabled) {
        measureBasedOnAspectRatio = enabled;
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
        wireCompletion();
    }

    public void setOnPreparedListener(OnPreparedListener l) {
        super.setOnPreparedListener(l == null ? null : mp -> l.onPrepared());
    }

    public void setOnCompletionListener(OnCompletionListener l) {
        completionListener = l;
        wireCompletion();
    }

    public void setOnErrorListener(OnErrorListener l) {
        super.setOnErrorListener(l == null ? null
                : (mp, what, extra) -> l.onError(new Exception("what=" + what + ",extra=" + extra)));
    }

    private void wireCompletion() {
        if (completionListener == null && repeatMode == 0) {
            super.setOnCompletionListener(null);
            return;
        }
        super.setOnCompletionListener(mp -> {
            if (repeatMode != 0) {
                seekTo(0);
                start();
            } else if (completionListener != null) {
                completionListener.onCompletion();
            }
        });
    }
}
