/*
 * Robolectric tests for ModDetailActivity: showing the mod passed as extras, the storage
 * permission dialog, the ads dialog before a download, the DownloadManager request and the
 * completion broadcast that turns the button into Install, opening the file or falling back to the
 * game dialogs, and the menu, mail and offer actions. Every screen is opened by start with the
 * same six extras, so expected names such as Pack.mcpack are fixed by those values. Ad calls are
 * seen only through the log lines the stub ad classes write, and downloads through Robolectric's
 * DownloadManager shadow.
 */
package com.landatia.lifeshadermod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ModDetailActivityTest {

    /**
     * Passed as the js extra; the download test compares the enqueued request's uri with it.
     */
    private static final String JS = "https://example.com/packs/pack.mcpack";

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // As on a device, the public folders lie under external storage, where the provider's
        // paths point.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // FileProvider keeps its roots across tests, each of which has storage of its own.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    /**
     * Returns a screen already taken through create, start and resume with the fixed extras; use
     * start when the test must drive the lifecycle further.
     */
    private ModDetailActivity open() {
        return start().get();
    }

    private ActivityController<ModDetailActivity> start() {
        Intent intent = new Intent(app, ModDetailActivity.class)
                .putExtra("author", "Pack Author")
                .putExtra("description", "A pack description")
                .putExtra("img", "https://example.com/packs/pack.png")
                .putExtra("js", JS)
                .putExtra("title", "Pack Title")
                .putExtra("version", "1.2");
        return Robolectric.buildActivity(ModDetailActivity.class, intent).setup();
    }

    /**
     * Grants both storage permissions to the application, so permission checks by any activity
     * pass from then on; calling it before open skips the first-open dialog.
     */
    private void grantStorage() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static String text(ModDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Matches by prefix because the stub ad classes write the method name followed by the ad id.
     */
    private static boolean logged(String tag, String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(message)) return true;
        }
        return false;
    }

    private ShadowDownloadManager downloads() {
        return shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    /**
     * Reads android.R.id.message from the newest dialog of either kind, so it works for both the
     * platform AlertDialog and the appcompat one the download flow shows.
     */
    private static String latestDialogMessage() {
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        return message.getText().toString();
    }

    @Test
    public void showsTheModFromItsExtras() {
        ModDetailActivity activity = open();

        assertEquals("Pack Title", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals("Pack Title", text(activity, R.id.description_expansion_name));
        assertEquals("A pack description", text(activity, R.id.description_expansion_description));
        assertEquals("1.2", text(activity, R.id.tvVersion));
        assertEquals("Pack Author", text(activity, R.id.tvAuthor));
        assertEquals("mcpack", text(activity, R.id.tvTipe));
    }

    @Test
    public void firstOpenAsksForStorageOnceAndItsOkRequestsBothPermissions() {
        ModDetailActivity first = open();

        // With storage not granted, the first open shows a platform AlertDialog holding the
        // permission message.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.showPermissionMessage), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // OK requests the permissions at runtime under the activity's STORAGE_PERMISSION code,
        // write before read.
        assertEquals(ModDetailActivity.STORAGE_PERMISSION, shadowOf(first).getLastRequestedPermission().requestCode);
        assertEquals(List.of(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
                List.of(shadowOf(first).getLastRequestedPermission().requestedPermissions));

        // The reset leaves only dialogs from the second open; none appears, so having asked once
        // is kept beyond the first activity instance although nothing was granted.
        ShadowAlertDialog.reset();
        open();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void firstOpenWithStorageGrantedShowsNoPermissionDialog() {
        grantStorage();
        open();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /**
     * Grants storage, taps Download and confirms the ads dialog, which is the appcompat
     * AlertDialog, then idles so queued main-thread work runs before the caller checks results.
     */
    private void download(ModDetailActivity activity) {
        grantStorage();
        activity.findViewById(R.id.download_Btn).performClick();
        assertEquals("You need to watch an ads to download the mod", latestDialogMessage());
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void downloadAfterTheAdsDialogEnqueuesTheModAndShowsTheInterstitial() {
        ModDetailActivity activity = open();
        Button download = activity.findViewById(R.id.download_Btn);

        download(activity);

        // Exactly one request is enqueued; it is looked up by the id the activity keeps in
        // mDownloadId.
        assertEquals(1, downloads().getRequestCount());
        DownloadManager.Request request = downloads().getRequest(ReflectionHelpers.getField(activity, "mDownloadId"));
        assertEquals(JS, shadowOf(request).getUri().toString());
        // The file lands in the public Downloads folder, which setUp placed under external
        // storage.
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/Pack.mcpack",
                shadowOf(request).getDestination().getPath());
        assertEquals("Start Downloading", ShadowToast.getTextOfLatestToast());
        // A shown interstitial is seen only as the stub's log line.
        assertTrue(logged("AliendroidIntertitial", "ShowIntertitialAdmob"));
        assertEquals("Downloading..", download.getText().toString());
    }

    @Test
    public void downloadWithoutStoragePermissionAsksForItAndGoesOnToTheAdsDialogOnceGranted() {
        ModDetailActivity activity = open();
        // Clears the first-open permission dialog so the null check below sees only what the tap
        // produces.
        ShadowDialog.reset();

        activity.findViewById(R.id.download_Btn).performClick();

        // Without permission the tap neither enqueues nor shows a dialog, and it requests read
        // before write, the reverse of the first-open order.
        assertEquals(0, downloads().getRequestCount());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(List.of(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                List.of(shadowOf(activity).getLastRequestedPermission().requestedPermissions));

        // The shadow only records permission requests, so the grant is made here before the result
        // is delivered by hand.
        grantStorage();
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals("You need to watch an ads to download the mod", latestDialogMessage());
    }

    @Test
    public void screenLoadsTheInterstitialAndFillsTheNativeAd() {
        ModDetailActivity activity = open();

        assertTrue(logged("AliendroidIntertitial", "LoadIntertitialAdmob"));
        assertTrue(logged("AliendroidNative", "SmallNativeAdmob"));
        // The ad container is visible even though the stub native ad adds nothing to it.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_Ads).getVisibility());
    }

    /**
     * Sends the download-complete broadcast for any id and idles so the activity's receiver runs;
     * returns the download button for inspection.
     */
    private Button finishDownload(ModDetailActivity activity, long id) {
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.download_Btn);
    }

    private Button completeDownload(ModDetailActivity activity) {
        download(activity);
        return finishDownload(activity, ReflectionHelpers.getField(activity, "mDownloadId"));
    }

    @Test
    public void completedDownloadTurnsTheButtonIntoInstallWhichOpensTheFile() {
        ModDetailActivity activity = open();
        // Install opens the file through the authority ending in .provider, while installMod below
        // uses the one ending in .fileProvider.
        Uri file = Uri.parse("content://com.landatia.lifeshadermod.provider/download/Pack.mcpack");
        Intent view = new Intent(Intent.ACTION_VIEW, file);
        ResolveInfo viewer = new ResolveInfo();
        viewer.activityInfo = new ActivityInfo();
        viewer.activityInfo.packageName = "com.example.viewer";
        viewer.activityInfo.name = "Viewer";
        // Registers a viewer for exactly this VIEW intent; without it Install finds no app, as
        // installWithNoAppForTheFileShowsTheGameDialog checks.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(view, viewer);

        Button install = completeDownload(activity);
        assertEquals("Install", install.getText().toString());
        // Install also switches the background to a plain colorButton1 ColorDrawable.
        assertEquals(app.getColor(R.color.colorButton1), ((ColorDrawable) install.getBackground()).getColor());

        install.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Install starts a chooser; the VIEW intent for the file is wrapped inside it.
        Intent opened = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(file, opened.getData());
    }

    @Test
    public void onlyThisScreensDownloadTurnsTheButtonIntoInstallEvenUnderTheInterstitial() {
        // Kept as a controller so the test can pause and stop the screen after the download
        // starts.
        ActivityController<ModDetailActivity> screen = start();
        ModDetailActivity activity = screen.get();
        download(activity);
        long id = ReflectionHelpers.getField(activity, "mDownloadId");
        // Pausing and stopping stands for the interstitial covering the screen; the receiver must
        // still get broadcasts after stop.
        screen.pause().stop();

        // A broadcast for another id, here id + 1, leaves the button as it was; only the stored id
        // turns it into Install.
        assertEquals("Downloading..", finishDownload(activity, id + 1).getText().toString());
        assertEquals("Install", finishDownload(activity, id).getText().toString());
    }

    @Test
    public void installWithNoAppForTheFileShowsTheGameDialog() {
        ModDetailActivity activity = open();
        completeDownload(activity).performClick();

        // No viewer was registered, so nothing starts and the game dialog from
        // UtilClass.dialogInstallMC shows instead.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(latestDialogMessage().startsWith("No app can open the downloaded file"));
    }

    @Test
    public void howToUseOpensTheStepsScreen() {
        ModDetailActivity activity = open();
        activity.findViewById(R.id.llHowtoUse).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(HowtoUse.class.getName(), started.getComponent().getClassName());
        // Builds the steps screen from the very intent the click started, so it gets the same
        // extras.
        HowtoUse howto = Robolectric.buildActivity(HowtoUse.class, started).setup().get();
        assertEquals("How To Use", howto.getSupportActionBar().getTitle().toString());
        // The steps text is taken as the second child of the toolbar's parent layout, so this
        // check depends on that layout order.
        assertTrue(((TextView) ((ViewGroup) howto.findViewById(R.id.toolbarHelp).getParent()).getChildAt(1))
                .getText().toString().contains("tap Install"));
    }

    @Test
    public void toolbarBackArrowClosesTheScreen() {
        ModDetailActivity activity = open();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The navigation arrow is the toolbar's ImageButton child; clicking every ImageButton
        // avoids relying on its index.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void optionsMenuShowsAndHandlesMail() {
        ModDetailActivity activity = open();
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();

        // Returning true shows the mail item is handled by the activity.
        assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.action_mail)));
    }

    @Test
    public void sendFeedbackMailsTheDeviceDetailsAndVersionCode() {
        ModDetailActivity activity = open();
        activity.sendFeedback();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The body carries the app's version code, 1 in this build, and the device model.
        assertTrue(body.contains("App Version: 1\n"));
        assertTrue(body.contains("Device Model: " + Build.MODEL));
    }

    @Test
    public void disclaimerSendsMailToTheContactAddress() {
        ModDetailActivity activity = open();
        activity.disclaimer();

        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals(List.of("contact@developer.example"), List.of(mail.getStringArrayExtra(Intent.EXTRA_EMAIL)));
    }

    @Test
    public void offerNamesTheAppAndItsOkOpensTheStorePage() {
        ModDetailActivity activity = open();
        // showOffer is called directly, so no menu item or timer is needed.
        activity.showOffer();

        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        // The message begins with offerMessage1, then the app's name, then an exclamation mark.
        assertTrue(shadowOf(offer).getMessage().toString().startsWith(
                app.getString(R.string.offerMessage1) + app.getString(R.string.app_name) + "!"));
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getData().toString().startsWith("https://play.google.com/store/apps/details?id="));
    }

    @Test
    public void installModHandsTheDownloadToTheGame() {
        ModDetailActivity activity = open();
        // Called with no download done; the game intent is still started.
        activity.installMod();

        Intent game = shadowOf(activity).getNextStartedActivity();
        assertEquals("content://com.landatia.lifeshadermod.fileProvider/download/Pack.mcpack", game.getData().toString());
        // The intent's type is the game package name, not a MIME type of the file.
        assertEquals("com.mojang.minecraftpe", game.getType());
    }

    @Test
    public void installModWithoutTheGameShowsTheGameDialog() {
        ModDetailActivity activity = open();
        // With checkActivities(true), starting an activity that nothing resolves fails, so
        // installMod shows the dialog from UtilClass.dialogMC instead.
        shadowOf(app).checkActivities(true);
        activity.installMod();

        assertTrue(latestDialogMessage().startsWith("The game is needed"));
    }
}
