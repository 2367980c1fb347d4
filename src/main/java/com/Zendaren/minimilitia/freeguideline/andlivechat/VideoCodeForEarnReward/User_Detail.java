/*
 * Profile editing screen. It loads the stored photo, name, mobile and email from PrefMethods into
 * the form, lets the user pick a new photo from the gallery, and on save writes all four back
 * before closing. The gallery result arrives in onActivityResult, which puts the chosen image into
 * the circular view. The save handler later reads the bitmap from that same view and stores it as
 * a Base64 PNG string using SadiActivity.encodeTobase64.
 */
package com.Zendaren.minimilitia.freeguideline.andlivechat.VideoCodeForEarnReward;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.Zendaren.minimilitia.freeguideline.R;
import com.Zendaren.minimilitia.freeguideline.andlivechat.EarnCommonMoney.PrefMethods;
import com.Zendaren.minimilitia.freeguideline.andlivechat.VideoAdsComnPoint.AllAdsKeyPlace;

import de.hdodenhof.circleimageview.CircleImageView;

public class User_Detail extends SadiActivity {
    ImageView back, btnsave;
    Button btnyes;
    CircleImageView profile_image;
    EditText name, mobnum, email;
    String user_name, user_email, user_mob;
    Dialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_mahiti);
        AllAdsKeyPlace.LoadInterstitialAds(User_Detail.this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(User_Detail.this);

        back = findViewById(R.id.back);
        btnsave = findViewById(R.id.btnsave);
        profile_image = findViewById(R.id.profile_image);
        name = findViewById(R.id.name);
        mobnum = findViewById(R.id.mobnum);
        email = findViewById(R.id.email);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // When no photo is stored, the null check keeps the layout's default image in place.
        if (PrefMethods.getPhoto() != null) {
            profile_image.setImageBitmap(PrefMethods.getPhoto());
        }
        name.setText(PrefMethods.getName());
        mobnum.setText(PrefMethods.getNumber());
        email.setText(PrefMethods.getEmail());
        profile_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrefMethods.musicPlayer(R.raw.click);
                // ACTION_PICK on the external images collection opens a gallery picker. Its
                // request code 1 is matched in onActivityResult.
                final Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                startActivityForResult(galleryIntent, 1);
            }
        });
        btnsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Takes whatever the image view currently shows, so a picked image is what gets
                // saved, and otherwise the loaded or default image is saved.
                Bitmap bitmap = ((BitmapDrawable) profile_image.getDrawable()).getBitmap();
                user_name = name.getText().toString();
                user_email = email.getText().toString();
                user_mob = mobnum.getText().toString();
                // Only the email is required, so name and mobile may be saved empty. When the
                // email is missing, the error is shown on the field and nothing is written.
                if (user_email.equals("") || user_email.equals(null)) {
                    email.setError("Please Enter Email Id");
                } else {
                    // Each value goes under its own key ("photo", "name", "mobile", "email"), and
                    // onBackPressed then closes this screen.
                    PrefMethods.editor("photo", encodeTobase64(bitmap));
                    PrefMethods.editor("name", user_name);
                    PrefMethods.editor("mobile", user_mob);
                    PrefMethods.editor("email", user_email);
                    onBackPressed();
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both request codes act the same way: on RESULT_OK the returned content URI is shown
        // directly, and a cancelled pick leaves the current image untouched.
        switch (requestCode) {

            case 0:
                if (resultCode == RESULT_OK) {
                    Uri selectedImage = data.getData();
                    profile_image.setImageURI(selectedImage);
                }
                break;

            case 1:
                if (resultCode == RESULT_OK) {

                    Uri selectedImage = data.getData();
                    profile_image.setImageURI(selectedImage);

                }
                break;
        }
    }
}
