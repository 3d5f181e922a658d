/*
 * Reads package information from the system PackageManager: the version code of a fixed package
 * name, the package names of activities that declare themselves app markets, and which names in a
 * given list belong to installed packages. The market list from getMarketPackages can be passed to
 * filterInstalledPackages to keep only markets that are also installed. Each method returns -1 or
 * an empty list when input is missing or a lookup fails.
 */
package com.ralvito.jingxuan.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class AppInfoUtil {
    /**
     * Looks up the hard-coded package name, not context.getPackageName(); returns -1 when the
     * PackageManager reports that package missing.
     */
    public static int getVersionCode(Context context) {
        int verCode = -1;
        try {
            int code = context.getPackageManager().getPackageInfo("com.ralvito.jingxuan", 0).versionCode;
            verCode = code;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return verCode;
    }


    public static ArrayList<String> getMarketPackages(Context context) {
        ArrayList<String> marketPackageList = new ArrayList<>();
        if (context == null) {
            return marketPackageList;
        }

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_APP_MARKET);
        PackageManager packageManager = context.getPackageManager();
        // Matches activities declaring ACTION_MAIN with CATEGORY_APP_MARKET; a package with
        // several such activities appears once per activity, so the result can hold duplicates.
        List appList = packageManager.queryIntentActivities(intent, 0);
        if (appList == null || appList.size() == 0) {
            return marketPackageList;
        }

        int marketListSize = appList.size();
        for (int j = 0 ; j < marketListSize ; j ++ ) {
            String appName = "";
            try {
                appName = ((ResolveInfo) appList.get(j)).activityInfo.packageName;
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (!TextUtils.isEmpty(appName)) {
                marketPackageList.add(appName);
            }
        }

        return marketPackageList;
    }

    /**
     * Keeps the input order, and each input entry is added at most once, on its first match among
     * installed packages. A name repeated in packageList is repeated in the result: input [a, b,
     * a] with only a installed gives [a, a].
     */
    public static ArrayList<String> filterInstalledPackages(Context context, ArrayList<String> packageList) {
        List<PackageInfo> pinfo;
        ArrayList<String> filterPackageList = new ArrayList<>();
        if (context == null || packageList == null || packageList.size() == 0) {
            return filterPackageList;
        }
        PackageManager packageManager = context.getPackageManager();
        pinfo = packageManager.getInstalledPackages(0);

        int appListSize = pinfo.size();
        int packageListSize = packageList.size();

        for (int i = 0 ; i < packageListSize ; i ++) {
            for (int j = 0 ; j < appListSize; j ++) {
                // Reset for every pair, so a failed read leaves an empty name that never matches.
                String appName = "";
                String marketName = packageList.get(i);
                try {
                    appName = pinfo.get(j).applicationInfo.packageName;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(appName) && appName.equals(marketName)) {
                    filterPackageList.add(appName);
                    break;
                }
            }
        }

        return filterPackageList;

    }




}
