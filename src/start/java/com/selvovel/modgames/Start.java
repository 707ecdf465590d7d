/*
 * Runs the app inside Robolectric instead of on a phone. launch asks the package manager for the
 * launcher activity and builds it through create, start and resume. It then pumps the paused main
 * looper until Next turns visible or 60 seconds pass. Next it prints each visible text view
 * through print and draws the decor view into a bitmap saved as PNG. The launched screen's layout
 * must hold btnNext, or the loop dereferences null.
 */
package com.selvovel.modgames;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start, not a test: Robolectric plays the phone. It opens the app as the launcher does, runs
 * the main looper until the splash's Next button shows, prints the texts on screen and saves a
 * screenshot to target/splash.png. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Class.forName with asSubclass turns the launcher's class name into an Activity type. It
        // throws ClassCastException if that entry is not an Activity.
        Class<? extends Activity> screen =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
        View next = activity.findViewById(R.id.btnNext);
        long end = System.currentTimeMillis() + 60000;
        // The loop ends on visibility or on timeout without failing, so a timeout still prints and
        // saves whatever is on screen then.
        while (next.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            // The main looper is paused, so posted UI updates run only inside idle(). The sleep
            // lets time pass for work running off the main thread.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View root = activity.getWindow().getDecorView();
        print(root);
        // The bitmap takes the decor view's laid-out size, and a zero width or height would make
        // createBitmap throw.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The relative path resolves against the working directory, and the target folder must
        // already exist or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/splash.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/splash.png");
    }

    /**
     * Walks the tree depth first in child order. Buttons are TextViews, so their labels print too.
     * Visibility is checked only on text views, so a hidden group's visible children are still
     * printed.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
