package com.selvovel.modgames;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.io.IOException;

/**
 * Splash screen that moves a progress bar from 1 to 100 while changing messages and showing ads at
 * fixed steps. At 100 it reveals the button that opens StartRootDeviceActivity.
 */
public class DeviceCheckActivity extends AppCompatActivity {
    Button btnNext;
    private ProgressBar progressBar;
    private int progressStatus = 0;
    /** Set in onDestroy. It ends the progress thread, and steps posted before that do nothing. */
    private volatile boolean destroyed;
    /**
     * Created while the activity is constructed on the main thread, so posted runnables run on the
     * UI thread. The worker thread below relies on this to touch views.
     */
    private Handler handler = new Handler();
    private TextView progressMessage, progressPercent;

    String deviceId;
    private InterstitialAd mInterstitialAd;
    AdRequest adRequest;
    AdView mAdView;

    private AppSettings mAppSettings;
    String bannerID;
    String interstitialID;
    String startAppID;
    String screenNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, otherwise the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_device_check);


        // Views can only be looked up after setContentView has inflated the layout.
        initializeVariables();

        // Ad unit ids come from the stored settings and are empty strings if nothing was saved.
        mAppSettings = AppSettings.getInstance(this);
        bannerID =  mAppSettings.getBannerAds();
        interstitialID = mAppSettings.getInterstitialAd();
        startAppID = mAppSettings.getStartAppIdAd();
        screenNo = mAppSettings.getScreenNo();
        Log.i("bannerID: ", ""+bannerID);
        Log.i("interstitialID: ", ""+interstitialID);
        Log.i("startAppID: ", ""+startAppID);
        Log.i("screenNo: ", ""+screenNo);

        // The advertising-id lookup blocks, so it runs off the main thread. deviceId stays null
        // when the lookup fails or returns no info.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(DeviceCheckActivity.this);
                     deviceId = adInfo != null ? adInfo.getId() : null;
                } catch (IOException | GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException e) {
                    // The advertising id stays unset.
                }
            }
        });




        // The banner is built in code so the stored unit id can be set. The id has to be set
        // before loadAd.
        mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(bannerID);
        final ViewGroup adViewContainer = findViewById(R.id.adView);
        adViewContainer.addView(mAdView);
        adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);


        // finish() removes this screen, so Back from the next screen does not return here.
        btnNext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DeviceCheckActivity.this, StartRootDeviceActivity.class);
                startActivity(intent);
                finish();
            }
        });


        // The interstitial is requested early so it has time to load before its first use at step
        // 20.
        mInterstitialAd = newInterstitialAd();
        loadInterstitial();

        StartAppAd.showAd(this);




        // Hidden until the loop reaches 100.
        btnNext.setVisibility(View.INVISIBLE);

        // Shown at steps 1, 20, 30 … 90, indexed 0 to 8. Entries 0 and 1 carry the same text.
        final String[] message = new String []{"Checking Your Device",
                "Checking Your Device",
                "Prepare the device for Using MODGAMES PRO",
                "Safe Checking OF your device, Please be patient",
                "Downloading MODGAMES PRO Files compatible Version",
                "Safe Checking Of your device, Please be patient",
                "Downloading MODGAMES PRO Files....",
                "Getting MODGAMES PRO, Please be patient",
                "MODGAMES PRO Files, Almost Ready"};

        // Start long running operation in a background thread
        new Thread(new Runnable() {
            public void run() {
                // One step every 200 ms, so 100 steps take roughly 20 s plus handler delay.
                while (progressStatus < 100 && !destroyed) {

                    progressStatus += 1;
                    final int step = progressStatus;
                    // Update the progress bar and display the
                    //current value in the text view
                    handler.post(new Runnable() {
                        public void run() {
                            // The step this runnable was posted for, not the worker's later count.
                            int progressStatus = step;
                            if (destroyed) {
                                return;
                            }
                            String strProgress = String.valueOf(progressStatus)+" %";
                            progressBar.setProgress(progressStatus);
                            progressPercent.setText(strProgress);

                            if (progressStatus==1){
                                progressMessage.setText(message[0]);

                            }else if (progressStatus==20){
                                // Steps 20, 40 and 80 show both a StartApp ad and the
                                // interstitial.
                                progressMessage.setText(message[1]);
                                StartAppAd.showAd(DeviceCheckActivity.this);
                                showInterstitial();
                            }else if (progressStatus==30){
                                progressMessage.setText(message[2]);


                            }else if (progressStatus==40){
                                progressMessage.setText(message[3]);
                                StartAppAd.showAd(DeviceCheckActivity.this);
                                showInterstitial();
                            }else if (progressStatus==50){
                                progressMessage.setText(message[4]);

                            }else if (progressStatus==60){
                                progressMessage.setText(message[5]);

                            }else if (progressStatus==70){
                                progressMessage.setText(message[6]);

                            }else if (progressStatus==80){
                                progressMessage.setText(message[7]);
                                StartAppAd.showAd(DeviceCheckActivity.this);
                                showInterstitial();
                            }else if (progressStatus==90){
                                progressMessage.setText(message[8]);

                            }else if (progressStatus==100) {
                                btnNext.setVisibility(View.VISIBLE);
                            }

                        }
                    });
                    try {
                        // Sleep for 200 milliseconds.
                        //Just to display the progress slowly
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        // An interrupt is only logged, and the loop keeps counting.
                        e.printStackTrace();
                    }
                }
            }
        }).start();

    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }

    private void initializeVariables(){
        btnNext = findViewById(R.id.btnNext);
        progressBar = findViewById(R.id.progressBar);
        progressMessage = findViewById(R.id.tvMessage);
        progressPercent = findViewById(R.id.progressPercent);
    }

    public void showAlertMessage(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * All listener callbacks are empty here, so a closed ad is not reloaded until showInterstitial
     * finds it unready.
     */
    private InterstitialAd newInterstitialAd() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(interstitialID);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdClosed() {
            }
        });
        return interstitialAd;
    }

    /**
     * When the ad is not ready, a new InterstitialAd replaces the old one and starts loading. A
     * later call may then find it loaded.
     */
    private void showInterstitial() {
        // Show the ad if it's ready. Otherwise toast and load a new one.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            Toast.makeText(this, "Ad did not load", Toast.LENGTH_SHORT).show();
            newloadInterstitial();
        }
    }

    /**
     * Loads into whatever mInterstitialAd currently holds, so newInterstitialAd must have run
     * first.
     */
    private void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    private void newloadInterstitial() {
        mInterstitialAd = newInterstitialAd();
        loadInterstitial();
    }

}
