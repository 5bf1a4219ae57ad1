/*
 * Module application whose onCreate runs the base class setup, then initModuleApp and
 * initModuleData, both empty here, as is initModuleAppContext.
 */
package com.calrafen.module_appointment.application;

import android.app.Application;
import android.content.Context;

import com.seldenia.base.BaseApp;

public class ModuleAppointmentApplication extends BaseApp {

    @Override
    public void onCreate() {
        super.onCreate();
        initModuleApp(this);
        initModuleData(this);
    }

    private boolean isDebug() {
        return false;
    }

    @Override
    public void initModuleApp(Application application) {

    }

    @Override
    public void initModuleData(Application application) {

    }

    @Override
    public void initModuleAppContext(Context context) {

    }
}
