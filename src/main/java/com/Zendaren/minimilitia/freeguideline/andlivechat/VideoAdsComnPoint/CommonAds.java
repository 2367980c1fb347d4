/*
 * Loads a native or native-banner Audience Network ad with the placement from AppPrefs and lets
 * ContainerListener switch the screen's views by the result. The load call returns at once;
 * visibility changes only when the SDK reports a fill or an error.
 */
package com.Zendaren.minimilitia.freeguideline.andlivechat.VideoAdsComnPoint;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.Zendaren.minimilitia.freeguideline.andlivechat.VideoCodeForEarnReward.Add_Utils.AppPrefs;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

/**
 * Native ads in the screens' ad containers. A container stays shown only when its ad fills.
 */
public class CommonAds {

    public void NativeBannerAdd120(Context context, FrameLayout container) {
        NativeBannerAd ad = new NativeBannerAd(context, new AppPrefs(context).getBG_Native_Banner());
        // No fallback image is given here, so an error only hides the container.
        ad.setAdListener(new ContainerListener(container, null));
        ad.loadAd();
    }

    /**
     * banner is the screen's own image, shown in place of the container while no ad fills.
     */
    public void NativeAdd(Activity activity, FrameLayout container, ImageView banner) {
        NativeAd ad = new NativeAd(activity, new AppPrefs(activity).getBG_Native_KEY());
        ad.setAdListener(new ContainerListener(container, banner));
        ad.loadAd();
    }

    /**
     * Serves both ad types, since NativeBannerAd and NativeAd both report through
     * NativeAdListener.
     */
    private static class ContainerListener implements NativeAdListener {
        private final FrameLayout container;
        private final View banner;

        ContainerListener(FrameLayout container, View banner) {
            this.container = container;
            this.banner = banner;
        }

        @Override
        public void onMediaDownloaded(Ad ad) {
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            // The container is hidden on any load error, and the fallback banner, when given,
            // takes its place.
            container.setVisibility(View.GONE);
            if (banner != null) {
                banner.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onAdLoaded(Ad ad) {
            // A fill shows the container, even one hidden by an earlier error, and hides the
            // fallback.
            container.setVisibility(View.VISIBLE);
            if (banner != null) {
                banner.setVisibility(View.GONE);
            }
        }

        @Override
        public void onAdClicked(Ad ad) {
        }

        @Override
        public void onLoggingImpression(Ad ad) {
        }
    }
}
