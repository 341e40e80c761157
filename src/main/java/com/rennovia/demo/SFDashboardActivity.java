/*
 * Hosts the signed-in area: one activity whose layout holds a bottom navigation bar and a
 * container, flFragment, into which each tab's fragment is swapped. onCreate must look up the bar
 * before it attaches the listener, and it shows a fresh HomeFragment before any selection happens.
 * Every tap builds a new fragment instance and replaces whatever is in the container, so no tab
 * keeps its state between switches.
 */
package com.rennovia.demo;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.rennovia.demo.fragment.FavouriteFragment;
import com.rennovia.demo.fragment.HomeFragment;
import com.rennovia.demo.fragment.ProfiliesFragment;
import com.rennovia.demo.fragment.SearchFragment;

/**
 * The signed-in user's main screen: the bottom navigation swaps the home, search, favourite and
 * profile tabs in flFragment. It opens on Home.
 */
public class SFDashboardActivity extends AppCompatActivity {

    BottomNavigationView bottomNavigationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sfdashboard);
        initiateAll();

        // Runs on every creation, so a restored activity also gets a new Home fragment in place of
        // the one the fragment manager restored.
        setCurrentFragment(new HomeFragment());

        bottomNavigationView.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.home:
                        setCurrentFragment(new HomeFragment());
                        return true;
                    case R.id.search:
                        setCurrentFragment(new SearchFragment());
                        return true;
                    case R.id.favourite:
                        setCurrentFragment(new FavouriteFragment());
                        return true;
                    case R.id.profile:
                        setCurrentFragment(new ProfiliesFragment());
                        return true;
                }
                // Returning false for an id outside the four tabs leaves the bar's selection
                // unchanged.
                return false;
            }
        });
    }

    private void setCurrentFragment(Fragment fragment) {
        // commit() runs the transaction later on the main thread, so findFragmentById sees the new
        // fragment only after the main looper has run.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.flFragment, fragment)
                .commit();
    }

    private void initiateAll() {
        bottomNavigationView = findViewById(R.id.bottomNavigationView);
    }
}
