/*
 * Module application class: after BaseApp's own onCreate, it calls initModuleApp and then
 * initModuleData on itself. All three module hooks have empty bodies here.
 */
package com.calrafen.module_station.application;

import android.app.Application;
import android.content.Context;

import com.seldenia.base.BaseApp;

public class MuduleStationQueryApplication extends BaseApp {

    @Override
    public void onCreate() {
        super.onCreate();
        initModuleApp(this);
        initModuleData(this);
    }

    @Override
    public void initModuleData(Application application) {
    }

    @Override
    public void initModuleApp(Application application) {
    }

    @Override
    public void initModuleAppContext(Context context) {
    }

    private boolean isDebug() {
        return false;
    }
}
