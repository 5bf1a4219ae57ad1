/*
 * Static helpers that build an environment-dependent SHA-1 signature, mask phone and ID numbers
 * with regular expressions, split a delimited string into a key/value map, format amounts given in
 * cents, and decide whether a cached authorization is still valid. Environment selection comes
 * from EtcSdkSettings through isTestMode and isMetaDataMatchH. Every pattern, separator,
 * preference name, key and number format is obtained through StringCrypt.decrypt at call time. The
 * expiry check compares the caller's values with values cached through SPUtils.
 */
package com.valtafen.etclibrary.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.constant.EtcSdkSettings;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class ClientInfoUtils {
    /**
     * 测试环境模式
     */
    public static boolean isTestMode = EtcSdkSettings.getCachedFlagDefaultTrue();

    public static String getEnvPrefix(){
        // In the other branch the prefix ignores isTestMode, while the suffix still depends on it
        // in both branches.
        if (EtcSdkSettings.isMetaDataMatchH()){
            return StringCrypt.decrypt((isTestMode ? "" : ""));
        }else {
            return  StringCrypt.decrypt("");
        }
    }

    public static String getEnvSuffix() {
        if (EtcSdkSettings.isMetaDataMatchH()){
            return StringCrypt.decrypt((isTestMode ? "" : ""));
        }else {
            return  StringCrypt.decrypt((isTestMode ? "" : ""));
        }
    }

    public static String signWithTimestamp(String content, long sign) {
        // Hashes prefix + suffix + sign in decimal + content, in that order, and lowercases the
        // hex digest. The same inputs in the same mode always give the same value, and changing
        // the order changes every signature.
        return EncryptUtils.encryptSHA1ToString((getEnvPrefix() + getEnvSuffix() + sign + content)).toLowerCase();
    }

    /**
     * 隐藏手机号中间四位
     * @param phone 手机号
     * @return 处理过得手机号
     */
    public static String maskPhone(String phone) {
        // Null, empty, or any length other than 11 gives "" instead of the input.
        if (!TextUtils.isEmpty(phone) && phone.length() == 11) {  // 中国大陆手机号是11位数字
            return phone.replaceAll(StringCrypt.decrypt(""), StringCrypt.decrypt("")); // 使用正则表达式隐藏中间四位
        } else {
            return  "";// 如果不是有效的11位数字手机号，则返回空字符串
        }
    }

    /**
     * 获得设备ID
     * @param actName 未使用
     */
    public static String getDeviceId(String actName) {
        return DeviceUtils.getUniqueDeviceId();
    }

    /**
     * 隐藏用户身份证号
     * @param idCard 用户身份证号
     * @return 处理过得身份证号
     */
    public static String maskIdCard(String idCard) {
        String maskedIdCard = "";
        // 18- and 15-character numbers use separate patterns, and any other length returns "". A
        // null idCard throws, because length() is called without a check.
        if (idCard.length() == 18){
            maskedIdCard = idCard.replaceAll(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        } else if (idCard.length() == 15){
            maskedIdCard = idCard.replaceAll(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        }
        return maskedIdCard;
    }

    /**
     * 截取字符串
     */
    private static String extractSecondField(String str) {
        str = str.trim();
        String[] strSplit = str.split(StringCrypt.decrypt(""));
        // Returns the second piece of the trimmed string. It gives null when the trimmed string
        // has at most one character or the split yields fewer than two pieces, and pieces after
        // the second are ignored.
        return str.length() > 1 && strSplit.length > 1 ? (strSplit[1] == null ? null : strSplit[1]) : null;
    }

    /**
     * 转换成字符串
     */
    public static Map<String, String> parseToMap(String str) {
        Map<String, String> map = new HashMap<String, String>();
        String s = extractSecondField(str);
        if (s == null) {
            return map;
        }
        String[] strSplit = s.split(StringCrypt.decrypt(""));
        for (int i = 0; i < strSplit.length; i++) {
            // The limit of 2 keeps later separators inside the value. A piece with no separator
            // becomes a key with an empty value, even when blank. A blank key with a value is
            // skipped. Duplicate keys keep the last value.
            String[] keyValue = strSplit[i].split(StringCrypt.decrypt(""), 2);
            if (keyValue != null) {
                if (keyValue.length == 1) {
                    map.put(keyValue[0], "");
                } else if (keyValue.length > 1 && !keyValue[0].trim().equals("")) {
                    map.put(keyValue[0], keyValue[1]);
                }
            }
        }
        return map;
    }

    /**
     * 截取字符串添加空格
     * @return 处理之后的字符串
     */
    public static String formatWithGap(String id) {
        if (TextUtils.isEmpty(id)) {
            return "";
        }
        String newId = id.replaceAll(" ", "");
        StringBuilder idBuilder = new StringBuilder(newId);
        // Strips all spaces and then inserts one after the second character, so "ab12" becomes "ab
        // 12". A result of length 1 makes insert throw StringIndexOutOfBoundsException.
        idBuilder.insert(2, " ");
        return idBuilder.toString();
    }

    /**
     * 处理文本类型金额
     * @param amount 转换前的文本类型金额
     * @return 转换后的文本类型金额
     */
    public static String formatAmount(long amount) {
        DecimalFormat decimalFormat = new DecimalFormat(StringCrypt.decrypt(""));
        // amount is in cents and divided by 100.0 first, for example 12345 becomes 123.45 before
        // the pattern formats it.
        return decimalFormat.format(amount / 100.0);
    }

    /**
     * 检测服务是否"过期"
     * <p>
     * 对比调用接口的时间和缓存中的助记码两项数据
     *
     * @param authTime 调用接口的时间
     * @param authName 助记码
     * @return true过期 false没过期
     */
    public static boolean isExpired(String authTime, String authName) {
        try {
            boolean expired;
            //本地缓存的鉴权时间
            String cacheAuthTime = SPUtils.getInstance(StringCrypt.decrypt("")).getString(StringCrypt.decrypt(""), "");
            //本地缓存的鉴权人
            String cacheAuthName = SPUtils.getInstance(StringCrypt.decrypt("")).getString(StringCrypt.decrypt(""), "");

            LogUtils.i(StringCrypt.decrypt("") + cacheAuthTime);
            LogUtils.i(StringCrypt.decrypt("") + cacheAuthName);

            LogUtils.i(StringCrypt.decrypt("") + authTime);
            LogUtils.i(StringCrypt.decrypt("") + authName);

            // Expired unless both cached values exist and match the arguments exactly.
            if (TextUtils.isEmpty(cacheAuthTime) || TextUtils.isEmpty(cacheAuthName)) {
                expired = true;
            } else if (!cacheAuthTime.equals(authTime)) {
                expired = true;
            } else if (!cacheAuthName.equals(authName)) {
                expired = true;
            } else {
                long expiredTime = SPUtils.getInstance(StringCrypt.decrypt("")).getLong(StringCrypt.decrypt(""), -1L);
                // -1 is the default for a missing expiry time and counts as expired. When the
                // current time equals the stored time, the result is not expired.
                if (expiredTime == -1L) {
                    expired = true;
                } else {
                    long curTime = TimeUtils.getNowMills();
                    expired = curTime > expiredTime;
                }
            }
            return expired;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception while reading the preferences also reports expired.
        return true;
    }
}
