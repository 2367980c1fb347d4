/*
 * Robolectric test of MoneyLoanAmountType. Moving the seek bar shows the amount out of 100 and
 * stores it in the static Utility.LoanAmount, and Next starts EarnLoanMonthActivity.
 */
package com.Zendaren.minimilitia.freeguideline.earning;

import static com.Zendaren.minimilitia.freeguideline.AppTestSupport.nextStartedName;
import static com.Zendaren.minimilitia.freeguideline.AppTestSupport.open;
import static com.Zendaren.minimilitia.freeguideline.AppTestSupport.text;
import static org.junit.Assert.assertEquals;

import android.widget.SeekBar;

import com.Zendaren.minimilitia.freeguideline.R;
import com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.activity.main.EarnLoanMonthActivity;
import com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.activity.main.MoneyLoanAmountType;
import com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.utility.Utility;
import com.Zendaren.minimilitia.freeguideline.andlivechat.VideoAdsComnPoint.AllAdsKeyPlace;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoanDemoTest {

    @Test
    public void theSeekBarShowsAndKeepsTheAmountAndNextOpensTheMonthScreen() {
        // AdsCounter is static and carries over between tests, so it is reset to make the Next
        // click behave the same in every run.
        AllAdsKeyPlace.AdsCounter = 0;
        MoneyLoanAmountType demo = open(MoneyLoanAmountType.class);
        ((SeekBar) demo.findViewById(R.id.seek_bar)).setProgress(40);
        assertEquals("40/100", text(demo, R.id.loanamont));
        assertEquals(40, Utility.LoanAmount);
        demo.findViewById(R.id.nextbtn).performClick();
        assertEquals(EarnLoanMonthActivity.class.getName(), nextStartedName(demo));
    }
}
