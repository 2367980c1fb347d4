package com.Zendaren.minimilitia.freeguideline.andlivechat.VideoAdsComnPoint;

/**
 * Called once an interstitial is closed, or at once when none could be shown.
 */
public interface onInterstitialAdsClose {
    void onAdsClose();
}
