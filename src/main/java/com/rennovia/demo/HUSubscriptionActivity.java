/*
 * Shows the subscription plans and, for a subscribed user, that user's current plan. onCreate
 * reads the stored user id and subscription name, hides both panels and then picks a branch. With
 * no id, or with the name "NA", it shows only the plan list; otherwise it also shows the
 * active-plan panel and requests the profile. Both requests are asynchronous Retrofit calls whose
 * callbacks fill separate views, so they may finish in either order. Only the plan request shows
 * the progress dialog.
 */
package com.rennovia.demo;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rennovia.demo.adapter.SubscriptionAdapter;
import com.rennovia.demo.array.SubscriptionList;
import com.rennovia.demo.connect.APIService;
import com.rennovia.demo.connect.ApiClient;
import com.rennovia.demo.model.PlanModel;
import com.rennovia.demo.model.UserAccess;
import com.rennovia.demo.pref.HUObjectPref;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HUSubscriptionActivity extends AppCompatActivity {

    /**
     * Both values are read from stored preferences with an empty-string default, and together they
     * decide which panels appear.
     */
    String userId, subscriptionStatus;
    ImageView toolbar_nav_back;
    TextView screen_name, changeTxt;
    TextView planNameTxt, startDateTxt, endDateTxt, planPriceTxt, planDurationTxt, renewBtn;
    /**
     * Set by GetAllSubscriptionPlan; the failure path of getAllProfileData dismisses whichever
     * dialog this field holds at that moment.
     */
    ProgressDialog pDialog;
    LinearLayout active_plan, package_ll;
    RecyclerView package_recyclerview;
    private SubscriptionAdapter subscriptionAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_husubscription);

        initiateAll();

        userId = HUObjectPref.readString(getApplicationContext(), HUObjectPref.KEY_USER_ID, "");
        subscriptionStatus = HUObjectPref.readString(getApplicationContext(), HUObjectPref.KEY_USER_SUBS_NAME, "");
        // Both panels start hidden, so nothing shows until one of the branches below chooses the
        // visible set.
        active_plan.setVisibility(View.GONE);
        package_ll.setVisibility(View.GONE);

        // Example: an id of "" selects the plan-only branch whatever the status; an id of "42"
        // with status "NA" also selects it; "42" with status "Gold" shows both panels and loads
        // the profile.
        if (userId.isEmpty() || subscriptionStatus.equals("NA")) {
            GetAllSubscriptionPlan();
            package_ll.setVisibility(View.VISIBLE);
            active_plan.setVisibility(View.GONE);
            changeTxt.setText("Choose your favorite\npackage from here");
        } else {
            changeTxt.setText("You can Choose\nany other Package from here");
            active_plan.setVisibility(View.VISIBLE);
            package_ll.setVisibility(View.VISIBLE);
            // The plan request runs first and creates the dialog synchronously, so the dialog
            // already exists when the profile callback later tries to dismiss it.
            GetAllSubscriptionPlan();
            getAllProfileData();
        }

        screen_name.setText("Subscription");

        toolbar_nav_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Fetches the profile by userId. When success equals 1, it fills the plan name, start and end
     * dates, price and duration in the active-plan panel; otherwise it toasts the server's
     * message.
     */
    private void getAllProfileData() {

        APIService service = ApiClient.getApiService();
        Call<UserAccess> userCall = service.userProfileShow("device", userId);
        userCall.enqueue(new Callback<UserAccess>() {
            @Override
            public void onResponse(Call<UserAccess> call, Response<UserAccess> response) {
                if (response.body() == null) {
                    onFailure(call, new Throwable("HTTP " + response.code()));
                    return;
                }
                // Appending "" turns a null message into the text "null" instead of throwing.
                Log.d("onResponse", response.body().getMessage() + "");

                if (response.body().getSuccess() == 1) {
                    String myPlanName = response.body().getUsersubname();
                    String myPlanStart = response.body().getUserstart();
                    String myPlanEnd = response.body().getUserend();
                    String myPlanAmt = response.body().getUsersubamt();
                    String myPlanDuration = response.body().getUsersubduration();

                    planNameTxt.setText(myPlanName);
                    startDateTxt.setText("Start Date: " + myPlanStart);
                    endDateTxt.setText("End Date: " + myPlanEnd);
                    // Example: an amount of "199" and a duration of "30" are shown as "₹ 199" and
                    // "/ 30 days".
                    planPriceTxt.setText("₹ " + myPlanAmt);
                    planDurationTxt.setText("/ " + myPlanDuration + " days");
                } else {
                    Toast.makeText(HUSubscriptionActivity.this, response.body().getMessage() + "", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<UserAccess> call, Throwable t) {
                // Closes the dialog opened by the plan request; if that request has already closed
                // it, isShowing makes this call a no-op.
                hidepDialog();
                // Log error here since request failed
                Log.d("onFailure", t.toString());
            }
        });
    }

    /**
     * Requests the plan list for userId, which may be empty, and keeps the dialog up until the
     * reply; it passes the array to generateSubscriptionList, and errors and null bodies both end
     * in one toast.
     */
    private void GetAllSubscriptionPlan() {
        showpDialog();
        APIService service = ApiClient.getApiService();
        Call<SubscriptionList> call = service.allSubscriptionListShow(userId);
        Log.wtf("URL Called", call.request().url() + "");
        call.enqueue(new Callback<SubscriptionList>() {
            @Override
            public void onResponse(Call<SubscriptionList> call, Response<SubscriptionList> response) {
                // Hides the dialog before the null check, so when onFailure is reached from here
                // its own hidepDialog call finds nothing showing.
                hidepDialog();
                if (response.body() == null) {
                    onFailure(call, new Throwable("HTTP " + response.code()));
                    return;
                }
                generateSubscriptionList(response.body().getPlanListArrayList());
            }

            @Override
            public void onFailure(Call<SubscriptionList> call, Throwable t) {
                hidepDialog();
                Toast.makeText(getApplicationContext(), "Something went wrong...Please try later!", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Replaces the adapter on each call and uses a default vertical LinearLayoutManager, so the
     * plans stack in a scrolling column.
     */
    private void generateSubscriptionList(ArrayList<PlanModel> planDataList) {
        package_recyclerview.getContext();

        // Uses the activity as the adapter's context, as the movie screens do: the adapters start
        // activities from it.
        subscriptionAdapter = new SubscriptionAdapter(this, planDataList);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(HUSubscriptionActivity.this);
        package_recyclerview.setLayoutManager(layoutManager);
        package_recyclerview.setAdapter(subscriptionAdapter);
    }

    private void initiateAll() {
        planNameTxt = findViewById(R.id.planNameTxt);
        startDateTxt = findViewById(R.id.startDateTxt);
        endDateTxt = findViewById(R.id.endDateTxt);
        planPriceTxt = findViewById(R.id.planPriceTxt);
        planDurationTxt = findViewById(R.id.planDurationTxt);
        renewBtn = findViewById(R.id.renewBtn);
        toolbar_nav_back = findViewById(R.id.toolbar_nav_back);
        screen_name = findViewById(R.id.screen_name);
        active_plan = findViewById(R.id.active_plan);
        package_ll = findViewById(R.id.package_ll);
        package_recyclerview = findViewById(R.id.package_recyclerview);
        changeTxt = findViewById(R.id.changeTxt);
    }

    /**
     * Each call creates a new non-cancelable dialog and overwrites pDialog, so hidepDialog can
     * dismiss only the most recent one.
     */
    private void showpDialog() {
        pDialog = new ProgressDialog(this);
        pDialog.setIndeterminate(true);
        pDialog.setMessage("Please Wait..");
        pDialog.setCancelable(false);

        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * Requires showpDialog to have run first, because pDialog is read without a null check.
     */
    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
}
