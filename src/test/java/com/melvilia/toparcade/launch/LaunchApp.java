/*
 * Starts the app from its manifest: it takes the package's launch intent, builds that activity
 * through setup() and prints the application, the resumed activity, any next started activity and
 * any dialog shown. It then draws the window onto a bitmap, dims it and draws a shown dialog
 * centred on top, and writes the result as a PNG.
 */
package com.melvilia.toparcade.launch;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of the start command (run by AppLauncher, not by surefire): the Application from
 * the manifest, then its LAUNCHER activity; prints what is on screen and writes it to a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        // Null when no activity in the manifest has the LAUNCHER category.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) throw new AssertionError("the manifest has no LAUNCHER activity");
        // asSubclass fails at once if the named class is not an Activity.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Runs work the activity posted while starting, so the output below reflects it.
        ShadowLooper.idleMainLooper();
        System.out.println("resumed activity: " + activity.getClass().getName());
        // peek leaves the recorded intent in place.
        Intent next = shadowOf(app).peekNextStartedActivity();
        if (next != null) System.out.println("started next: " + next.getComponent());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) System.out.println("dialog shown: " + dialog.getClass().getName());

        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the decor's laid-out size; for example 360dp at xhdpi's scale of 2
        // gives 720 pixels wide.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            View dialogDecor = dialog.getWindow().getDecorView();
            // Alpha 128 of 255 covers the activity in half-transparent black under the dialog.
            canvas.drawColor(Color.argb(128, 0, 0, 0));
            // Centres the dialog: a 720-pixel decor and a 600-pixel dialog give an offset of 60.
            canvas.translate((decor.getWidth() - dialogDecor.getWidth()) / 2f, (decor.getHeight() - dialogDecor.getHeight()) / 2f);
            dialogDecor.draw(canvas);
        }
        // The app.screenshot system property overrides the default output path.
        String path = System.getProperty("app.screenshot", "target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + path + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }
}
