/*
 * Runs the app from the splash activity by building, in turn, each activity its current screen
 * starts. It stops after twelve consecutive polling rounds that start nothing new. Each round
 * advances the main looper clock by 500 ms, runs whatever QueuedJobs has collected, then sleeps
 * 100 ms of real time so threads talking to Backend can post back. The last screen's visible texts
 * are printed and its decor view is drawn to a PNG. The backend is stopped in finally even if a
 * step throws.
 */
package com.fenratec.salestrendz;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenratec.salestrendz.Custom.MyApplication;
import com.fenratec.salestrendz.testutil.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: runs the app under Robolectric as Android would. The application class is
 * created from the manifest, the launcher activity is launched and left to follow its own route (every
 * activity it starts is launched in turn) while the backend stand-in answers on loopback. Prints the screen
 * it ends on (class and the texts that show) and writes target/start-screen.png.
 * Run: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class, shadows = com.fenratec.salestrendz.testutil.QueuedJobs.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Backend backend = Backend.start();
        try {
            Activity current = Robolectric.buildActivity(SplashActivity.class).setup().get();
            System.out.println("started: " + current.getClass().getName());
            // quiet counts rounds that started no activity and is reset to 0 whenever one starts.
            // For example, a chain of three screens ends only after twelve idle rounds following
            // the third.
            for (int quiet = 0; quiet < 12; quiet++) {
                ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
                com.fenratec.salestrendz.testutil.QueuedJobs.run();
                Thread.sleep(100);
                // getNextStartedActivity removes the intent it returns, so each started activity
                // is built once. Intents without an explicit component are skipped.
                Intent next = shadowOf(current).getNextStartedActivity();
                if (next != null && next.getComponent() != null) {
                    // asSubclass throws ClassCastException if the named class is not an Activity,
                    // which ends the run.
                    Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                    // The intent is passed on so the new activity sees its extras; the previous
                    // activity is left as it was, not finished.
                    current = Robolectric.buildActivity(type, next).setup().get();
                    System.out.println("started: " + current.getClass().getName());
                    quiet = 0;
                }
            }
            View root = current.getWindow().getDecorView();
            StringBuilder texts = new StringBuilder();
            collectTexts(root, texts);
            System.out.println("screen: " + current.getClass().getName());
            System.out.println("texts: " + texts);
            // Math.max(…, 1) is needed because Bitmap.createBitmap rejects a zero width or height,
            // which a root that was never laid out would report.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/start-screen.png");
            // FileOutputStream fails if the target directory does not exist; try-with-resources
            // closes the stream even when compress throws.
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + png.getAbsolutePath());
        } finally {
            backend.stop();
        }
    }

    /**
     * Walks the tree depth-first in child order. isShown is false when the view or any ancestor is
     * not visible, so hidden subtrees are pruned whole. Buttons and EditTexts are TextViews too,
     * so their texts are collected; empty texts are skipped.
     */
    private static void collectTexts(View view, StringBuilder texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append('[').append(((TextView) view).getText()).append("] ");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
