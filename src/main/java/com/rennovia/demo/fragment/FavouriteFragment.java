/*
 * Shows a screen titled "Favourite" from the fragment_fav layout. Its only behavior is a toolbar
 * back icon that leads to the dashboard.
 */
package com.rennovia.demo.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.rennovia.demo.R;
import com.rennovia.demo.SFDashboardActivity;

public class FavouriteFragment extends Fragment {

    ImageView toolbar_nav_back;
    TextView screen_name;

    ProgressDialog pDialog;

    /**
     * The framework recreates fragments through a public no-argument constructor after a
     * configuration change or process death, so no arguments can be passed here.
     */
    public FavouriteFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_fav, container, false);

        toolbar_nav_back = view.findViewById(R.id.toolbar_nav_back);
        screen_name = view.findViewById(R.id.screen_name);
        screen_name.setText("Favourite");

        // Back starts a fresh SFDashboardActivity through a new Intent rather than popping this
        // fragment. Each press therefore stacks another dashboard on top, unless that activity's
        // launch mode says otherwise.
        toolbar_nav_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SFDashboardActivity.class);
                startActivity(intent);
            }
        });

        return view;
    }

}
