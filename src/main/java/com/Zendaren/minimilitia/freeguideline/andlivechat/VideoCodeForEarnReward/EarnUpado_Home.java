/*
 * Reads the balance from PrefMethods into tvPoints when the screen opens and again after each
 * withdrawal. withdraw checks the number first, then the balance; only then is "point" reset to
 * "0", and the toast reports the amount read before the reset.
 */
package com.Zendaren.minimilitia.freeguideline.andlivechat.VideoCodeForEarnReward;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.Zendaren.minimilitia.freeguideline.R;
import com.Zendaren.minimilitia.freeguideline.andlivechat.EarnCommonMoney.PrefMethods;

/**
 * Withdraw screen: shows the balance and takes a payment number. A withdrawal takes the whole
 * balance off "point".
 */
public class EarnUpado_Home extends AppCompatActivity {
    TextView tvPoints;
    EditText edtNumber;
    Button btnWithdraw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.earn_withdraw);
        tvPoints = findViewById(R.id.tvPoints);
        edtNumber = findViewById(R.id.edtNumber);
        btnWithdraw = findViewById(R.id.btnWithdraw);
        tvPoints.setText(PrefMethods.getPoints());
        btnWithdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                withdraw();
            }
        });
    }

    private void withdraw() {
        String number = edtNumber.getText().toString().trim();
        // Read before the checks, so the toast below still has the amount after the reset.
        int points = Integer.parseInt(PrefMethods.getPoints());
        if (number.equals("")) {
            edtNumber.setError("Enter Payment Number");
        } else if (points <= 0) {
            Toast.makeText(this, "You have no points to withdraw", Toast.LENGTH_SHORT).show();
        } else {
            // e.g. a balance of 120 becomes 0, and the toast says 120 points; only the local
            // preference is changed here.
            PrefMethods.editor("point", "0");
            tvPoints.setText(PrefMethods.getPoints());
            Toast.makeText(this, "Withdrawal of " + points + " points requested to " + number, Toast.LENGTH_LONG).show();
        }
    }
}
