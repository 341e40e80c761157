/*
 * Shows the settings layout, titles the shared toolbar "Setting" and closes the screen when its
 * back icon is tapped.
 */
package com.rennovia.demo;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class HUSettingActivity extends AppCompatActivity {

    ImageView toolbar_nav_back;
    TextView screen_name;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_husetting);

        initiateAll();

        screen_name.setText("Setting");

        toolbar_nav_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Binds the toolbar views after setContentView and before onCreate sets the title and
     * listener; before that point these fields are still null.
     */
    private void initiateAll()
    {
        toolbar_nav_back=findViewById(R.id.toolbar_nav_back);
        screen_name=findViewById(R.id.screen_name);

    }
}
