/*
 * Walks the app screen by screen under Robolectric: it resolves the launcher intent, builds and
 * sets up that activity, and lets the main looper run until the activity starts another one or
 * five seconds pass. It then prints the screen's visible texts and follows the started intent. The
 * loop ends when an activity starts nothing, or starts an intent without a component. It asserts
 * nothing, and its output is the printed trace.
 */
package com.rennovia.demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The app's start on its host, Robolectric (see README): it starts the manifest's launcher
 * activity, runs the main looper through the splash delay and the server's answers, and prints each
 * activity that comes up with the texts it shows. Surefire's default includes leave it out.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        while (intent != null && intent.getComponent() != null) {
            // The component names a class of the app, so the class is loaded by name and checked
            // to be an Activity before Robolectric builds it.
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            long end = System.currentTimeMillis() + 5000;
            // Each pass moves the paused main looper's clock one second, so posted delays fire
            // quickly, and the sleep gives the network threads time to post their answers.
            while (shadowOf(activity).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                Thread.sleep(50);
            }
            System.out.println("== " + screen.getSimpleName());
            printTexts(activity.getWindow().getDecorView());
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void printTexts(View view) {
        // Only texts on screen are printed: hidden views and empty texts are skipped, and the
        // recursion visits children in layout order.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
