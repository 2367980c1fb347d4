/*
 * Handles any broadcast it receives by turning a recorded download into points. It lists the
 * installed packages, most recently updated first, and walks them until it finds one recorded in
 * DownloadMaster. It adds that row's AId value to the "point" and "tempPoint" preferences, then
 * deletes the row so the package is not credited twice. The loop stops at the first recorded
 * package, so each broadcast credits at most one.
 */
package com.Zendaren.minimilitia.freeguideline.andlivechat.VideoCodeForEarnReward.Add_Utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.Zendaren.minimilitia.freeguideline.andlivechat.EarnCommonMoney.PrefMethods;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SimpleRec extends BroadcastReceiver {

    OurAppDatabaseAdapter databaseAdapter;

    @Override
    public void onReceive(final Context context, Intent intent) {


        databaseAdapter = new OurAppDatabaseAdapter(context);
        PrefMethods.sharedPreferences("UserData");
        PackageManager pm = context.getPackageManager();

        try {
            List<PackageInfo> packs = pm.getInstalledPackages(PackageManager.GET_META_DATA);


            // newest updated packages first
            Collections.sort(packs, new Comparator<PackageInfo>() {
                @Override
                public int compare(PackageInfo obj1, PackageInfo obj2) {
                    // Compares the times as decimal strings in descending order, which is lexical:
                    // "999" sorts ahead of "1700000000000". It matches numeric order only when
                    // both times have the same number of digits.
                    return Long.toString(obj2.lastUpdateTime).compareTo(Long.toString(obj1.lastUpdateTime));
                }
            });


            // Skips the per-package lookups when DownloadMaster has no rows.
            if (databaseAdapter.getDownloadMasterSize() != 0)
            {
                String appId;
                for (int i = 0; i < packs.size(); i++)
                {
                    if (databaseAdapter.getAppIdFromPackageName(packs.get(i).packageName).equals(""))
                    {
                    }
                    else
                        {
                        appId = databaseAdapter.getAppIdFromPackageName(packs.get(i).packageName);

                            if (appInstalledOrNot(packs.get(i).packageName,context))
                            {
                                // Both parses run before any write. A value that is not numeric
                                // throws, the catch below handles it, and nothing is saved.
                                int Point = Integer.parseInt(PrefMethods.getPoints()) + Integer.parseInt(appId);
                                int TemPoint = Integer.parseInt(PrefMethods.getTempPoint()) + Integer.parseInt(appId);
                                PrefMethods.editor("point", String.valueOf(Point));
                                PrefMethods.editor("tempPoint", String.valueOf(TemPoint));
                                databaseAdapter.deleteFromDownloadMaster(packs.get(i).packageName);

                            }
                        // Stops after the first recorded package, even if it was not credited.
                        break;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, which gives
     * false.
     */
    private boolean appInstalledOrNot(String pack_name,final Context context)
    {
        boolean bVerdict = false ;
        PackageManager pm = context.getPackageManager();
        try
        {
            pm.getPackageInfo( pack_name, PackageManager.GET_ACTIVITIES) ;
            bVerdict = true ;
        }
        catch ( Exception e)
        {
            e.printStackTrace();
            bVerdict = false ;
        }
        return bVerdict ;
    }
}
