/*
 * Reads one string from the manifest's application meta-data; ApiClient uses it for API_URL.
 */
package com.hc.friendtrack.utils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.hc.friendtrack.App;

public class AppInfoUtils {

    /**
     * The value of the application's meta-data named key, or "" when there is none.
     */
    public static String metadata(String key) {
        try {
            ApplicationInfo info = App.context.getPackageManager()
                    .getApplicationInfo(App.context.getPackageName(), PackageManager.GET_META_DATA);
            // A missing bundle, a missing key or a non-string value all give "", so callers never
            // see an exception.
            return info.metaData == null ? "" : info.metaData.getString(key, "");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
