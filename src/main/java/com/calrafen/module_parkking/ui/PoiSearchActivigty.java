/*
 * Shows a search screen with no title or action bar, placing a SearchPOIFragment in the
 * R.id.content container and giving the status bar a white colour in light mode.
 */
package com.calrafen.module_parkking.ui;

import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.FragmentUtils;
import com.calrafen.module_parkking.R;
import com.calrafen.module_parkking.fragment.SearchPOIFragment;
import com.seldenia.base.util.StatusBarUtils;

public class PoiSearchActivigty extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is set, so this precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        setContentView(R.layout.activity_previewimage);
        setContentView(R.layout.activity_search_poiparking);
        FragmentManager manager = getSupportFragmentManager();
        FragmentUtils.add(manager, new SearchPOIFragment(), R.id.content);
        // Runs the queued add now, attaching the fragment before onCreate returns.
        manager.executePendingTransactions();
        // 修改状态栏的颜色为白色
        StatusBarUtils.setStatusBarColor(this, R.color.cl_white);
        StatusBarUtils.StatusBarLightMode(this);
    }
}
