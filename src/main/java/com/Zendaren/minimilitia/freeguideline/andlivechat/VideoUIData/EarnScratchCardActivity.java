/*
 * Shows the balance, then, on the first tap of txtScratch, picks a prize, credits it through
 * PrefMethods.addPoints and refreshes both texts.
 */
package com.Zendaren.minimilitia.freeguideline.andlivechat.VideoUIData;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.Zendaren.minimilitia.freeguideline.R;
import com.Zendaren.minimilitia.freeguideline.andlivechat.EarnCommonMoney.PrefMethods;

import java.util.Random;

/**
 * Scratch card: the first tap reveals a reward and credits it to "point" and "scratchcardTemp";
 * the card stays revealed.
 */
public class EarnScratchCardActivity extends AppCompatActivity {
    /**
     * nextInt(5) picks an index from 0 to 4 with equal chance, e.g. index 3 gives 20 coins.
     */
    static final int[] PRIZES = {2, 5, 10, 20, 30};
    TextView tvPoints, txtScratch;
    /**
     * Kept only in this activity instance; a new instance of the screen starts unrevealed.
     */
    private boolean revealed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reward_scratch_card);
        tvPoints = findViewById(R.id.tvPoints);
        txtScratch = findViewById(R.id.txtScratch);
        tvPoints.setText(PrefMethods.getPoints());
        txtScratch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (revealed) {
                    return;
                }
                revealed = true;
                int reward = PRIZES[new Random().nextInt(PRIZES.length)];
                PrefMethods.addPoints(reward, "scratchcardTemp");
                txtScratch.setText("You won " + reward + " coins");
                // Read again after addPoints, so the shown balance includes the prize.
                tvPoints.setText(PrefMethods.getPoints());
            }
        });
    }
}
