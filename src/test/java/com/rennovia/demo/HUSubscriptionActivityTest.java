/*
 * Checks the subscription screen against a mock server: its plan list, the active plan card, the
 * purchase flow and the failure path. Each test sets preferences first, before the activity is
 * created, and open() then routes subsplan.php, profile.php and purchase.php and waits until the
 * plan list is bound. Requests are served on background threads, so every assertion on a server
 * answer is reached through await.
 */
package com.rennovia.demo;

import static com.rennovia.demo.Helper.await;
import static com.rennovia.demo.Helper.nextStarted;
import static com.rennovia.demo.Helper.rowTexts;
import static com.rennovia.demo.Helper.serve;
import static com.rennovia.demo.Helper.stored;
import static com.rennovia.demo.Helper.storeUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rennovia.demo.pref.HUObjectPref;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Arrays;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class HUSubscriptionActivityTest {

    /**
     * Two plans in order, so rows 0 and 1 are Basic and Standard; the first plan's id 1, amount 99
     * and 30 days reappear in the purchase form that a later test expects.
     */
    static final String PLANS = "{\"plans\":[{\"plan_id\":\"1\",\"plan_name\":\"Basic\",\"plan_duration\":\"30\",\"plan_amount\":\"99\"},"
            + "{\"plan_id\":\"2\",\"plan_name\":\"Standard\",\"plan_duration\":\"90\",\"plan_amount\":\"249\"}]}";

    @Rule
    public MockWebServer server = new MockWebServer();

    HUSubscriptionActivity activity;
    RecyclerView plans;

    @Before
    public void setUp() {
        Helper.pointAt(server);
    }

    /**
     * With no argument, purchase.php answers an empty object, so a test that never taps a plan
     * still gets a 200 rather than a 404.
     */
    private void open(String... purchaseAnswer) {
        serve(server, "subsplan.php", PLANS,
                "profile.php", "{\"success\":1,\"message\":\"ok\",\"userid\":\"7\",\"usersubname\":\"Standard\",\"userstart\":\"2026-12-01\","
                        + "\"userend\":\"2027-03-01\",\"usersubamt\":\"249\",\"usersubduration\":\"90\"}",
                "purchase.php", purchaseAnswer.length > 0 ? purchaseAnswer[0] : "{}");
        activity = Robolectric.setupActivity(HUSubscriptionActivity.class);
        plans = activity.findViewById(R.id.package_recyclerview);
        // Only the plan list is awaited here; a test that needs the active plan card waits for
        // that card's own text.
        await(() -> plans.getAdapter() != null);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void withoutPlanOnlyThePlansShow() throws Exception {
        // No user is stored here, so the test expects a single request whose form holds userid
        // with no value, and the active plan card to stay hidden.
        open();
        assertEquals(View.GONE, activity.findViewById(R.id.active_plan).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.package_ll).getVisibility());
        assertEquals("Subscription", text(R.id.screen_name));
        assertEquals(Arrays.asList("Basic", "Standard"), rowTexts(plans, R.id.planName));
        assertEquals(Arrays.asList("\u20B999", "\u20B9249"), rowTexts(plans, R.id.planAmount));
        assertEquals(Arrays.asList("/30 days", "/90 days"), rowTexts(plans, R.id.planDuration));
        assertEquals(1, server.getRequestCount());
        assertEquals("userid=", Helper.form(server.takeRequest()));

        // Back is expected to finish the screen rather than start another one.
        activity.findViewById(R.id.toolbar_nav_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withPlanTheActivePlanCardShowsToo() {
        // With a stored plan the screen is also expected to fill the active plan card from
        // profile.php; that answer can land after the list, hence the second await.
        storeUser("7", "Asha Rao", "Standard");
        open();
        await(() -> text(R.id.planNameTxt).equals("Standard"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.active_plan).getVisibility());
        assertEquals("Start Date: 2026-12-01", text(R.id.startDateTxt));
        assertEquals("End Date: 2027-03-01", text(R.id.endDateTxt));
        assertEquals("\u20B9 249", text(R.id.planPriceTxt));
        assertEquals("/ 90 days", text(R.id.planDurationTxt));
        assertEquals(Arrays.asList("Basic", "Standard"), rowTexts(plans, R.id.planName));
    }

    @Test
    public void paidPurchaseStoresThePlanAndOpensTheDashboard() throws Exception {
        storeUser("7", "Asha Rao", "NA");
        open("{\"success\":1,\"subname\":\"Basic\",\"message\":\"Paid\"}");
        // Measuring and laying out the list creates its row views, so getChildAt(0) below returns
        // the Basic row.
        rowTexts(plans, R.id.planName);
        plans.getChildAt(0).performClick();

        assertEquals(SFDashboardActivity.class.getName(), nextStarted(activity));
        assertEquals("Basic", stored(HUObjectPref.KEY_USER_SUBS_NAME));
        RecordedRequest purchase = Helper.requestTo(server, "purchase.php");
        // The start is today and the end is today plus the first plan's 30 days, both in
        // LocalDate's ISO form.
        assertEquals("user_id=7&pur_id=1&pur_name=Basic&pur_amt=99&pur_start=" + LocalDate.now()
                + "&pur_end=" + LocalDate.now().plusDays(30) + "&deviceid=rr", Helper.form(purchase));
    }

    @Test
    public void unpaidPurchaseToastsTheServerMessage() {
        storeUser("7", "Asha Rao", "NA");
        open("{\"success\":0,\"message\":\"Payment not completed\"}");
        rowTexts(plans, R.id.planName);
        plans.getChildAt(0).performClick();

        // A success of 0 must leave the stored plan untouched and start nothing; startedNow checks
        // without waiting, since waiting for something to be absent could only time out.
        await(() -> "Payment not completed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("NA", stored(HUObjectPref.KEY_USER_SUBS_NAME));
        assertNull(Helper.startedNow(activity));
    }

    @Test
    public void errorAnswersShowTheFailureToast() {
        storeUser("7", "Asha Rao", "Standard");
        // serve with no routes answers 404 to everything; the test expects exactly one log under
        // the onFailure tag and the generic toast, without pinning down which request logged it.
        serve(server);
        activity = Robolectric.setupActivity(HUSubscriptionActivity.class);
        await(() -> ShadowLog.getLogsForTag("onFailure").size() == 1 && "Something went wrong...Please try later!".equals(ShadowToast.getTextOfLatestToast()));
    }
}
