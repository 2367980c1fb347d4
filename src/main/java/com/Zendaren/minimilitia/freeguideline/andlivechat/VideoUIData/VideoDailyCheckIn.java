/*
 * Lets the user claim a fixed reward once per calendar day. A press compares today's date with the
 * stored "lastCheckIn" value. When they differ, it stores today, credits DAILY_REWARD under
 * "Extratemp" and refreshes the balance. When they match, it only shows a toast.
 */
package com.Zendaren.minimilitia.freeguideline.andlivechat.VideoUIData;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.Zendaren.minimilitia.freeguideline.R;
import com.Zendaren.minimilitia.freeguideline.andlivechat.EarnCommonMoney.PrefMethods;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Daily check-in: one reward per calendar day, credited to "point" and "Extratemp". The day of
 * the last check-in is kept under "lastCheckIn".
 */
public class VideoDailyCheckIn extends AppCompatActivity {
    static final int DAILY_REWARD = 10;
    TextView tvPoints, txtReward;
    Button btnCheckIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reward_daily_check);
        tvPoints = findViewById(R.id.tvPoints);
        txtReward = findViewById(R.id.txtReward);
        btnCheckIn = findViewById(R.id.btnCheckIn);
        tvPoints.setText(PrefMethods.getPoints());
        btnCheckIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The yyyyMMdd pattern with Locale.US yields eight plain digits whatever the
                // device language is. Every press on the same local day yields the same string.
                // Only string equality is checked, so any other stored day, such as 20000101, lets
                // the check-in through.
                String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
                if (today.equals(PrefMethods.getPoints("lastCheckIn"))) {
                    Toast.makeText(VideoDailyCheckIn.this, "You have already checked in today", Toast.LENGTH_SHORT).show();
                    return;
                }
                PrefMethods.editor("lastCheckIn", today);
                PrefMethods.addPoints(DAILY_REWARD, "Extratemp");
                txtReward.setText("You got " + DAILY_REWARD + " coins. Come back tomorrow!");
                tvPoints.setText(PrefMethods.getPoints());
            }
        });
    }
}
