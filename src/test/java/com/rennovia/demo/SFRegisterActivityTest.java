package com.rennovia.demo;

import static com.rennovia.demo.Helper.await;
import static com.rennovia.demo.Helper.nextStarted;
import static com.rennovia.demo.Helper.serve;
import static com.rennovia.demo.Helper.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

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
public class SFRegisterActivityTest {

    @Rule
    public MockWebServer server = new MockWebServer();

    SFRegisterActivity activity;

    @Before
    public void setUp() {
        Helper.pointAt(server);
        activity = Robolectric.setupActivity(SFRegisterActivity.class);
    }

    private EditText field(int id) {
        return activity.findViewById(id);
    }

    private void register(String name, String phone, String email, String password) {
        field(R.id.register_fullName).setText(name);
        field(R.id.register_phone).setText(phone);
        field(R.id.register_email).setText(email);
        field(R.id.register_password).setText(password);
        activity.findViewById(R.id.enter_btn).performClick();
    }

    @Test
    public void registerStoresTheUserAndOpensTheSplash() throws Exception {
        serve(server, "register.php", "{\"success\":1,\"message\":\"ok\",\"userid\":\"9\",\"username\":\"Ravi Kumar\",\"usersubname\":\"NA\"}");
        register("Ravi Kumar", "9000000001", "ravi@example.com", "pass1");

        assertEquals(SFSplashScreenActivity.class.getName(), nextStarted(activity));
        assertTrue(activity.isFinishing());
        RecordedRequest request = server.takeRequest();
        assertEquals("/register.php", request.getPath());
        assertEquals("user_name=Ravi%20Kumar&user_email=ravi%40example.com&user_phone=9000000001&user_pass=pass1&deviceid=device",
                Helper.form(request));
        assertEquals("9", stored(HUObjectPref.KEY_USER_ID));
        assertEquals("Ravi Kumar", stored(HUObjectPref.KEY_USER_NAME));
        assertEquals("NA", stored(HUObjectPref.KEY_USER_SUBS_NAME));
    }

    @Test
    public void refusedRegistrationToastsTheServerMessage() {
        serve(server, "register.php", "{\"success\":0,\"message\":\"This email is already registered\"}");
        register("Ravi Kumar", "9000000001", "ravi@example.com", "pass1");
        await(() -> "This email is already registered".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(stored(HUObjectPref.KEY_USER_ID));
        assertNull(Helper.startedNow(activity));
    }

    @Test
    public void errorStatusHandsTheFormBack() {
        serve(server);
        register("Ravi Kumar", "9000000001", "ravi@example.com", "pass1");
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(stored(HUObjectPref.KEY_USER_ID));
        assertNull(Helper.startedNow(activity));
    }

    @Test
    public void emptyFieldsShowTheirErrorsAndSendNothing() {
        register(" ", "", "", "");
        assertEquals("Name is empty", field(R.id.register_fullName).getError().toString());
        assertEquals("Phone Number is empty", field(R.id.register_phone).getError().toString());
        assertEquals("Email is empty", field(R.id.register_email).getError().toString());
        assertEquals("Password is empty", field(R.id.register_password).getError().toString());
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void signInOpensLoginAndBackFinishes() {
        activity.findViewById(R.id.sign_up_btn).performClick();
        assertEquals(SFLoginActivity.class.getName(), nextStarted(activity));
        activity.findViewById(R.id.toolbar_nav_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
