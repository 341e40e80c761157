/*
 * Picks the first screen at launch from the saved user id. With no id saved, a delayed handler
 * opens the login screen. Otherwise the server is asked for that user's profile, and the dashboard
 * opens only when the returned id matches the saved one. Every branch starts exactly one activity
 * and then finishes this one, so Back does not return to the splash. The two dialog helpers share
 * the pDialog field, and hidepDialog relies on showpDialog having created it first.
 */
package com.rennovia.demo;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.rennovia.demo.R;
import com.rennovia.demo.connect.APIService;
import com.rennovia.demo.connect.ApiClient;
import com.rennovia.demo.model.UserAccess;
import com.rennovia.demo.pref.HUObjectPref;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SFSplashScreenActivity extends AppCompatActivity {

    String userId ;
    ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sfsplash_screen);

        // The empty default makes a missing key follow the same path as a logged-out user.
        userId = HUObjectPref.readString(this, HUObjectPref.KEY_USER_ID, "");

        if (userId.isEmpty()){

            // The delay is 15000 ms, so a user with no saved id waits 15 seconds before the login
            // screen appears.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    Intent intent = new Intent(SFSplashScreenActivity.this, SFLoginActivity.class);
                    startActivity(intent);
                    finish();
                    // Called right after startActivity and finish so the fade pair replaces the
                    // default transition for this switch.
                    overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
                }
            }, 15000);

        }else {

            CheckedExistingOtNotByServer();
        }
    }

    private void CheckedExistingOtNotByServer() {

        APIService service = ApiClient.getApiService();

        Call<UserAccess> userCall = service.userProfileShow("device",
                userId);

        userCall.enqueue(new Callback<UserAccess>() {
            @Override
            public void onResponse(Call<UserAccess> call, Response<UserAccess> response) {
                // Retrofit gives a null body for non-2xx replies, so a 500 becomes a Throwable
                // reading "HTTP 500" and ends at login through onFailure.
                if (response.body() == null) {
                    onFailure(call, new Throwable("HTTP " + response.code()));
                    return;
                }

                Log.d("onResponse", "" + response.body().getMessage());

                if (response.body().getSuccess() == 1) {


                    Intent intent;
                    String myUserId = response.body().getUserid();

                    // Only an exact match with the saved id opens the dashboard; a successful
                    // reply carrying a different id sends the user back to login.
                    if (myUserId.equals(userId))
                    {
                        intent = new Intent(SFSplashScreenActivity.this, SFDashboardActivity.class);
                    }else {
                        intent = new Intent(SFSplashScreenActivity.this, SFLoginActivity.class);
                    }
                    startActivity(intent);
                    finish();

                } else {

                    Toast.makeText(SFSplashScreenActivity.this, ""+response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(SFSplashScreenActivity.this, SFLoginActivity.class));
                    finish();
                }
            }

            @Override
            public void onFailure(Call<UserAccess> call, Throwable t) {
                // Any network or parsing failure is only logged, and the user lands on the login
                // screen.
                Log.d("onFailure", t.toString());
                startActivity(new Intent(SFSplashScreenActivity.this, SFLoginActivity.class));
                finish();
            }
        });

    }

    private void showpDialog() {
        pDialog = new ProgressDialog(this);
        pDialog.setIndeterminate(true);
        pDialog.setMessage("Loading Account...");
        pDialog.setCancelable(false);

        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
}
