/*
 * Displays the purchase confirmation layout only; it binds no views and handles no input.
 */
package com.rennovia.demo;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class HUPurchaseConfirmActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hupurchase_confirm);
    }
}
