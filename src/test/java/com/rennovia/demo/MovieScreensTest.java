/*
 * Exercises the home tab's movie rows and the movie detail screen against one routing set up
 * before every test: the movie list, one detail answer and a profile answer. The test expects the
 * screen that a tapped movie opens to depend on the stored plan name, so each test stores the user
 * before it builds its activity. Navigation is read from the started intents, and failures from
 * the toast and the dialog state.
 */
package com.rennovia.demo;

import static com.rennovia.demo.Helper.await;
import static com.rennovia.demo.Helper.movies;
import static com.rennovia.demo.Helper.nextStarted;
import static com.rennovia.demo.Helper.rowTexts;
import static com.rennovia.demo.Helper.serve;
import static com.rennovia.demo.Helper.storeUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class MovieScreensTest {

    @Rule
    public MockWebServer server = new MockWebServer();

    @Before
    public void setUp() {
        Helper.pointAt(server);
        serve(server,
                "movielist.php", movies("The Kite", "Night Shift"),
                "moviedetails.php", "{\"success\":1,\"video_id\":\"3\",\"video_name\":\"Monsoon Letters\",\"video_banner\":\"m.jpg\",\"video_duration\":\"15 min\"}",
                "profile.php", "{\"success\":1,\"message\":\"ok\",\"userid\":\"7\",\"userimg\":\"\"}");
    }

    /** Taps the first movie of a row once the row is bound, and returns the intent it starts. */
    private Intent tapFirstMovie(Activity activity, int row) {
        RecyclerView list = activity.findViewById(row);
        await(() -> list.getAdapter() != null);
        // rowTexts is called only for its layout side effect, which creates the row views that
        // getChildAt needs.
        rowTexts(list, R.id.movie_name);
        list.getChildAt(0).performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // Consumes the intent, so the next check on this activity sees only later starts.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void tappedMovieOpensSubscriptionWithoutPlanElseTheDetail() {
        // With the plan NA, the tapped latest movie is expected to lead to the subscription
        // screen.
        storeUser("7", "Asha Rao", "NA");
        Activity dashboard = Robolectric.setupActivity(SFDashboardActivity.class);
        assertEquals(HUSubscriptionActivity.class.getName(), tapFirstMovie(dashboard, R.id.latest_recyclerview).getComponent().getClassName());

        // A fresh dashboard is built after the plan change; movies() gave the first movie the id
        // 1, hence the expected movieId extra.
        storeUser("7", "Asha Rao", "Gold");
        dashboard = Robolectric.setupActivity(SFDashboardActivity.class);
        Intent detail = tapFirstMovie(dashboard, R.id.trending_recyclerview);
        assertEquals(HUMovieDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("movieId"));
    }

    @Test
    public void movieDetailIsFilledFromItsAnswer() throws Exception {
        storeUser("7", "Asha Rao", "Gold");
        Intent intent = new Intent().putExtra("movieId", "3");
        // Built with the intent because the detail screen takes movieId from its extras; the await
        // lets the detail answer land first.
        HUMovieDetailActivity activity = Robolectric.buildActivity(HUMovieDetailActivity.class, intent).setup().get();
        TextView movieName = activity.findViewById(R.id.movieName);
        await(() -> movieName.getText().length() > 0);

        assertEquals("Monsoon Letters", movieName.getText().toString());
        assertEquals("Duration: 15 min", ((TextView) activity.findViewById(R.id.movieDuration)).getText().toString());
        // The request form is checked only after the screen has been filled, and requestTo skips
        // over the requests made to the other endpoints.
        assertEquals("deviceid=device&movieid=3", Helper.form(Helper.requestTo(server, "moviedetails.php")));

        Intent recommended = tapFirstMovie(activity, R.id.recom_recyclerview);
        assertEquals(HUMovieDetailActivity.class.getName(), recommended.getComponent().getClassName());
        assertEquals(Arrays.asList("The Kite", "Night Shift"), rowTexts(activity.findViewById(R.id.recom_recyclerview), R.id.movie_name));

        // View all is expected to open the list screen and finish the detail, while toolbar back
        // on a second detail instance returns to the dashboard.
        activity.findViewById(R.id.viewAllTxt).performClick();
        assertEquals(HUViewAllMovieActivity.class.getName(), nextStarted(activity));
        assertTrue(activity.isFinishing());

        activity = Robolectric.buildActivity(HUMovieDetailActivity.class, intent).setup().get();
        activity.findViewById(R.id.toolbar_nav_back).performClick();
        assertEquals(SFDashboardActivity.class.getName(), nextStarted(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void movieDetailSurvivesErrorAnswers() {
        serve(server);
        Robolectric.buildActivity(HUMovieDetailActivity.class, new Intent().putExtra("movieId", "3")).setup();
        // With every request answered 404, the test expects the generic toast and a dialog that
        // has been shown and then closed again.
        await(() -> "Something went wrong...Please try later!".equals(ShadowToast.getTextOfLatestToast()) && !ShadowDialog.getLatestDialog().isShowing());
    }
}
