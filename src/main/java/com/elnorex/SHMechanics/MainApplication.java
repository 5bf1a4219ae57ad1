/*
 * Boots the app's main process. After the base onCreate, it registers this application with
 * ServiceManager and runs initSDK, which sets up utilities, logging, routing and the data center.
 * initSDK then takes each module application named in AppConfig.moduleApps through three phases:
 * instantiate, context, data. Each phase loops over the array in order. The modules created in the
 * first phase are kept in applicationHashMap and read by the later two phases, so the phases must
 * run in that sequence. On launches other than the first, the registered init service and
 * LaunchManager finish startup. A static block sets the default pull-to-refresh header and footer
 * for SmartRefreshLayout.
 */
package com.elnorex.SHMechanics;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.base.component.BaseMultiApplication;
import com.base.component.service.ServiceManager;
import com.base.component.service.interfaces.IInitService;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calrafen.module_main.util.LaunchManager;
import com.calrafen.module_main.util.RouteTable;
import com.seldenia.base.util.AppUtil;
import com.seldenia.base.widget.BBClassicsFooter;
import com.seldenia.base.widget.BBClassicsHeader;
import com.module.basemvvm.data.DataCenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

import java.util.HashMap;

public class MainApplication extends BaseMultiApplication
{
    /**
     * Set only in initSDK, so getInstance returns null before onCreate and in any process other
     * than the main one.
     */
    private static MainApplication mInstance;

    /**
     * Module applications keyed by class name. A name whose class failed to load or construct is
     * absent here, and the context and data phases skip it.
     */
    private final HashMap<String, BaseMultiApplication> applicationHashMap = new HashMap<>();

    public MainApplication() {

    }

    @Override
    public void onCreate() {
        super.onCreate();


    // Only the process whose name equals the package name does the setup. A secondary process,
    // such as one whose name has a ":remote" suffix, skips it.
    if (isMainProcess()) {
        ServiceManager.getInstant().initApplication(MainApplication.this);
            initSDK();
        }
    }

    private void initSDK() {
        // This must be assigned first, because the module phases below hand mInstance, not this,
        // to the modules.
        mInstance = this;

        //AppUtil init
        AppUtil.init(this);

        //Utils 初始化
        Utils.init(this);

        //log配置
        LogUtils.Config config = LogUtils.getConfig();
        // Logging is switched off globally and on the console. The file, tag and stack settings
        // are stored in the config alongside.
        config.setLogSwitch(false)
                .setConsoleSwitch(false)
                .setGlobalTag("LOG")
                .setLogHeadSwitch(true)
                .setLog2FileSwitch(true)
                .setDir(getCacheDir())
                .setFilePrefix(null)
                .setBorderSwitch(true)
                .setSingleTagSwitch(true)
                .setConsoleFilter(Log.DEBUG)
                .setStackDeep(2)
                .setStackOffset(0);

        isDebug();
        // The route table for both routers, then ARouter itself.
        RouteTable.register(this);
        ARouter.init(this);
        //数据仓库初始化
        DataCenter.Companion.getInstant().init(mInstance);

        //集成layer模块
        initModuleApp(mInstance);
        // Runs after initModuleApp because it only reaches modules that initModuleApp stored in
        // applicationHashMap.
        initModuleAppContext(mInstance);
        initModuleData(mInstance);

        // On a first launch neither the init service nor launchApp runs here. On any later launch,
        // the InitService assigned in initModuleApp runs before launchApp.
        if(!LaunchManager.getInstant().isFirstLaunch()){
            IInitService initService = ServiceManager.getInstant().InitService;
            if(initService != null)
                initService.initSDK(this);
            LaunchManager.getInstant().launchApp(this);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    public void initModuleApp(Application application) {
        for (String moduleApp : AppConfig.moduleApps) {

            try {
                // Each module needs a no-argument constructor that newInstance can call. A missing
                // class or failed construction is printed, and that module is skipped while the
                // loop continues.
                Class<?> clazz = Class.forName(moduleApp);
                BaseMultiApplication baseApp = (BaseMultiApplication) clazz.newInstance();
                baseApp.initModuleApp(mInstance);
                applicationHashMap.put(moduleApp, baseApp);

            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }

        // Registered after all modules are created. The InitService assigned on the next line is
        // the one initSDK reads after its null check.
        ServiceManager.getInstant().add(new MainAppService(this));
        ServiceManager.getInstant().InitService = new InitService(this);
    }
    @Override
    public void initModuleAppContext(Context context) {
        for (String moduleApp : AppConfig.moduleApps) {
            BaseMultiApplication baseApp = applicationHashMap.get(moduleApp);
            if (baseApp != null) {
                baseApp.initModuleAppContext(context);
            }
        }
    }

    @Override
    public void initModuleData(Application application) {
        for (String moduleApp : AppConfig.moduleApps) {
            BaseMultiApplication baseApp = applicationHashMap.get(moduleApp);
            if (baseApp != null) {
                baseApp.initModuleData(this);
            }
        }
    }

    /**
     * 是不是运行在主进程中的
     */
    private boolean isMainProcess() {
        Context context = getApplicationContext();
        // Example: with package com.elnorex.SHMechanics, a process named
        // com.elnorex.SHMechanics:push gives false.
        return TextUtils.equals(context.getPackageName(), ProcessUtil.getProcessName(context));
    }

    public static MainApplication getInstance() {
        return mInstance;
    }

    /**
     * 是否为DEBUG状态，固定为false
     */
    private boolean isDebug() {
        return false;
    }

    static {
        // Runs once when the class is initialized, which is before onCreate, so these defaults are
        // in place before any layout is built.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {

                // The header slides with the content (Translate) over a transparent background.
                // Its arrow and progress drawables are sized 24 and 15, it finishes with no delay
                // and it shows no last-updated time.
                return new BBClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate).
                        setPrimaryColorId(R.color.cl_transparent).setAccentColorId(R.color.cl_666).
                        setArrowResource(R.drawable.icon_pull_to_refresh).setDrawableArrowSize(24f).setDrawableProgressSize(15f).
                        setTextSizeTitle(13).setFinishDuration(0).setDrawableMarginRight(12).setEnableLastTime(false);
            }
        });

        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new BBClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate).
                        setPrimaryColorId(R.color.cl_transparent).setAccentColorId(R.color.cl_666).
                        setDrawableProgressSize(15f).setFinishDuration(0).setTextSizeTitle(13).setDrawableMarginRight(12);
            }
        });
    }
}
