// Local stand-in for the ExoMedia library (com.devbrackets.android.exomedia); the renderer is
// android.widget.VideoView.
package com.devbrackets.android.exomedia.core.video.scale;

public enum ScaleType {
    CENTER, CENTER_CROP, CENTER_INSIDE, FIT_CENTER, FIT_XY, NONE
}
