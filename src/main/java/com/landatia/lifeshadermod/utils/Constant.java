package com.landatia.lifeshadermod.utils;

/**
 * The ad networks and ids the screens use, and the download folder under external storage. The
 * ad ids are placeholders.
 */
public class Constant {

    public static final String SELECT_ADS = "ADMOB";
    public static final String SELECT_BACKUP_ADS = "APPLOVIN-M";
    public static final String MAIN_ADS_INTERTITIAL = "main-interstitial-id";
    public static final String BACKUP_ADS_INTERTITIAL = "backup-interstitial-id";
    public static final String NATIVE_ADS_FOR_ADMOB_APPLOVIN = "native-id";
    public static final String BACKUP_NATIVE_ADS_FOR_ADMOB_APPLOVIN = "backup-native-id";
    public static final String HPK1 = "keyword-1";
    public static final String HPK2 = "keyword-2";
    public static final String HPK3 = "keyword-3";
    public static final String HPK4 = "keyword-4";
    public static final String HPK5 = "keyword-5";
    public static final int ADS_INTERVAL = 1;

    /** Relative to the storage root, which SDCardUtil.getSdPath() ends with '/'. */
    public static final String downloadDirectory = "games/mods/";
}
