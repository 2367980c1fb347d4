/*
 * Shows the reward_loan_month layout and gives the eminext image an empty click handler, so
 * tapping it does nothing. Nothing is loaded or passed on to other screens.
 */
package com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.activity.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.Zendaren.minimilitia.freeguideline.R;

public class EarnLoanMonthActivity extends AppCompatActivity {
    ImageView iveminext;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reward_loan_month);
        iveminext=findViewById(R.id.eminext);
        iveminext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }
}
