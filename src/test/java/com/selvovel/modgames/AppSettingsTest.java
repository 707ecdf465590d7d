/*
 * Checks that AppSettings writes through to the private SETTINGS preferences file and that a new
 * instance reads stored values back. It also checks that values never set come back as empty
 * strings, and that getInstance hands out one shared object.
 */
package com.selvovel.modgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {

    @Test
    public void valuesAreStoredInPrivateSettingsAndReadBack() {
        Application app = RuntimeEnvironment.getApplication();
        AppSettings settings = new AppSettings(app);
        assertEquals("", settings.getInterstitialAd());
        settings.setBannerAds("banner-1");
        settings.setScreenNo("0");
        assertEquals("banner-1", app.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE)
                .getString("BANNER", null));
        AppSettings reread = new AppSettings(app);
        assertEquals("banner-1", reread.getBannerAds());
        assertEquals("0", reread.getScreenNo());
        assertEquals("", reread.getStartAppIdAd());
        // Passing both the application and its base context shows that the shared instance does
        // not depend on which of these two contexts is given.
        assertSame(AppSettings.getInstance(app), AppSettings.getInstance(app.getBaseContext()));
    }
}
