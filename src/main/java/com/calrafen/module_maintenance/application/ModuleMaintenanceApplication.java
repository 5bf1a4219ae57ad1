/*
 * Application class for the maintenance module. After the base class setup it calls the app hook
 * first and then the data hook, both of which have empty bodies here, as does the context hook.
 */
package com.calrafen.module_maintenance.application;

import android.app.Application;
import android.content.Context;

import com.base.component.BaseMultiApplication;

public class ModuleMaintenanceApplication extends BaseMultiApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        initModuleApp(this);
        initModuleData(this);
    }

    @Override
    public void initModuleApp(Application application) {
    }

    @Override
    public void initModuleData(Application application) {
    }

    @Override
    public void initModuleAppContext(Context application) {
    }

    private boolean isDebug() {
        return false;
    }
}
