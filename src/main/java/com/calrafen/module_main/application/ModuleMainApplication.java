/*
 * Starts the module's Application by running the base class setup, then registering this module's
 * service implementations with the shared ServiceManager, and finally keeping the application
 * Context in a static field. Other code reads that Context through getContext, which returns null
 * until onCreate has run. initModuleAppContext and initModuleData are empty hooks here.
 */
package com.calrafen.module_main.application;

import android.app.Application;
import android.content.Context;

import com.base.component.BaseMultiApplication;
import com.base.component.service.ServiceManager;
import com.calrafen.module_main.impl.AccountService;
import com.calrafen.module_main.impl.AppRouteService;
import com.calrafen.module_main.impl.AppVersionService;
import com.calrafen.module_main.impl.DatabaseService;
import com.calrafen.module_main.impl.IMService;
import com.calrafen.module_main.impl.IconResourceService;
import com.calrafen.module_main.impl.LearnDriveService;
import com.calrafen.module_main.impl.OCRService;
import com.calrafen.module_main.impl.PayService;
import com.calrafen.module_main.impl.RandomGiftService;
import com.calrafen.module_main.impl.ResourceService;
import com.calrafen.module_main.impl.SearchService;
import com.calrafen.module_main.impl.WeChatService;
import com.module.basemvvm.impl.FlutterService;

public class ModuleMainApplication extends BaseMultiApplication {
    /**
     * Set once in onCreate and read statically; it holds the application context rather than an
     * Activity.
     */
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        initModuleApp(this);
        initModuleData(this);

        context = getApplicationContext();
    }

    /*是否启用调试环境*/
    private boolean isDebug() {
        // Returns a constant false, so any debug switch based on it stays off.
        return false;
    }

    /**
     * Adds fourteen new service instances, one per call, to the ServiceManager singleton. This
     * runs inside onCreate before the static context is assigned, so service constructors cannot
     * rely on getContext.
     */
    @Override
    public void initModuleApp(Application application) {
        //注册本模块提供的服务
        ServiceManager.getInstant().add(new AppVersionService());
        ServiceManager.getInstant().add(new AccountService());
        ServiceManager.getInstant().add(new DatabaseService());
        ServiceManager.getInstant().add(new OCRService());
        ServiceManager.getInstant().add(new LearnDriveService());
        ServiceManager.getInstant().add(new WeChatService());
        ServiceManager.getInstant().add(new AppRouteService());
        ServiceManager.getInstant().add(new IconResourceService());
        ServiceManager.getInstant().add(new FlutterService());
        ServiceManager.getInstant().add(new ResourceService());
        ServiceManager.getInstant().add(new IMService());
        ServiceManager.getInstant().add(new SearchService());
        ServiceManager.getInstant().add(new PayService());
        ServiceManager.getInstant().add(new RandomGiftService());
    }

    @Override
    public void initModuleAppContext(Context context) {
    }

    @Override
    public void initModuleData(Application application) {
    }

    public static Context getContext() {
        return context;
    }
}
