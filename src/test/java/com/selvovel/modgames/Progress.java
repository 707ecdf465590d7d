package com.selvovel.modgames;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.util.ReflectionHelpers;

/** Drives a screen's own 200 ms progress thread through Robolectric's paused main looper. */
final class Progress {

    /** Runs the main looper until the screen reads "step %", for 30 s at most. */
    static void idleUntil(Activity activity, int step) throws InterruptedException {
        TextView percent = activity.findViewById(R.id.progressPercent);
        long end = System.currentTimeMillis() + 30000;
        while (!(step + " %").contentEquals(percent.getText())) {
            assertTrue("step " + step + " not reached", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Ends the screen's progress thread, so that it posts nothing into the next test. */
    static void stop(Activity activity) throws InterruptedException {
        ReflectionHelpers.setField(activity, "progressStatus", 100);
        Thread.sleep(300);
    }
}
