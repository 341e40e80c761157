/*
 * Shows a static help screen: it inflates the layout, titles the shared toolbar "Help" and makes
 * the toolbar's back icon close the screen.
 */
package com.rennovia.demo;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class HUHelpActivity extends AppCompatActivity {

    ImageView toolbar_nav_back;
    TextView screen_name;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huhelp);

        initiateAll();

        screen_name.setText("Help");

        toolbar_nav_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Must run after setContentView, because findViewById searches only the inflated layout and
     * would return null before it.
     */
    private void initiateAll()
    {
        toolbar_nav_back=findViewById(R.id.toolbar_nav_back);
        screen_name=findViewById(R.id.screen_name);

    }
}
