// A plain stand-in for the ad service's native ads: no registry serves the ad library, so each
// method only logs its call and leaves the container empty.
package com.aliendroid.alienads;

import android.app.Activity;
import android.util.Log;
import android.widget.RelativeLayout;

public class AliendroidNative {

    private static final String TAG = "AliendroidNative";

    public static void SmallNativeAdmob(Activity activity, RelativeLayout layout, String selectBackupAds,
            String nativeId, String backupNativeId, String hpk1, String hpk2, String hpk3, String hpk4,
            String hpk5) {
        Log.d(TAG, "SmallNativeAdmob " + nativeId);
    }

    public static void SmallNativeMaxNonStroke(Activity activity, RelativeLayout layout,
            String selectBackupAds, String nativeId, String backupNativeId) {
        Log.d(TAG, "SmallNativeMaxNonStroke " + nativeId);
    }
}
