/*
 * Collects an email and password, checks them locally, and sends them to the sign-in endpoint
 * through the Retrofit service from ApiClient. The enter button runs Login, which calls validate
 * and only on success SignInByServer. That method shows a blocking progress dialog, enqueues the
 * call, and hides the dialog in either callback. A response with success equal to 1 writes the
 * user name, user id and subscription name to HUObjectPref and opens the splash screen; other
 * responses show the server message as a toast, and transport errors or empty bodies are only
 * logged.
 */
package com.rennovia.demo;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.rennovia.demo.connect.APIService;
import com.rennovia.demo.connect.ApiClient;
import com.rennovia.demo.model.UserAccess;
import com.rennovia.demo.pref.HUObjectPref;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SFLoginActivity extends AppCompatActivity {

    ImageView toolbar_nav_back;
    TextView sign_up_btn;
    ImageButton enter_btn;
    /**
     * Rebuilt by each showpDialog call; hidepDialog reads it, so it must only run after
     * showpDialog has run.
     */
    ProgressDialog pDialog;

    TextInputEditText login_email, login_password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sflogin);
        // Views are looked up before any listener is attached, because the listeners below use
        // these fields.
        initiateAll();

        // Back from the login screen leaves to the device home screen
        toolbar_nav_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent homeIntent = new Intent(Intent.ACTION_MAIN);
                homeIntent.addCategory(Intent.CATEGORY_HOME);
                // NEW_TASK is needed because the home screen runs in another task; this activity
                // is not finished and stays in its own task.
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(homeIntent);
            }
        });

        sign_up_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SFLoginActivity.this, SFRegisterActivity.class);
                startActivity(intent);
            }
        });

        enter_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Login();
            }
        });
    }

    /**
     * The server is contacted only when every local check passes.
     */
    public void Login() {
        if (!validate()) {
            onSignUpFailed();
            return;
        }
        SignInByServer();
    }

    public boolean validate() {
        // Both fields are checked with no early return, so all errors appear together;
        // requestFocus runs for each failing field in order, so with both fields blank, focus ends
        // on the password field.
        boolean valid = true;

        String userEmail = login_email.getText().toString().trim();
        String userPass = login_password.getText().toString().trim();


        // The address must be non-empty and match the platform e-mail pattern; one error text
        // covers both a blank and a malformed address.
        if (!userEmail.isEmpty() && android.util.Patterns.EMAIL_ADDRESS.matcher(userEmail).matches()) {
            login_email.setError(null);
        } else {
            login_email.setError("Email is empty");
            requestFocus(login_email);
            valid = false;
        }

        if (userPass.isEmpty()) {
            login_password.setError("Password is empty");
            requestFocus(login_password);
            valid = false;
        } else {
            login_password.setError(null);
        }

        return valid;
    }

    private void requestFocus(View view) {
        // The keyboard is forced visible only when the view actually took focus.
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    private void SignInByServer() {

        showpDialog();

        // The fields are read again rather than passed from validate, so they hold the text at the
        // moment of sending.
        String userEmail = login_email.getText().toString().trim();
        String userPass = login_password.getText().toString().trim();


        APIService service = ApiClient.getApiService();
        final Call<UserAccess> userCall = service.userSignIn(userEmail, userPass);
        userCall.enqueue(new Callback<UserAccess>() {
            @Override
            public void onResponse(Call<UserAccess> call, Response<UserAccess> response) {
                hidepDialog();
                if (response.body() == null) {
                    // An empty body, as on a non-2xx status, is routed to onFailure with the
                    // status code, so it is handled like a network error and only logged.
                    onFailure(call, new Throwable("HTTP " + response.code()));
                    return;
                }
                Log.d("onResponse", "" + response.body().getMessage());
                // The server signals success with the integer 1; any other value is a rejection
                // whose message is shown.
                if (response.body().getSuccess() == 1) {

                    // The three values are stored before navigating so the next screens can read
                    // them from HUObjectPref.
                    String myUserName = response.body().getUsername();
                    HUObjectPref.writeString(getApplicationContext(), HUObjectPref.KEY_USER_NAME,
                            myUserName);

                    String myUserId = response.body().getUserid();
                    HUObjectPref.writeString(getApplicationContext(), HUObjectPref.KEY_USER_ID,
                            myUserId);

                    String mySubscribePlan = response.body().getUsersubname();
                    HUObjectPref.writeString(getApplicationContext(), HUObjectPref.KEY_USER_SUBS_NAME,
                            mySubscribePlan);

                    startActivity(new Intent(SFLoginActivity.this, SFSplashScreenActivity.class));
                    // Finishing removes the login screen from the back stack, so back from the
                    // next screen does not return here.
                    finish();
                } else {
                    // The dialog was already hidden at the top of onResponse; the isShowing check
                    // makes this second call do nothing.
                    hidepDialog();
                    Toast.makeText(SFLoginActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<UserAccess> call, Throwable t) {
                hidepDialog();
                Log.d("onFailure", t.toString());
            }
        });


    }

    private void showpDialog() {
        pDialog = new ProgressDialog(this);
        pDialog.setIndeterminate(true);
        pDialog.setMessage("Login Account...");
        // The dialog is not cancelable, so the user cannot dismiss it while the request is in
        // flight; only hidepDialog removes it.
        pDialog.setCancelable(false);
        // A freshly built dialog is not showing yet, so this check passes here.
        if (!pDialog.isShowing()) {
            pDialog.show();
        }
    }

    private void hidepDialog() {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    public void onSignUpFailed() {

    }

    private void initiateAll() {
        sign_up_btn = findViewById(R.id.sign_up_btn);
        enter_btn = findViewById(R.id.enter_btn);
        toolbar_nav_back = findViewById(R.id.toolbar_nav_back);

        login_email = findViewById(R.id.login_email);
        login_password = findViewById(R.id.login_password);
    }
}
