package com.selvovel.modgames;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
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
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.IOException;

/**
 * Same timed-progress pattern as the device check screen. At step 100 it shows the real device
 * name and Android version and enables the button that opens ShareActivity.
 */
public class VerifyRootActivity extends AppCompatActivity {
    Button btnNext;
    private ProgressBar progressBar;
    private int progressStatus = 0;
    /** Set in onDestroy. It ends the progress thread, and steps posted before that do nothing. */
    private volatile boolean destroyed;
    private Handler handler = new Handler();
    private TextView progressMessage, progressPercent;
    TextView tvDeviceName, tvVersion;

    String deviceId, versionRelease;
    private InterstitialAd mInterstitialAd;
    AdRequest adRequest;
    AdView mAdView;

    int version;

    private AppSettings mAppSettings;
    String bannerID;
    String interstitialID;
    String startAppID;
    String screenNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify);

        initializeVariables();


        String manufacturer = Build.MANUFACTURER;
        String model= Build.MODEL;
         // SDK level and release string are kept for the text shown at step 100.
         version = Build.VERSION.SDK_INT;
         versionRelease = Build.VERSION.RELEASE;

        Log.e("MyActivity", "manufacturer " + manufacturer + " \n model " + model
                + " \n version " + version + " \n versionRelease " + versionRelease);


        // All four values are empty strings unless they were stored earlier.
        mAppSettings = AppSettings.getInstance(this);
        bannerID =  mAppSettings.getBannerAds();
        interstitialID = mAppSettings.getInterstitialAd();
        startAppID = mAppSettings.getStartAppIdAd();
        screenNo = mAppSettings.getScreenNo();
        Log.i("bannerID: ", ""+bannerID);
        Log.i("interstitialID: ", ""+interstitialID);
        Log.i("startAppID: ", ""+startAppID);
        Log.i("screenNo: ", ""+screenNo);


        // Blocking advertising-id lookup runs off the main thread. deviceId stays null on failure.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(VerifyRootActivity.this);
                     deviceId = adInfo != null ? adInfo.getId() : null;
                } catch (IOException | GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException e) {
                    // The advertising id stays unset.
                }
            }
        });


        // The ad unit id must be set before loadAd. An empty stored id is passed through
        // unchanged.
        mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(bannerID);
        final ViewGroup adViewContainer = findViewById(R.id.adView);
        adViewContainer.addView(mAdView);
        adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);


        btnNext = findViewById(R.id.btnNext);
        btnNext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(VerifyRootActivity.this, ShareActivity.class);
                startActivity(intent);
                finish();
            }
        });

        mInterstitialAd = newInterstitialAd();
        loadInterstitial();

        // Uses the stored StartApp id, which is empty if none was saved.
        StartAppSDK.init(this, startAppID, false);

// A stored "0" hides the button. Any other value, including the empty default, shows it disabled.
// Step 100 only enables it and does not change its visibility.
if (screenNo.equals("0")){
    btnNext.setVisibility(View.INVISIBLE);
}else {
    btnNext.setVisibility(View.VISIBLE);
    btnNext.setEnabled(false);
}

