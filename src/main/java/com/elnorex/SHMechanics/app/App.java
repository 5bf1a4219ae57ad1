/*
 * Sets up the shared app object. getInstance builds one on first use when the platform hasn't, by
 * giving it the host's context and running init; onCreate runs the same init when the platform
 * creates it. init records the instance, builds the Dagger graph, maps each list item class to the
 * provider that draws it in MultiTypePool, and loads the saved account into AccountHelper.
 * getAppComponent and getCurrentAccount read that state, so any call to them may trigger the
 * first-use setup.
 */
package com.elnorex.SHMechanics.app;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.elnorex.SHMechanics.dagger.component.AppComponent;
import com.elnorex.SHMechanics.dagger.component.DaggerAppComponent;
import com.elnorex.SHMechanics.dagger.module.AppModule;
import com.elnorex.SHMechanics.model.bean.Account;
import com.elnorex.SHMechanics.model.bean.FilterType;
import com.elnorex.SHMechanics.model.bean.IndustryHomeList;
import com.elnorex.SHMechanics.model.bean.IndustryList;
import com.elnorex.SHMechanics.model.bean.RepairContentList;
import com.elnorex.SHMechanics.model.bean.RepairPartList;
import com.elnorex.SHMechanics.model.bean.RepairProjectList;
import com.elnorex.SHMechanics.model.bean.UserVehicleBO;
import com.elnorex.SHMechanics.model.beanpo.RepairBasicinfoPO;
import com.elnorex.SHMechanics.ui.provider.BannerProvider;
import com.elnorex.SHMechanics.ui.provider.EmptyProvider;
import com.elnorex.SHMechanics.ui.provider.HealthBaseProvider;
import com.elnorex.SHMechanics.ui.provider.HealthItemsProvider;
import com.elnorex.SHMechanics.ui.provider.HealthRepairBaseProvider;
import com.elnorex.SHMechanics.ui.provider.HealthRepairRecordProvider;
import com.elnorex.SHMechanics.ui.provider.HomeInfoProvider;
import com.elnorex.SHMechanics.ui.provider.HomeItemProvider;
import com.elnorex.SHMechanics.ui.provider.TypeProvider;

import me.drakeet.multitype.MultiTypePool;

/**
 * The older MVP app's application object: its Dagger graph, its item providers and the signed-in
 * account. The running program's Application is the host's; this one joins it, attached to the
 * host's context on first use (or runs as the Application itself when declared so).
 */
public class App extends Application {
    /**
     * Set inside init, so it is non-null once either getInstance or onCreate has run.
     */
    private static App instance;
    private AppComponent appComponent;

    /**
     * Synchronized so two threads can't both build an App; the null check passes only until init
     * stores the instance.
     */
    public static synchronized App getInstance() {
        if (instance == null) {
            App app = new App();
            // The base context must be attached before init, since context calls made on this
            // object, such as getCacheDir in Constants.PATH_CACHE, go through it.
            app.attachBaseContext(Utils.getApp());
            app.init();
        }
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        init();
    }

    private void init() {
        instance = this;
        appComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
        MultiTypePool.register(FilterType.class, new TypeProvider());
        MultiTypePool.register(IndustryList.class, new BannerProvider());
        MultiTypePool.register(IndustryHomeList.class, new HomeInfoProvider());
        MultiTypePool.register(String.class, new HomeItemProvider());
        MultiTypePool.register(Integer.class, new EmptyProvider());
        MultiTypePool.register(RepairBasicinfoPO.class, new HealthBaseProvider());
        MultiTypePool.register(UserVehicleBO.class, new HealthRepairBaseProvider());
        MultiTypePool.register(RepairContentList.class, new HealthRepairRecordProvider());
        MultiTypePool.register(RepairProjectList.class, new HealthItemsProvider.Projects());
        MultiTypePool.register(RepairPartList.class, new HealthItemsProvider.Parts());
        // Reads the saved account through the RealmHelper just built, so this step must follow the
        // graph's creation.
        AccountHelper.getInstance().setAccountBean(appComponent.realmHelper().getCurrentAccount());
    }

    public static AppComponent getAppComponent() {
        return getInstance().appComponent;
    }

    public Account getCurrentAccount() {
        return AccountHelper.getInstance().getAccountBean();
    }

    public boolean isDebugableMode() {
        // Bit test on the package flags: non-zero only when the app is built debuggable.
        return (getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
