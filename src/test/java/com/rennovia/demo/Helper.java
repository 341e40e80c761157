/*
 * Shared test plumbing: pointAt must run before any activity is built, so that ApiClient's next
 * lookup of api.url reaches the mock server, and serve installs the routing that answers requests.
 * storeUser and stored go through the app's own preferences. OkHttp answers on background threads
 * while Retrofit posts callbacks to the main looper, so await alternates idling that looper with
 * short sleeps until a condition holds. The remaining helpers read results: started intents from
 * the activity's shadow, row texts after forcing a layout, and recorded request bodies.
 */
package com.rennovia.demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rennovia.demo.pref.HUObjectPref;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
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
        // A system property is process-wide, so it stays set for later tests until another pointAt
        // replaces it.
        System.setProperty("api.url", server.url("/").toString());
    }

    /**
     * Answers each request by its routes: pairs of "endpoint.php" or "endpoint.php field=value" (the
     * form must hold it) and the JSON to answer; any other request gets a 404.
     */
    static void serve(MockWebServer server, String... routes) {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // clone() reads a copy of the body, which leaves the recorded body unread for
                // form() in the test.
                String form = request.getBody().clone().readUtf8();
                for (int i = 0; i < routes.length; i += 2) {
                    String[] route = routes[i].split(" ");
                    // Routes are tried in order and the first match wins; "movielist.php
                    // call=recent" splits into the path and a substring the form must contain, so
                    // it matches only movielist requests that carry call=recent.
                    if (request.getPath().equals("/" + route[0]) && (route.length == 1 || form.contains(route[1]))) {
                        return new MockResponse().setBody(routes[i + 1]);
                    }
                }
                // A 404 carries no JSON, so Retrofit hands the app a null body and its error path
                // runs.
                return new MockResponse().setResponseCode(404);
            }
        });
    }

    /** A movielist.php answer: the movies get ids 1, 2, ... in the order given. */
    static String movies(String... names) {
        StringBuilder json = new StringBuilder("{\"movies\":[");
        for (int i = 0; i < names.length; i++) {
            // For the names A and B this builds a movies array of two objects with video_id 1 and
            // 2, each with the same 9 min duration and no image fields.
            json.append(i == 0 ? "" : ",").append("{\"video_id\":\"").append(i + 1)
                    .append("\",\"video_name\":\"").append(names[i]).append("\",\"video_duration\":\"9 min\"}");
        }
        return json.append("]}").toString();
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
        // The ten-second limit is measured on the wall clock; idle() only runs tasks that are
        // already due and does not move the looper's clock.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // The looper is idled before the first check, so await(() -> true) serves to flush
            // pending main-thread work such as fragment transactions.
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
        // An intent without a component is reported by its action, so implicit intents can be
        // asserted too.
        return intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }

    /** The texts of the rows that a RecyclerView shows, read from each row's view by id. */
    static List<String> rowTexts(RecyclerView list, int textId) {
        // A detached RecyclerView has no children until it is measured and laid out; the
        // 2000-pixel bounds make room for the rows, and only rows that fit become children.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 2000, 2000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /** The activity that this one has started so far, if any, without waiting. */
    static Intent startedNow(Activity activity) {
        // getNextStartedActivity consumes the intent, so a second call returns the following one
        // or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The next request to this endpoint, passing over the requests to others. */
    static RecordedRequest requestTo(MockWebServer server, String endpoint) throws InterruptedException {
        RecordedRequest request;
        do {
            // takeRequest blocks until a request arrives, so this waits if the endpoint has not
            // been called yet.
            request = server.takeRequest();
        } while (!request.getPath().equals("/" + endpoint));
        return request;
    }

    static String form(RecordedRequest request) {
        // Reading consumes the body, so each recorded request yields its form once.
        return request.getBody().readUtf8();
    }
}
