/*
 * Application class for the parking module: onCreate runs the base class setup and then calls the
 * module's app hook and data hook, whose bodies are empty.
 */
package com.calrafen.module_parkking.application;

import android.app.Application;
import android.content.Context;

import com.base.component.BaseMultiApplication;

public class ModuleParkApplication extends BaseMultiApplication {
    private boolean isDebug() {
        return false;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // The app hook runs before the data hook; initModuleAppContext is not called from
        // onCreate.
        initModuleApp(this);
        initModuleData(this);
    }

    @Override
    public void initModuleApp(Application application) {
    }

    @Override
    public void initModuleAppContext(Context context) {
    }

    @Override
    public void initModuleData(Application application) {
    }
}
