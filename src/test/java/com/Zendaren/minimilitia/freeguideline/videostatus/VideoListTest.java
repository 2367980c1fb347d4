/*
 * Opens EarnVideoList for a category served by the stub server and checks paging, language
 * filtering, sorting, the empty case and favourites. open builds the screen with the category
 * extras, and loaded waits until the loader is hidden. Every reload must pass through loaded
 * before its results are asserted. row scrolls a position into view before reading it, since only
 * bound rows have holders; scrolling to position 14 also fetches the next page.
 */
package com.Zendaren.minimilitia.freeguideline.videostatus;

import static com.Zendaren.minimilitia.freeguideline.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Zendaren.minimilitia.freeguideline.AppTestSupport;
import com.Zendaren.minimilitia.freeguideline.R;
import com.Zendaren.minimilitia.freeguideline.andlivechat.EarnCommonMoney.MainAppController;
import com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.activity.main.EarnVideoList;
import com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.activity.main.NewVideoSplash;
import com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.constant.StrConstants;
import com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.utility.DatabaseHandler;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 3: EarnVideoList pages, filters and sorts a category's videos; the heart keeps favourites. */
@RunWith(RobolectricTestRunner.class)
public class VideoListTest {
    /**
     * Set by open; every helper below depends on open having been called.
     */
    EarnVideoList list;
    RecyclerView rows;

    @BeforeClass
    public static void server() {
        AppTestSupport.startStubServer();
    }

    /**
     * Both extras are sent: the id selects which videos load, and the name becomes the toolbar
     * title.
     */
    private void open(int category, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EarnVideoList.class)
                .putExtra(StrConstants.CATEGORY_ID, category).putExtra(StrConstants.CATEGORY_NAME, name);
        list = Robolectric.buildActivity(EarnVideoList.class, intent).setup().get();
        rows = list.findViewById(R.id.rcvList);
        loaded();
    }

    private void loaded() {
        // Every load, whether first page, next page, filter or sort, is complete once the loader
        // is gone.
        waitFor("the videos", () -> list.findViewById(R.id.loader_layout).getVisibility() == View.GONE);
    }

    private int count() {
        return rows.getAdapter().getItemCount();
    }

    private String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private String row(int position) {
        // A position beyond the laid-out rows has no holder until it is scrolled to; idle(0) runs
        // the resulting layout.
        rows.scrollToPosition(position);
        AppTestSupport.idle(0);
        return text(rows.findViewHolderForAdapterPosition(position).itemView, R.id.txtName);
    }

    @Test
    public void latestPagesOf15LoadOnScrollUntilAShortPage() {
        open(1, "Love");
        assertEquals("Love", list.getSupportActionBar().getTitle());
        // Category 1 has 20 videos. The first page holds 15, and scrolling to its last row fetches
        // the other 5.
        assertEquals(15, count());
        assertEquals("Love_Status_20", row(0));
        assertEquals("Views: 8640", text(rows.findViewHolderForAdapterPosition(0).itemView, R.id.txtViews));
        row(14);
        loaded();
        assertEquals(20, count());
        assertEquals("Love Status 01", row(19));
        // A page shorter than 15 ends paging with this toast.
        assertEquals("No More Videos !!", ShadowToast.getTextOfLatestToast());
        list.onRefresh(); // the refresh layout's listener; its pull animation does not run here
        loaded();
        // Refresh drops the loaded pages and starts again from page one.
        assertEquals(15, count());
        assertEquals("Love_Status_20", row(0));
    }

    @Test
    public void aLanguageChipReloadsFromPageOneForThatLanguage() {
        // NewVideoSplash fills the language list from the server; clearing it first ensures the
        // three entries come from this run.
        MainAppController.getInstance().Vlanguages.clear();
        Robolectric.buildActivity(NewVideoSplash.class).setup();
        waitFor("the languages", () -> MainAppController.getInstance().Vlanguages.size() == 3);
        open(1, "Love");
        RecyclerView chips = list.findViewById(R.id.trending_tags);
        TextView all = (TextView) chips.getChildAt(0), hindi = (TextView) chips.getChildAt(1);
        assertEquals("All Hindi English", all.getText() + " " + hindi.getText() + " " + ((TextView) chips.getChildAt(2)).getText());
        // The selected chip is drawn in white, the others in black.
        assertEquals(Color.WHITE, all.getCurrentTextColor());
        // A second page is loaded first, which shows the filter replacing the 20 loaded rows with
        // page one of the 12 Hindi videos.
        row(14);
        loaded();
        hindi.performClick();
        loaded();
        assertEquals(12, count());
        assertEquals("Love Status 12", row(0));
        assertEquals(Color.WHITE, ((TextView) chips.getChildAt(1)).getCurrentTextColor());
        assertEquals(Color.BLACK, ((TextView) chips.getChildAt(0)).getCurrentTextColor());
    }

    @Test
    public void sortButtonsReloadInTheirOrderAndColourTheActiveLabel() {
        open(1, "Love");
        TextView latest = list.findViewById(R.id.txtLatest), popular = list.findViewById(R.id.txtPopular);
        // The active sort label takes the primary colour and the others turn black.
        int primary = list.getColor(R.color.colorPrimary);
        list.findViewById(R.id.btnPopular).performClick();
        rows.scrollBy(0, 3000); // a scroll before the new order arrives draws no row of the old list
        loaded();
        assertEquals("Love Status 03", row(0));
        // Popular order puts a different video ahead of the latest one.
        assertEquals("Love_Status_20", row(1));
        assertEquals(primary, popular.getCurrentTextColor());
        assertEquals(Color.BLACK, latest.getCurrentTextColor());
        list.findViewById(R.id.btnRandom).performClick();
        loaded();
        // Random order still loads a first page of 15.
        assertEquals(15, count());
        assertEquals(primary, ((TextView) list.findViewById(R.id.txtRandom)).getCurrentTextColor());
        assertEquals(Color.BLACK, popular.getCurrentTextColor());
        list.findViewById(R.id.btnLatest).performClick();
        loaded();
        assertEquals("Love_Status_20", row(0));
        assertEquals(primary, latest.getCurrentTextColor());
    }

    @Test
    public void anEmptyCategorySaysNoVideoFound() {
        // Category 3 has no videos on the server.
        open(3, "Funny");
        TextView message = list.findViewById(R.id.txtMessage);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals("No Video Found !!", message.getText().toString());
        assertEquals(0, count());
    }

    @Test
    public void theHeartAddsAndRemovesTheFavourite() {
        open(2, "Sad");
        DatabaseHandler db = new DatabaseHandler(list);
        // The heart on the first Sad video, which is stored under id 27.
        ImageView heart = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgFav);
        heart.performClick();
        assertTrue(db.checkIsFav("27", "Favorite_Video", "video_id"));
        // The icon switches between filled and blank to match the stored favourite.
        assertEquals(R.drawable.ic_fav_fill, shadowOf(heart.getDrawable()).getCreatedFromResId());
        heart.performClick();
        assertFalse(db.checkIsFav("27", "Favorite_Video", "video_id"));
        assertEquals(R.drawable.ic_fav_blank, shadowOf(heart.getDrawable()).getCreatedFromResId());
    }
}
