/*
 * Shows the account screen. Name and subscription status come from locally stored preferences,
 * while the email and avatar arrive later from the profile endpoint. onCreateView reads the stored
 * values, fills the text it can right away, starts GetProfileData and wires six rows to open other
 * screens or log out. Logging out clears the stored user id, name and subscription name, then
 * restarts at the login screen with a cleared task.
 */
package com.rennovia.demo.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.rennovia.demo.HUHelpActivity;
import com.rennovia.demo.HUMyProfileActivity;
import com.rennovia.demo.HUNotificationActivity;
import com.rennovia.demo.HUSettingActivity;
import com.rennovia.demo.HUSubscriptionActivity;
import com.rennovia.demo.R;
import com.rennovia.demo.SFLoginActivity;
import com.rennovia.demo.connect.APIService;
import com.rennovia.demo.connect.ApiClient;
import com.rennovia.demo.model.UserAccess;
import com.rennovia.demo.pref.HUObjectPref;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfiliesFragment extends Fragment {

    /**
     * All three come from HUObjectPref with an empty-string default.
     */
    String userId,userName,UserSubPlan;
    TextView user_name_txt,user_email_txt,subscription_status;
    CircleImageView profile_image_nav;
    LinearLayout myprofile_ll,notification_ll,subs_ll,setting_ll,help_ll,logout_ll;

    ProgressDialog pDialog;

    public ProfiliesFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_profile, container, false);

        userId = HUObjectPref.readString(getContext(), HUObjectPref.KEY_USER_ID, "");
        userName = HUObjectPref.readString(getContext(), HUObjectPref.KEY_USER_NAME, "");
        UserSubPlan = HUObjectPref.readString(getContext(), HUObjectPref.KEY_USER_SUBS_NAME, "");

        profile_image_nav = view.findViewById(R.id.profile_image_nav);
        user_name_txt = view.findViewById(R.id.user_name_txt);
        user_email_txt = view.findViewById(R.id.user_email_txt);
        subscription_status = view.findViewById(R.id.subscription_status);

        user_name_txt.setText(userName);
        // The stored value "NA" selects the no-plan text. Any other value is shown as a plan name,
        // e.g. "Gold" gives "Gold Subscription Plan Activate".
        if (UserSubPlan.equals("NA")){
            subscription_status.setText("No Subscription Plan Activate");
        }else {
            subscription_status.setText(UserSubPlan+" Subscription Plan Activate");
        }

        myprofile_ll = view.findViewById(R.id.myprofile_ll);
        notification_ll = view.findViewById(R.id.notification_ll);
        subs_ll = view.findViewById(R.id.subs_ll);
        setting_ll = view.findViewById(R.id.setting_ll);
        help_ll = view.findViewById(R.id.help_ll);
        logout_ll = view.findViewById(R.id.logout_ll);

        // The request starts before the click listeners are set. Its callback runs later on the
        // main thread, after onCreateView has returned, so every view exists by then.
        GetProfileData();
        
        // Each row starts its screen as a new activity on top, leaving this fragment's activity in
        // the back stack.
        myprofile_ll.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), HUMyProfileActivity.class);
                startActivity(intent);
            }
        });

        notification_ll.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), HUNotificationActivity.class);
                startActivity(intent);
            }
        });

        subs_ll.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), HUSubscriptionActivity.class);
                startActivity(intent);
            }
        });

        setting_ll.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), HUSettingActivity.class);
                startActivity(intent);
            }
        });

        help_ll.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), HUHelpActivity.class);
                startActivity(intent);
            }
        });

        logout_ll.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Overwrites the three stored keys that this fragment and HomeFragment read. All
                // three are written before the login screen is started.
                HUObjectPref.writeString(getContext(), HUObjectPref.KEY_USER_ID,"");
                HUObjectPref.writeString(getContext(), HUObjectPref.KEY_USER_NAME,"");
                HUObjectPref.writeString(getContext(), HUObjectPref.KEY_USER_SUBS_NAME, "");
                Intent intent = new Intent(getActivity(), SFLoginActivity.class);
                // NEW_TASK together with CLEAR_TASK finishes every activity in the current task,
                // so Back from the login screen cannot return to the signed-in screens.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

        return view;
        
    }
    
    /**
     * Unlike the home version, this also fills the email text. The email and avatar update only
     * when success equals 1, and errors are just logged.
     */
    private void GetProfileData() {
        APIService service = ApiClient.getApiService();
        Call<UserAccess> userCall = service.userProfileShow("device",userId);
        userCall.enqueue(new Callback<UserAccess>() {
            @Override
            public void onResponse(Call<UserAccess> call, Response<UserAccess> response) {
                if (response.body() == null) {
                    onFailure(call, new Throwable("HTTP " + response.code()));
                    return;
                }
                Log.d("onResponse", ""+response.body().getMessage());
                if(response.body().getSuccess() == 1){
                    String myUserImg = response.body().getUserimg();
                    String myUserEmail = response.body().getUseremail();
                    response.body().getUsersubname();

                    // The email is not read from local preferences, so it appears only once this
                    // response succeeds.
                    user_email_txt.setText(myUserEmail);

                    // An empty image name skips the load, leaving profile_image_nav as it was.
                    if (!myUserImg.isEmpty()){
                        String realImgPath = "https://shortfilm.example/uploads/images/"+myUserImg;
                        // As in HomeFragment, the file name is appended to the upload path, and
                        // the users drawable is shown on error.
                        Picasso
                                .with(getContext())
                                .load(realImgPath)
                                .error(R.drawable.users)
                                .into(profile_image_nav);
                    }
                    
                }
            }
            @Override
            public void onFailure(Call<UserAccess> call, Throwable t) {
                Log.d("onFailure",t.toString());
            }
        });
    }

}
