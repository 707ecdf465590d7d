package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.text.TextUtils;

/** Stand-in for the StartApp SDK's ads, which are not rebuilt here: it shows nothing. */
public class StartAppAd {

    /** Answers whether an ad could be asked for, that is whether an app id was set. */
    public static boolean showAd(Context context) {
        return !TextUtils.isEmpty(StartAppSDK.appId);
    }
}
