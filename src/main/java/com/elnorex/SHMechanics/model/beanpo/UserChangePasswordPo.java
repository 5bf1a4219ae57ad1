/*
 * Holds one password change: an access token, old, new and confirmation passwords and an int user
 * id, all set by one constructor. The existing comment shows these field names as the keys of a
 * sample body.
 */
package com.elnorex.SHMechanics.model.beanpo;

/**
 * 修改密码
 */

public class UserChangePasswordPo {
    /**
     * {"accessToken":"<access-token>",
     * "confirmpassword":"111111",
     * "newpassword":"111111","oldpassword":"111111",
     * "userId":1
     * }
     */
    public String accessToken;
    public String confirmpassword;
    public String newpassword;
    public String oldpassword;
    public int userId;

    /**
     * The three passwords come as adjacent Strings in the order confirmpassword, newpassword,
     * oldpassword, so passing them in another order compiles and stores each in the wrong field.
     */
    public UserChangePasswordPo(String accessToken, String confirmpassword, String newpassword, String oldpassword, int userId) {
        this.accessToken = accessToken;
        this.confirmpassword = confirmpassword;
        this.newpassword = newpassword;
        this.oldpassword = oldpassword;
        this.userId = userId;
    }

    /**
     * userId prints bare, and every String prints in single quotes, so a null shows as 'null'.
     */
    @Override
    public String toString() {
        return "UserChangePasswordPo{" +
                "accessToken='" + accessToken + '\'' +
                ", confirmpassword='" + confirmpassword + '\'' +
                ", newpassword='" + newpassword + '\'' +
                ", oldpassword='" + oldpassword + '\'' +
                ", userId=" + userId +
                '}';
    }
}
