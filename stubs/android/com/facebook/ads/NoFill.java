// Local stand-in for Facebook Audience Network (com.facebook.ads): an ad service that never fills.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

final class NoFill {
    private NoFill() {
    }

    // Reports NO_FILL to whatever listener the ad holds when the main looper gets to it.
    static void post(Ad ad, java.util.function.Supplier<AdListener> listener) {
        if (listener.get() == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener l = listener.get();
            if (l != null) l.onError(ad, AdError.NO_FILL);
        });
    }
}
