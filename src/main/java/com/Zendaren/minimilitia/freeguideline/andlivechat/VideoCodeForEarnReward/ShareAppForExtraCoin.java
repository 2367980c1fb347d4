/*
 * Shows the user's referral code and shares it as plain text with a store link through the system
 * chooser. On create, the screen goes fullscreen, loads and shows an interstitial, and fills the
 * native and native-banner ad slots before wiring the back and share buttons.
 * PrefMethods.getRefCode is read both for the on-screen code and again each time the share text is
 * built, so both use whatever is stored at that moment.
 */
package com.Zendaren.minimilitia.freeguideline.andlivechat.VideoCodeForEarnReward;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.Zendaren.minimilitia.freeguideline.R;
import com.Zendaren.minimilitia.freeguideline.andlivechat.EarnCommonMoney.PrefMethods;
import com.Zendaren.minimilitia.freeguideline.andlivechat.VideoAdsComnPoint.AllAdsKeyPlace;
import com.Zendaren.minimilitia.freeguideline.andlivechat.VideoAdsComnPoint.CommonAds;

public class ShareAppForExtraCoin extends SadiActivity {
    Button share_app;
    TextView refer_text, refer_code;
    Typeface typeface;
    ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate and setContentView, so the window is fullscreen before any
        // content is laid out.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.melvo_new_user);
        AllAdsKeyPlace.LoadInterstitialAds(ShareAppForExtraCoin.this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(ShareAppForExtraCoin.this);
        FrameLayout mNativeContainar = findViewById(R.id.NativeContainar);
        ImageView banner_layout = findViewById(R.id.banner_layout);
        new CommonAds().NativeAdd(ShareAppForExtraCoin.this, mNativeContainar, banner_layout);
        FrameLayout mFacebookBanner = findViewById(R.id.ad_view);
        new CommonAds().NativeBannerAdd120(ShareAppForExtraCoin.this, mFacebookBanner);
        refer_text = findViewById(R.id.refer_text);
        refer_code = findViewById(R.id.refer_code);
        share_app = findViewById(R.id.share_app);
        back = findViewById(R.id.back);
        // An empty stored code leaves the layout's own text in refer_code rather than blanking it.
        if (!PrefMethods.getRefCode().equals("")) {
            refer_code.setText(PrefMethods.getRefCode());
        }
        refer_code.setTypeface(typeface);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();
            }
        });
        share_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareapp();
            }
        });
    }

    public void shareapp() {
        try {
            String share = getResources().getString(R.string.share_text);
            // The message is share_text, then a space, the code, a space, share_text1, and then
            // the store link appended with no separator. For example, code ABC gives share_text +
            // " ABC " + share_text1 + link.
            String code = " " + PrefMethods.getRefCode() + " " + getResources().getString(R.string.share_text1);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, share + code + "https://play.google.com/store/apps/details?id=com.Zendaren.minimilitia.freeguideline");
            intent.setType("text/plain");
            // createChooser makes the system show an app picker every time instead of a remembered
            // default. Any exception while building or starting the intent is printed and
            // swallowed, and the screen stays as it is.
            startActivity(Intent.createChooser(intent, getResources().getString(R.string.share_using)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
