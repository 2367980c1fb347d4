/*
 * Shows the stored point total, and on each Spin tap gives every reel its own random pick from
 * SYMBOLS. When all three match, it adds JACKPOT to "point" through PrefMethods.editor and shows
 * the win text; otherwise it shows a retry message. It then redraws the total from storage. With
 * four symbols, three alike come up 4 times in 64, or one spin in sixteen.
 */
package com.Zendaren.minimilitia.freeguideline.andlivechat.SlotMachine;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.Zendaren.minimilitia.freeguideline.R;
import com.Zendaren.minimilitia.freeguideline.andlivechat.EarnCommonMoney.PrefMethods;

import java.util.Random;

/**
 * Slot machine: a spin sets each of the three reels to a random symbol; three alike win
 * JACKPOT coins, added to "point".
 */
public class SlotMainActivity extends AppCompatActivity {
    /**
     * Each added symbol lowers the jackpot odds: with n symbols they are 1 in n squared, so 1 in
     * 16 for these four.
     */
    static final String[] SYMBOLS = {"7", "$", "♥", "★"};
    static final int JACKPOT = 100;
    private final Random random = new Random();
    TextView tvPoints, reel1, reel2, reel3, txtReward;
    Button btnSpin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slot_main);
        tvPoints = findViewById(R.id.tvPoints);
        reel1 = findViewById(R.id.reel1);
        reel2 = findViewById(R.id.reel2);
        reel3 = findViewById(R.id.reel3);
        txtReward = findViewById(R.id.txtReward);
        btnSpin = findViewById(R.id.btnSpin);
        tvPoints.setText(PrefMethods.getPoints());
        btnSpin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String first = spin(reel1), second = spin(reel2), third = spin(reel3);
                if (first.equals(second) && second.equals(third)) {
                    // Writes only the total under "point", unlike PrefMethods.addPoints, which
                    // also keeps a per-source total.
                    PrefMethods.editor("point", String.valueOf(Integer.parseInt(PrefMethods.getPoints()) + JACKPOT));
                    txtReward.setText("You won " + JACKPOT + " coins!");
                } else {
                    txtReward.setText("Try again");
                }
                // The label is read back from preferences rather than computed, so it shows what
                // was actually stored.
                tvPoints.setText(PrefMethods.getPoints());
            }
        });
    }

    private String spin(TextView reel) {
        // nextInt(length) returns 0 to length-1, so every entry of SYMBOLS can come up with equal
        // chance.
        String symbol = SYMBOLS[random.nextInt(SYMBOLS.length)];
        reel.setText(symbol);
        return symbol;
    }
}
