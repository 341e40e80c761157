/*
 * Tests the dashboard's tabs against a mock server routed in setUp: three movielist.php calls told
 * apart by their call field, the profile and the recent searches, with a stored user on the Gold
 * plan. showTab selects a bottom navigation item and flushes the main looper, so the fragment
 * transaction has run before it reads flFragment. Some tests override the user or the routing
 * after setUp, and the last one holds the server's answers on a latch to check what happens after
 * the home tab is left.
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

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.rennovia.demo.fragment.FavouriteFragment;
import com.rennovia.demo.fragment.HomeFragment;
import com.rennovia.demo.fragment.ProfiliesFragment;
import com.rennovia.demo.fragment.SearchFragment;
import com.rennovia.demo.pref.HUObjectPref;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

@RunWith(RobolectricTestRunner.class)
public class SFDashboardActivityTest {

    @Rule
    public MockWebServer server = new MockWebServer();

    SFDashboardActivity activity;

    @Before
    public void setUp() {
        Helper.pointAt(server);
        // The three movielist routes differ only in the form field call, so each home row gets its
        // own movie list; a request without one of these call values falls through to a 404.
        serve(server,
                "movielist.php call=recent", movies("The Kite", "Night Shift"),
                "movielist.php call=random", movies("Paper Boats"),
                "movielist.php call=all", movies("The Last Bus", "The Kite", "Night Shift"),
                "profile.php", "{\"success\":1,\"message\":\"ok\",\"userid\":\"7\",\"useremail\":\"asha@example.com\",\"userimg\":\"\",\"usersubname\":\"Gold\"}",
                "searches.php", "{\"searches\":[{\"search_name\":\"Drama\"},{\"search_name\":\"Comedy\"}]}");
        storeUser("7", "Asha Rao", "Gold");
    }

    private Fragment showTab(int item) {
        ((BottomNavigationView) activity.findViewById(R.id.bottomNavigationView)).setSelectedItemId(item);
        // Idling with a condition that is already true just runs the pending transaction once.
        await(() -> true);
        return activity.getSupportFragmentManager().findFragmentById(R.id.flFragment);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void bottomNavigationSwapsTheTabsAndOpensOnHome() {
        activity = Robolectric.setupActivity(SFDashboardActivity.class);
        await(() -> true);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.flFragment) instanceof HomeFragment);
        assertTrue(showTab(R.id.search) instanceof SearchFragment);
        assertTrue(showTab(R.id.favourite) instanceof FavouriteFragment);
        assertTrue(showTab(R.id.profile) instanceof ProfiliesFragment);
        assertTrue(showTab(R.id.home) instanceof HomeFragment);
    }

    @Test
    public void homeTabGreetsAndBindsItsRows() throws Exception {
        activity = Robolectric.setupActivity(SFDashboardActivity.class);
        RecyclerView collection = activity.findViewById(R.id.collection_recyclerview);
        // Waits for the collection row and for four requests, the count this test expects home to
        // send, before any row is read.
        await(() -> collection.getAdapter() != null && server.getRequestCount() == 4);

        // The greeting is expected to use only the first word of the stored name.
        assertEquals("Welcome Asha", text(R.id.userNameTxt));
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.viewPagerMain)).getAdapter().getCount());
        assertEquals(Arrays.asList("The Kite", "Night Shift"), rowTexts(activity.findViewById(R.id.latest_recyclerview), R.id.movie_name));
        assertEquals(Arrays.asList("Paper Boats"), rowTexts(activity.findViewById(R.id.trending_recyclerview), R.id.movie_name));
        assertEquals(Arrays.asList("The Last Bus", "The Kite", "Night Shift"), rowTexts(collection, R.id.movie_name));

        activity.findViewById(R.id.notification_img).performClick();
        assertEquals(HUNotificationActivity.class.getName(), nextStarted(activity));
    }

    @Test
    public void profileTabShowsTheUserAndItsRowsOpenTheirScreens() {
        activity = Robolectric.setupActivity(SFDashboardActivity.class);
        showTab(R.id.profile);
        // The email comes from profile.php, so it is awaited; the name and the plan status line
        // are expected to match the preferences that setUp stored.
        await(() -> text(R.id.user_email_txt).equals("asha@example.com"));
        assertEquals("Asha Rao", text(R.id.user_name_txt));
        assertEquals("Gold Subscription Plan Activate", text(R.id.subscription_status));

        int[] rows = {R.id.myprofile_ll, R.id.notification_ll, R.id.subs_ll, R.id.setting_ll, R.id.help_ll};
        Class<?>[] screens = {HUMyProfileActivity.class, HUNotificationActivity.class, HUSubscriptionActivity.class,
                HUSettingActivity.class, HUHelpActivity.class};
        // Each row click is checked through nextStarted, which consumes the intent, so the rows
        // are verified one start at a time.
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), nextStarted(activity));
        }

        activity.findViewById(R.id.logout_ll).performClick();
        // The test expects logout to start the login screen at once, with the task cleared, and to
        // store empty strings under all three keys.
        Intent login = Helper.startedNow(activity);
        assertEquals(SFLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        assertEquals("", Helper.stored(HUObjectPref.KEY_USER_ID));
        assertEquals("", Helper.stored(HUObjectPref.KEY_USER_NAME));
        assertEquals("", Helper.stored(HUObjectPref.KEY_USER_SUBS_NAME));
    }

    @Test
    public void profileTabTellsAUserWithoutPlan() {
        // Replaces setUp's plan with NA before the activity exists.
        storeUser("7", "Asha Rao", "NA");
        activity = Robolectric.setupActivity(SFDashboardActivity.class);
        showTab(R.id.profile);
        assertEquals("No Subscription Plan Activate", text(R.id.subscription_status));
    }

    @Test
    public void searchTabShowsTheUsersRecentSearchesAsChips() throws Exception {
        activity = Robolectric.setupActivity(SFDashboardActivity.class);
        showTab(R.id.search);
        RecyclerView searches = activity.findViewById(R.id.recent_search_recyclerview);
        await(() -> searches.getAdapter() != null);
        assertEquals(Arrays.asList("Drama", "Comedy"), rowTexts(searches, R.id.recent_search_txt));
        // The searches request must carry the stored user id 7 as its only field.
        assertEquals("userid=7", Helper.form(Helper.requestTo(server, "searches.php")));
    }

    @Test
    public void favouriteTabHasItsTitleAndBackOpensTheDashboard() {
        activity = Robolectric.setupActivity(SFDashboardActivity.class);
        showTab(R.id.favourite);
        assertEquals("Favourite", text(R.id.screen_name));
        activity.findViewById(R.id.toolbar_nav_back).performClick();
        // Back on the favourite tab is expected to start the dashboard again rather than finish.
        assertEquals(SFDashboardActivity.class.getName(), nextStarted(activity));
    }

    @Test
    public void tabsSurviveErrorAnswers() {
        // Replaces setUp's routes with none, so every answer is a 404.
        serve(server);
        activity = Robolectric.setupActivity(SFDashboardActivity.class);
        // Expected counts on the home tab are one onFailure log and three toasts; the profile tab
        // adds one log and the search tab a fourth toast. The counts add up across the test
        // because Robolectric resets ShadowLog and ShadowToast only between tests.
        await(() -> ShadowLog.getLogsForTag("onFailure").size() == 1 && ShadowToast.shownToastCount() == 3);
        showTab(R.id.profile);
        await(() -> ShadowLog.getLogsForTag("onFailure").size() == 2);
        showTab(R.id.search);
        await(() -> ShadowToast.shownToastCount() == 4);
    }

    @Test
    public void leftHomeTabStopsItsBannerAndIgnoresLateFailures() throws Exception {
        // The latch holds every request on the server thread until the test releases it, so the
        // failures arrive only after the home tab has been replaced.
        CountDownLatch answer = new CountDownLatch(1);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                answer.await();
                // DISCONNECT_AT_START drops the connection, so Retrofit reports an IOException to
                // onFailure rather than a response.
                return new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START);
            }
        });
        activity = Robolectric.setupActivity(SFDashboardActivity.class);
        ViewPager banner = activity.findViewById(R.id.viewPagerMain);
        showTab(R.id.favourite);
        answer.countDown();
        // The real sleep lets the disconnects reach the callbacks, and the empty await then runs
        // whatever they posted to the main looper.
        Thread.sleep(4000);
        await(() -> true);
        // The test expects the banner of the tab that was left to stay on its first page, and its
        // late failures to show no toast.
        assertEquals(0, banner.getCurrentItem());
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
