/*
 * Shows the view-all movie layout, with a toolbar titled "View" and a back icon that finishes the
 * activity.
 */
package com.rennovia.demo;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class HUViewAllMovieActivity extends AppCompatActivity {

    ImageView toolbar_nav_back;
    TextView screen_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huview_all_movie);
        initiateAll();

    }

    /**
     * Besides binding the toolbar views, this method also sets the title and wires the back icon,
     * so onCreate only has to inflate the layout and call it.
     */
    private void initiateAll()
    {
        toolbar_nav_back=findViewById(R.id.toolbar_nav_back);
        screen_name=findViewById(R.id.screen_name);
        screen_name.setText("View");
        toolbar_nav_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
