/*
 * Opens a browser view of a more-games web page whose query string carries this app's package
 * name, a channel value from the manifest meta-data, and the app's version code and name.
 */
package com.miritra;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;

public class MiriTra {
    public static void launchMoreGames(final Activity mainActivity) {
        final String packageName = mainActivity.getPackageName();
        String version = null;
        int versionCode = 0;
        String channel = null;
        // Any failure here is ignored, leaving channel and version null and versionCode 0;
        // String.format then writes those nulls as the text null.
        try {
            PackageInfo info = mainActivity.getPackageManager().getPackageInfo(packageName, 0);
            version = info.versionName;
            versionCode = info.versionCode;
            ApplicationInfo appinfo = mainActivity.getApplicationInfo();
            channel = (String) appinfo.metaData.get(new String(new byte[]{}));
        } catch (Exception e) {
        }
        final String appinfo = String.format("%s/moregames?p=%s&c=%s&vc=%d&vn=%s", new String(new byte[]{}), packageName, channel, versionCode, version);
        Intent i = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://" + appinfo));
        // The new-task flag lets the view start as its own task.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mainActivity.startActivity(i);
    }
}
