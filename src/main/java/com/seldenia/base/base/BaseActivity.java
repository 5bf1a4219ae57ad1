/*
 * Base class for the app's activities. onCreate registers each instance with the ActivityUtil
 * singleton, sets up the system bar, runs the subclass's init, and then passes the window to an
 * IInitService if one exists. onDestroy and the back key remove the instance from ActivityUtil
 * again. Every resource lookup pins the font scale to 1, and each resume forces portrait unless
 * landscape was requested. Implementing CancelAdapt opts these screens out of AutoSize screen
 * adaptation.
 */
package com.seldenia.base.base;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.base.component.service.ServiceManager;
import com.base.component.service.interfaces.IInitService;
import com.seldenia.base.util.ActivityUtil;
import com.seldenia.base.util.ChangeStatusBarColor;

import me.jessyan.autosize.internal.CancelAdapt;

public abstract class BaseActivity extends AppCompatActivity implements CancelAdapt {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration and system-bar setup happen before init, so a subclass's init already runs
        // inside a registered, styled activity.
        ActivityUtil.getInstance().addActivity(this);
        ChangeStatusBarColor.initSystemBar(this);
        init();
        IInitService InitService = ServiceManager.getInstant().InitService;
        // The service may be absent, so the window step is skipped rather than failing when it is
        // null.
        if(InitService !=null ){
            InitService.setWindowGray(BaseActivity.this.getWindow());
        }
    }

    @Override
    protected void onResume() {
        // Only an explicit landscape request survives, so sensor or unspecified requests become
        // portrait; this is set before super.onResume so the activity resumes already in that
        // orientation.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        ActivityUtil.getInstance().removeActivity(this);
        super.onDestroy();
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key removes and finishes here, and the event is still passed on to super
            // afterwards.
            ActivityUtil.getInstance().removeActivity(this);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public Resources getResources() {// 禁止app字体大小跟随系统字体大小调节
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        // The shared Configuration is changed in place and then pushed back. For example, a system
        // scale of 1.15 is reset to 1 on the first call, and later calls skip the update because
        // the value already equals 1.
        if (configuration.fontScale != 1) {
            configuration.fontScale = 1;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    /*
    * 初始化操作*/
    protected abstract void init();


}
