package com.seldenia.base.util;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.regex.Pattern;

/** Phone numbers: masking, checking and calling. */
public class PhoneUtil {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /** 13812345678 -> 138****5678; anything shorter than 11 characters is returned as it is. */
    public static String hidePhoneNum(String phone) {
        if (phone == null || phone.length() < 11) return phone;
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /** An 11-digit mainland mobile number. */
    public static boolean isMobile(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }

    /** Opens the dialer with the number filled in. */
    public static void callPhone(Context context, String phone) {
        if (context == null || TextUtils.isEmpty(phone)) return;
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Asks for the call permission first, then opens the dialer with the number. */
    public static void callPhonePermisstion(final Context context, final String phone) {
        PermissionUtil.applicationPermissions(context, new PermissionUtil.PermissionListener() {
            @Override
            public void onSuccess(Context c) {
                callPhone(c, phone);
            }

            @Override
            public void onFailed(Context c) {
            }
        }, Manifest.permission.CALL_PHONE);
    }
}
