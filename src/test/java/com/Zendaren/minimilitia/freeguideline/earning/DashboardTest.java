/*
 * Robolectric tests of the dashboard, VideoBoardNewActivity. The first checks that it shows the
 * stored name, number, balance and photo. It also checks that the recent-payments strip starts
 * scrolling after about a second and stops once the screen is destroyed, that resume rereads the
 * balance, and that each tile starts its own screen. The second checks that offline a tile only
 * shows the connectivity toast.
 */
package com.Zendaren.minimilitia.freeguideline.earning;

import static com.Zendaren.minimilitia.freeguideline.AppTestSupport.idle;
import static com.Zendaren.minimilitia.freeguideline.AppTestSupport.nextStartedName;
import static com.Zendaren.minimilitia.freeguideline.AppTestSupport.open;
import static com.Zendaren.minimilitia.freeguideline.AppTestSupport.text;
import static com.Zendaren.minimilitia.freeguideline.AppTestSupport.userData;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.Zendaren.minimilitia.freeguideline.AppTestSupport;
import com.Zendaren.minimilitia.freeguideline.R;
import com.Zendaren.minimilitia.freeguideline.andlivechat.SlotMachine.SlotMainActivity;
import com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.activity.main.EarnLoanCheck;
import com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.activity.main.NewVideoSplash;
import com.Zendaren.minimilitia.freeguideline.andlivechat.VideoAdsComnPoint.AllAdsKeyPlace;
import com.Zendaren.minimilitia.freeguideline.andlivechat.VideoCodeForEarnReward.SadiActivity;
import com.Zendaren.minimilitia.freeguideline.andlivechat.VideoCodeForEarnReward.ShareAppForExtraCoin;
import com.Zendaren.minimilitia.freeguideline.andlivechat.VideoCodeForEarnReward.User_Detail;
import com.Zendaren.minimilitia.freeguideline.andlivechat.VideoCodeForEarnReward.VidcashRate_AppHome;
import com.Zendaren.minimilitia.freeguideline.andlivechat.VideoUIData.EarnHistoryActivity;
import com.Zendaren.minimilitia.freeguideline.andlivechat.VideoUIData.EarnScratchCardActivity;
import com.Zendaren.minimilitia.freeguideline.andlivechat.VideoUIData.EarnSpinWheelActivity;
import com.Zendaren.minimilitia.freeguideline.andlivechat.VideoUIData.VideoBoardNewActivity;
import com.Zendaren.minimilitia.freeguideline.andlivechat.VideoUIData.VideoDailyCheckIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /**
     * The payments strip scrolls for ever and unpaused frames move the clock on by themselves, so
     * idling would never end: here frames come only when the test moves the clock.
     */
    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    /** The next screen, after a frame has let the posted work run. */
    private static String opened(VideoBoardNewActivity board) {
        // A short clock step lets the work the click posted run before the started intent is read.
        // nextStartedName itself only runs what is already due.
        idle(20);
        return nextStartedName(board);
    }

    @Test
    public void showsTheUserAndRecentPaymentsAndEachTileOpensItsScreen() {
        // The photo is stored in the Base64 form SadiActivity.encodeTobase64 produces, and its
        // 6-pixel width makes the decoded image checkable below.
        userData().edit().putString("name", "Ravi").putString("mobile", "9876543210").putString("point", "120")
                .putString("photo", SadiActivity.encodeTobase64(Bitmap.createBitmap(6, 6, Bitmap.Config.ARGB_8888))).commit();
        // The controller is kept so the same screen can later be paused, resumed and destroyed.
        ActivityController<VideoBoardNewActivity> controller = Robolectric.buildActivity(VideoBoardNewActivity.class).setup();
        VideoBoardNewActivity board = controller.get();
        assertEquals("Ravi", text(board, R.id.username));
        assertEquals("9876543210", text(board, R.id.userphoneno));
        assertEquals("120", text(board, R.id.tvPoints));
        assertEquals(6, ((BitmapDrawable) ((ImageView) board.findViewById(R.id.imgProfile)).getDrawable()).getBitmap().getWidth());

        RecyclerView payments = board.findViewById(R.id.rvRecentPayment);
        assertEquals(10, payments.getAdapter().getItemCount());
        // Right after setup the strip is idle, and after 1.1 s of clock it is settling, so its
        // scroll starts from a delayed post.
        assertEquals(RecyclerView.SCROLL_STATE_IDLE, payments.getScrollState());
        idle(1_100);
        assertEquals(RecyclerView.SCROLL_STATE_SETTLING, payments.getScrollState());

        // The balance changes behind the screen. Pause and resume must make it reread "point"
        // without being recreated.
        userData().edit().putString("point", "170").commit();
        controller.pause().resume();
        assertEquals("170", text(board, R.id.tvPoints));

        // AdsCounter is static and carries over from earlier tests, so it is reset to give the
        // tile clicks the same start every run.
        AllAdsKeyPlace.AdsCounter = 0;
        Object[][] tiles = {
                {R.id.llVideoStatus, NewVideoSplash.class}, {R.id.freeloan, EarnLoanCheck.class},
                {R.id.ll_NewOffers, EarnLoanCheck.class}, {R.id.llLuckySpinner, EarnSpinWheelActivity.class},
                {R.id.llDailyCheck, VideoDailyCheckIn.class}, {R.id.ll_ScratchCard, EarnScratchCardActivity.class},
                {R.id.ll_SlotMachine, SlotMainActivity.class}, {R.id.llGetCoin, EarnHistoryActivity.class},
                {R.id.ll_RateUs, VidcashRate_AppHome.class}, {R.id.ll_Invite, ShareAppForExtraCoin.class},
                {R.id.ll_MyProfile, User_Detail.class}};
        for (Object[] tile : tiles) {
            // opened consumes the started intent each time, so each assertion sees only this
            // tile's screen.
            board.findViewById((Integer) tile[0]).performClick();
            assertEquals(((Class<?>) tile[1]).getName(), opened(board));
        }
        // After destroy, another 1.1 s must leave the strip idle, so the repeating scroll ends
        // with the screen.
        controller.pause().stop().destroy();
        idle(1_100);
        assertEquals(RecyclerView.SCROLL_STATE_IDLE, payments.getScrollState());
    }

    @Test
    public void offlineATileOnlyShowsTheToast() {
        VideoBoardNewActivity board = open(VideoBoardNewActivity.class);
        // Connectivity goes only after the screen is open, so the click meets the offline check,
        // not the screen's start.
        AppTestSupport.goOffline();
        board.findViewById(R.id.llLuckySpinner).performClick();
        assertEquals("Check Your Internet Connection...", ShadowToast.getTextOfLatestToast());
        assertNull(opened(board));
    }
}
