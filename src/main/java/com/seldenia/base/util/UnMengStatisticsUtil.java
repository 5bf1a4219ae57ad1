/*
 * Sends a statistics event with the phone and, for cust_info, the nickname as parameters. Two
 * methods use the app context from ServiceManager and the third uses the caller's context. A null
 * context sends nothing.
 */
package com.seldenia.base.util;

import android.content.Context;

import com.base.component.service.ServiceManager;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/** Who signed in, reported to the statistics service. */
public class UnMengStatisticsUtil {

    public static void collectUserInfo(String phone) {
        report(ServiceManager.getInstant().getAppContext(), "user_info", phone, null);
    }

    public static void collectUserWeChatInfo(String phone) {
        report(ServiceManager.getInstant().getAppContext(), "user_wechat_info", phone, null);
    }

    public static void collectCustInfo(String phone, String nickname, Context context) {
        report(context, "cust_info", phone, nickname);
    }

    private static void report(Context context, String event, String phone, String nickname) {
        if (context == null) return;
        Map<String, String> params = new HashMap<>();
        // A null phone is sent as an empty string, while a null nickname is left out.
        params.put("phone", phone == null ? "" : phone);
        if (nickname != null) params.put("nickname", nickname);
        MobclickAgent.onEvent(context, event, params);
    }
}
