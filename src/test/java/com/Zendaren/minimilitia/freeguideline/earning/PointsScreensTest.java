/*
 * Robolectric tests of the points screens, reading and writing the UserData preferences directly.
 * They check that the history shows the total and each source, and that its withdraw button opens
 * the withdraw screen. The spinner, a one-time scratch card and the daily check-in must each add
 * to both "point" and their own source key. A same-day check-in must be refused. The slot machine
 * must pay 100 only for three equal reels, and withdraw must refuse an empty number or a zero
 * balance.
 */
package com.Zendaren.minimilitia.freeguideline.earning;

import static com.Zendaren.minimilitia.freeguideline.AppTestSupport.nextStartedName;
import static com.Zendaren.minimilitia.freeguideline.AppTestSupport.open;
import static com.Zendaren.minimilitia.freeguideline.AppTestSupport.text;
import static com.Zendaren.minimilitia.freeguideline.AppTestSupport.userData;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.widget.EditText;

import com.Zendaren.minimilitia.freeguideline.R;
import com.Zendaren.minimilitia.freeguideline.andlivechat.SlotMachine.SlotMainActivity;
import com.Zendaren.minimilitia.freeguideline.andlivechat.VideoAdsComnPoint.AllAdsKeyPlace;
import com.Zendaren.minimilitia.freeguideline.andlivechat.VideoCodeForEarnReward.EarnUpado_Home;
import com.Zendaren.minimilitia.freeguideline.andlivechat.VideoUIData.EarnHistoryActivity;
import com.Zendaren.minimilitia.freeguideline.andlivechat.VideoUIData.EarnScratchCardActivity;
import com.Zendaren.minimilitia.freeguideline.andlivechat.VideoUIData.EarnSpinWheelActivity;
import com.Zendaren.minimilitia.freeguideline.andlivechat.VideoUIData.VideoDailyCheckIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Jobs 7 and 10: the points history, the reward screens and withdraw. */
@RunWith(RobolectricTestRunner.class)
public class PointsScreensTest {

    private final SharedPreferences user = userData();

    /**
     * Values are stored as strings. A missing key counts as 0, and each test starts with fresh
     * preferences.
     */
    private int points(String key) {
        return Integer.parseInt(user.getString(key, "0"));
    }

    @Test
    public void historyShowsTheTotalAndEachSourceAndWithdrawOpensTheWithdrawScreen() {
        // Each source gets a distinct value, so a label wired to the wrong key fails an assert
        // below.
        user.edit().putString("point", "300").putString("spintemp", "15").putString("scratchcardTemp", "20")
                .putString("videotemp", "30").putString("Extratemp", "10").commit();
        AllAdsKeyPlace.AdsCounter = 0;
        EarnHistoryActivity history = open(EarnHistoryActivity.class);
        assertEquals("300", text(history, R.id.tvPointToolbar));
        assertEquals("15", text(history, R.id.luckyspinpoint));
        assertEquals("20", text(history, R.id.scratchpoint));
        assertEquals("30", text(history, R.id.videopointss));
        assertEquals("10", text(history, R.id.dailyattendancepoint));
        history.findViewById(R.id.withdraw).performClick();
        assertEquals(EarnUpado_Home.class.getName(), nextStartedName(history));
    }

