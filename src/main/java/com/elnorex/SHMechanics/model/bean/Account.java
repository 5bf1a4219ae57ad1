/*
 * Holds one user's profile, role, points and login token in a form that Gson fills from login JSON
 * and Realm stores. Both the plain getters and setters and the realmGet$/realmSet$ pairs read and
 * write the same fields directly, so on an unmanaged Account the two paths always agree.
 */
package com.elnorex.SHMechanics.model.bean;

import com.google.gson.annotations.SerializedName;

import io.realm.AccountRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The signed-in user as the portal returns it at login and as Realm keeps it: one stored account,
 * keyed by userId.
 */
public class Account extends RealmObject implements AccountRealmProxyInterface {
    /**
     * An Account whose userId was never set keeps 0, the int default, as its key.
     */
    @PrimaryKey
    private int userId;
    private String userName;
    private String password;
    private String telphone;
    private int userRoleId;
    private String userRole;
    private String photo;
    /**
     * Gson accepts the token under either accessToken or access_token when reading, and writes it
     * as accessToken. If both names appear, the one read last wins.
     */
    @SerializedName(value = "accessToken", alternate = {"access_token"})
    private String accessToken;
    private String deviceId;
    /**
     * The int fields stay 0 when the JSON lacks them, because Gson leaves missing fields at their
     * defaults.
     */
    private int score;
    private int level;
    private String levelImage;

    public int getUserId() { return userId; }
    public void setUserId(int userId) { this.userId = userId; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public String getTelphone() { return telphone; }
    public void setTelphone(String telphone) { this.telphone = telphone; }
    public int getUserRoleId() { return userRoleId; }
    public void setUserRoleId(int userRoleId) { this.userRoleId = userRoleId; }
    public String getUserRole() { return userRole; }
    public void setUserRole(String userRole) { this.userRole = userRole; }
    public String getPhoto() { return photo; }
    public void setPhoto(String photo) { this.photo = photo; }
    /**
     * These accessors are spelled access_token while the field is accessToken, but getAccess_token
     * reads the same value as realmGet$accessToken.
     */
    public String getAccess_token() { return accessToken; }
    public void setAccess_token(String accessToken) { this.accessToken = accessToken; }
    public String getDeviceId() { return deviceId; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    public int getScore() { return score; }
    public void setScore(int score) { this.score = score; }
    public int getLevel() { return level; }
    public void setLevel(int level) { this.level = level; }
    public String getLevelImage() { return levelImage; }
    public void setLevelImage(String levelImage) { this.levelImage = levelImage; }

    /**
     * Each realm accessor just returns or assigns its field, mirroring the getter and setter above
     * it.
     */
    @Override public int realmGet$userId() { return userId; }
    @Override public void realmSet$userId(int value) { userId = value; }
    @Override public String realmGet$userName() { return userName; }
    @Override public void realmSet$userName(String value) { userName = value; }
    @Override public String realmGet$password() { return password; }
    @Override public void realmSet$password(String value) { password = value; }
    @Override public String realmGet$telphone() { return telphone; }
    @Override public void realmSet$telphone(String value) { telphone = value; }
    @Override public int realmGet$userRoleId() { return userRoleId; }
    @Override public void realmSet$userRoleId(int value) { userRoleId = value; }
    @Override public String realmGet$userRole() { return userRole; }
    @Override public void realmSet$userRole(String value) { userRole = value; }
    @Override public String realmGet$photo() { return photo; }
    @Override public void realmSet$photo(String value) { photo = value; }
    @Override public String realmGet$accessToken() { return accessToken; }
    @Override public void realmSet$accessToken(String value) { accessToken = value; }
    @Override public String realmGet$deviceId() { return deviceId; }
    @Override public void realmSet$deviceId(String value) { deviceId = value; }
    @Override public int realmGet$score() { return score; }
    @Override public void realmSet$score(int value) { score = value; }
    @Override public int realmGet$level() { return level; }
    @Override public void realmSet$level(int value) { level = value; }
    @Override public String realmGet$levelImage() { return levelImage; }
    @Override public void realmSet$levelImage(String value) { levelImage = value; }

    @Override
    public String toString() {
        // password, accessToken, photo, deviceId, score, level and levelImage are left out, so
        // logging an Account shows only id, name, phone and role.
        return "Account{userId=" + userId + ", userName='" + userName + "', telphone='" + telphone
                + "', userRoleId=" + userRoleId + ", userRole='" + userRole + "'}";
    }
}
