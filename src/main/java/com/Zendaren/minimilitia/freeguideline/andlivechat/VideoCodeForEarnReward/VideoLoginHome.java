/*
 * Shows a sign-up form unless an earlier registration is recorded, in which case it jumps straight
 * to the dashboard. The form checks name, phone and password lengths in nested steps. It then
 * stores profile data and points through PrefMethods and sets the "register" flag in the separate
 * "testapp" preferences that the next launch reads. A gallery pick fills the avatar image, whose
 * bitmap is encoded and saved when the user registers.
 */
package com.Zendaren.minimilitia.freeguideline.andlivechat.VideoCodeForEarnReward;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import java.util.UUID;

import com.Zendaren.minimilitia.freeguideline.R;
import com.Zendaren.minimilitia.freeguideline.andlivechat.EarnCommonMoney.PrefMethods;
import com.Zendaren.minimilitia.freeguideline.andlivechat.VideoAdsComnPoint.AllAdsKeyPlace;
import com.Zendaren.minimilitia.freeguideline.andlivechat.VideoAdsComnPoint.CommonAds;
import com.Zendaren.minimilitia.freeguideline.andlivechat.VideoUIData.VideoBoardNewActivity;

/**
 * Registration screen: collects name, phone, password, email and an optional referral code, saves
 * them through PrefMethods, then opens the dashboard (VideoBoardNewActivity).
 */
public class VideoLoginHome extends SadiActivity {

    Activity context;
    EditText user_name,phone_number,pass_word,email,referal_code;
    Preferenc_out preferenc;
    TextView register;
    /**
     * Holds the points total while the referral bonus is added; it is set only inside the register
     * handler.
     */
    int Refercoin=0;
    int PICK_PHOTO_FOR_AVATAR=10;
    ImageView imgpick;
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    @SuppressLint("MissingPermission")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.home_log);
        preferenc=new Preferenc_out(this);
        // The "testapp" preferences hold only the register flag, read below and written on a
        // successful sign-up. All other user data goes through PrefMethods.
        pref=getSharedPreferences("testapp",MODE_PRIVATE);
        editor=pref.edit();

        // Once "register" is "true" in the "testapp" preferences, the dashboard is started
        // at once and this form is finished, so Back from the dashboard does not return to it;
        // the rest of setup still runs.
        if(pref.getString("register","nil").equals("true")){

            Intent intent=new Intent(VideoLoginHome.this,VideoBoardNewActivity.class);
            startActivity(intent);
            finish();
        }

        // Loads an interstitial and two native banner ads into the ad_view and ad_view1 frames, so
        // the home_log layout must contain both ids.
        AllAdsKeyPlace.LoadInterstitialAds(this);
        FrameLayout frameLayout=findViewById(R.id.ad_view);
        new CommonAds().NativeBannerAdd120(this,frameLayout);

        FrameLayout frameLayout1=findViewById(R.id.ad_view1);
        new CommonAds().NativeBannerAdd120(this,frameLayout1);

        user_name = findViewById(R.id.user_name);
        phone_number = findViewById(R.id.phone_number);
        pass_word = findViewById(R.id.pass_word);
        email = findViewById(R.id.email);
        referal_code = findViewById(R.id.referal_code);


        register=findViewById(R.id.register);
        imgpick=findViewById(R.id.imgpick);

        // Shows a previously saved photo; otherwise the image view keeps whatever the layout gives
        // it.
        if (PrefMethods.getPhoto() != null){

            imgpick.setImageBitmap(PrefMethods.getPhoto());
        }

        imgpick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefMethods.musicPlayer(R.raw.click);

                //use standard intent to pick an image from the gallery
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // Request code 1 is one of the two codes onActivityResult handles.
                startActivityForResult(intent, 1);

            }
        });

        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image view must hold a BitmapDrawable, or this cast throws
                // ClassCastException before any field is checked.
                Bitmap bitmap_image=((BitmapDrawable)imgpick.getDrawable()).getBitmap();

                String username=user_name.getText().toString();
                String mobile=phone_number.getText().toString();
                String password=pass_word.getText().toString();
                String emails=email.getText().toString();
                String referral=referal_code.getText().toString();

                // Checks run in the order name, phone, password, and only the first failing field
                // gets an error. For example, a 3-letter name stops here even if the phone is also
                // too short.
                if (username.equals("")||username.length()<4)
                {
                    user_name.setError("Enter Valid Username");
                }
                else {
                    // length() is the EditText's text length, so any text of 10 or more characters
                    // passes.
                    if (!phone_number.equals("")&&phone_number.length()>=10)
                    {
                        // The password needs at least 8 characters: "abc12345" passes, while
                        // "abc1234" gets the error.
                        if (!pass_word.equals("")&&password.length()>=8){

                            PrefMethods.editor("photo", encodeTobase64(bitmap_image));
                            PrefMethods.editor("name",username);
                            PrefMethods.editor("mobile",mobile);
                            PrefMethods.editor("email",emails);
                            // The referral bonus depends only on the field holding exactly six
                            // characters.
                            if (referal_code.getText().length()==6)
                            {
                                // getPoints must return an integer string, or parseInt throws
                                // NumberFormatException. A stored "1200" becomes "1700".
                                Refercoin=Integer.parseInt(PrefMethods.getPoints());
                                Refercoin=Refercoin+500;
                                PrefMethods.editor("point",""+Refercoin);
                                Toast.makeText(VideoLoginHome.this, "You get 500 coins", Toast.LENGTH_SHORT).show();
                            }

                            // Only a registration whose fields pass marks the user registered.
                            editor.putString("register","true");
                            editor.commit();
                            // The user's own 6-character referral code, shown and shared by Invite.
                            if (PrefMethods.getRefCode().equals(""))
                            {
                                // Takes the first six characters of a random UUID, which are hex
                                // digits, and upper-cases them; for example "3f9a1c2e-..." gives
                                // "3F9A1C".
                                PrefMethods.editor("refcode", UUID.randomUUID().toString().substring(0, 6).toUpperCase());
                            }

                            Intent in=new Intent(VideoLoginHome.this,VideoBoardNewActivity.class);
                            startActivity(in);
                            // Finishing keeps back navigation from the dashboard from
                            // returning to this form.
                            finish();
                        } else {
                            pass_word.setError("Enter Atlist 8 Character ");
                        }
                    } else {
                        phone_number.setError("Enter Valid Phone Number");
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 0 and 1 are handled alike: on RESULT_OK the returned URI is shown in the
        // image view, and a cancelled pick leaves the image unchanged.
        switch (requestCode) {

            case 0:
                if (resultCode == Activity.RESULT_OK) {

                    //get the uri from data
                    Uri uri = data.getData();
                    //set the image
                    imgpick.setImageURI(uri);

                }
                break;


            case 1:
                if (resultCode == Activity.RESULT_OK) {


                    Uri uri = data.getData();
                    imgpick.setImageURI(uri);

                }
                break;

        }
    }



    @Override
    public void onBackPressed() {
        // Back only finishes this screen.
        finish();
    }
}
