package com.rennovia.demo;

import static com.rennovia.demo.Helper.await;
import static com.rennovia.demo.Helper.nextStarted;
import static com.rennovia.demo.Helper.serve;
import static com.rennovia.demo.Helper.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.rennovia.demo.pref.HUObjectPref;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class SFLoginActivityTest {

    @Rule
    public MockWebServer server = new MockWebServer();

    SFLoginActivity activity;

    @Before
    public void setUp() {
        Helper.pointAt(server);
        activity = Robolectric.setupActivity(SFLoginActivity.class);
    }

    private EditText field(int id) {
        return activity.findViewById(id);
    }

    private void signIn(String email, String password) {
        field(R.id.login_email).setText(email);
        field(R.id.login_password).setText(password);
        activity.findViewById(R.id.enter_btn).performClick();
    }

    @Test
    public void signInStoresTheUserAndOpensTheSplash() throws Exception {
        serve(server, "login.php", "{\"success\":1,\"message\":\"ok\",\"userid\":\"7\",\"username\":\"Asha Rao\",\"usersubname\":\"NA\"}");
        signIn(" asha@example.com ", "secret");

        assertEquals(SFSplashScreenActivity.class.getName(), nextStarted(activity));
        assertTrue(activity.isFinishing());
        RecordedRequest request = server.takeRequest();
        assertEquals("/login.php", request.getPath());
        assertEquals("email=asha%40example.com&password=secret", Helper.form(request));
        assertEquals("7", stored(HUObjectPref.KEY_USER_ID));
        assertEquals("Asha Rao", stored(HUObjectPref.KEY_USER_NAME));
        assertEquals("NA", stored(HUObjectPref.KEY_USER_SUBS_NAME));
    }

    @Test
    public void refusedSignInToastsTheServerMessage() {
        serve(server, "login.php", "{\"success\":0,\"message\":\"Wrong email or password\"}");
        signIn("asha@example.com", "wrong");
        await(() -> "Wrong email or password".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(stored(HUObjectPref.KEY_USER_ID));
        assertNull(Helper.startedNow(activity));
    }

    @Test
    public void errorStatusHandsTheFormBack() {
        serve(server);
        signIn("asha@example.com", "secret");
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(stored(HUObjectPref.KEY_USER_ID));
        assertNull(Helper.startedNow(activity));
    }

    @Test
    public void invalidFieldsShowTheirErrorsAndSendNothing() {
        signIn("", " ");
        assertEquals("Email is empty", field(R.id.login_email).getError().toString());
        assertEquals("Password is empty", field(R.id.login_password).getError().toString());

        signIn("asha@", "secret");
        assertEquals("Email is empty", field(R.id.login_email).getError().toString());
        assertNull(field(R.id.login_password).getError());
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void signUpOpensRegisterAndBackLeavesToTheDeviceHome() {
        activity.findViewById(R.id.sign_up_btn).performClick();
        assertEquals(SFRegisterActivity.class.getName(), nextStarted(activity));

        activity.findViewById(R.id.toolbar_nav_back).performClick();
        Intent home = Helper.startedNow(activity);
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }
}
