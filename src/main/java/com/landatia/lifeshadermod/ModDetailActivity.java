/*
 * Shows one downloadable item whose details arrive as intent extras, loads the ads chosen by
 * Constant.SELECT_ADS, and downloads and opens the item's file. The download button runs
 * cekPermission. Once storage permissions are held, that shows DialogAds, whose OK button calls
 * startDownload to enqueue the "js" URL with DownloadManager into the public Downloads folder,
 * then shows the interstitial that LoadInter preloaded in onCreate. startDownload stores the
 * request id in mDownloadId. DownloadCompleteReceiver acts only on that id, turning the button
 * into an Install button wired to openDownloadedFile. savedFileName is shared by startDownload,
 * installMod and openDownloadedFile, so all three agree on the saved file's name in Downloads.
 */
package com.landatia.lifeshadermod;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.aliendroid.alienads.AliendroidIntertitial;
import com.aliendroid.alienads.AliendroidNative;
import com.bumptech.glide.Glide;
import com.landatia.lifeshadermod.models.Item;
import com.landatia.lifeshadermod.utils.Constant;
import com.landatia.lifeshadermod.utils.SDCardUtil;
import com.landatia.lifeshadermod.utils.UtilClass;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Overrides BaseActivity's permission, network-toast and error-dialog hooks with this screen's own
 * dialogs and toast. It adds a DownloadManager flow and ad loading on top.
 */
public class ModDetailActivity extends BaseActivity {


    public TextView descriptionTV;
    public TextView nameTV;
    public TextView tipe;
    public TextView tvVersion;
    public LinearLayout howtoUse;
    private Dialog dialogProgress;

    public static final String ARG_ITEM_ID = "itemId";
    public static final int STORAGE_PERMISSION = 1;
    private static final String TAG = "DetailActivity";

    private static final long UPDATE_PERIOD = 1000;
    /**
     * Static, so it is shared by every instance of this activity. onResume sets it and onPause
     * clears it, and showInetRequirementMessage only shows its toast while it is true.
     */
    private static boolean isActivityVisible = false;

    private ProgressBar progressBar;
    private ProgressBar progressBarNetwork;
    private TextView progressTV;
    private LinearLayout progressLL;
    private ProgressDialog mProgressDialog;

    private Expansion expansion;
    private Handler handler = new Handler();
    private Runnable handlerRunnable;
    private BlockLauncherOperations bop;
    private Button instalBtn;
    private Item modsItem;
    private Button downloadBtn;
    String DirectoryName = Environment.getExternalStorageDirectory().getAbsolutePath() + "/games/BikiniMod/";
    String StorezipFileLocation;
    String unzipLocation;
    private static final int RC_WRITE_PERMISSIONS = 1000;
    private boolean isPlaying;

    private static final int NOTIFY_ID = 101;
    private LinearLayout mAdView;

    private BroadcastReceiver broadcastReceiver;
    private LinearLayout fanNative;
    private View view;
    private CardView iklannative;
    private LinearLayout adContainer;
    private LinearLayout fanAdView;

    private RelativeLayout Rl_Ads;

    private LinearLayout bannerApplovin;

    private RelativeLayout startappBanner;

    String versionName;
    int versionCode;

