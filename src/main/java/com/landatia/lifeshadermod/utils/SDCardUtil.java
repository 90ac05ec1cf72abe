package com.landatia.lifeshadermod.utils;

import android.os.Environment;

import java.io.File;

/**
 * Folders and files on external storage.
 */
public class SDCardUtil {

    public static boolean checkSdCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** The storage root, ending in '/', so a relative folder can be joined onto it. */
    public static String getSdPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
    }

    /** Creates dir, relative to the storage root, with its parents. */
    public static void createFileDir(String dir) {
        new File(getSdPath() + dir).mkdirs();
    }

    public static boolean checkFileExists(String path) {
        return new File(path).exists();
    }
}
