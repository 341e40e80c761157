/*
 * Lists subscription plans with their price and length, and tapping one sends a purchase request.
 * The request covers today through today plus the plan's duration in days. On success the server's
 * plan name is stored under KEY_USER_SUBS_NAME, the value the movie adapters compare with "NA",
 * and the dashboard opens. The user id is read during binding and later used by purchaseConfirm.
 * The progress dialog helpers share the pDialog field.
 */
package com.rennovia.demo.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rennovia.demo.R;
import com.rennovia.demo.SFDashboardActivity;
import com.rennovia.demo.connect.APIService;
import com.rennovia.demo.connect.ApiClient;
import com.rennovia.demo.model.PlanModel;
import com.rennovia.demo.model.PurchaseModel;
import com.rennovia.demo.pref.HUObjectPref;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubscriptionAdapter extends RecyclerView.Adapter<SubscriptionAdapter.AllPlanViewHolder> {


    /**
     * Refreshed on every bind, so purchaseConfirm sends whatever id the most recent bind read.
     */
    String userId;
    Intent intent;
    /**
     * Created only inside showpDialog; hidepDialog dereferences it, so it must run after a show.
     */
    ProgressDialog pDialog;
    private ArrayList<PlanModel> dataList;
    private Context context;

    public SubscriptionAdapter(Context context, ArrayList<PlanModel> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public AllPlanViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_package, parent, false);
        return new AllPlanViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AllPlanViewHolder holder, int position) {


        userId = HUObjectPref.readString(context, HUObjectPref.KEY_USER_ID, "");


        final String planId = dataList.get(position).getPlan_id();
        final String planName = dataList.get(position).getPlan_name();
        final String planDuration = dataList.get(position).getPlan_duration();
        final String planAmount = dataList.get(position).getPlan_amount();


        holder.planName.setText(planName);
        holder.planAmount.setText("\u20B9" + planAmount);
        holder.planDuration.setText("/" + planDuration + " days");


        holder.ll_SubscribePlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plan values are captured per row through the final locals, unlike userId, which
                // is a shared field.
                purchaseConfirm(planId, planName, planAmount, planDuration);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public ArrayList<PlanModel> getArrayListAllPlan() {
        return dataList;
    }

    private void purchaseConfirm(final String subId, final String subName, final String subAmount, final String subDuration) {


        Date c = Calendar.getInstance().getTime();
        System.out.println("Current time => " + c);

        // The start date is today formatted as year-month-day, using the device's default locale.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        final String formattedDateToday = df.format(c);


        // The duration must be a plain integer string; parseInt throws NumberFormatException
        // otherwise, before any dialog or request.
        int subTimeDuration = Integer.parseInt(subDuration);

        Date today = new Date();

        Calendar cal = Calendar.getInstance();
        cal.setTime(today);
        // Calendar rolls across month ends, so a 30-day plan bought on the 10th of a 31-day month
        // ends on the 9th of the next month.
        cal.add(Calendar.DATE, subTimeDuration);

        Date lastDate = cal.getTime();

        // Same pattern as the start date, so the server receives both dates in one format.
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");

        String formattedLastDate = format1.format(lastDate);


        System.out.println(formattedLastDate);

        showpDialog();

        APIService service = ApiClient.getApiService();

        // The arguments go in this order: user id, plan id, plan name, amount, start date, end
        // date, then the literal "rr".
        Call<PurchaseModel> userCall = service.userPurchase(userId, subId, subName, subAmount, formattedDateToday, formattedLastDate, "rr");

        userCall.enqueue(new Callback<PurchaseModel>() {
            @Override
            public void onResponse(Call<PurchaseModel> call, Response<PurchaseModel> response) {

                if (response.body().getSuccess() == 1) {


                    // The stored plan name comes from the server's reply, not from the tapped
                    // row's planName.
                    String myUserPlanName = response.body().getSubname();

                    // Once written, later binds in the movie adapters read this value and stop
                    // routing to the subscription screen, unless the value is "NA".
                    HUObjectPref.writeString(context, HUObjectPref.KEY_USER_SUBS_NAME, myUserPlanName);


                        intent = new Intent(context, SFDashboardActivity.class);
                    // Opened from the adapter's context; this adapter does not finish the current
                    // screen.
                    context.startActivity(intent);


                } else {

                    // The dialog is dismissed here and in onFailure, so a rejected purchase leaves
                    // the user on the plan list with the server's message.
                    hidepDialog();

                    Toast.makeText(context, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<PurchaseModel> call, Throwable t) {
                // A failed call only dismisses the dialog and logs the error; no message is shown
                // to the user.
                hidepDialog();

                Log.d("onFailure", t.toString());
            }
        });

    }

    private void showpDialog() {
        pDialog = new ProgressDialog(context);
        pDialog.setIndeterminate(true);
        pDialog.setMessage("Please Wait..");
        pDialog.setCancelable(false);
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    /**
     * Static holder; planSubscribePlan is looked up here but never set in onBindViewHolder.
     */
    static class AllPlanViewHolder extends RecyclerView.ViewHolder {
        TextView planName, planAmount, planDuration, planSubscribePlan;
        LinearLayout ll_SubscribePlan;

        AllPlanViewHolder(View itemView) {
            super(itemView);

            ll_SubscribePlan = itemView.findViewById(R.id.ll_SubscribePlan);
            planName = itemView.findViewById(R.id.planName);
            planAmount = itemView.findViewById(R.id.planAmount);
            planDuration = itemView.findViewById(R.id.planDuration);
            planSubscribePlan = itemView.findViewById(R.id.planSubscribePlan);
        }
    }

}
