// Stand-in for RongCloud's SealTalk IM layer (cn.rongcloud.im, not served): keeps the connected IM user
// in the app's preferences.
package cn.rongcloud.im.sp;

import android.content.Context;
import android.content.SharedPreferences;

import cn.rongcloud.im.model.UserCacheInfo;

public class UserCache {
    private final SharedPreferences sp;

    public UserCache(Context context) {
        sp = context.getSharedPreferences("im_user_cache", Context.MODE_PRIVATE);
    }

    public void saveUserCache(UserCacheInfo info) {
        sp.edit().putString("id", info.getId()).putString("loginToken", info.getLoginToken())
                .putString("phoneNumber", info.getPhoneNumber()).putString("password", info.getPassword()).apply();
    }

    public String getCurrentUserId() {
        return sp.getString("id", null);
    }
}
