/*
 * Base application that stores itself in the static context on create and pins the font scale to 1
 * on every resource lookup, so text ignores the system font size. Subclasses must supply the three
 * module-initialization hooks.
 */
package com.seldenia.base;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.multidex.MultiDexApplication;

/**
 * app
 */
public abstract class BaseApp extends MultiDexApplication {

    /** The running application, once it has started. */
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }




    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration configuration = res.getConfiguration();
       //  设置系统字体为正常字体，不适应系统字体大小的变化
        if (configuration.fontScale != 1) {
            configuration.fontScale = 1;
            res.updateConfiguration(configuration,
                    res.getDisplayMetrics());
        }
        return res;
    }
    public abstract void initModuleApp(Application application);
    public abstract void initModuleAppContext(Context context);
    public abstract void initModuleData(Application application);
}
