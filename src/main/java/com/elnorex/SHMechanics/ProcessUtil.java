/*
 * Finds the current process's name by matching Process.myPid() against the running processes that
 * ActivityManager reports.
 */
package com.elnorex.SHMechanics;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

/**
 * Name of the process this code runs in, as MainApplication.isMainProcess compares it with the
 * package name.
 */
public class ProcessUtil {

    public static String getProcessName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes =
                manager == null ? null : manager.getRunningAppProcesses();
        if (processes != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        // Returns null when the service or its list is missing or no entry matches the pid, so
        // callers must handle null.
        return null;
    }
}
