// A plain stand-in for the ad service's interstitials: no registry serves the ad library, so each
// method only logs its call and shows no ad.
package com.aliendroid.alienads;

import android.app.Activity;
import android.util.Log;

public class AliendroidIntertitial {

    private static final String TAG = "AliendroidIntertitial";

    public static void LoadIntertitialAdmob(Activity activity, String selectBackupAds, String mainId, String backupId,
            String hpk1, String hpk2, String hpk3, String hpk4, String hpk5) {
        Log.d(TAG, "LoadIntertitialAdmob " + mainId);
    }

    public static void LoadIntertitialFAN(Activity activity, String selectBackupAds, String mainId, String backupId) {
        Log.d(TAG, "LoadIntertitialFAN " + mainId);
    }

    public static void LoadIntertitialGoogleAds(Activity activity, String selectBackupAds, String mainId, String backupId) {
        Log.d(TAG, "LoadIntertitialGoogleAds " + mainId);
    }

    public static void LoadIntertitialApplovinMax(Activity activity, String selectBackupAds, String mainId, String backupId) {
        Log.d(TAG, "LoadIntertitialApplovinMax " + mainId);
    }

    public static void LoadIntertitialApplovinDis(Activity activity, String selectBackupAds, String mainId, String backupId) {
        Log.d(TAG, "LoadIntertitialApplovinDis " + mainId);
    }

    public static void LoadIntertitialUnity(Activity activity, String selectBackupAds, String mainId, String backupId) {
        Log.d(TAG, "LoadIntertitialUnity " + mainId);
    }

    public static void LoadIntertitialStartApp(Activity activity, String selectBackupAds, String mainId, String backupId) {
        Log.d(TAG, "LoadIntertitialStartApp " + mainId);
    }

    public static void LoadIntertitialIron(Activity activity, String selectBackupAds, String mainId, String backupId) {
        Log.d(TAG, "LoadIntertitialIron " + mainId);
    }

    public static void LoadIntertitialMopub(Activity activity, String selectBackupAds, String mainId, String backupId) {
        Log.d(TAG, "LoadIntertitialMopub " + mainId);
    }

    public static void ShowIntertitialAdmob(Activity activity, String selectBackupAds, String mainId, String backupId,
            int interval, String hpk1, String hpk2, String hpk3, String hpk4, String hpk5) {
        Log.d(TAG, "ShowIntertitialAdmob " + mainId);
    }

    public static void ShowIntertitialFAN(Activity activity, String selectBackupAds, String mainId, String backupId,
            int interval) {
        Log.d(TAG, "ShowIntertitialFAN " + mainId);
    }

    public static void ShowIntertitialGoogleAds(Activity activity, String selectBackupAds, String mainId, String backupId,
            int interval) {
        Log.d(TAG, "ShowIntertitialGoogleAds " + mainId);
    }

    public static void ShowIntertitialApplovinMax(Activity activity, String selectBackupAds, String mainId, String backupId,
            int interval) {
        Log.d(TAG, "ShowIntertitialApplovinMax " + mainId);
    }

    public static void ShowIntertitialApplovinDis(Activity activity, String selectBackupAds, String mainId, String backupId,
            int interval) {
        Log.d(TAG, "ShowIntertitialApplovinDis " + mainId);
    }

    public static void ShowIntertitialUnity(Activity activity, String selectBackupAds, String mainId, String backupId,
            int interval) {
        Log.d(TAG, "ShowIntertitialUnity " + mainId);
    }

    public static void ShowIntertitialSartApp(Activity activity, String selectBackupAds, String mainId, String backupId,
            int interval) {
        Log.d(TAG, "ShowIntertitialSartApp " + mainId);
    }

    public static void ShowIntertitialIron(Activity activity, String selectBackupAds, String mainId, String backupId,
            int interval) {
        Log.d(TAG, "ShowIntertitialIron " + mainId);
    }

    public static void ShowIntertitialMopub(Activity activity, String selectBackupAds, String mainId, String backupId,
            int interval) {
        Log.d(TAG, "ShowIntertitialMopub " + mainId);
    }
}
