/*
 * Exercises VerifyRootActivity after start seeds AppSettings with a screen number and one id, used
 * both as the interstitial id and as the StartApp app id. Tests follow the percent label via
 * Progress and check the device and version labels at 100. They also check how screen number 0
 * versus another value sets Next, where Next leads, ads with a stored id, back, and how
 * getDeviceName joins manufacturer and model.
 */
package com.selvovel.modgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.adsCommon.StartAppAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class VerifyRootActivityTest {
    private ActivityController<VerifyRootActivity> controller;
    private VerifyRootActivity activity;

    /** Opens the screen with the given stored screen number and interstitial and StartApp ids. */
    private Button start(String screenNo, String adId) {
        AppSettings settings = AppSettings.getInstance(RuntimeEnvironment.getApplication());
        settings.setScreenNo(screenNo);
        settings.setInterstitialAd(adId);
        settings.setStartAppIdAd(adId);
        // No intent is given. setup runs create through resume, so the stored values must be
        // written before this line.
        controller = Robolectric.buildActivity(VerifyRootActivity.class).setup();
        activity = controller.get();
        return activity.findViewById(R.id.btnNext);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @After
    public void stopProgress() throws InterruptedException {
        // activity stays null in tests that never call start, such as the device-name test, and in
        // a test that fails before start returns.
        if (activity != null) {
            Progress.stop(activity);
        }
    }

    @Test
    public void progressEndsWithDeviceAndEnablesHiddenNext() throws InterruptedException {
        // These values hold for this test only, and the screen shows "samsung" with "SM-G950F" as
        // "Samsung SM-G950F".
        ShadowBuild.setManufacturer("samsung");
        ShadowBuild.setModel("SM-G950F");
        Button next = start("0", "");
        // With screen number 0, Next starts hidden and stays hidden at 100 even after it is
        // enabled.
        assertEquals(View.INVISIBLE, next.getVisibility());
        Progress.idleUntil(activity, 1);
        assertEquals("VERIFYING MODGAMES PRO Version WAIT....", text(R.id.tvMessage));
        Progress.idleUntil(activity, 100);
        assertEquals("Samsung SM-G950F", text(R.id.tvDeviceName));
        assertEquals("Android " + Build.VERSION.RELEASE + " API " + Build.VERSION.SDK_INT,
                text(R.id.tvVersion));
        assertTrue(next.isEnabled());
        assertEquals(View.INVISIBLE, next.getVisibility());
    }

    @Test
    public void otherScreenNumberShowsNextDisabled() {
        Button next = start("1", "");
        // Any other number, here 1, shows Next at once but disabled.
        assertEquals(View.VISIBLE, next.getVisibility());
        assertFalse(next.isEnabled());
    }

    @Test
    public void nextOpensShareAndCloses() {
        // performClick calls the listener even on this disabled button, which is how the click
        // reaches the handler.
        start("1", "").performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adsUseStoredIdsAndInterstitialShowsOnLoad() throws InterruptedException {
        start("1", "ad-1");
        assertTrue(((ViewGroup) activity.findViewById(R.id.adView)).getChildAt(0) instanceof AdView);
        // showAd is true only when StartAppSDK.init got a non-empty id, which shows the screen
        // passed the stored id to the SDK.
        assertTrue(StartAppAd.showAd(activity));
        // The stored interstitial loads and shows itself at once, so step 20 finds none loaded.
        Progress.idleUntil(activity, 20);
        assertEquals("Ad did not load", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adStillLoadingAtTwoStepsShowsOnceWithoutNewRequests() throws InterruptedException {
        start("1", "ad-1");
        // Steps 20 and 60 both run before the ad that step 20 requests has loaded.
        while (ReflectionHelpers.<Integer>getField(activity, "progressStatus") < 61) {
            Thread.sleep(50);
        }
        int toasts = ShadowToast.shownToastCount();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Runs queued tasks one at a time in order, at most 300, until the queue is empty.
        for (int i = 0; i < 300 && !looper.isIdle(); i++) {
            looper.runOneTask();
        }
        // Measured against the count taken before draining, so only toasts from the queued work
        // are counted.
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
    }

    @Test
    public void backBeforeHundredStopsProgress() throws InterruptedException {
        start("1", "");
        activity.onBackPressed();
        controller.pause().stop().destroy();
        String left = text(R.id.progressPercent);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        // An unchanged label after the wait and idle shows the stopped screen posts no further
        // updates.
        assertEquals(left, text(R.id.progressPercent));
    }

    @Test
    public void deviceNameCapitalisesModelOnlyWhenItStartsWithManufacturer() {
        // A model starting with the manufacturer is used alone with each word capitalised, "HTC
        // one m8" giving "HTC One M8". Otherwise the capitalised manufacturer is followed by the
        // unchanged model, "Google pixel 3".
        ShadowBuild.setManufacturer("HTC");
        ShadowBuild.setModel("HTC one m8");
        assertEquals("HTC One M8", VerifyRootActivity.getDeviceName());
        ShadowBuild.setManufacturer("google");
        ShadowBuild.setModel("pixel 3");
        assertEquals("Google pixel 3", VerifyRootActivity.getDeviceName());
    }
}
