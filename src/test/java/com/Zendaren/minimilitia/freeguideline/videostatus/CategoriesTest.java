/*
 * Runs MainActivity against the stub server, which is started once for the class, and checks the
 * category grid and the back path. The first test answers the storage request and waits for the
 * grid to fill and the first icon to load. It then taps a category and inspects the intent for
 * EarnVideoList. The second test checks that back finishes the screen only after a delay and
 * clears MainActivity.isMainActivityRunning.
 */
package com.Zendaren.minimilitia.freeguideline.videostatus;

import static com.Zendaren.minimilitia.freeguideline.AppTestSupport.nextStarted;
import static com.Zendaren.minimilitia.freeguideline.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Zendaren.minimilitia.freeguideline.AppTestSupport;
import com.Zendaren.minimilitia.freeguideline.R;
import com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.activity.main.EarnVideoList;
import com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.activity.main.MainActivity;
import com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.constant.StrConstants;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 2: MainActivity shows the server's categories in a grid; a tap opens that category's list. */
@RunWith(RobolectricTestRunner.class)
public class CategoriesTest {

    @BeforeClass
    public static void server() {
        // Started once before any test so MainActivity's category request gets an answer.
        AppTestSupport.startStubServer();
    }

    @Test
    public void categoriesShowWithIconsAndATapOpensTheirList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The screen asks for storage with request code 1 as it starts.
        assertEquals(1, shadowOf(main).getLastRequestedPermission().requestCode);
        // Empty permission and result arrays must not stop the categories from loading.
        main.onRequestPermissionsResult(1, new String[0], new int[0]); // an interrupted storage request
        RecyclerView grid = main.findViewById(R.id.rcvCategories);
        // Categories arrive asynchronously; at least three attached rows are needed for positions
        // 0 to 2 below.
        waitFor("the categories", () -> grid.getAdapter() != null && grid.getChildCount() >= 3);
        View love = grid.findViewHolderForAdapterPosition(0).itemView;
        // A cell's loader hides once its icon has loaded.
        waitFor("the icon", () -> love.findViewById(R.id.loader_layout).getVisibility() == View.GONE);
        assertEquals("Love", ((TextView) love.findViewById(R.id.tvCategory)).getText().toString());
        assertEquals("Sad", ((TextView) grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvCategory)).getText().toString());
        // Position 2 is an ad slot; with no ad shown, both its card and its ad container stay
        // gone.
        View ad = grid.findViewHolderForAdapterPosition(2).itemView;
        assertEquals(View.GONE, ad.findViewById(R.id.cardView).getVisibility());
        assertEquals(View.GONE, ad.findViewById(R.id.FL_MainContainer).getVisibility());
        // Five adapter items in all, counting the ad slot.
        assertEquals(5, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent open = nextStarted(main);
        assertEquals(EarnVideoList.class.getName(), open.getComponent().getClassName());
        // The intent carries the tapped category's id and name, here 2 and Sad.
        assertEquals(2, open.getIntExtra(StrConstants.CATEGORY_ID, 0));
        assertEquals("Sad", open.getStringExtra(StrConstants.CATEGORY_NAME));
    }

    @Test
    public void backLeavesThroughTheAdHelper() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(MainActivity.isMainActivityRunning);
        // Back does not finish at once; the screen closes later, and the running flag is cleared
        // by then.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        waitFor("the screen to close", main::isFinishing);
        assertFalse(MainActivity.isMainActivityRunning);
    }
}
