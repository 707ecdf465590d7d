package com.selvovel.modgames;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Process-wide holder for four ad-related strings, mirrored in the private "SETTINGS" preferences
 * file.
 */
public class AppSettings {

    private static AppSettings mAppSettings;
    private static final String PREF_SETTINGS = "SETTINGS";

    private static final String PREF_BANNER = "BANNER";
    private String banner = "";

    private static final String PREF_INTERSTITIALAD = "INTERSTITIALAD";
    private String interstitialAd = "";

    private static final String PREF_STARTAPPID = "STARTAPPID";
    private String startAppId = "";

    private static final String PREF_SCREENNO = "SCREENNO";
    private String screenNo = "";

    private Context mContext;

    /**
     * Reads the stored values at once. A field whose key was never written keeps its empty-string
     * default.
     */
    public AppSettings(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREF_SETTINGS, Context.MODE_PRIVATE);
        load(pref);
        mContext = context;
    }


    /**
     * The current field values act as defaults, so a missing key leaves a field unchanged and
     * never makes it null.
     */
    void load(SharedPreferences pref) {
        banner = pref.getString(PREF_BANNER, banner);
        interstitialAd = pref.getString(PREF_INTERSTITIALAD, interstitialAd);
        startAppId = pref.getString(PREF_STARTAPPID, startAppId);
        screenNo = pref.getString(PREF_SCREENNO, screenNo);
    }

    /**
     * Every setter rewrites all four keys. apply() writes in the background, but readers see the
     * new field value immediately.
     */
    private void save() {
        SharedPreferences pref = mContext.getSharedPreferences(PREF_SETTINGS, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        edit.putString(PREF_BANNER, banner);
        edit.putString(PREF_INTERSTITIALAD, interstitialAd);
        edit.putString(PREF_STARTAPPID, startAppId);
        edit.putString(PREF_SCREENNO, screenNo);
        edit.apply();
    }

    public String setBannerAds(String bannerAds) {
        banner = bannerAds;
        save();
        return banner;
    }

    public String getBannerAds() {
        return banner;
    }

    public String setInterstitialAd(String interstitial) {
        interstitialAd = interstitial;
        save();
        return interstitialAd;
    }

    public String getInterstitialAd() {
        return interstitialAd;
    }

    public String setStartAppIdAd(String startApp) {
        startAppId = startApp;
        save();
        return startAppId;
    }

    public String getStartAppIdAd() {
        return startAppId;
    }

    public String setScreenNo(String screen) {
        screenNo = screen;
        save();
        return screenNo;
    }

    public String getScreenNo() {
        return screenNo;
    }

    /**
     * Creates the shared instance only on the first call. Later calls ignore their context, and
     * the first caller's application context is used for every save.
     */
    public static AppSettings getInstance(Context context) {
        if (mAppSettings == null) {
            mAppSettings = new AppSettings(context.getApplicationContext());
        }
        return mAppSettings;
    }

}
