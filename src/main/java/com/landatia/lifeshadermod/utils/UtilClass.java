package com.landatia.lifeshadermod.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.landatia.lifeshadermod.R;

/**
 * Dialogs telling the user that the game is needed, with a button to its store page.
 */
public class UtilClass {

    private static final String GAME_PACKAGE = "com.mojang.minecraftpe";

    /** No app took the pack handed to the game. */
    public static void dialogMC(Activity activity) {
        showGameDialog(activity, "The game is needed to import this pack. Install it now?");
    }

    /** No app can open the downloaded file. */
    public static void dialogInstallMC(Activity activity) {
        showGameDialog(activity, "No app can open the downloaded file. Install the game to use it?");
    }

    private static void showGameDialog(final Activity activity, String message) {
        new AlertDialog.Builder(activity)
                .setTitle("Game required")
                .setMessage(message)
                .setNegativeButton(R.string.answerCancel, null)
                .setPositiveButton(R.string.answerOk, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + GAME_PACKAGE)));
                    }
                })
                .show();
    }
}
