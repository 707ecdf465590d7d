/*
 * Drives the launcher screen, DeviceCheckActivity, through Robolectric. Each test first calls
 * launch, which stores an interstitial id and builds the screen from the launcher intent, then
 * uses Progress to pump the looper up to a chosen percent. The tests cover the message text at set
 * steps, Next showing only at 100, back stopping the count, where Next leads, ad ids and the alert
 * dialog.
 */
package com.selvovel.modgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DeviceCheckActivityTest {
    /**
     * The controller is kept so a test can drive later lifecycle steps, such as pause, stop and
     * destroy, on the same activity.
     */
    private ActivityController<DeviceCheckActivity> controller;
    private DeviceCheckActivity activity;

    /** Opens the splash as the phone's launcher does, with the given stored interstitial id. */
    private Intent launch(String interstitialId) {
        Context app = RuntimeEnvironment.getApplication();
        // The id is written before the screen is built, so anything the screen reads from
        // AppSettings already holds it.
        AppSettings.getInstance(app).setInterstitialAd(interstitialId);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        controller = Robolectric.buildActivity(DeviceCheckActivity.class, launch).setup();
        activity = controller.get();
        return launch;
    }

    /**
     * Every test here calls launch first, so activity is set whenever this runs.
     */
    @After
    public void stopProgress() throws InterruptedException {
        Progress.stop(activity);
    }

    @Test
    public void launcherOpensSplashWithoutActionBar() {
        // Since launch returns the package manager's launcher intent, this checks that
        // DeviceCheckActivity is the launcher entry. A null support action bar shows the screen
        // runs without one.
        assertEquals(DeviceCheckActivity.class.getName(), launch("").getComponent().getClassName());
        assertNull(activity.getSupportActionBar());
    }

    @Test
    public void progressCountsToHundredThenShowsNext() throws InterruptedException {
        launch("");
        Button next = activity.findViewById(R.id.btnNext);
        TextView message = activity.findViewById(R.id.tvMessage);
        // Each wait matches the exact label, such as "30 %", so the message read next belongs to
        // that step.
        Progress.idleUntil(activity, 1);
        assertEquals("Checking Your Device", message.getText().toString());
        Progress.idleUntil(activity, 30);
        assertEquals(30, ((ProgressBar) activity.findViewById(R.id.progressBar)).getProgress());
        assertEquals("Prepare the device for Using MODGAMES PRO", message.getText().toString());
        Progress.idleUntil(activity, 99);
        assertEquals("MODGAMES PRO Files, Almost Ready", message.getText().toString());
        // At 99 Next is still hidden, so it turns visible only on the final step.
        assertEquals(View.INVISIBLE, next.getVisibility());
        Progress.idleUntil(activity, 100);
        assertEquals(View.VISIBLE, next.getVisibility());
    }

    @Test
    public void backBeforeHundredStopsProgress() throws InterruptedException {
        launch("");
        activity.onBackPressed();
        // After back, the screen is torn down fully. The label read next must stay the same
        // through a 500 ms wait and an idle, which shows no more updates reach the looper.
        controller.pause().stop().destroy();
        TextView percent = activity.findViewById(R.id.progressPercent);
        String left = percent.getText().toString();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(left, percent.getText().toString());
    }

    @Test
    public void nextOpensStartRootDeviceAndCloses() {
        launch("");
        activity.findViewById(R.id.btnNext).performClick();
        // getNextStartedActivity returns the intent recorded by startActivity, and nothing is
        // really launched.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(StartRootDeviceActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bannerAndInterstitialUseStoredIds() throws InterruptedException {
        launch("");
        // The banner slot's first child is an AdView, which the screen adds in code.
        assertTrue(((ViewGroup) activity.findViewById(R.id.adView)).getChildAt(0) instanceof AdView);
        Progress.idleUntil(activity, 20);
        // With an empty stored id the interstitial load fails, and by step 20 the screen has shown
        // this toast.
        assertEquals("Ad did not load", ShadowToast.getTextOfLatestToast());
        // The first screen's thread is ended before launch builds a second screen in the same
        // test.
        Progress.stop(activity);

        int toasts = ShadowToast.shownToastCount();
        launch("interstitial-1");
        Progress.idleUntil(activity, 20);
        // With a non-empty id the load succeeds, so the count taken before the second launch does
        // not grow by step 20.
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void alertIsNotCancelableAndOkDismissesIt() {
        launch("");
        activity.showAlertMessage("Title", "Message");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Title", ((TextView) dialog.findViewById(
                android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("Message", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Back leaves the dialog showing, as a non-cancelable dialog does.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        Button ok = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("OK", ok.getText().toString());
        ok.performClick();
        // The OK click's dismiss goes through the main looper, so the looper is idled before
        // isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
