/*
 * Clicks Start and checks that the next started intent targets VerifyRootActivity and that the
 * screen is finishing.
 */
package com.selvovel.modgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartRootDeviceActivityTest {

    @Test
    public void buttonOpensVerifyAndCloses() {
        StartRootDeviceActivity activity = Robolectric.setupActivity(StartRootDeviceActivity.class);
        activity.findViewById(R.id.btnStart).performClick();
        // The intent is only recorded, so no VerifyRootActivity is created during this test.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VerifyRootActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
