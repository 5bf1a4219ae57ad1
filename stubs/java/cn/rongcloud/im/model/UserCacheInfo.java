// Stand-in for RongCloud's SealTalk IM layer (cn.rongcloud.im, not served): the IM user kept on the device.
package cn.rongcloud.im.model;

public class UserCacheInfo {
    private final String id;
    private final String loginToken;
    private final String phoneNumber;
    private final String password;

    public UserCacheInfo(String id, String loginToken, String phoneNumber, String password) {
        this.id = id;
        this.loginToken = loginToken;
        this.phoneNumber = phoneNumber;
        this.password = password;
    }

    public String getId() {
        return id;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPassword() {
        return password;
    }
}