// Placeholder text until the first posted step replaces it.
progressMessage.setText("VERIFYING ROOT PLEASE WAIT....");
        tvDeviceName.setText("...");
        tvVersion.setText("...");



        // Start long running operation in a background thread
        new Thread(new Runnable() {
            public void run() {
                // 100 steps at 200 ms each, about 20 s. Views are only changed inside the runnable
                // posted to the main-thread handler.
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
                                progressMessage.setText("VERIFYING MODGAMES PRO Version WAIT....");
                                tvDeviceName.setText("MODGAMES PRO");
                                tvVersion.setText("V1.0");
                            }else if (progressStatus==20){
                                progressMessage.setText("Getting MODGAMES PRO files Please WAIT....");
                                // Steps 20, 60 and 100 show a StartApp ad and the interstitial.
                                StartAppAd.showAd(VerifyRootActivity.this);
                                showInterstitial();
                                tvDeviceName.setText("MODGAMES PRO Version");
                                tvVersion.setText("V1.0");
                            }else if (progressStatus==30){

                                progressMessage.setText("MODGAMES PRO PLEASE WAIT....");
                                tvDeviceName.setText("MODGAMES PRO");
                                tvVersion.setText("V1.0");
                            }else if (progressStatus==40){
                                progressMessage.setText("Getting All MODGAMES PRO Files PLEASE WAIT....");
                                tvDeviceName.setText("MODGAMES PRO");
                                tvVersion.setText("V1.0");
                            }else if (progressStatus==50){
                                progressMessage.setText("Checking Device Compatible ....");
                                tvDeviceName.setText("MODGAMES PRO");
                                tvVersion.setText("V1.0");

                            }else if (progressStatus==60){
                                progressMessage.setText("MODGAMES PRO Files PLEASE WAIT....");
                                StartAppAd.showAd(VerifyRootActivity.this);
                                showInterstitial();
                                tvDeviceName.setText("MODGAMES PRO");
                                tvVersion.setText("V1.0");

                            }else if (progressStatus==70){
                                progressMessage.setText("MODGAMES PRO PLEASE WAIT....");
                                tvDeviceName.setText("MODGAMES PRO");
                                tvVersion.setText("V1.0");

                            }else if (progressStatus==80){
                                progressMessage.setText("GETTING FILES WAIT....");
                                tvDeviceName.setText("MODGAMES PRO");
                                tvVersion.setText("V1.0");
                            }else if (progressStatus==90){
                                progressMessage.setText("MODGAMES PRO ALMOST READY....");
                                tvDeviceName.setText(getDeviceName());
                                tvDeviceName.setText("..........");
                                tvVersion.setText("MODGAMES PRO V1.0");

                            }else if (progressStatus==100) {

                                StartAppAd.showAd(VerifyRootActivity.this);
                                showInterstitial();
                                // For example, this shows "Samsung SM-G950F" and "Android 9 API
                                // 28".
                                tvDeviceName.setText(getDeviceName());
                                tvVersion.setText("Android "+versionRelease+" API "+version);
                                // Enabling is the only change here. A button hidden by screenNo
                                // "0" stays hidden.
                                btnNext.setEnabled(true);

                            }

                        }
                    });
                    try {
                        // Sleep for 200 milliseconds.
                        //Just to display the progress slowly
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        // An interrupt is logged and counting continues.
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
        tvDeviceName = findViewById(R.id.tvDeviceName);
        tvVersion = findViewById(R.id.tvVersion);
    }

    /**
     * Manufacturer "samsung" with model "SM-G950F" gives "Samsung SM-G950F". Model "Pixel 3" from
     * "Google" gives "Google Pixel 3". startsWith is case-sensitive, so "samsung" does not match a
     * model that begins with "Samsung".
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }


    /**
     * Upper-cases the first letter after start or whitespace and leaves other characters
     * unchanged. Null or empty input is returned as is.
     */
    private static String capitalize(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        char[] arr = str.toCharArray();
        boolean capitalizeNext = true;

        StringBuilder phrase = new StringBuilder();
        for (char c : arr) {
            // Non-letters do not clear the flag, so "5x phone" becomes "5X Phone".
            if (capitalizeNext && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c));
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase.append(c);
        }

        return phrase.toString();
    }

    private InterstitialAd newInterstitialAd() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(interstitialID);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Shows each interstitial as soon as it loads, on top of the scheduled steps. An ad
                // that showInterstitial has already replaced is dropped; its replacement shows
                // itself once loaded.
                if (interstitialAd == mInterstitialAd) {
                    showInterstitial();
                }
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
     * When the ad is not loaded, it is replaced and reloaded, and its onAdLoaded shows it later.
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
     * Must follow newInterstitialAd, because it loads into the current field.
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
