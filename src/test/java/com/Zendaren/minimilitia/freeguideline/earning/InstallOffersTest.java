/*
 * Robolectric tests of EarnLoanCheck, the offers list, against the stub server. The first test
 * checks several things. Offers already in CommonUtilities.appModelArrayList must show at once.
 * Repeated resumes must still end with three fetched rows from a single request queue. An
 * installed offer must read Open Now and open its launcher activity, and the queue's threads must
 * end on destroy. The second test checks that a click on an uninstalled offer records it and opens
 * the store, and that the package-added broadcast credits it once.
 */
package com.Zendaren.minimilitia.freeguideline.earning;

import static com.Zendaren.minimilitia.freeguideline.AppTestSupport.nextStarted;
import static com.Zendaren.minimilitia.freeguideline.AppTestSupport.open;
import static com.Zendaren.minimilitia.freeguideline.AppTestSupport.userData;
import static com.Zendaren.minimilitia.freeguideline.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Zendaren.minimilitia.freeguideline.AppTestSupport;
import com.Zendaren.minimilitia.freeguideline.R;
import com.Zendaren.minimilitia.freeguideline.andlivechat.EarnAllModel.InstalAppModel;
import com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.activity.main.EarnLoanCheck;
import com.Zendaren.minimilitia.freeguideline.andlivechat.VideoCodeForEarnReward.Add_Utils.CommonUtilities;
import com.Zendaren.minimilitia.freeguideline.andlivechat.VideoCodeForEarnReward.Add_Utils.OurAppDatabaseAdapter;
import com.Zendaren.minimilitia.freeguideline.andlivechat.VideoCodeForEarnReward.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;

/** Job 8: the offers of allkeys/0's app_url, and the points an installed offer earns. */
@RunWith(RobolectricTestRunner.class)
public class InstallOffersTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void server() {
        AppTestSupport.startStubServer();
    }

    /**
     * Registers a fake installed package with a launcher activity named pkg + ".Main", so a launch
     * intent for that package resolves to that component.
     */
    private void install(String pkg) throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        packages.installPackage(info);
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        packages.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, launcher);
    }

    /**
     * The single cached row doesn't satisfy this wait, because it needs exactly three offers and a
     * bound row at position, so it ends only once the fetch is shown.
     */
    private static View fetchedRow(EarnLoanCheck offers, int position) {
        RecyclerView list = offers.findViewById(R.id.recyclarView);
        waitFor("the offers of app_url", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3
                && list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String label(View row) {
        return ((TextView) row.findViewById(R.id.txtViewCount)).getText().toString();
    }

    /**
     * Volley's cache and network dispatchers are threads of classes in com.android.volley. The
     * difference from a baseline counts how many are running.
     */
    private static long volleyThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getClass().getName().startsWith("com.android.volley")).count();
    }

    @Test
    public void theCachedOffersShowAtOnceThenTheFetchedOnesAndAnInstalledAppOpens() throws Exception {
        long threads = volleyThreads();
        InstalAppModel cached = new InstalAppModel();
        cached.setApp_PackageName("com.example.cached");
        // One cached offer, so the adapter holds one row right after resume, before any reply
        // arrives.
        CommonUtilities.appModelArrayList = new ArrayList<>();
        CommonUtilities.appModelArrayList.add(cached);
        install("com.example.offer.two");
        ActivityController<EarnLoanCheck> controller = Robolectric.buildActivity(EarnLoanCheck.class).create().start().resume();
        assertEquals(1, ((RecyclerView) controller.get().findViewById(R.id.recyclarView)).getAdapter().getItemCount());
        // resumed twice more before the first fetch is in: one request queue, and no offer twice
        controller.pause().resume().pause().resume();
        EarnLoanCheck offers = controller.visible().get();
        // A fixed second lets every fetch the resumes started come back, so a duplicate offer
        // would show in the row count fetchedRow checks.
        long settled = System.currentTimeMillis() + 1000;
        waitFor("the three fetches", () -> System.currentTimeMillis() > settled);
        View two = fetchedRow(offers, 1);
        // Five new threads is one Volley queue, its cache dispatcher plus the default four network
        // dispatchers. A queue per resume would add more.
        assertEquals(5, volleyThreads() - threads);
        // Row 1 is the package installed above, so it reads Open Now. Row 0 is not installed, so
        // it reads Install Now.
        assertEquals("Open Now", label(two));
        assertEquals("Install Now", label(fetchedRow(offers, 0)));
        two.performClick();
        assertEquals(new ComponentName("com.example.offer.two", "com.example.offer.two.Main"), nextStarted(offers).getComponent());
        controller.pause().stop().destroy();
        waitFor("the queue's threads to end", () -> volleyThreads() == threads);
    }

    @Test
    public void installNowRecordsTheOfferOpensTheStoreAndTheAddedPackageIsCreditedOnce() throws Exception {
        open(SplashActivity.class);
        userData().edit().putString("point", "5").commit();
        // With an empty cached list, every row comes from the fetch.
        CommonUtilities.appModelArrayList = new ArrayList<>();
        EarnLoanCheck offers = open(EarnLoanCheck.class);
        fetchedRow(offers, 0).performClick();
        assertEquals("market://details?id=com.example.offer.one", nextStarted(offers).getDataString());
        OurAppDatabaseAdapter downloads = new OurAppDatabaseAdapter(app);
        // The click records the offer in the local database with 50, the amount the install later
        // credits.
        waitFor("the offer recorded", () -> downloads.getAppIdFromPackageName("com.example.offer.one").equals("50"));
        install("com.example.offer.one");
        // The broadcast is sent twice. The first raises point from 5 to 55 and sets tempPoint to
        // 50, and the second must leave both unchanged. idle(0) runs the queued receiver without
        // moving the clock.
        for (int broadcast = 0; broadcast < 2; broadcast++) {
            app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.offer.one")));
            AppTestSupport.idle(0);
            assertEquals("55", userData().getString("point", null));
            assertEquals("50", userData().getString("tempPoint", null));
        }
    }
}
