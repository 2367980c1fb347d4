/*
 * Covers three screens that share the user preferences. The profile screen User_Detail shows and
 * saves name, mobile and email. The rate screen opens the store listing and credits points after a
 * delay. The invite screen shares a text built from the stored referral code. Each test seeds
 * preferences, opens the screen, taps a button and checks preferences, started intents or the
 * dialog shown, with idle moving time across the reward's five-second mark.
 */
package com.Zendaren.minimilitia.freeguideline.earning;

import static com.Zendaren.minimilitia.freeguideline.AppTestSupport.idle;
import static com.Zendaren.minimilitia.freeguideline.AppTestSupport.nextStarted;
import static com.Zendaren.minimilitia.freeguideline.AppTestSupport.open;
import static com.Zendaren.minimilitia.freeguideline.AppTestSupport.text;
import static com.Zendaren.minimilitia.freeguideline.AppTestSupport.userData;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.TextView;

import com.Zendaren.minimilitia.freeguideline.R;
import com.Zendaren.minimilitia.freeguideline.andlivechat.VideoCodeForEarnReward.SadiActivity;
import com.Zendaren.minimilitia.freeguideline.andlivechat.VideoCodeForEarnReward.ShareAppForExtraCoin;
import com.Zendaren.minimilitia.freeguideline.andlivechat.VideoCodeForEarnReward.User_Detail;
import com.Zendaren.minimilitia.freeguideline.andlivechat.VideoCodeForEarnReward.VidcashRate_AppHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 4-6: profile, rate us, invite. */
@RunWith(RobolectricTestRunner.class)
public class UserScreensTest {

    private final SharedPreferences user = userData();

    /**
     * Replaces the text of one profile field before save is tapped.
     */
    private static void type(User_Detail profile, int id, String value) {
        ((EditText) profile.findViewById(id)).setText(value);
    }

    @Test
    public void profileShowsTheStoredValuesAndSaveStoresAllFourAndGoesBack() {
        // The photo is stored as a base64 string of a 6x6 bitmap. The profile never edits it, so
        // after save it must still decode with width 6.
        user.edit().putString("name", "Ravi").putString("mobile", "9876543210").putString("email", "ravi@example.com")
                .putString("photo", SadiActivity.encodeTobase64(Bitmap.createBitmap(6, 6, Bitmap.Config.ARGB_8888))).commit();
        User_Detail profile = open(User_Detail.class);
        assertEquals("Ravi", text(profile, R.id.name));
        assertEquals("9876543210", text(profile, R.id.mobnum));
        assertEquals("ravi@example.com", text(profile, R.id.email));
        type(profile, R.id.name, "Ravi K");
        type(profile, R.id.mobnum, "9123456789");
        type(profile, R.id.email, "ravik@example.com");
        profile.findViewById(R.id.btnsave).performClick();
        assertEquals("Ravi K", user.getString("name", null));
        assertEquals("9123456789", user.getString("mobile", null));
        assertEquals("ravik@example.com", user.getString("email", null));
        assertEquals(6, SadiActivity.decodeBase64(user.getString("photo", "")).getWidth());
        // A successful save closes the profile screen.
        assertTrue(profile.isFinishing());
    }

    @Test
    public void profileWithAnEmptyEmailShowsTheErrorAndStays() {
        // No email is stored, so the email field stays empty and save must refuse.
        user.edit().putString("name", "Ravi").commit();
        User_Detail profile = open(User_Detail.class);
        type(profile, R.id.name, "Other");
        profile.findViewById(R.id.btnsave).performClick();
        assertEquals("Please Enter Email Id", ((EditText) profile.findViewById(R.id.email)).getError().toString());
        // The edited name is not written when validation fails.
        assertEquals("Ravi", user.getString("name", null));
        assertFalse(profile.isFinishing());
    }

    @Test
    public void rateUsFirstTapOpensTheStoreAndAdds100FiveSecondsLater() {
        user.edit().putString("point", "250").commit();
        VidcashRate_AppHome rate = open(VidcashRate_AppHome.class);
        rate.findViewById(R.id.rate_user).performClick();
        Intent store = nextStarted(rate);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store listing of this app's own package.
        assertEquals("market://details?id=com.Zendaren.minimilitia.freeguideline", store.getDataString());
        // After 4,900 ms nothing has been credited yet. 100 ms more reaches the 5-second mark, and
        // 250 becomes 350.
        idle(4_900);
        assertEquals("250", user.getString("point", null));
        idle(100);
        assertEquals("350", user.getString("point", null));
    }

    @Test
    public void rateUsLaterTapsShowTheSorryDialogAndAddNothing() {
        // rateus set to "1" marks the app as already rated, which turns the tap into the sorry
        // dialog.
        user.edit().putString("point", "250").putString("rateus", "1").commit();
        VidcashRate_AppHome rate = open(VidcashRate_AppHome.class);
        rate.findViewById(R.id.rate_user).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Sorry", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        assertEquals("You have already rated the app", ((TextView) dialog.findViewById(R.id.reward_text)).getText().toString());
        // No store intent is started and no delayed credit follows, even after the full 5 seconds.
        assertNull(nextStarted(rate));
        idle(5_000);
        assertEquals("250", user.getString("point", null));
    }

    @Test
    public void inviteSharesTheTextWithTheReferralCodeAndStoreLinkThroughAChooser() {
        user.edit().putString("refcode", "AB12CD").commit();
        ShareAppForExtraCoin invite = open(ShareAppForExtraCoin.class);
        assertEquals("AB12CD", text(invite, R.id.refer_code));
        invite.findViewById(R.id.share_app).performClick();
        Intent chooser = nextStarted(invite);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The text is share_text, a space, the code, a space, share_text1, then the store link
        // with no separator before it.
        assertEquals(invite.getString(R.string.share_text) + " AB12CD " + invite.getString(R.string.share_text1)
                + "https://play.google.com/store/apps/details?id=com.Zendaren.minimilitia.freeguideline", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
