/*
 * Shows one interstitial from either network for the alternate back-press setting, with finishFlag
 * and adsClose behaving as in AllInterstitialAdPriority0.showFacebook. Each method raises its own
 * request flag until its ad closes or fails. Both advance AllAdsKeyPlace.AdsCounter before
 * loading, so the next parity check picks the other network.
 */
package com.Zendaren.minimilitia.freeguideline.andlivechat.VideoAdsComnPoint;

import android.app.Activity;

import com.Zendaren.minimilitia.freeguideline.andlivechat.VideoCodeForEarnReward.Add_Utils.AppPrefs;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Interstitials for the "Yes" alternate setting: Audience Network (second placement) and AdMob
 * take turns by the parity of AllAdsKeyPlace.AdsCounter, which each show advances.
 */
public class AllInterstitialAd_Alternate {
    /**
     * Set from ShowFBInterstitialAd until its ad closes or fails to load.
     */
    public static boolean FBCreateRequestFlag = false;
    /**
     * The same flag for the AdMob request.
     */
    public static boolean RequestFlag = false;

    public void ShowFBInterstitialAd(Activity activity, String finishFlag, final onInterstitialAdsClose adsClose) {
        FBCreateRequestFlag = true;
        AllAdsKeyPlace.AdsCounter++;
        AllInterstitialAdPriority0.showFacebook(activity, new AppPrefs(activity).getBG_Intertitial_KEY2(), finishFlag, new onInterstitialAdsClose() {
            @Override
            public void onAdsClose() {
                FBCreateRequestFlag = false;
                adsClose.onAdsClose();
            }
        });
    }

    public void ShowAdMobInterstitialAd(final Activity activity, final String finishFlag, final onInterstitialAdsClose adsClose) {
        RequestFlag = true;
        AllAdsKeyPlace.AdsCounter++;
        // A new ad object per call, shown as soon as it loads.
        final InterstitialAd interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(new AppPrefs(activity).getAM_INTERTITIAL());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failed load ends like a close, so adsClose still runs and the screen still
                // finishes when asked.
                closed();
            }

            @Override
            public void onAdClosed() {
                closed();
            }

            private void closed() {
                RequestFlag = false;
                adsClose.onAdsClose();
                if (finishFlag.equals("true")) {
                    activity.finish();
                }
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
