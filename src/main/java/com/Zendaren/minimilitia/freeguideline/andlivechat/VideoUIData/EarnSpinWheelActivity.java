/*
 * Shows the stored point balance and, on each press of the spin button, picks a reward at random
 * from WHEEL, credits it through PrefMethods.addPoints under "spintemp", then shows the reward and
 * rereads the balance from PrefMethods, so the label shows what is stored.
 */
package com.Zendaren.minimilitia.freeguideline.andlivechat.VideoUIData;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.Zendaren.minimilitia.freeguideline.R;
import com.Zendaren.minimilitia.freeguideline.andlivechat.EarnCommonMoney.PrefMethods;

import java.util.Random;

/**
 * Lucky spinner: each spin lands on one reward of the wheel and credits it to "point" and
 * "spintemp".
 */
public class EarnSpinWheelActivity extends AppCompatActivity {
    /**
     * Each spin picks an index uniformly, so every entry is equally likely: adding a value adds a
     * reward and lowers the odds of all the others.
     */
    static final int[] WHEEL = {5, 10, 15, 20, 25, 50};
    private final Random random = new Random();
    TextView tvPoints, txtReward;
    Button btnSpin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reward_spin_wheel);
        tvPoints = findViewById(R.id.tvPoints);
        txtReward = findViewById(R.id.txtReward);
        btnSpin = findViewById(R.id.btnSpin);
        tvPoints.setText(PrefMethods.getPoints());
        btnSpin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int reward = WHEEL[random.nextInt(WHEEL.length)];
                PrefMethods.addPoints(reward, "spintemp");
                txtReward.setText("You won " + reward + " coins");
                tvPoints.setText(PrefMethods.getPoints());
            }
        });
    }
}
