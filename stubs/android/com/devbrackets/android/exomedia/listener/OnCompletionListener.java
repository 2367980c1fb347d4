// Local stand-in for the ExoMedia library (com.devbrackets.android.exomedia); the renderer is
// android.widget.VideoView.
package com.devbrackets.android.exomedia.listener;

public interface OnCompletionListener {
    void onCompletion();
}