    File destinationFile;
    private long downloadID;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_2);

        initView();

        // The "FIRST" flag is cleared before the permission check runs, so the dialog from
        // checkPermission appears at most once per install of the app's data. Later permission
        // requests come only through cekPermission when the download button is pressed.
        SharedPreferences firstopen = getSharedPreferences("FIRSTOPEN", Context.MODE_PRIVATE);
        if (firstopen.getBoolean("FIRST", true)) {
            SharedPreferences.Editor editors = firstopen.edit();
            editors.putBoolean("FIRST", false);
            editors.apply();
            checkPermission();
        }

        // initView has already filled these views through local variables of the same names. These
        // lookups store the same widgets in the fields.
        nameTV = findViewById(R.id.description_expansion_name);
        descriptionTV = findViewById(R.id.description_expansion_description);
        tvVersion = findViewById(R.id.tvVersion);
        tipe = findViewById(R.id.tvTipe);
        howtoUse = findViewById(R.id.llHowtoUse);

        progressLL = findViewById(R.id.progressBarLL);
        progressBar = findViewById(R.id.progressBar);
        progressTV = findViewById(R.id.progressBarTV);
        // Max 100 matches the percentages that DownloadExpansionFileTask.onProgressUpdate passes
        // in, where 100 means all bytes read.
        progressBar.setMax(100);

        Rl_Ads = findViewById(R.id.rl_Ads);
        nativeAds();
        LoadInter();

        downloadBtn = findViewById(R.id.download_Btn);
        downloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // cekPermission either shows the ad dialog at once or starts a permission request.
                // The label changes to "Downloading.." in both cases, before anything has been
                // enqueued.
                cekPermission();
                downloadBtn.setText("Downloading..");
            }
        });

        // The receivers stay registered until onDestroy, so a completion broadcast sent while the
        // activity is stopped, as under the interstitial, is still received.
        //register download complete broadcast
        completeReceiver = new DownloadCompleteReceiver();
        registerReceiver(completeReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        //register notification click broadcast
        clickReceiver = new NotificationClickReceiver();
        registerReceiver(clickReceiver, new IntentFilter(DownloadManager.ACTION_NOTIFICATION_CLICKED));
    }

    /**
     * Takes a View so it fits the android:onClick handler signature. It only starts HowtoUse and
     * keeps this activity on the back stack.
     */
    public void onClickLL(View view) {
        Intent intent = new Intent(this, HowtoUse.class);
        startActivity(intent);
    }

    public void checkPermission() {
        // The dialog appears when either storage permission is missing, and nothing happens when
        // both are held.
        if (!isPermissionGranted()) {
            showPermissionDialog(this);
        } else return;
    }

    public void initView() {
        // getExtras() returns null for an intent without extras, so this activity must be started
        // with a bundle. "js" must be non-null, because new File(null) throws
        // NullPointerException.
        String author = getIntent().getExtras().getString("author");
        String description = getIntent().getExtras().getString("description");
        String img = getIntent().getExtras().getString("img");
        String js = getIntent().getExtras().getString("js");
        String title = getIntent().getExtras().getString("title");
        String version = getIntent().getExtras().getString("version");

        Uri uri = Uri.fromFile(new File(js));
        // The type label is the extension of the last path segment of "js". For
        // ".../shader.mcpack", tipe shows "mcpack".
        String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());

        TextView nameTV = findViewById(R.id.description_expansion_name);
        TextView descriptionTV = findViewById(R.id.description_expansion_description);
        TextView tvVersion = findViewById(R.id.tvVersion);
        TextView tipe = findViewById(R.id.tvTipe);
        TextView tvAuthor = findViewById(R.id.tvAuthor);
        ImageView ivImage = findViewById(R.id.imageDesc);

        nameTV.setText(title);
        descriptionTV.setText(description);
        tvVersion.setText(version);
        tvAuthor.setText(author);

        tipe.setText(fileExtension);

        // Glide loads the image URL off the main thread and decodes it as a bitmap into ivImage.
        // with(this) ties the request to this activity's lifecycle.
        Glide.with(this)
                .asBitmap()
                .load(img)
                .into(ivImage);



        //Menambahkan TOOLBAR pada Detail
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(title);

        toolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_back_24);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextAppearance(this,R.style.headerToolbar);
        // The back arrow finishes this activity directly instead of going through up-navigation to
        // a parent activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Fills versionName and versionCode, which sendFeedback later writes into the feedback
        // mail body.
        getPackName();
    }

    @Override
    protected void showPermissionDialog(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(R.string.showPermissionMessage)
                .setTitle(R.string.notificationMessage)
                .setCancelable(false)
                .setPositiveButton(R.string.answerOk, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        ActivityCompat.requestPermissions((ModDetailActivity) context, new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                        }, STORAGE_PERMISSION
                        );
                    }
                });
        AlertDialog alertDialog = builder.create();

        alertDialog.show();

    }

    @Override
    protected boolean isPermissionGranted() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    protected boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no active network, which gives false. A
        // connection that is still being set up counts as online.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    @Override
    protected void showInetRequirementMessage(Context context) {
        if (ModDetailActivity.isActivityVisible) {
            try {
                toast.getView().isShown();     // true if visible
                toast.setText(R.string.networkReq);
            } catch (Exception e) {         // invisible if exception
                toast = Toast.makeText(context, R.string.networkReq, Toast.LENGTH_SHORT);

            }
            toast.show();  //finally display it
        }
    }

    @Override
    protected void showErrorDialog(Context context) {
        // The dialog can't be dismissed by back or an outside tap. Its OK button has an empty
        // handler, so pressing it only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(R.string.errorMessage)
                .setTitle(R.string.errorTitle)
                .setCancelable(false)
                .setPositiveButton(R.string.answerOk, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {}
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    private void createNotificationChannel(String channelId, String channelName, int importance) {
        // NotificationChannel exists only on API 26 and later, so this must only be called on
        // those versions. channelId has to match the id given to NotificationCompat.Builder for
        // notifications to land in this channel.
        NotificationChannel channel =
                new NotificationChannel(channelId, channelName, importance);
        channel.setShowBadge(false);
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);
    }

    /**
     * Creation is only attempted when SDCardUtil reports a card, but the existence check runs
     * either way. A folder made earlier still yields its full path, and callers must handle null
     * when it is absent.
     */
    private String createGameDir() {
        if (SDCardUtil.checkSdCard()) {
            SDCardUtil.createFileDir(Constant.downloadDirectory);
        }
        else {Log.e(TAG, "SDCard doesn not exist");}
        if (SDCardUtil.checkFileExists(SDCardUtil.getSdPath() + Constant.downloadDirectory)) {
            Log.i(TAG, "Download folder created successfully");
            return SDCardUtil.getSdPath() + Constant.downloadDirectory;
        }
        else {
            Log.e(TAG, "Download folder creation failed");
            return null;
        }
    }

    private String createMojangDir() {
        // Like createGameDir, creation depends on the card check, and the existence check decides
        // between a path and null.
        if (SDCardUtil.checkSdCard()) {
            SDCardUtil.createFileDir("games/com.mojang/");
        }
        else {
            Log.e(TAG, "SDCard doesnt exist");
        }
        if (SDCardUtil.checkFileExists(SDCardUtil.getSdPath() + "games/com.mojang/")) {
            Log.i(TAG, "Mojang folder created successfully");
            return SDCardUtil.getSdPath() + Constant.downloadDirectory;
        }
        else {
            Log.e(TAG, "Mojang folder creation failed");
            return null;
        }
    }

    public void showOffer(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The message is the first offer string plus the app name, then the other two strings,
        // separated by blank lines.
        builder.setMessage(getString(R.string.offerMessage1) + getResources().getString(R.string.app_name) + "!\n\n" + getString(R.string.offerMessage2) + "\n\n" + getString(R.string.offerMessage3))
                .setTitle(R.string.offerTitle)
                .setCancelable(false)
                .setNegativeButton(R.string.answerCancel,
                        new DialogInterface.OnClickListener() {
                            // Cancel has an empty handler, so it only closes the dialog.
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        })
                .setPositiveButton(getString(R.string.answerOk),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=net.zhuoweizhang.mcpelauncher"));
                                startActivity(intent);
                            }
                        });



        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // action_mail is reported as handled but does nothing. Every other item is passed to the
        // superclass.
        if (id == R.id.action_mail) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void disclaimer(){

        Intent i = new Intent(Intent.ACTION_SEND);
        // The "message/rfc822" type limits the chooser to apps that accept email messages. If no
        // app can take it, the ActivityNotFoundException is turned into a toast.
        i.setType("message/rfc822");
        i.putExtra(Intent.EXTRA_EMAIL  , new String[]{"contact@developer.example"});
        i.putExtra(Intent.EXTRA_SUBJECT, "Feedback/Endorse/Offer of Collaboration/Request Takedown ?");
        i.putExtra(Intent.EXTRA_TEXT   , "body of email");
        try {
            startActivity(Intent.createChooser(i, "Send mail..."));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(ModDetailActivity.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }

    public void getPackName() {
        PackageInfo packageInfo = null;
        try {
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // packageInfo stays null when getPackageInfo throws, and these two reads then need it to
        // be non-null.
        versionName = packageInfo.versionName;
        versionCode = packageInfo.versionCode;
    }

    public void sendFeedback(){

        // Appends a separator block with the SDK level, the app versionCode and the device brand,
        // model and manufacturer after the blank body. getPackName must already have run, or
        // versionCode is 0.
        String infoAboutme = "\n\n-----------------------------\nPlease don't remove this information\n Device OS: Android \n Device OS version: " +
                Build.VERSION.SDK_INT + "\n App Version: " + versionCode + "\n Device Brand: " + Build.BRAND +
                "\n Device Model: " + Build.MODEL + "\n Device Manufacturer: " + Build.MANUFACTURER;
        // ACTION_SENDTO with mailto data matches only mail apps. FLAG_ACTIVITY_NEW_TASK starts the
        // chosen app in its own task.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto: contact@developer.example"));
        intent.putExtra(Intent.EXTRA_SUBJECT, "BBottom Query / Feedback");
        intent.putExtra(Intent.EXTRA_TEXT, infoAboutme);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(intent, "Send feedback"));
    }

    /**
     * When both permissions are held, this goes straight to the ad dialog. Otherwise
     * EasyPermissions asks for them, and the result comes back through onRequestPermissionsResult
     * under RC_WRITE_PERMISSIONS. Once both are granted, EasyPermissions calls this again.
     */
    @AfterPermissionGranted(RC_WRITE_PERMISSIONS)
    private void cekPermission(){
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(ModDetailActivity.this, perms))
            DialogAds();
        else
            EasyPermissions.requestPermissions(ModDetailActivity.this, getString(R.string.rationale_write_permission), RC_WRITE_PERMISSIONS, perms);
    }

    /**
     * Preloads one interstitial for the network named by Constant.SELECT_ADS, so DialogAds has an
     * ad ready. A value with no case loads nothing. The case list must stay in step with the Show
     * calls in DialogAds, and both AdMob-style calls also take the HPK1 to HPK5 values.
     */
    private void LoadInter(){
        switch (Constant.SELECT_ADS){
            case "ADMOB":
                AliendroidIntertitial.LoadIntertitialAdmob(ModDetailActivity.this,
                        Constant.SELECT_BACKUP_ADS, Constant.MAIN_ADS_INTERTITIAL, Constant.BACKUP_ADS_INTERTITIAL,
                        Constant.HPK1, Constant.HPK2, Constant.HPK3, Constant.HPK4, Constant.HPK5);
                break;
            case "FACEBOOK":
                AliendroidIntertitial.LoadIntertitialFAN(ModDetailActivity.this,
                        Constant.SELECT_BACKUP_ADS, Constant.MAIN_ADS_INTERTITIAL, Constant.BACKUP_ADS_INTERTITIAL);
                break;
            case "GOOGLE-ADS":
                AliendroidIntertitial.LoadIntertitialGoogleAds(ModDetailActivity.this,
                        Constant.SELECT_BACKUP_ADS, Constant.MAIN_ADS_INTERTITIAL, Constant.BACKUP_ADS_INTERTITIAL);
                break;
            case "APPLOVIN-M":
            case "APPLOVIN-M-NB":
                AliendroidIntertitial.LoadIntertitialApplovinMax(ModDetailActivity.this,
                        Constant.SELECT_BACKUP_ADS, Constant.MAIN_ADS_INTERTITIAL, Constant.BACKUP_ADS_INTERTITIAL);
                break;
            case "APPLOVIN-D":
            case "APPLOVIN-D-NB":
                AliendroidIntertitial.LoadIntertitialApplovinDis(ModDetailActivity.this,
                        Constant.SELECT_BACKUP_ADS, Constant.MAIN_ADS_INTERTITIAL, Constant.BACKUP_ADS_INTERTITIAL);
                break;
            case "UNITY":
                AliendroidIntertitial.LoadIntertitialUnity(ModDetailActivity.this,
                        Constant.SELECT_BACKUP_ADS, Constant.MAIN_ADS_INTERTITIAL, Constant.BACKUP_ADS_INTERTITIAL);
                break;
            case "STARTAPP":
                AliendroidIntertitial.LoadIntertitialStartApp(ModDetailActivity.this,
                        Constant.SELECT_BACKUP_ADS, Constant.MAIN_ADS_INTERTITIAL, Constant.BACKUP_ADS_INTERTITIAL);
                break;
            case "IRON":
                AliendroidIntertitial.LoadIntertitialIron(ModDetailActivity.this,
                        Constant.SELECT_BACKUP_ADS, Constant.MAIN_ADS_INTERTITIAL, Constant.BACKUP_ADS_INTERTITIAL);
                break;
            case "MOPUB":
                AliendroidIntertitial.LoadIntertitialMopub(ModDetailActivity.this,
                        Constant.SELECT_BACKUP_ADS, Constant.MAIN_ADS_INTERTITIAL, Constant.BACKUP_ADS_INTERTITIAL);
                break;
        }
    }

    /**
     * The dialog can't be cancelled, so it ends only through OK.
     */
    public void DialogAds() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(ModDetailActivity.this);
        builder.setMessage("You need to watch an ads to download the mod");
        builder.setCancelable(false);


        builder.setPositiveButton(
                "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The download is enqueued before the interstitial is shown, so it starts
                        // whether or not an ad is available for the selected network.
                        // DownloadManager runs it while the ad covers the screen.
                        startDownload();
                        // Mirrors LoadInter's cases, adding Constant.ADS_INTERVAL to each Show
                        // call. A SELECT_ADS value with no case shows no ad.
                        switch (Constant.SELECT_ADS){
                            case "ADMOB":
                                AliendroidIntertitial.ShowIntertitialAdmob(ModDetailActivity.this,
                                        Constant.SELECT_BACKUP_ADS, Constant.MAIN_ADS_INTERTITIAL, Constant.BACKUP_ADS_INTERTITIAL,
                                        Constant.ADS_INTERVAL, Constant.HPK1, Constant.HPK2, Constant.HPK3, Constant.HPK4, Constant.HPK5);
                                break;
                            case "FACEBOOK":
                                AliendroidIntertitial.ShowIntertitialFAN(ModDetailActivity.this,
                                        Constant.SELECT_BACKUP_ADS, Constant.MAIN_ADS_INTERTITIAL,
                                        Constant.BACKUP_ADS_INTERTITIAL, Constant.ADS_INTERVAL);
                                break;
                            case "GOOGLE-ADS":
                                AliendroidIntertitial.ShowIntertitialGoogleAds(ModDetailActivity.this,
                                        Constant.SELECT_BACKUP_ADS, Constant.MAIN_ADS_INTERTITIAL,
                                        Constant.BACKUP_ADS_INTERTITIAL, Constant.ADS_INTERVAL);
                                break;
                            case "APPLOVIN-M":
                            case "APPLOVIN-M-NB":
                                AliendroidIntertitial.ShowIntertitialApplovinMax(ModDetailActivity.this,
                                        Constant.SELECT_BACKUP_ADS, Constant.MAIN_ADS_INTERTITIAL,
                                        Constant.BACKUP_ADS_INTERTITIAL, Constant.ADS_INTERVAL);
                                break;
                            case "APPLOVIN-D":
                            case "APPLOVIN-D-NB":
                                AliendroidIntertitial.ShowIntertitialApplovinDis(ModDetailActivity.this,
                                        Constant.SELECT_BACKUP_ADS, Constant.MAIN_ADS_INTERTITIAL,
                                        Constant.BACKUP_ADS_INTERTITIAL, Constant.ADS_INTERVAL);
                                break;
                            case "UNITY":
                                AliendroidIntertitial.ShowIntertitialUnity(ModDetailActivity.this,
                                        Constant.SELECT_BACKUP_ADS, Constant.MAIN_ADS_INTERTITIAL,
                                        Constant.BACKUP_ADS_INTERTITIAL, Constant.ADS_INTERVAL);
                                break;
                            case "STARTAPP":
                                AliendroidIntertitial.ShowIntertitialSartApp(ModDetailActivity.this,
                                        Constant.SELECT_BACKUP_ADS, Constant.MAIN_ADS_INTERTITIAL,
                                        Constant.BACKUP_ADS_INTERTITIAL, Constant.ADS_INTERVAL);
                                break;
                            case "IRON":
                                AliendroidIntertitial.ShowIntertitialIron(ModDetailActivity.this,
                                        Constant.SELECT_BACKUP_ADS, Constant.MAIN_ADS_INTERTITIAL,
                                        Constant.BACKUP_ADS_INTERTITIAL, Constant.ADS_INTERVAL);
                                break;
                            case "MOPUB":
                                AliendroidIntertitial.ShowIntertitialMopub(ModDetailActivity.this,
                                        Constant.SELECT_BACKUP_ADS, Constant.MAIN_ADS_INTERTITIAL,
                                        Constant.BACKUP_ADS_INTERTITIAL, Constant.ADS_INTERVAL);
                                break;
                        }
                        dialog.cancel();
                    }
                }
        );
        androidx.appcompat.app.AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * mDownloadId stays 0 until startDownload enqueues a request. Each new enqueue overwrites it,
     * so DownloadCompleteReceiver reacts only to the latest download from this activity.
     */
    private DownloadManager mDownloadManager;
    private long mDownloadId = 0;

    /**
     * Held across calls by showInetRequirementMessage so one toast is reused.
     */
    private Toast toast = null;
    private DownloadManager dlManager = null;
    private long lastDownload = -1L;
    private int adsDetailCount = 0;

    /**
     * Downloads a list of URLs in two passes. The first opens every URL to add up the content
     * lengths. The second streams each one into the download directory on external storage, named
     * after its last path segment. Progress is published both to the UI and to a notification on
     * the "chat" channel under NOTIFY_ID. An IOException stops the work and is only logged. If the
     * first pass fails the task returns null; otherwise it returns the list of files created so
     * far.
     */
    private class DownloadExpansionFileTask extends AsyncTask<ArrayList<String>, Integer, ArrayList<File>> {

        @SafeVarargs
        @Override
        protected final ArrayList<File> doInBackground(ArrayList<String>... inputs) {
            int count;
            long downloadCount = 0;
            ArrayList<File> result = null;

            Log.d("MY_LOGS", "INSTALLING!");

            try {
                int totalSize = 0;
                // totalSize is the sum of getContentLength() over all URLs. It is the denominator
                // of the overall percentage.
                for (int i = 0; i < inputs[0].size(); i++) {
                    URL url = new URL(inputs[0].get(i));
                    URLConnection connection = url.openConnection();
                    connection.connect();
                    totalSize += connection.getContentLength();
                }
                result = new ArrayList<>(inputs[0].size());
                for (int i = 0; i < inputs[0].size(); i++) {
                    // The substring starts at the last '/', so the name keeps its leading slash.
                    // For ".../b.zip" it is "/b.zip", appended straight to path.
                    String name = (inputs[0].get(i)).substring((inputs[0].get(i)).lastIndexOf("/"));
                    String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Constant.downloadDirectory;
                    File file = new File(path + name);
                    result.add(file);
                    URL url = new URL(inputs[0].get(i));
                    URLConnection connection = url.openConnection();
                    connection.connect();
                    int fileLength = connection.getContentLength();
                    InputStream input = new BufferedInputStream(url.openStream(), 8192);
                    OutputStream output = new FileOutputStream(file);
                    byte[] data = new byte[1024];
                    long total = 0;
                    // Reads in 1024-byte chunks until read() returns -1 at the end of the stream.
                    // Every chunk updates both counters and the notification before it is written
                    // to the file.
                    while ((count = input.read(data)) > 0) {
                        total += count;
                        downloadCount += count;
                        // The cast applies to the product before the division. With totalSize 4000
                        // after 1024 bytes: (int) 102400 / 4000 = 25, so the overall bar shows 25.
                        // The secondary value does the same with this file's own length.
                        int progress = (int) (downloadCount * 100L) / totalSize;
                        int secondaryProgress = (int) (total * 100L) / fileLength;
                        publishProgress(progress, secondaryProgress);
                        NotificationManager notificationManager =
                                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                        Notification notification =
                                new NotificationCompat.Builder(ModDetailActivity.this, "chat")
                                        .setContentTitle("Download Mods")
                                        .setContentText("File Downloaded")
                                        .setSmallIcon(R.drawable.mcpe_icon)
                                        .setProgress(100, progress, false)
                                        .setAutoCancel(true)
                                        .build();

                        notificationManager.notify(NOTIFY_ID, notification);
                        output.write(data, 0, count);
                    }
                    output.flush();
                    output.close();
                    input.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            return result;
        }

        /**
         * Runs on the UI thread with the two values from publishProgress. The first is the overall
         * percentage and fills the main bar and the label. The second is the current file's
         * percentage and fills the secondary bar.
         */
        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            progressBar.setProgress(progress[0]);
            progressBar.setSecondaryProgress(progress[1]);
            progressTV.setText(progress[0].toString() + "%");
        }
    }

    /**
     * The name a download is saved and looked up under: the last path segment with its first
     * character capitalised, so "shader.mcpack" becomes "Shader.mcpack". "js" must not end in '/',
     * or the empty segment makes substring(0, 1) throw.
     */
    private static String savedFileName(String name) {
        return name.substring(0, 1).toUpperCase() + name.substring(1);
    }

    private void startDownload(){
        //get download service and enqueue file
        String js = getIntent().getExtras().getString("js");
        String title = getIntent().getExtras().getString("title");

        Uri fileUri = Uri.fromFile(new File(js));
        String fileExtension = MimeTypeMap.getFileExtensionFromUrl(fileUri.toString());
        String CorrectFilename = js.substring(js.lastIndexOf('/') + 1);
        CorrectFilename = savedFileName(CorrectFilename);

        Uri Download_Uri = Uri.parse(js);
        DownloadManager.Request request = new DownloadManager.Request(Download_Uri);

        //Restrict the types of networks over which this download may proceed.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);

        //Set the title of this download, to be displayed in notifications (if enabled).
        request.setTitle("Downloading " + title);

        //Set a description of this download, to be displayed in notifications (if enabled)
        request.setDescription("Downloading " + title + "." + fileExtension);

        // The system notification shows progress while running and stays after completion.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // Saves into the shared public Downloads folder, which is where openFile and
        // openDownloadedFile look for the same name.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, CorrectFilename);

        //Enqueue a new download and save the referenceId
        mDownloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        // enqueue returns the id that DownloadManager later puts in EXTRA_DOWNLOAD_ID. Keeping it
        // in mDownloadId lets the receiver pick out this download.
        mDownloadId = mDownloadManager.enqueue(request);

        Toast.makeText(this, "Start Downloading", Toast.LENGTH_SHORT).show();
    }

    private DownloadCompleteReceiver completeReceiver;
    private NotificationClickReceiver clickReceiver;
    /**
     * ACTION_DOWNLOAD_COMPLETE is broadcast for every DownloadManager download on the device. The
     * id check drops all but the one this activity enqueued last, and a missing extra reads as -1.
     */
    private class DownloadCompleteReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            String action = intent.getAction();
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {

                long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                if (downloadId != mDownloadId) return;

                Toast.makeText(ModDetailActivity.this, "Download Completed and located under /Download/ folder", Toast.LENGTH_SHORT).show();
                downloadBtn.setText("Install");
                downloadBtn.setBackgroundColor(getResources().getColor(R.color.colorButton1));

                // Replaces the download listener, so further clicks open the saved file instead of
                // enqueuing another download.
                downloadBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openDownloadedFile();
                    }
                });

            }
        }
    }

    /**
     * The file is looked up in the public Downloads folder by the last path segment of the "js"
     * extra, capitalised as startDownload saved it.
     */
    public void installMod() {
        String js = getIntent().getExtras().getString("js");
        File filePath = new File(js);

        // File.getName() returns the text after the last '/', the same segment startDownload takes
        // with substring.
        String open = savedFileName(filePath.getName());

        openFile(open);
        Log.e("openFile", open);
    }

    private void openFile(String file) {
        // The path is built only from the Downloads folder and the given name. Nothing checks here
        // that the file exists before the viewer is started.
        String PATH = Environment.getExternalStoragePublicDirectory (Environment.DIRECTORY_DOWNLOADS) + "/" + file;
        File universalfile = new File(PATH);
        Uri uri = Uri.fromFile(universalfile);
        // Uri.fromFile always gives a file: URI, so this branch always runs and swaps it for a
        // FileProvider content URI under the "fileProvider" authority. That authority must be
        // declared with a path covering Downloads, or getUriForFile throws
        // IllegalArgumentException outside the try.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            uri = FileProvider.getUriForFile(this, "com.landatia.lifeshadermod.fileProvider", universalfile);
            Log.i("Detail_CekKontenUri", String.valueOf(uri));
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        try {
            // The second argument is used as the MIME type. If no activity matches the intent,
            // startActivity throws and the catch hands off to UtilClass.dialogMC.
            intent.setDataAndType(uri, "com.mojang.minecraftpe");
            // The grant flags let the receiving app read and write through the content URI without
            // storage permission of its own.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivity(intent);
        } catch (Exception e) {
            UtilClass.dialogMC(this);
        }
    }

    private void openDownloadedFile(){
        String js = getIntent().getExtras().getString("js");
        PackageManager pm = getPackageManager();
        Uri downloadpath = Uri.parse(js);
        String path = downloadpath.getLastPathSegment();
        // The file is looked up by the URL's last path segment, capitalised as startDownload
        // saved it.
        path = savedFileName(path);
        File packFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),path);

        // Uses the "provider" authority, not the "fileProvider" one used by openFile. Each must
        // match a FileProvider declaration that covers the Downloads folder.
        Uri packUri = FileProvider.getUriForFile(this,"com.landatia.lifeshadermod.provider",packFile);

        Intent pmintent = new Intent(Intent.ACTION_VIEW);
        pmintent.setData(packUri);
        pmintent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        Intent openintent = Intent.createChooser(pmintent, "Choose Minecraft to install file:");

        // The query uses pmintent, not the chooser wrapper, because the chooser intent always
        // resolves to the system chooser. MATCH_ALL, from API 23, also counts activities not
        // marked as default, so the chooser opens whenever any app can view the URI. Otherwise
        // UtilClass.dialogInstallMC is shown.
        List<ResolveInfo> list;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            list = pm.queryIntentActivities(pmintent, PackageManager.MATCH_ALL);
        }else {
            list = pm.queryIntentActivities(pmintent,0);
        }
        if (list.size() > 0){
            startActivity(openintent);
        } else{
            UtilClass.dialogInstallMC(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isActivityVisible = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isActivityVisible = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, ModDetailActivity.this);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();

        unregisterReceiver(completeReceiver);
        unregisterReceiver(clickReceiver);
    }

    /**
     * Only logs each clicked download id next to mDownloadId. A click on the system download
     * notification doesn't open or install anything from here.
     */
    private class NotificationClickReceiver extends BroadcastReceiver {


        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(action)) {

                long[] downloadIds = intent.getLongArrayExtra(DownloadManager.EXTRA_NOTIFICATION_CLICK_DOWNLOAD_IDS);
                for (long id : downloadIds)
                {
                    Log.d(TAG, "Click notification id : " + id + ", mDownloadId=" + mDownloadId);
                }

            }
        }
    }

    /**
     * The container is made visible before the switch, so it stays visible even when SELECT_ADS
     * has no case here. Only two values load a small native ad, and each passes the other listed
     * network's name as its backup selection. The local Rl_Ads is the same view as the field set
     * in onCreate.
     */
    private void nativeAds(){
        RelativeLayout Rl_Ads = findViewById(R.id.rl_Ads);
        Rl_Ads.setVisibility(View.VISIBLE);

        switch (Constant.SELECT_ADS){

            case "ADMOB":
                Rl_Ads.setVisibility(View.VISIBLE);
                AliendroidNative.SmallNativeAdmob(ModDetailActivity.this, Rl_Ads, "APPLOVIN-M", Constant.NATIVE_ADS_FOR_ADMOB_APPLOVIN,
                        Constant.BACKUP_NATIVE_ADS_FOR_ADMOB_APPLOVIN, Constant.HPK1, Constant.HPK2, Constant.HPK3,Constant.HPK4, Constant.HPK5);
                break;

            case "APPLOVIN-M":
                Rl_Ads.setVisibility(View.VISIBLE);
                AliendroidNative.SmallNativeMaxNonStroke(ModDetailActivity.this, Rl_Ads, "ADMOB", Constant.NATIVE_ADS_FOR_ADMOB_APPLOVIN,
                        Constant.BACKUP_NATIVE_ADS_FOR_ADMOB_APPLOVIN);
                break;

        }
    }
}
