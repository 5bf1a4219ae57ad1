/*
 * Shows the full-screen welcome layout and applies gray mode to the window according to a stored
 * config entry. It then hands control to LaunchManager and blocks the back key.
 */
package com.calrafen.module_main.ui;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.base.component.service.ServiceManager;
import com.base.component.service.interfaces.IInitService;
import com.calrafen.module_main.R;
import com.calrafen.module_main.util.LaunchManager;
import com.seldenia.base.bean.ConfigInfo;
import com.seldenia.base.manager.Infos;
import com.seldenia.base.util.StatusBarUtils;
import com.module.basemvvm.ktx.BaseExtKt;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public class WelcomeActivity extends AppCompatActivity {

    public static final String FIRST_OPEN = "first_open";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        BaseExtKt.hideSystemUI(WelcomeActivity.this);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_welcome);
        initStatusBar();
        IInitService iInitService = ServiceManager.getInstant().InitService;
        if (iInitService != null) {
            // Gray mode is turned on only when the first ConfigInfo under "10146" has the value
            // "1". A missing map or an empty list leaves the service's setting untouched.
            Map<String, List<ConfigInfo>> mapConfigAllData =Infos.getConfigAllData();
            if (mapConfigAllData!=null){
                List<ConfigInfo> list =mapConfigAllData.get("10146");
                if (list!=null&& list.size()>0){
                    iInitService.setWindowGrayOpen(Objects.equals(list.get(0).value, "1"));
                }
            }
            // Applied to the window whenever the service exists, whether or not the config entry
            // was found.
            iInitService.setWindowGray(this.getWindow());

        }
        LaunchManager.getInstant().start(WelcomeActivity.this);
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    private void initStatusBar() {
        StatusBarUtils.setStatusBarColor(this, R.color.cl_white);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back key, so it cannot close this screen.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
