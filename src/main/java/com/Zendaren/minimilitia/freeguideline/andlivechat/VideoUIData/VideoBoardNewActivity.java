/*
 * Runs the app's main dashboard screen. On creation it starts interstitial and native-banner ads,
 * fills the profile header and points total from PrefMethods, and routes each tile tap through
 * onClick to AllAdsKeyPlace.ChangeActivity once a network check passes. getPaidUser builds a
 * horizontal strip of payment entries from the bundled paid_user.json asset and shuffles it. A
 * self-reposting Runnable on the shared main-thread handler scrolls the strip, and a scroll
 * listener pauses and restarts it whenever the last entry is fully visible. onResume and
 * onPostResume refresh the header, and onDestroy empties the handler's queue.
 */
package com.Zendaren.minimilitia.freeguideline.andlivechat.VideoUIData;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Zendaren.minimilitia.freeguideline.R;
import com.Zendaren.minimilitia.freeguideline.andlivechat.AllAdapter.MoneyAdapter;
import com.Zendaren.minimilitia.freeguideline.andlivechat.EarnAllModel.ModelVideoVadhareApp;
import com.Zendaren.minimilitia.freeguideline.andlivechat.EarnAllModel.RecentPaymentDetails;
import com.Zendaren.minimilitia.freeguideline.andlivechat.EarnCommonMoney.EndlessRecyclerOnScrollListener;
import com.Zendaren.minimilitia.freeguideline.andlivechat.EarnCommonMoney.PrefMethods;
import com.Zendaren.minimilitia.freeguideline.andlivechat.SlotMachine.SlotMainActivity;
import com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.activity.main.EarnLoanCheck;
import com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.activity.main.NewVideoSplash;
import com.Zendaren.minimilitia.freeguideline.andlivechat.VideoAdsComnPoint.AllAdsKeyPlace;
import com.Zendaren.minimilitia.freeguideline.andlivechat.VideoAdsComnPoint.CommonAds;
import com.Zendaren.minimilitia.freeguideline.andlivechat.VideoCodeForEarnReward.ShareAppForExtraCoin;
import com.Zendaren.minimilitia.freeguideline.andlivechat.VideoCodeForEarnReward.User_Detail;
import com.Zendaren.minimilitia.freeguideline.andlivechat.VideoCodeForEarnReward.VidcashRate_AppHome;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoBoardNewActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView imgProfile;
    TextView username, userphoneno;
    LinearLayout llVideoStatus,llLuckySpinner, llDailyCheck, ll_ScratchCard, llGetCoin, ll_SlotMachine,ll_MyProfile, ll_RateUs, ll_Invite, ll_NewOffers, adView;
    LinearLayout freeloan;
    private TextView tvPoints;
    boolean FirstTime = true;
    public static int itnMain = 2;

    private Activity activity;
    private RecyclerView rvRecentPayment;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Delay in milliseconds between auto-scroll ticks, passed to handler.postDelayed.
     */
    private long duration = 10;
    private ArrayList<RecentPaymentDetails> listRecentPayment = new ArrayList<>();
    /**
     * Horizontal distance in pixels that each auto-scroll tick asks the strip to move.
     */
    private int pixelsToMove = 10;
    /**
     * Built in getPaidUser and reattached by the end-of-strip reset. It stays null if the asset
     * cannot be parsed, in which case the reset attaches no adapter at all.
     */
    MoneyAdapter payment_adapter;
    /**
     * Runs the strip's auto-scroll and its end-of-strip reset; cleared when the screen is destroyed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Backing list handed to MoneyAdapter. It is filled once, from the asset, in getPaidUser.
     */
    public ArrayList<ModelVideoVadhareApp> mArrayListModelVideo = new ArrayList<>();

    /**
     * Sets up the whole screen in one pass: ads, profile header, tile listeners, then the payment
     * strip and its timers. The strip's scroll listener and first scroll are registered only after
     * getPaidUser has tried to attach the adapter.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.class_earn_dashboard_new);
        activity = this;
        AllAdsKeyPlace.LoadInterstitialAds(VideoBoardNewActivity.this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(VideoBoardNewActivity.this);

        // Runs before any PrefMethods getter in this class is called.
        PrefMethods.sharedPreferences("UserData");
        Integer.parseInt(PrefMethods.getTempPoint());

        tvPoints = findViewById(R.id.tvPoints);
        // The native banner is placed inside the ad_view container from the layout.
        FrameLayout adContainer = findViewById(R.id.ad_view);
        new CommonAds().NativeBannerAdd120(this,adContainer);

        llVideoStatus = findViewById(R.id.llVideoStatus);
        llLuckySpinner = findViewById(R.id.llLuckySpinner);
        llDailyCheck = findViewById(R.id.llDailyCheck);
        ll_ScratchCard = findViewById(R.id.ll_ScratchCard);
        ll_RateUs = findViewById(R.id.ll_RateUs);
        ll_Invite = findViewById(R.id.ll_Invite);
        ll_NewOffers = findViewById(R.id.ll_NewOffers);
        ll_MyProfile = findViewById(R.id.ll_MyProfile);
        ll_SlotMachine = findViewById(R.id.ll_SlotMachine);
        llGetCoin = findViewById(R.id.llGetCoin);
        freeloan = findViewById(R.id.freeloan);



        imgProfile = findViewById(R.id.imgProfile);
        // When no photo is stored, the image view keeps whatever the layout gives it.
        if (PrefMethods.getPhoto() != null) {
            imgProfile.setImageBitmap(PrefMethods.getPhoto());
        }

        username = findViewById(R.id.username);
        username.setText(PrefMethods.getName());


        userphoneno = findViewById(R.id.userphoneno);
        userphoneno.setText(PrefMethods.getNumber());

        llVideoStatus.setOnClickListener(this);
        llLuckySpinner.setOnClickListener(this);
        llDailyCheck.setOnClickListener(this);
        ll_ScratchCard.setOnClickListener(this);
        ll_RateUs.setOnClickListener(this);
        ll_Invite.setOnClickListener(this);
        ll_NewOffers.setOnClickListener(this);
        ll_MyProfile.setOnClickListener(this);
        ll_SlotMachine.setOnClickListener(this);
        llGetCoin.setOnClickListener(this);
        freeloan.setOnClickListener(this);


        //        Recent Payment
        rvRecentPayment = findViewById(R.id.rvRecentPayment);
        // Horizontal and not reversed, so positions run left to right and index 0 is the leftmost
        // entry.
        linearLayoutManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
        rvRecentPayment.setLayoutManager(linearLayoutManager);

        // Must run after rvRecentPayment is looked up, because it attaches the adapter directly to
        // that view.
        getPaidUser();

        // Each load-more call appends a shuffled copy of listRecentPayment to itself, doubling its
        // size: 4 entries become 8, then 16.
        rvRecentPayment.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                ArrayList<RecentPaymentDetails> listNew = new ArrayList<>();
                listNew.addAll(listRecentPayment);
                Collections.shuffle(listNew);
                listRecentPayment.addAll(listNew);
            }
        });


        // Auto-scrolls the recent payment list a few pixels at a time
        // Each tick scrolls pixelsToMove pixels right. With 10 px every 10 ms that is about 1000
        // px per second, though a tick may land before the last smooth scroll ends.
        Runnable scrollRunnable = new Runnable() {
            @Override
            public void run() {
                rvRecentPayment.smoothScrollBy(pixelsToMove, 0);
                // Re-posts itself, so the list keeps moving every duration ms until the
                // end-of-list listener or onDestroy removes these callbacks.
                handler.postDelayed(this, duration);
            }
        };


        // On reaching the end, reset the adapter and restart auto-scrolling
        rvRecentPayment.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Fires when the final adapter position is fully on screen. For example, with 20
                // entries it fires once index 19 is completely visible. It keeps firing on each
                // further scroll event while that holds, and each time any earlier pending reset
                // is replaced. With an empty list both sides are -1, so any scroll event takes
                // this path.
                if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == linearLayoutManager.getItemCount() - 1) {
                    // Stop the auto-scroll, and a reset already pending, first so it cannot keep
                    // pushing past the end during the pause and one reset restarts one scroll.
                    handler.removeCallbacksAndMessages(null);

                    // Waits one second at the end before resetting.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Detaching and reattaching the same adapter makes the list drop its
                            // views and lay them out again from the first entry, so the strip
                            // starts over.
                            recyclerView.setAdapter(null);
                            recyclerView.setAdapter(payment_adapter);
                            // A second one-second pause follows the reset, so the strip rests
                            // about two seconds in total between passes.
                            handler.postDelayed(scrollRunnable, 1000);
                        }
                    }, 1000);
                }
            }
        });
        // First auto-scroll starts one second after creation, giving the list time to lay out its
        // items.
        handler.postDelayed(scrollRunnable, 1000);

        if (FirstTime) {
            FirstTime = false;
        }

    }

    /**
     * Rewrites the points text after resumption finishes. The empty-string concatenation turns
     * whatever getPoints returns into text for setText.
     */
    @Override
    public void onPostResume() {
        super.onPostResume();

        Integer.parseInt(PrefMethods.getTempPoint());

        tvPoints.setText("" + PrefMethods.getPoints());
    }


    /**
     * Offline taps only show the toast: no click sound, bounce or navigation happens. Online taps
     * play the click sound, bounce the tapped tile, then open its screen through
     * AllAdsKeyPlace.ChangeActivity. The network is checked again inside each case. Both freeloan
     * and ll_NewOffers open EarnLoanCheck.
     */
    @Override
    public void onClick(View v) {

        if (PrefMethods.isNetworkConnected(VideoBoardNewActivity.this)) {
            PrefMethods.musicPlayer(R.raw.click);
            switch (v.getId()) {
                case R.id.llVideoStatus:
                    PrefMethods.bounceClick(llVideoStatus);
                    if (PrefMethods.isNetworkConnected(VideoBoardNewActivity.this)) {
                        AllAdsKeyPlace.ChangeActivity(VideoBoardNewActivity.this, NewVideoSplash.class, "false");
                    } else {
                        Toast.makeText(VideoBoardNewActivity.this, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
                    }
                    break;

                case R.id.freeloan:
                    PrefMethods.bounceClick(freeloan);
                    if (PrefMethods.isNetworkConnected(VideoBoardNewActivity.this)) {
                        AllAdsKeyPlace.ChangeActivity(VideoBoardNewActivity.this, EarnLoanCheck.class, "false");

                    } else {
                        Toast.makeText(VideoBoardNewActivity.this, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
                    }
                    break;

                case R.id.llLuckySpinner:
                    PrefMethods.bounceClick(llLuckySpinner);
                    if (PrefMethods.isNetworkConnected(VideoBoardNewActivity.this)) {
                        AllAdsKeyPlace.ChangeActivity(VideoBoardNewActivity.this, EarnSpinWheelActivity.class, "false");
                    } else {
                        Toast.makeText(VideoBoardNewActivity.this, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
                    }
                    break;

                case R.id.llDailyCheck:
                    PrefMethods.bounceClick(llDailyCheck);
                    if (PrefMethods.isNetworkConnected(VideoBoardNewActivity.this)) {
                        AllAdsKeyPlace.ChangeActivity(VideoBoardNewActivity.this, VideoDailyCheckIn.class, "false");

                    } else {
                        Toast.makeText(VideoBoardNewActivity.this, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
                    }
                    break;

                case R.id.ll_ScratchCard:
                    PrefMethods.bounceClick(ll_ScratchCard);
                    if (PrefMethods.isNetworkConnected(VideoBoardNewActivity.this)) {
                        AllAdsKeyPlace.ChangeActivity(VideoBoardNewActivity.this, EarnScratchCardActivity.class, "false");

                    } else {
                        Toast.makeText(VideoBoardNewActivity.this, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
                    }
                    break;

                case R.id.llGetCoin:
                    PrefMethods.bounceClick(llGetCoin);
                    if (PrefMethods.isNetworkConnected(VideoBoardNewActivity.this)) {
                        AllAdsKeyPlace.ChangeActivity(VideoBoardNewActivity.this, EarnHistoryActivity.class, "false");

                    } else {
                        if (PrefMethods.isNetworkConnected(VideoBoardNewActivity.this)) {
                            AllAdsKeyPlace.ChangeActivity(VideoBoardNewActivity.this, EarnHistoryActivity.class, "false");

                        } else {
                            Toast.makeText(VideoBoardNewActivity.this, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;

                case R.id.ll_RateUs:
                    PrefMethods.bounceClick(ll_RateUs);
                    if (PrefMethods.isNetworkConnected(VideoBoardNewActivity.this)) {
                        AllAdsKeyPlace.ChangeActivity(VideoBoardNewActivity.this, VidcashRate_AppHome.class, "false");

                    } else {
                        Toast.makeText(VideoBoardNewActivity.this, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
                    }
                    break;


                case R.id.ll_Invite:
                    PrefMethods.bounceClick(ll_Invite);
                    if (PrefMethods.isNetworkConnected(VideoBoardNewActivity.this)) {
                        AllAdsKeyPlace.ChangeActivity(VideoBoardNewActivity.this, ShareAppForExtraCoin.class, "false");

                    } else {
                        Toast.makeText(VideoBoardNewActivity.this, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
                    }
                    break;

                case R.id.ll_NewOffers:
                    PrefMethods.bounceClick(ll_NewOffers);
                    if (PrefMethods.isNetworkConnected(VideoBoardNewActivity.this)) {
                        AllAdsKeyPlace.ChangeActivity(VideoBoardNewActivity.this, EarnLoanCheck.class, "false");

                    } else {
                        Toast.makeText(VideoBoardNewActivity.this, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
                    }
                    break;

                case R.id.ll_MyProfile:
                    PrefMethods.bounceClick(ll_MyProfile);
                    if (PrefMethods.isNetworkConnected(VideoBoardNewActivity.this)) {
                        AllAdsKeyPlace.ChangeActivity(VideoBoardNewActivity.this, User_Detail.class, "false");

                    } else {
                        Toast.makeText(VideoBoardNewActivity.this, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
                    }
                    break;

                case R.id.ll_SlotMachine:
                    PrefMethods.bounceClick(ll_SlotMachine);
                    if (PrefMethods.isNetworkConnected(VideoBoardNewActivity.this)) {
                        AllAdsKeyPlace.ChangeActivity(VideoBoardNewActivity.this, SlotMainActivity.class, "false");

                    } else {
                        Toast.makeText(VideoBoardNewActivity.this, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        } else {
            Toast.makeText(VideoBoardNewActivity.this, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * The handler runs on the main looper, which outlives this screen, so pending scroll ticks and
     * resets are removed before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * The slide-out-right animation is applied after the default back handling has finished this
     * screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }


    /**
     * Reloads the photo, name, number and points each time the screen returns to the foreground,
     * so values changed while away are shown.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (PrefMethods.getPhoto() != null) {
            imgProfile.setImageBitmap(PrefMethods.getPhoto());
        }
        username.setText(PrefMethods.getName());
        userphoneno.setText(PrefMethods.getNumber());
        tvPoints.setText("" + PrefMethods.getPoints());

    }

    /**
     * Fills mArrayListModelVideo from the "payed_user" array. Each element must supply name,
     * mobile_number, amount, user_image and transaction_id as strings. A missing key throws
     * JSONException partway through the loop. The exception is caught, so entries read before it
     * stay in the list but no adapter is created and visibility is not changed.
     */
    private void getPaidUser() {
        try {

            JSONObject obj = new JSONObject(readJSONFromAsset());
            JSONArray m_jArry = obj.getJSONArray("payed_user");
            for (int i = 0; i < m_jArry.length(); i++) {
                ModelVideoVadhareApp modelVideo = new ModelVideoVadhareApp();
                JSONObject jo_inside = m_jArry.getJSONObject(i);
                modelVideo.setName(jo_inside.getString("name"));
                modelVideo.setMobile_number(jo_inside.getString("mobile_number"));
                modelVideo.setAmount(jo_inside.getString("amount"));
                modelVideo.setUser_image(jo_inside.getString("user_image"));
                modelVideo.setTransaction_id(jo_inside.getString("transaction_id"));
                mArrayListModelVideo.add(modelVideo);
            }
            // Shuffling gives the strip a different order on each creation of the screen.
            Collections.shuffle(mArrayListModelVideo);
            // The adapter wraps the same list object that was just shuffled.
            payment_adapter = new MoneyAdapter(VideoBoardNewActivity.this, mArrayListModelVideo);
            rvRecentPayment.setAdapter(payment_adapter);
            rvRecentPayment.setVisibility(View.VISIBLE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads paid_user.json from the app's assets into a buffer sized by available() and decodes it
     * as UTF-8. It returns null if opening or reading throws IOException, and getPaidUser passes
     * that result straight to JSONObject.
     */
    public String readJSONFromAsset() {
        String json = null;
        try {
            InputStream is = getAssets().open("paid_user.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

}
