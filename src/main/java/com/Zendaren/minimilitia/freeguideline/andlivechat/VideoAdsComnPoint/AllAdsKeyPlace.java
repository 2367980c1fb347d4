/*
 * Decides when interstitials appear around navigation and back presses. ChangeActivity counts
 * screen changes in the static AdsCounter and, on each InterstitialConumter-th change, opens the
 * next screen only after AllInterstitialAdPriority0 reports the ad closed. BackPressWithAlternate
 * either switches between the two networks of AllInterstitialAd_Alternate by the counter's parity
 * or uses the first placement. The preloaded interstitial is separate: LoadInterstitialAds must
 * run before ShowInterstitialAdsOnCreate can show anything.
 */
package com.Zendaren.minimilitia.freeguideline.andlivechat.VideoAdsComnPoint;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.Zendaren.minimilitia.freeguideline.andlivechat.VideoCodeForEarnReward.Add_Utils.AppPrefs;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * Where the app places its interstitials: on screen changes, on back and when a screen opens.
 * The placements and counters come from AppPrefs, which FirebaseDownloadService fills.
 */
public class AllAdsKeyPlace {
    /**
     * Counts screen changes and alternate ads across every screen for the life of the process.
     */
    public static int AdsCounter = 0;
    public static String TestDeviceFB = "";
    /**
     * Replaced by each call to LoadInterstitialAds; its listener ignores every event, so nothing
     * runs after its display or close.
     */
    private static InterstitialAd preloaded;

    public static void StartAppSDKInit(Context context) {
        AudienceNetworkAds.initialize(context);
    }

    /**
     * Preloads an interstitial that ShowInterstitialAdsOnCreate shows once it has filled.
     */
    public static void LoadInterstitialAds(Activity activity) {
        preloaded = new InterstitialAd(activity, new AppPrefs(activity).getBG_Intertitial_KEY());
        preloaded.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        preloaded.loadAd();
    }

    public static void ShowInterstitialAdsOnCreate(Activity activity) {
        // Shows nothing when no ad was preloaded or it hasn't filled yet; the call doesn't wait
        // for it.
        if (preloaded != null && preloaded.isAdLoaded()) {
            preloaded.show();
        }
    }

    public static void ShowInterstitialAdsOnCreate1(Activity activity) {
        ShowInterstitialAdsOnCreate(activity);
    }

    /**
     * Opens the next screen; every InterstitialConumter-th change shows an interstitial first.
     * finishFlag "true" also finishes the current screen.
     */
    public static void ChangeActivity(final Activity activity, final Class<?> next, final String finishFlag) {
        AdsCounter++;
        int every;
        try {
            every = Integer.parseInt(new AppPrefs(activity).getInterstitialConumter());
        } catch (NumberFormatException e) {
            // A missing or non-numeric setting falls back to every third change.
            every = 3;
        }
        onInterstitialAdsClose open = new onInterstitialAdsClose() {
            @Override
            public void onAdsClose() {
                activity.startActivity(new Intent(activity, next));
            }
        };
        // e.g. with every = 3, changes 1 and 2 open at once and change 3 waits for the ad; a
        // setting of 0 or below turns these ads off.
        if (every > 0 && AdsCounter % every == 0) {
            // On this path the current screen is finished by showFacebook, after the next screen
            // has been started.
            AllInterstitialAdPriority0.ShowInterstitialAd(activity, finishFlag, open);
        } else {
            open.onAdsClose();
            if (finishFlag.equals("true")) {
                activity.finish();
            }
        }
    }

    /**
     * Back: an interstitial by the alternate setting, then the screen finishes.
     */
    public static void BackPressWithAlternate(Activity activity) {
        onInterstitialAdsClose none = new onInterstitialAdsClose() {
            @Override
            public void onAdsClose() {
            }
        };
        if (new AppPrefs(activity).getAlterNetInter().equals("Yes")) {
            // An even count goes to Audience Network and an odd count to AdMob; each of these
            // shows advances AdsCounter, so consecutive back presses switch networks.
            if (AdsCounter % 2 == 0) {
                new AllInterstitialAd_Alternate().ShowFBInterstitialAd(activity, "true", none);
            } else {
                new AllInterstitialAd_Alternate().ShowAdMobInterstitialAd(activity, "true", none);
            }
        } else {
            AllInterstitialAdPriority0.ShowInterstitialAd(activity, "true", none);
        }
    }
}
