/*
 * Robolectric tests of SplashActivity against the stub server. Online, it loads the settings and
 * the offers list and opens VideoLoginHome after five seconds. An activity type of "0" sends it to
 * MoneyLoanAmountType instead. Offline, it shows a dialog and goes on only after OK.
 */
package com.Zendaren.minimilitia.freeguideline.earning;

import static com.Zendaren.minimilitia.freeguideline.AppTestSupport.idle;
import static com.Zendaren.minimilitia.freeguideline.AppTestSupport.nextStartedName;
import static com.Zendaren.minimilitia.freeguideline.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.widget.TextView;

import com.Zendaren.minimilitia.freeguideline.AppTestSupport;
import com.Zendaren.minimilitia.freeguideline.R;
import com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.activity.main.MoneyLoanAmountType;
import com.Zendaren.minimilitia.freeguideline.andlivechat.VideoCodeForEarnReward.Add_Utils.AppPrefs;
import com.Zendaren.minimilitia.freeguideline.andlivechat.VideoCodeForEarnReward.Add_Utils.CommonUtilities;
import com.Zendaren.minimilitia.freeguideline.andlivechat.VideoCodeForEarnReward.Add_Utils.FirebaseDownloadService;
import com.Zendaren.minimilitia.freeguideline.andlivechat.VideoCodeForEarnReward.SplashActivity;
import com.Zendaren.minimilitia.freeguideline.andlivechat.VideoCodeForEarnReward.VideoLoginHome;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.startStubServer();
    }

    @Test
    public void splashLoadsTheSettingsAndOpensRegistrationAfterFiveSeconds() {
        CommonUtilities.appModelArrayList = new ArrayList<>();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Robolectric records a started service but doesn't run it, so the download service is
        // created by hand.
        Robolectric.buildService(FirebaseDownloadService.class).create();
        AppPrefs prefs = new AppPrefs(RuntimeEnvironment.getApplication());
        // Three entries means the fetched list has replaced the empty one set above.
        waitFor("the apps list", () -> CommonUtilities.appModelArrayList.size() == 3);
        assertEquals("1", prefs.getActivityType());
        assertEquals("IMG_16_9_APP_INSTALL#1", prefs.getBG_Intertitial_KEY());
        // Stepping 4 s, then 1 s, pins the handoff delay from both sides: nothing has started
        // before five seconds, and the login screen starts once they pass.
        idle(4_000);
        assertNull(nextStartedName(splash));
        idle(1_000);
        assertEquals(VideoLoginHome.class.getName(), nextStartedName(splash));
    }

    @Test
    public void testFlagZeroOpensTheLoanDemo() {
        // The activity type is stored before the splash is built, so its timed handoff reads "0".
        new AppPrefs(RuntimeEnvironment.getApplication()).setActivityType("0");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(5_000);
        assertEquals(MoneyLoanAmountType.class.getName(), nextStartedName(splash));
    }

    @Test
    public void offlineShowsTheDialogWhoseOkGoesOn() {
        AppTestSupport.goOffline();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("No internet connection available.", ((TextView) dialog.findViewById(R.id.tvDescription)).getText().toString());
        // Five seconds with the dialog open start nothing, so the handoff waits on the dialog.
        idle(5_000);
        assertNull(nextStartedName(splash));
        dialog.findViewById(R.id.btnOk).performClick();
        idle(5_000);
        assertEquals(VideoLoginHome.class.getName(), nextStartedName(splash));
    }
}
