/*
 * Helpers the video-status screens inherit. showToast shows a short toast, isInternetOn delegates
 * to PrefMethods.isNetworkConnected, and showNetworkAlert builds and shows the connection dialog
 * in a single call.
 */
package com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus;

import android.content.DialogInterface;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.Zendaren.minimilitia.freeguideline.R;
import com.Zendaren.minimilitia.freeguideline.andlivechat.EarnCommonMoney.PrefMethods;

/**
 * Base of the video-status screens: a toast, the connection check and the no-connection alert,
 * whose OK (Back leaves it up) closes the screen.
 */
public class BaseActivity extends AppCompatActivity {

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public boolean isInternetOn() {
        // Needs only this Context, so it works even before PrefMethods is bound to preferences.
        return PrefMethods.isNetworkConnected(this);
    }

    public void showNetworkAlert() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.check_internet)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // finish() runs first, and the dialog is dismissed in the same click so it
                        // does not outlive the closing screen.
                        finish();
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
