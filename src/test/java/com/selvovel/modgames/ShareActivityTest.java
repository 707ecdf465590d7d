/*
 * Clicks share and unpacks the chooser intent that was started. The wrapped intent must be a
 * plain-text send whose text contains the package name.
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
public class ShareActivityTest {

    @Test
    public void buttonOpensChooserForPlainTextLinkToApp() {
        ShareActivity activity = Robolectric.setupActivity(ShareActivity.class);
        activity.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // createChooser stores the original intent under EXTRA_INTENT, which is how the test
        // reaches the send intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("com.selvovel.modgames"));
    }
}
