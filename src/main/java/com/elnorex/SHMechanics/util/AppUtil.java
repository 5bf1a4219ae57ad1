/*
 * Finds the name of the running process whose pid matches the current one by scanning
 * ActivityManager's list of running app processes, returning the first match or an empty string if
 * no entry matches.
 */
package com.elnorex.SHMechanics.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class AppUtil {

    public static String getAppPackName(Context context)
    {
        String packageName = "";
        int id = android.os.Process.myPid();//当前进程号
        ActivityManager manager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> infos = manager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo info : infos)
        {
            if (info.pid == id)
            {
                packageName = info.processName;
                return packageName;
            }
        }
        return packageName;
    }
}
