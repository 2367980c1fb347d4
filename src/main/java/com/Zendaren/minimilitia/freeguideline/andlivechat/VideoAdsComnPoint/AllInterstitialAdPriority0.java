package com.Zendaren.minimilitia.freeguideline.andlivechat.VideoAdsComnPoint;

import android.app.Activity;

import com.Zendaren.minimilitia.freeguideline.andlivechat.VideoCodeForEarnReward.Add_Utils.AppPrefs;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * Shows the Audience Network interstitial of the first placement. FBCreateRequestFlag is true
 * while a request is out, so callers don't stack a second one.
 */
public class AllInterstitialAdPriority0 {
    public static boolean FBCreateRequestFlag = false;

    public static void ShowInterstitialAd(Activity activity, String finishFlag, final onInterstitialAdsClose adsClose) {
        FBCreateRequestFlag = true;
        showFacebook(activity, new AppPrefs(activity).getBG_Intertitial_KEY(), finishFlag, new onInterstitialAdsClose() {
            @Override
            public void onAdsClose() {
                FBCreateRequestFlag = false;
                adsClose.onAdsClose();
            }
        });
    }

    /**
     * Loads the placement and shows it when it fills. adsClose runs once the ad is dismissed or
     * failed to load; then the activity is finished when finishFlag is "true".
     */
    static void showFacebook(final Activity activity, String placementId, final String finishFlag, final onInterstitialAdsClose adsClose) {
        final InterstitialAd interstitialAd = new InterstitialAd(activity, placementId);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                closed();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                closed();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            private void closed() {
                interstitialAd.destroy();
                adsClose.onAdsClose();
                if (finishFlag.equals("true")) {
                    activity.finish();
                }
            }
        });
        interstitialAd.loadAd();
    }
}
