/*
 * Lists the fully qualified class names of the module applications. The order of moduleApps runs
 * from the base MVVM module first to the login module last, and code that walks it in sequence
 * initializes them in that order.
 */
package com.seldenia.base;

public class AppConfig {
    private static final String ModuleBaseMvvm = "com.module.basemvvm.ModuleMainApplication";
    private static final String ModuleMain = "com.calrafen.module_main.application.ModuleMainApplication";
    private static final String ModuleLogin = "com.melmetor.SHMechanics.application.LoginApplication";
    private static final String ModulePark = "com.calrafen.module_parkking.application.ModuleParkApplication";
    private static final String ModuleAddCar = "com.calrafen.module_addcar.application.ModuleAddCarApplication";
    private static final String ModuleStation = "com.calrafen.module_station.application.ModuleParkApplication";
    private static final String ModuleMsg = "com.calrafen.module_msg.ModuleMsgApplication";


    public static String[] moduleApps = {
            ModuleBaseMvvm,
            ModuleMsg,
            ModuleMain,
            ModuleAddCar,
            ModulePark,
            ModuleStation,
            ModuleLogin,
    };
}
