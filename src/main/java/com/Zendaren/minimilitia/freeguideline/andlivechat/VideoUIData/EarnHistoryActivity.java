/*
 * Shows how many points came from each earning source, plus the total, all read from the UserData
 * preferences. It also loads a native banner ad. Its withdraw button plays a click sound and moves
 * to EarnUpado_Home.
 */
package com.Zendaren.minimilitia.freeguideline.andlivechat.VideoUIData;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.Zendaren.minimilitia.freeguideline.R;
import com.Zendaren.minimilitia.freeguideline.andlivechat.EarnCommonMoney.PrefMethods;
import com.Zendaren.minimilitia.freeguideline.andlivechat.VideoAdsComnPoint.AllAdsKeyPlace;
import com.Zendaren.minimilitia.freeguideline.andlivechat.VideoAdsComnPoint.CommonAds;
import com.Zendaren.minimilitia.freeguideline.andlivechat.VideoCodeForEarnReward.EarnUpado_Home;

public class EarnHistoryActivity extends AppCompatActivity implements View.OnClickListener{
  TextView totalpoint;
    TextView luckyspinpoint;
    TextView scratchpoint;
    TextView Extrapoint;
ImageView withdraw;
    TextView videopoint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reward_demotwo);
        // Runs before the getPoints reads below, as SimpleRec does before it changes points.
        PrefMethods.sharedPreferences("UserData");
        totalpoint = findViewById(R.id.tvPointToolbar);
        luckyspinpoint = findViewById(R.id.luckyspinpoint);
        scratchpoint = findViewById(R.id.scratchpoint);
        videopoint = findViewById(R.id.videopointss);
        Extrapoint = findViewById(R.id.dailyattendancepoint);
        withdraw = findViewById(R.id.withdraw);
        withdraw.setOnClickListener(this);
        // Prepending "" turns the returned value into text for setText. Each field reads its own
        // key.
        luckyspinpoint.setText(""+PrefMethods.getPoints("spintemp"));
        scratchpoint.setText(""+PrefMethods.getPoints("scratchcardTemp"));
        videopoint.setText(""+PrefMethods.getPoints("videotemp"));
        Extrapoint.setText(""+PrefMethods.getPoints("Extratemp"));
        // The no-argument getPoints is the same total that SimpleRec increments when it credits an
        // install.
        totalpoint.setText(""+PrefMethods.getPoints());
        FrameLayout ad_container = findViewById(R.id.ad_view);
        // The banner is placed into the ad_view container of this layout.
        new CommonAds().NativeBannerAdd120(EarnHistoryActivity.this, ad_container);
    }
    @Override
    public void onClick(View v) {
        // The click sound plays for every click, before the id is checked.
        PrefMethods.musicPlayer(R.raw.click);
        switch (v.getId()) {
            case R.id.withdraw:
                AllAdsKeyPlace.ChangeActivity(this, EarnUpado_Home.class, "false");
                break;
        }
    }
}
