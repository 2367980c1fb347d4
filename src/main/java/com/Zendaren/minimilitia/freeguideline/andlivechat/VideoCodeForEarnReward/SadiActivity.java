/*
 * Base activity that several screens extend. It adds a recursive helper that gives every TextView
 * under a view tree the shared typeface field, plus two static helpers that turn a Bitmap into a
 * Base64 PNG string and back. onCreate adds nothing beyond the superclass, so each subclass sets
 * its own layout.
 */
package com.Zendaren.minimilitia.freeguideline.andlivechat.VideoCodeForEarnReward;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.io.ByteArrayOutputStream;

public class SadiActivity extends AppCompatActivity {


    public Typeface typeface;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Depth-first walk. Nested ViewGroups recurse, and leaf TextViews (including subclasses such
     * as Button and EditText) receive the typeface. Other views are skipped.
     */
    public void setMyFont(ViewGroup root) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child instanceof ViewGroup)
                setMyFont((ViewGroup) child);
            else if (child instanceof TextView)
                ((TextView) child).setTypeface(typeface);
        }
    }

    @SuppressWarnings("unused")
    public static Bitmap decodeBase64(String input) {
        // Base64.DEFAULT is the flag encodeTobase64 uses, so its strings decode back into a Bitmap.
        byte[] decodedByte = Base64.decode(input, Base64.DEFAULT);
        return BitmapFactory
                .decodeByteArray(decodedByte, 0, decodedByte.length);
    }

    /**
     * Compresses as lossless PNG, where the quality value 100 has no effect, and logs the whole
     * encoded string at debug level before returning it. User_Detail stores the result in
     * preferences under "photo".
     */
    public static String encodeTobase64(Bitmap image) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] b = baos.toByteArray();
        String imageEncoded = Base64.encodeToString(b, Base64.DEFAULT);
        Log.d("Image Log:", imageEncoded);
        return imageEncoded;
    }
}
