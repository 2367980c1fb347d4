/*
 * Rate-the-app screen. The first tap on the rate image marks the app as rated, opens its store
 * page, and 5 seconds later adds 100 to the stored points. Later taps show a dialog saying the app
 * is already rated, whose button reopens the store page with no reward. The rateus preference
 * compared with "0" is the only switch between the two paths. It is written before the store
 * opens, so a quick second tap already takes the dialog path and cannot earn twice. On create, the
 * screen goes fullscreen and loads an interstitial and a native-banner ad.
 */
package com.Zendaren.minimilitia.freeguideline.andlivechat.VideoCodeForEarnReward;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.Zendaren.minimilitia.freeguideline.R;
import com.Zendaren.minimilitia.freeguideline.andlivechat.EarnCommonMoney.PrefMethods;
import com.Zendaren.minimilitia.freeguideline.andlivechat.VideoAdsComnPoint.AllAdsKeyPlace;
import com.Zendaren.minimilitia.freeguideline.andlivechat.VideoAdsComnPoint.CommonAds;

public class VidcashRate_AppHome extends SadiActivity {
    ImageView rate_user, back;
    Dialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rate_app_layout);
        AllAdsKeyPlace.LoadInterstitialAds(VidcashRate_AppHome.this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(VidcashRate_AppHome.this);
        FrameLayout mBannerContainer = findViewById(R.id.ad_view);
        new CommonAds().NativeBannerAdd120(VidcashRate_AppHome.this, mBannerContainer);
        rate_user = findViewById(R.id.rate_user);
        back = findViewById(R.id.back);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VidcashRate_AppHome.this.onBackPressed();
            }
        });

        rate_user.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View view) {
                PrefMethods.musicPlayer(R.raw.click);
                // Any value other than "0", including the "1" written just below, leads to the
                // dialog.
                if (PrefMethods.getRateUs().equals("0")) {
                    PrefMethods.editor("rateus", "1");
                    // The market: scheme targets the store app. If no activity handles it,
                    // ActivityNotFoundException sends the same page to the browser through the web
                    // URL instead.
                    Intent Playstore = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.Zendaren.minimilitia.freeguideline"));
                    try {
                        startActivity(Playstore);
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + "com.Zendaren.minimilitia.freeguideline")));
                    }
                    // This handler is not cancelled when the screen closes, so the reward is still
                    // added if the user leaves within the 5 seconds while the process lives.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Points are kept as a decimal string. For example, "250" is parsed to
                            // 250, becomes 350, and is written back as "350".
                            PrefMethods.editor("point", String.valueOf(Integer.parseInt(PrefMethods.getPoints()) + 100));
                        }
                    }, 5000);
                } else {
                    display_dialog();
                }
            }
        });
    }

    private void display_dialog() {
        // Kept in a field so the button listener can dismiss it.
        dialog = new Dialog(VidcashRate_AppHome.this, R.style.creativeDialogTheme);
        dialog.setContentView(R.layout.bjp_dialog);
        // Stretched to fill the whole window in both directions.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(true);
        ImageView dialog_image = dialog.findViewById(R.id.dialog_image);
        LinearLayout dialog_btn = dialog.findViewById(R.id.dialog_btn);
        TextView dialog_title = dialog.findViewById(R.id.dialog_title);
        TextView reward_text = dialog.findViewById(R.id.reward_text);
        dialog_image.setImageResource(R.drawable.ic_sorry_emoji);
        dialog_title.setText("Sorry");
        reward_text.setText("You have already rated the app");
        dialog_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Uses the same store-then-browser fallback as the first rating, but adds no
                // points and leaves rateus as it is.
                Intent Playstore = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.Zendaren.minimilitia.freeguideline"));
                try {
                    startActivity(Playstore);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + "com.Zendaren.minimilitia.freeguideline")));
                }
            }
        });
        // Back or an outside touch closes the dialog without opening the store, whereas the button
        // both dismisses it and opens the store page.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
