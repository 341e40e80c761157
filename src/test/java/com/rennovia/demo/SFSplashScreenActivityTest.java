package com.rennovia.demo;

import static com.rennovia.demo.Helper.nextStarted;
import static com.rennovia.demo.Helper.serve;
import static com.rennovia.demo.Helper.storeUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class SFSplashScreenActivityTest {

    @Rule
    public MockWebServer server = new MockWebServer();

    @Before
    public void setUp() {
        Helper.pointAt(server);
    }

    @Test
    public void withoutStoredUserOpensLoginAfterTheDelay() {
        SFSplashScreenActivity activity = Robolectric.setupActivity(SFSplashScreenActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14));
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(SFLoginActivity.class.getName(), nextStarted(activity));
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void storedUserIsCheckedWithTheServer() throws Exception {
        storeUser("7", "Asha Rao", "NA");
        serve(server, "profile.php", "{\"success\":1,\"message\":\"ok\",\"userid\":\"7\"}");
        SFSplashScreenActivity activity = Robolectric.setupActivity(SFSplashScreenActivity.class);
        assertEquals(SFDashboardActivity.class.getName(), nextStarted(activity));
        RecordedRequest request = server.takeRequest();
        assertEquals("/profile.php", request.getPath());
        assertEquals("deviceid=device&userid=7", Helper.form(request));

        serve(server, "profile.php", "{\"success\":1,\"message\":\"ok\",\"userid\":\"8\"}");
        activity = Robolectric.setupActivity(SFSplashScreenActivity.class);
        assertEquals(SFLoginActivity.class.getName(), nextStarted(activity));
    }

    @Test
    public void refusedCheckShowsTheServerMessageAndOpensLogin() {
        storeUser("7", "Asha Rao", "NA");
        serve(server, "profile.php", "{\"success\":0,\"message\":\"No such user\"}");
        SFSplashScreenActivity activity = Robolectric.setupActivity(SFSplashScreenActivity.class);
        assertEquals(SFLoginActivity.class.getName(), nextStarted(activity));
        assertEquals("No such user", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedCheckOpensLogin() throws Exception {
        storeUser("7", "Asha Rao", "NA");
        serve(server);
        SFSplashScreenActivity activity = Robolectric.setupActivity(SFSplashScreenActivity.class);
        assertEquals(SFLoginActivity.class.getName(), nextStarted(activity));

        server.shutdown();
        activity = Robolectric.setupActivity(SFSplashScreenActivity.class);
        assertEquals(SFLoginActivity.class.getName(), nextStarted(activity));
    }
}
