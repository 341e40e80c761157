/*
 * Collects a full name, phone, email and password, checks them locally, and sends them to the
 * sign-up endpoint through the Retrofit service from ApiClient. The enter button runs signup,
 * which calls validate and only when it passes SignupByServer. That method shows a blocking
 * progress dialog, enqueues the call, and hides the dialog in both callbacks. A response with
 * success equal to 1 stores the returned user name, user id and subscription name in HUObjectPref
 * and opens the splash screen, as a sign-in does; other responses show the server message, and
 * empty bodies or transport errors are only logged.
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

public class SFRegisterActivity extends AppCompatActivity {

    ImageView toolbar_nav_back;
    TextView sign_up_btn;
    ImageButton enter_btn;
    /**
     * Rebuilt by each showpDialog call and read by hidepDialog.
     */
    ProgressDialog pDialog;


    TextInputEditText
            register_fullName,
            register_phone,
            register_email, register_password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sfregister);
        initiateAll();
        toolbar_nav_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back only closes this screen and returns to whatever started it, unlike the
                // login screen, whose back button goes to the device home screen.
                finish();
            }
        });

        sign_up_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the login screen on top without finishing this one, so this screen stays
                // on the back stack below it.
                Intent intent = new Intent(SFRegisterActivity.this, SFLoginActivity.class);
                startActivity(intent);
            }
        });

        enter_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                signup();
            }
        });
    }


    /**
     * No request is sent unless all four fields pass validate.
     */
    public void signup() {
        if (!validate()) {
            onSignUpFailed();
            return;
        }
        SignupByServer();
    }

    public boolean validate() {
        // All four checks run with no early return, so every error shows at once; each failing
        // field calls requestFocus in order, so focus lands on the last failing one, e.g. a blank
        // name and a blank password leave focus on the password field.
        boolean valid = true;

        String userName = register_fullName.getText().toString().trim();
        String userPhone = register_phone.getText().toString().trim();
        String userEmail = register_email.getText().toString().trim();
        String userPass = register_password.getText().toString().trim();


        if (userName.isEmpty()) {
            register_fullName.setError("Name is empty");
            requestFocus(register_fullName);
            valid = false;
        } else {
            register_fullName.setError(null);
        }

        // Only emptiness is checked for the phone number; its format is not checked here.
        if (userPhone.isEmpty()) {
            register_phone.setError("Phone Number is empty");
            requestFocus(register_phone);
            valid = false;
        } else {
            register_phone.setError(null);
        }


        // The address must be non-empty and match the platform e-mail pattern; one error text
        // covers both a blank and a malformed address.
        if (!userEmail.isEmpty() && android.util.Patterns.EMAIL_ADDRESS.matcher(userEmail).matches()) {
            register_email.setError(null);
        } else {
            register_email.setError("Email is empty");
            requestFocus(register_email);
            valid = false;
        }

        if (userPass.isEmpty()) {
            register_password.setError("Password is empty");
            requestFocus(register_password);
            valid = false;
        } else {
            register_password.setError(null);
        }


        return valid;
    }

    private void requestFocus(View view) {
        // The keyboard is forced open only if the view accepted focus.
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    private void SignupByServer() {

        showpDialog();

        // Values are read again at send time instead of being handed over from validate.
        String userName = register_fullName.getText().toString().trim();
        String userPhone = register_phone.getText().toString().trim();
        String userEmail = register_email.getText().toString().trim();
        String userPass = register_password.getText().toString().trim();

        // A fixed value sent as the device type on every sign-up.
        String deviceType = "device";

        APIService service = ApiClient.getApiService();
        // The arguments go in the order name, email, phone, password, device type, not the order
        // of the form fields; this order must match the parameters of APIService.userSignUp.
        final Call<UserAccess> userCall = service.userSignUp(userName, userEmail, userPhone, userPass, deviceType);
        userCall.enqueue(new Callback<UserAccess>() {
            @Override
            public void onResponse(Call<UserAccess> call, Response<UserAccess> response) {
                hidepDialog();
                if (response.body() == null) {
                    // A null body, for example on a non-2xx status, goes to onFailure with the
                    // status code and so is only logged, with no message to the user.
                    onFailure(call, new Throwable("HTTP " + response.code()));
                    return;
                }
                Log.d("onResponse", "" + response.body().getMessage());
                // Success is the integer 1; any other value shows the server message as a toast
                // and leaves the form open for another try.
                if (response.body().getSuccess() == 1) {

                    // Stored before navigating, so later screens find the new account in
                    // HUObjectPref under the same keys the login screen writes.
                    String myUserName = response.body().getUsername();
                    HUObjectPref.writeString(getApplicationContext(), HUObjectPref.KEY_USER_NAME,
                            myUserName);

                    String myUserId = response.body().getUserid();
                    HUObjectPref.writeString(getApplicationContext(), HUObjectPref.KEY_USER_ID,
                            myUserId);

                    String mySubscribePlan = response.body().getUsersubname();
                    HUObjectPref.writeString(getApplicationContext(), HUObjectPref.KEY_USER_SUBS_NAME,
                            mySubscribePlan);

                    startActivity(new Intent(SFRegisterActivity.this, SFSplashScreenActivity.class));
                    // Finishing drops the registration form from the back stack once the account
                    // exists.
                    finish();
                } else {
                    // The dialog was hidden at the top of onResponse; the isShowing guard makes
                    // this repeat call do nothing.
                    hidepDialog();
                    Toast.makeText(SFRegisterActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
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
        pDialog.setMessage("Creating Account...");
        // Non-cancelable, so only hidepDialog removes it, once a callback runs.
        pDialog.setCancelable(false);
        if (!pDialog.isShowing()) {
            pDialog.show();
        }
    }

    private void hidepDialog() {
        // pDialog is set only by showpDialog, so this must not run before a request has started.
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    public void onSignUpFailed() {

    }


    private void initiateAll() {
        toolbar_nav_back = findViewById(R.id.toolbar_nav_back);
        sign_up_btn = findViewById(R.id.sign_up_btn);
        enter_btn = findViewById(R.id.enter_btn);

        register_fullName = findViewById(R.id.register_fullName);
        register_phone = findViewById(R.id.register_phone);
        register_email = findViewById(R.id.register_email);
        register_password = findViewById(R.id.register_password);
    }


}
