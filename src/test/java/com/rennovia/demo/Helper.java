package com.rennovia.demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.rennovia.demo.pref.HUObjectPref;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The tests' server is a MockWebServer that api.url points the app at; Retrofit answers on the main
 * looper, which the tests run until what they wait for is there.
 */
final class Helper {

    private Helper() {
    }

    static void pointAt(MockWebServer server) {
        System.setProperty("api.url", server.url("/").toString());
    }

    static void answer(MockWebServer server, String json) {
        server.enqueue(new MockResponse().setBody(json));
    }

    static void storeUser(String id, String name, String plan) {
        HUObjectPref.writeString(RuntimeEnvironment.getApplication(), HUObjectPref.KEY_USER_ID, id);
        HUObjectPref.writeString(RuntimeEnvironment.getApplication(), HUObjectPref.KEY_USER_NAME, name);
        HUObjectPref.writeString(RuntimeEnvironment.getApplication(), HUObjectPref.KEY_USER_SUBS_NAME, plan);
    }

    static String stored(String key) {
        return HUObjectPref.readString(RuntimeEnvironment.getApplication(), key, null);
    }

    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The class name of the next activity that this one starts, waiting for it. */
    static String nextStarted(Activity activity) {
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }

    static String form(RecordedRequest request) {
        return request.getBody().readUtf8();
    }
}
