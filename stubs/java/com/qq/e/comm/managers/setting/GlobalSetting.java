// Stand-in for the Tencent ad SDK (com.qq.e, an ad service, not served): keeps the settings.
package com.qq.e.comm.managers.setting;

import java.util.HashMap;
import java.util.Map;

public final class GlobalSetting {
    private static final Map<String, String> extraUserData = new HashMap<>();
    private static int personalizedState;

    public static void setExtraUserData(Map<String, String> data) {
        extraUserData.putAll(data);
    }

    public static void setPersonalizedState(int state) {
        personalizedState = state;
    }

    public static int getPersonalizedState() {
        return personalizedState;
    }
}
