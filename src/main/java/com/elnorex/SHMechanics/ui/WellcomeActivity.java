/*
 * Shows the welcome layout, then 1500 ms after setup opens MainActivity and finishes itself, so
 * Back from the main screen does not return here.
 */
package com.elnorex.SHMechanics.ui;

import android.content.Intent;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.base.SimpleActivity;

/**
 * The start screen: shows the welcome picture and goes on to the main screen.
 */
public class WellcomeActivity extends SimpleActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_wellcome;
    }

    @Override
    protected void initEventAndData() {
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the screen is already closing, for example because the user left during the
                // wait, the delayed step does nothing and MainActivity is not opened.
                if (!isFinishing()) {
                    startActivity(new Intent(WellcomeActivity.this, MainActivity.class));
                    finish();
                }
            }
        }, 1500);
    }
}
