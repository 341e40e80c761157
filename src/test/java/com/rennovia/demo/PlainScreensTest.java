/*
 * Smoke-checks screens that make no server calls: each toolbar screen must show its title in
 * screen_name and finish when its back arrow is tapped, and the purchase confirmation screen must
 * put exactly one root view into the content frame.
 */
package com.rennovia.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlainScreensTest {

    @Test
    public void toolbarScreensSetTheirTitleAndFinishOnBack() {
        Class<?>[] screens = {HUHelpActivity.class, HUMyProfileActivity.class, HUNotificationActivity.class,
                HUSettingActivity.class, HUViewAllMovieActivity.class};
        // Titles pair with screens by index, so both arrays must keep the same order and length.
        String[] titles = {"Help", "Profile", "Notification", "Setting", "View"};
        for (int i = 0; i < screens.length; i++) {
            Activity activity = Robolectric.setupActivity(screens[i].asSubclass(Activity.class));
            assertEquals(titles[i], ((TextView) activity.findViewById(R.id.screen_name)).getText().toString());
            activity.findViewById(R.id.toolbar_nav_back).performClick();
            // The title serves as the assertion message, naming the screen that did not finish.
            assertTrue(titles[i], activity.isFinishing());
        }
    }

    @Test
    public void purchaseConfirmOpensItsLayout() {
        Activity activity = Robolectric.setupActivity(HUPurchaseConfirmActivity.class);
        assertEquals(1, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
    }
}