    @Test
    public void spinnerScratchCardOnceAndCheckInCreditPointsAndTheirSource() {
        EarnSpinWheelActivity spinner = open(EarnSpinWheelActivity.class);
        spinner.findViewById(R.id.btnSpin).performClick();
        int spin = points("spintemp");
        // The reward must be one of the wheel's six values, whichever one the random pick lands
        // on.
        assertTrue(Arrays.asList(5, 10, 15, 20, 25, 50).contains(spin));
        assertEquals("You won " + spin + " coins", text(spinner, R.id.txtReward));
        // With no earlier points, the balance after one spin equals the spin.
        assertEquals(String.valueOf(spin), text(spinner, R.id.tvPoints));

        EarnScratchCardActivity card = open(EarnScratchCardActivity.class);
        card.findViewById(R.id.txtScratch).performClick();
        int scratch = points("scratchcardTemp");
        assertTrue(Arrays.asList(2, 5, 10, 20, 30).contains(scratch));
        assertEquals("You won " + scratch + " coins", text(card, R.id.txtScratch));
        // A second tap on the scratched card must not add again.
        card.findViewById(R.id.txtScratch).performClick();
        assertEquals(scratch, points("scratchcardTemp"));

        open(VideoDailyCheckIn.class).findViewById(R.id.btnCheckIn).performClick();
        assertEquals(10, points("Extratemp"));
        // point is the sum of the three credits: for example, a spin of 20, a scratch of 5 and the
        // check-in's 10 give 35.
        assertEquals(spin + scratch + 10, points("point"));
    }

    @Test
    public void dailyCheckInIsRefusedTheSameDayAndAllowedTheNext() {
        open(VideoDailyCheckIn.class).findViewById(R.id.btnCheckIn).performClick();
        VideoDailyCheckIn again = open(VideoDailyCheckIn.class);
        again.findViewById(R.id.btnCheckIn).performClick();
        assertEquals("You have already checked in today", ShadowToast.getTextOfLatestToast());
        assertEquals(10, points("point"));
        // Only equality with today is checked, so storing an old day lets the same screen check in
        // again, taking point and Extratemp from 10 to 20.
        user.edit().putString("lastCheckIn", "20000101").commit();
        again.findViewById(R.id.btnCheckIn).performClick();
        assertEquals(20, points("point"));
        assertEquals(20, points("Extratemp"));
    }

    @Test
    public void slotMachinePaysOnlyForThreeAlike() {
        SlotMainActivity slot = open(SlotMainActivity.class);
        int wins = 0, losses = 0;
        // Spins until both a win and a loss are seen. Three equal reels must show the win text and
        // add exactly 100, and any other result must show Try again and add nothing. The 2000-loss
        // cap ends the loop if the reels never line up.
        while (wins == 0 || losses == 0) {
            assertTrue("no win in 2000 spins", losses < 2_000);
            int before = points("point");
            slot.findViewById(R.id.btnSpin).performClick();
            String reel = text(slot, R.id.reel1);
            boolean alike = reel.equals(text(slot, R.id.reel2)) && reel.equals(text(slot, R.id.reel3));
            assertEquals(alike ? "You won 100 coins!" : "Try again", text(slot, R.id.txtReward));
            assertEquals(before + (alike ? 100 : 0), points("point"));
            wins += alike ? 1 : 0;
            losses += alike ? 0 : 1;
        }
    }

    @Test
    public void withdrawRefusesAnEmptyNumberTakesTheBalanceThenRefusesAZeroBalance() {
        user.edit().putString("point", "120").commit();
        EarnUpado_Home withdraw = open(EarnUpado_Home.class);
        assertEquals("120", text(withdraw, R.id.tvPoints));
        withdraw.findViewById(R.id.btnWithdraw).performClick();
        // An empty number only sets the field's error and leaves the balance at 120.
        assertEquals("Enter Payment Number", ((EditText) withdraw.findViewById(R.id.edtNumber)).getError().toString());
        assertEquals(120, points("point"));
        ((EditText) withdraw.findViewById(R.id.edtNumber)).setText("9876543210");
        withdraw.findViewById(R.id.btnWithdraw).performClick();
        // A valid number withdraws the whole 120 at once, leaving 0 stored and shown. A further
        // press is refused with its own toast.
        assertEquals("Withdrawal of 120 points requested to 9876543210", ShadowToast.getTextOfLatestToast());
        assertEquals(0, points("point"));
        assertEquals("0", text(withdraw, R.id.tvPoints));
        withdraw.findViewById(R.id.btnWithdraw).performClick();
        assertEquals("You have no points to withdraw", ShadowToast.getTextOfLatestToast());
    }
}
