/*
 * Shows the role-picking screen and passes the user's choice to LoginManager's pickRole. Tapping
 * rlPersonal passes true and tapping rlDriver passes false. Each tap wraps this activity in a new
 * WeakReference before the call.
 */
package com.calrafen.module_main.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calrafen.module_main.R;
import com.seldenia.base.base.BaseActivityNew;
import com.module.basemvvm.util.LoginManager;

import java.lang.ref.WeakReference;

public class ChangeRoleActivity extends BaseActivityNew {
    LinearLayout rlPersonal;
    LinearLayout rlDriver;
    ImageView action_bar_back_iv;
    Activity activity ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_role);
        this.setTitle(R.string.change_role);
        // Kept in a field so the click listeners, which run after onCreate returns, can hand the
        // activity to pickRole.
        activity = this;

        rlPersonal = (LinearLayout) this.findViewById(R.id.rlPersonal);
        rlDriver = (LinearLayout) this.findViewById(R.id.rlDriver);

        rlDriver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginManager.getInstant().pickRole(new WeakReference<>(activity), false);
            }
        });
        rlPersonal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginManager.getInstant().pickRole(new WeakReference<>(activity), true);

            }
        });
    }

}
