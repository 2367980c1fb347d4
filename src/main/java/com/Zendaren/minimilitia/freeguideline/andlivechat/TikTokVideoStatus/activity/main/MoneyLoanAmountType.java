/*
 * Lets the user choose a loan amount with a seek bar and stores it in the static
 * Utility.LoanAmount, where later screens can read it. The Next button opens EarnLoanMonthActivity
 * through AllAdsKeyPlace.ChangeActivity.
 */
package com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.activity.main;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.Zendaren.minimilitia.freeguideline.R;
import com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.utility.Utility;
import com.Zendaren.minimilitia.freeguideline.andlivechat.VideoAdsComnPoint.AllAdsKeyPlace;

public class MoneyLoanAmountType extends AppCompatActivity {

    SeekBar seekBar;
    TextView txtamount;

    Button btnnxt;
    private int i = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reward_loan_amount_type);

        seekBar = findViewById(R.id.seek_bar);
        txtamount = findViewById(R.id.loanamont);

        btnnxt = findViewById(R.id.nextbtn);


        btnnxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The third argument is the string "false", not a boolean.
                AllAdsKeyPlace.ChangeActivity(MoneyLoanAmountType.this,EarnLoanMonthActivity.class ,"false");
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Updated only when progress changes, so an untouched bar leaves the previous
                // static value in place. Example: progress 40 with max 100 shows "40/100".
                Utility.LoanAmount = progress;
                txtamount.setText(Utility.LoanAmount+"/"+seekBar.getMax());
            }
        });
    }

}
