/*
 * Declares a getter and setter pair, named with Realm's realmGet$ and realmSet$ prefixes, for each
 * stored field of an account record: id, name, password, phone, role, photo, access token, device,
 * score, level and level image.
 */
package io.realm;

/**
 * The int fields use primitive int, so unlike the String fields they can never hold null.
 */
public interface AccountRealmProxyInterface {
    public int realmGet$userId();
    public void realmSet$userId(int value);
    public String realmGet$userName();
    public void realmSet$userName(String value);
    public String realmGet$password();
    public void realmSet$password(String value);
    public String realmGet$telphone();
    public void realmSet$telphone(String value);
    public int realmGet$userRoleId();
    public void realmSet$userRoleId(int value);
    public String realmGet$userRole();
    public void realmSet$userRole(String value);
    public String realmGet$photo();
    public void realmSet$photo(String value);
    public String realmGet$accessToken();
    public void realmSet$accessToken(String value);
    public String realmGet$deviceId();
    public void realmSet$deviceId(String value);
    public int realmGet$score();
    public void realmSet$score(int value);
    public int realmGet$level();
    public void realmSet$level(int value);
    public String realmGet$levelImage();
    public void realmSet$levelImage(String value);
}
