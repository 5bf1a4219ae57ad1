/*
 * Keeps the ETC library's shared settings in one static holder: getters and setters over SPUtils
 * preference stores, lookups of manifest meta-data values, and the menu lists of TitledImage built
 * from matching title and icon arrays. All store names, keys and compared constants come from
 * StringCrypt.decrypt. getItemsForType reads two cached strings and a type argument, then hands
 * off to one of five list builders. The session reset runs from showAlertAndRelogin or logout into
 * resetSessionAndRelogin and ends in finishAllAppActivities. Static mutable fields such as
 * currentVehicleIndex, pendingTarget, cachedObject and the title and icon arrays are shared by
 * every caller with no locking.
 */
package com.valtafen.etclibrary.constant;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.MetaDataUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.activity.login.AppSdkLoginActivity;
import com.valtafen.etclibrary.entity.TitledImage;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;
import com.valtafen.etclibrary.utils.MessageHelper;

import java.util.ArrayList;
import java.util.List;

public class EtcSdkSettings {
    /**
     * These keys, like every other static field here, are decrypted once, when the class is first
     * loaded.
     */
    public static final String prefKeyO = StringCrypt.decrypt("");

    public static final String prefKeyP = StringCrypt.decrypt("");
    public static final String prefKeyQ =  StringCrypt.decrypt("");
    private static final String randImeiprefix =  StringCrypt.decrypt("");
    public static final String prefKeyV =  StringCrypt.decrypt("");
    public static final String prefKeyW =  StringCrypt.decrypt("");
    public static final String prefKeyX =  StringCrypt.decrypt("");
    public static final int CODE_999=999;
    public static final int CODE_888=888;
    public static final int CODE_777=777;
    public static final int CODE_513=513;

    public static final int CODE_1=1;
    public static final int CODE_2=2;
    public static final int CODE_3=3;
    public static final int CODE_4=4;
    public static final int CODE_5=5;
    public static final int CODE_6=6;
    public static final int CODE_7=7;
    public static final int CODE_8=8;
    public static final int CODE_9=9;
    public static final int CODE_10=10;

    /**
     * This index is shared by all callers and starts at 0; nothing in this class keeps it within
     * the size of any list.
     */
    public static int currentVehicleIndex = 0;

    public static String defaultTarget = StringCrypt.decrypt("");
    /**
     * resetSessionAndRelogin assigns this field before it opens the login screen, so its value
     * changes at run time.
     */
    public static String pendingTarget = StringCrypt.decrypt("");

    /**
     * The private constructor blocks instances; every member is static.
     */
    private EtcSdkSettings() {

    }

    /**
     * 获取设备 DeviceId
     */
    public static String getDeviceId() {
        // The id is made lazily: if the stored value is missing or only whitespace, a new id from
        // DeviceUtils is stored, and later calls return that stored value instead of making a new
        // one.
        String value= SPUtils.getInstance( StringCrypt.decrypt("")).getString(StringCrypt.decrypt(""), "");
        if (TextUtils.isEmpty(value.trim())) {
            value = DeviceUtils.getUniqueDeviceId();
            SPUtils.getInstance( StringCrypt.decrypt("")).put( StringCrypt.decrypt(""), value);
        }
        return value;
    }



    public static String getCachedValue(){
        // The explicit "" default means a missing entry reads as an empty string.
        return SPUtils.getInstance(StringCrypt.decrypt("")).getString(StringCrypt.decrypt(""), "");
    }

    public static void putCachedValue(String value) {
        SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""),value);
    }

    /** 保存有效期一周  **/
    private static void saveExpiryOneWeek() {
        // The expiry is now plus 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms; for example, a clock of
        // 1,000,000 stores 605,800,000.
        SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), TimeUtils.getNowMills() + 7 * 24 * 60 * 60 * 1000L);
    }

    /** 获取有效期  **/
    private static long getExpiryTime() {
        // If nothing was saved this returns 0L, the epoch, which is earlier than any current time.
        return SPUtils.getInstance(StringCrypt.decrypt("")).getLong(StringCrypt.decrypt(""), 0L);
    }



    private static void clearPrefs() {
        // clear() removes every key in that store, not just one entry.
        SPUtils.getInstance( StringCrypt.decrypt("")).clear();
    }


    public static String getCachedTextC(){
        // The one-argument getString form uses the library's own default when the key is absent.
        return SPUtils.getInstance(StringCrypt.decrypt("")).getString(StringCrypt.decrypt(""));
    }
    public static String getCachedTextD(){
        return SPUtils.getInstance(StringCrypt.decrypt("")).getString(StringCrypt.decrypt(""));
    }

    public static void putCachedFlag(boolean value) {
        SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), value);
    }
    public static boolean getCachedFlagE(){
        return SPUtils.getInstance(StringCrypt.decrypt("")).getBoolean(StringCrypt.decrypt(""), false);
    }

    public static void putCachedValueB(String value) {
        SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""),value);
    }
    public static String getCachedTextF(){
        return SPUtils.getInstance(StringCrypt.decrypt("")).getString(StringCrypt.decrypt(""));
    }
    public static void putCachedValueC(String value) {
        SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""),value);
    }
    public static String getCachedTextG(){
        return SPUtils.getInstance(StringCrypt.decrypt("")).getString(StringCrypt.decrypt(""));
    }
    public static boolean isMetaDataMatchH(){
        // Calling equals on the decrypted constant means a missing meta-data entry yields false
        // instead of throwing.
        return StringCrypt.decrypt("").equals(MetaDataUtils.getMetaDataInApp(StringCrypt.decrypt("")));
    }
    public static String getMetaDataValueI(){
        return MetaDataUtils.getMetaDataInApp(StringCrypt.decrypt(""));
    }

    public static boolean isMetaDataMatchJ(){
        return StringCrypt.decrypt("").equals(MetaDataUtils.getMetaDataInApp(StringCrypt.decrypt("")));
    }

    public static String getMetaDataValueK(){
        return MetaDataUtils.getMetaDataInApp(StringCrypt.decrypt(""));
    }

    public static String getCachedStringL(){
        // The three-argument form returns a decrypted default until a value is stored, and
        // getItemsForType calls equals on that result.
        return  SPUtils.getInstance( StringCrypt.decrypt("")).getString(StringCrypt.decrypt(""),StringCrypt.decrypt(""));
    }
    public static String getCachedStringM(){
        return  SPUtils.getInstance( StringCrypt.decrypt("")).getString(StringCrypt.decrypt(""),StringCrypt.decrypt(""));
    }
    public static String getCachedStringN(){
        return  SPUtils.getInstance( StringCrypt.decrypt("")).getString(StringCrypt.decrypt(""),StringCrypt.decrypt(""));
    }
    public static String getCachedStringO(){
        return  SPUtils.getInstance( StringCrypt.decrypt("")).getString(StringCrypt.decrypt(""),StringCrypt.decrypt(""));
    }

    public static void putCachedValueD(String value) {
        SPUtils.getInstance( StringCrypt.decrypt("")).put(StringCrypt.decrypt(""),value);
    }

    public static String getCachedTextP(){
        return  SPUtils.getInstance( StringCrypt.decrypt("")).getString(StringCrypt.decrypt(""));
    }
    public static boolean getCachedFlagQ(){
        return  SPUtils.getInstance( StringCrypt.decrypt("")).getBoolean(StringCrypt.decrypt(""), false);
    }
    public static boolean getCachedFlagR(){
        return  SPUtils.getInstance( StringCrypt.decrypt("")).getBoolean(StringCrypt.decrypt(""), false);
    }

    /**
     * resetSessionAndRelogin reads getCachedFlagR before its clears and calls this afterward only
     * when that flag was true.
     */
    public static void markFlagSet(){
        SPUtils.getInstance( StringCrypt.decrypt("")).put( StringCrypt.decrypt(""), true);
    }

    public static String getMetaDataValueT(){
        return MetaDataUtils.getMetaDataInApp(StringCrypt.decrypt(""));
    }
    public static boolean isMetaDataMatchU(){
        return StringCrypt.decrypt("").equals(MetaDataUtils.getMetaDataInApp(StringCrypt.decrypt("")));
    }

    public static boolean getCachedFlagV(){
        return  SPUtils.getInstance( StringCrypt.decrypt("")).getBoolean(StringCrypt.decrypt(""), false);
    }
    public static void putCachedFlagB(boolean value) {
        SPUtils.getInstance( StringCrypt.decrypt("")).put( StringCrypt.decrypt(""),value);
    }
    /**
     * The branches are tested in order and the first match wins; if none match, buildAltItems is
     * used. Each getCachedStringL call is a separate preference read, so it can run up to three
     * times.
     */
    public static ArrayList<TitledImage> getItemsForType(String type, boolean flag) {
        if ( getCachedStringL().equals( StringCrypt.decrypt(""))) {
            // Because equals is called on the constant, a null type gets buildUnpaidItems rather
            // than an exception.
            return   StringCrypt.decrypt("").equals(type) ? buildAltIcons(flag) : buildUnpaidItems(flag);
        } else if (getCachedStringL().equals( StringCrypt.decrypt("")) && getCachedStringO().equals( StringCrypt.decrypt(""))) {
            return buildFlaggedItems();
        } else if (getCachedStringL().equals( StringCrypt.decrypt("")) && getCachedStringO().equals( StringCrypt.decrypt(""))) {
            return buildRegisteredItems(flag);
        }
        return buildAltItems( flag);
    }

    public static String getCachedValueOrDefaultW(){
        // When the cached O value equals the decrypted constant, a different decrypted string is
        // returned in its place; otherwise the cached value is passed through.
        return  StringCrypt.decrypt("").equals(getCachedStringO()) ? StringCrypt.decrypt("") : getCachedStringO();
    }

    public static boolean getCachedFlagDefaultTrue(){
        // This flag defaults to true when absent, unlike the other boolean getters here, which
        // default to false.
        return   SPUtils.getInstance( StringCrypt.decrypt("")).getBoolean(StringCrypt.decrypt(""), true);
    }



    private static ArrayList<TitledImage> buildAltItems( boolean flag) {
        ArrayList<TitledImage> list = new ArrayList<>();
        // This writes slot 0 of the shared public arrays, so the title and icon chosen by the last
        // flag remain visible to every other reader of titlesForPendingItems and
        // iconsForPendingItems.
        titlesForPendingItems[0] =  StringCrypt.decrypt(flag ? "" : "");
        // 第一项的图标随 flag 切换
        iconsForPendingItems[0] =   flag ?  R.mipmap.svw_continue_to_register : R.mipmap.svw_etc_center_register_etc;
        // The loop runs over the title array's length and indexes the icon array with the same
        // index, so both arrays must stay the same length (7 here).
        for (int i = 0; i < titlesForPendingItems.length; i++) {
            TitledImage titledImage = new TitledImage();
            titledImage.setTitle(titlesForPendingItems[i]);
            titledImage.setImageId(iconsForPendingItems[i]);
            list.add(titledImage);
        }
        return list;
    }

    private static ArrayList<TitledImage> buildRegisteredItems( boolean flag) {
        ArrayList<TitledImage> list = new ArrayList<>();
        // Only the title of slot 0 changes with flag; its icon stays the register icon. The loop
        // relies on both arrays holding 9 entries.
        titlesForRegisteredItems[0] = StringCrypt.decrypt(flag ? "" : "");
        for (int i = 0; i < titlesForRegisteredItems.length; i++) {
            TitledImage titledImage = new TitledImage();
            titledImage.setTitle(titlesForRegisteredItems[i]);
            titledImage.setImageId(iconsForRegisteredItems[i]);
            list.add(titledImage);
        }
        return list;
    }


    private static ArrayList<TitledImage> buildFlaggedItems() {
        ArrayList<TitledImage> list = new ArrayList<TitledImage>();
        // Both flagged arrays hold 5 entries; the loop indexes them together.
        for (int i = 0; i < titlesForFlaggedItems.length; i++) {
            TitledImage image = new TitledImage();
            String title =   titlesForFlaggedItems[i];
            image.setTitle(title);
            image.setImageId(iconsForFlaggedItems[i]);
            list.add(image);
        }
        return list;
    }

    private static ArrayList<TitledImage> buildAltIcons(boolean flag) {
        ArrayList<TitledImage> list = new ArrayList<TitledImage>();
        // The title and icon arrays for this list each hold 3 entries.
        for (int i = 0; i < titlesForAltItems.length; i++) {
            TitledImage image = new TitledImage();
            image.setTitle( titlesForAltItems[i]);
            image.setImageId(iconsForAltItems[i]);
            list.add(image);
        }
        return list;
    }

    private static ArrayList<TitledImage> buildUnpaidItems(boolean flag) {
        ArrayList<TitledImage> list = new ArrayList<TitledImage>();
        // The title and icon arrays for this list each hold 3 entries; the icons are the same
        // resources as iconsForAltItems.
        for (int i = 0; i < titlesForUnpaidItems.length; i++) {
            TitledImage image = new TitledImage();
            image.setTitle( titlesForUnpaidItems[i]);
            image.setImageId(iconsForUnpaidItems[i]);
            list.add(image);
        }
        return list;
    }


    /**
     * The title arrays are public and not final, so any caller can replace elements. Each must
     * keep the same length and order as its matching icon array, or the builders pair the wrong
     * title with an icon or throw ArrayIndexOutOfBoundsException.
     */
    public static String[] titlesForFlaggedItems = {
            StringCrypt.decrypt(""), StringCrypt.decrypt(""), StringCrypt.decrypt(""),
             StringCrypt.decrypt(""), StringCrypt.decrypt("")};

    public static String[] titlesForRegisteredItems = {
             StringCrypt.decrypt(""),  StringCrypt.decrypt(""),  StringCrypt.decrypt(""),
             StringCrypt.decrypt(""), StringCrypt.decrypt(""),
             StringCrypt.decrypt(""), StringCrypt.decrypt(""),  StringCrypt.decrypt(""),
             StringCrypt.decrypt("")};

    public static String[] titlesForPendingItems = {
            StringCrypt.decrypt(""),  StringCrypt.decrypt(""),  StringCrypt.decrypt(""),
            StringCrypt.decrypt(""), StringCrypt.decrypt(""),
            StringCrypt.decrypt(""),  StringCrypt.decrypt("")};

    public static String[] titlesForUnpaidItems = {
            StringCrypt.decrypt(""), StringCrypt.decrypt(""),  StringCrypt.decrypt("")};

    public static String[] titlesForAltItems = {
            StringCrypt.decrypt(""), StringCrypt.decrypt(""),  StringCrypt.decrypt("")};

    /**
     * The icon arrays match the title arrays of the same suffix index for index.
     */
    public static int[] iconsForUnpaidItems = {R.mipmap.svw_etc_center_billing_information,
            R.mipmap.svw_etc_center_invoice, R.mipmap.svw_etc_center_dot};

    public static int[] iconsForAltItems = {R.mipmap.svw_etc_center_billing_information,
            R.mipmap.svw_etc_center_invoice, R.mipmap.svw_etc_center_dot};

    public static int[] iconsForFlaggedItems = {R.mipmap.svw_etc_center_report_loss,
            R.mipmap.svw_etc_center_sell_vehicle, R.mipmap.svw_etc_center_billing_information,
            R.mipmap.svw_etc_center_invoice,
            R.mipmap.svw_etc_center_enable_disable};

    public static int[] iconsForRegisteredItems = {
            R.mipmap.svw_etc_center_register_etc,
            R.mipmap.svw_etc_center_report_loss,
            R.mipmap.svw_etc_center_etc_replace,
            R.mipmap.svw_etc_center_etc_testing, R.mipmap.svw_etc_center_billing_information,
            R.mipmap.svw_etc_center_invoice,
            R.mipmap.svw_etc_center_enable_disable,
            R.mipmap.svw_etc_center_renew_vehicle,
            R.mipmap.svw_etc_center_upgrade_vehicle
            };

    public static int[] iconsForPendingItems = {
            R.mipmap.svw_etc_center_register_etc,
            R.mipmap.svw_etc_center_report_loss,
            R.mipmap.svw_etc_center_etc_replace,
            R.mipmap.svw_etc_center_etc_testing,
            R.mipmap.svw_etc_center_billing_information,
            R.mipmap.svw_etc_center_enable_disable,
            R.mipmap.svw_etc_center_renew_vehicle
            };

    /**
     * The permission, locationPermissions and LOCATION_PERMISSIONS fields all refer to this same
     * array object, so changing an element through any of them changes it for all three.
     */
    public static final String[] unusedKeysA = {
             StringCrypt.decrypt(""), StringCrypt.decrypt("")};

    /**
     * STORAGE_PERMISSIONS refers to this same array object.
     */
    public static final String[] unusedKeysB = {
            StringCrypt.decrypt(""), StringCrypt.decrypt(""), StringCrypt.decrypt("")};



    /** 关闭所有Activity  **/
    public static void finishAllAppActivities() {
        try {
            // Activities are selected by a prefix of their toString(); Object.toString() begins
            // with the class name, so unless toString is overridden this finishes classes whose
            // names start with that prefix.
            List<Activity> acts = ActivityUtils.getActivityList();
            for (Activity activity : acts) {
                if (activity.toString().startsWith( StringCrypt.decrypt(""))) {
                    activity.finish();
                }
            }
        } catch (Exception e) {
            // Any exception stops the loop, is printed, and does not reach the caller; activities
            // after the failing one stay open.
            e.printStackTrace();
        }
    }

    /** 关闭除了指定之外的所有Activity  **/
    public static void finishOtherAppActivities(Class<? extends Activity> self) {
        try {
            List<Activity> acts = ActivityUtils.getActivityList();
            for (Activity activity : acts) {
                // The check uses exact Class equality, so only activities of exactly the self
                // class are kept, and subclasses of self are still finished.
                if (activity.toString().startsWith(StringCrypt.decrypt("")) && !activity.getClass().equals(self)) {
                    activity.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void showAlertAndRelogin(String message) {
        // If the top activity is not alive, no dialog is shown and no reset takes place.
        if (ActivityUtils.isActivityAlive(ActivityUtils.getTopActivity())) {
            // The no-argument Handler binds to the calling thread's Looper, so this must be called
            // on a thread that has one, such as the main thread.
            MessageHelper.getInstance().setHandler(new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // Restoring cancelable and clearing the handler before the reset keeps later
                    // dialogs from the MessageHelper singleton from reusing this callback.
                    MessageHelper.getInstance().setCancelable(true);
                    MessageHelper.getInstance().setHandler((Handler) null);
                    resetSessionAndRelogin();
                }
            }).setCancelable(false).show(message, ActivityUtils.getTopActivity());
        }
    }

    public static Object cachedObject ;

    /** 重置并重新登录  **/
    public static void resetSessionAndRelogin() {
        // These values are read before the clears below because the clears would erase them; some
        // of them are written back afterward.
        String span = SPUtils.getInstance(StringCrypt.decrypt("")).getString(StringCrypt.decrypt(""));
        String encodeStr = SPUtils.getInstance(StringCrypt.decrypt("")).getString(StringCrypt.decrypt(""), "");
        boolean falseFlag = EtcSdkSettings.getCachedFlagDefaultTrue();
        boolean markFlag = EtcSdkSettings.getCachedFlagR();
        boolean flagValue = EtcSdkSettings.getCachedFlagE();
        SPUtils.getInstance(StringCrypt.decrypt("")).clear();
        SPUtils.getInstance(StringCrypt.decrypt("")).clear();
        SPUtils.getInstance(StringCrypt.decrypt("")).clear();

        // encodeStr is written back right after the clears and before any branch, so it is
        // restored whether or not an activity is alive.
        SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), encodeStr);
        // The disk cache is cleared whether or not a live activity exists.
        AppSdkEtcCacheDiskDataUtils.getInstance().clearCache();
        if (ActivityUtils.isActivityAlive(ActivityUtils.getTopActivity())) {
            // The flag restores and the login launch happen only when a live top activity exists;
            // otherwise only encodeStr is written back.
            if (markFlag) markFlagSet();
            // If meta-data H does not match, pendingTarget is set and login opens without
            // restoring span, falseFlag or flagValue. If H matches and K equals the constant,
            // those three values are restored first. If neither case applies, no login screen is
            // started.
            if (!EtcSdkSettings.isMetaDataMatchH()) {
                EtcSdkSettings.pendingTarget =  StringCrypt.decrypt("");
                ActivityUtils.getTopActivity()
                        .startActivity(new Intent(ActivityUtils.getTopActivity(), AppSdkLoginActivity.class));
            } else if ( StringCrypt.decrypt("").equals(EtcSdkSettings.getMetaDataValueK())) {
                SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), span);
                SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), falseFlag);
                EtcSdkSettings.putCachedFlag(flagValue);
                ActivityUtils.getTopActivity()
                        .startActivity(new Intent(ActivityUtils.getTopActivity(), AppSdkLoginActivity.class));
            }
        }

        // This runs on every path, including those where no login screen was started.
        EtcSdkSettings.finishAllAppActivities();//跳转到登录后关闭所有的activity
    }

    // The screens read these settings under other names: each name below is one of the values above.
    public static String sdkChannel = defaultTarget;
    /**
     * Both fields copy the referenced value once, during class initialization, so a later
     * assignment to pendingTarget or defaultTarget is not seen through cachedValue or sdkChannel.
     */
    public static String cachedValue = pendingTarget;
    public static final String[] permission = unusedKeysA;
    public static final String[] locationPermissions = unusedKeysA;
    public static final String[] LOCATION_PERMISSIONS = unusedKeysA;
    public static final String[] STORAGE_PERMISSIONS = unusedKeysB;
    /**
     * Each method below only forwards to an accessor above, and several names return the same
     * value; for example, getUserType, getCachedUserType and getCachedString all return
     * getCachedStringL().
     */
    public static String getCachedString() { return getCachedStringL(); }
    public static String getUserType() { return getCachedStringL(); }
    public static String getCachedUserType() { return getCachedStringL(); }
    public static String getEditionType() { return getCachedStringO(); }
    public static String getCachedRole() { return getCachedStringO(); }
    public static String getUserSubType() { return getCachedStringN(); }
    public static String getCustomerType() { return getCachedStringM(); }
    public static String getCachedValueOrDefault() { return getCachedValueOrDefaultW(); }
    public static String getCachedText() { return getCachedTextP(); }
    public static String getCachedMode() { return getCachedTextC(); }
    public static String getCachedEntryMode() { return getCachedTextC(); }
    public static String getLoginType() { return getCachedTextD(); }
    public static String getAccessType() { return getCachedTextD(); }
    public static String getBusinessType() { return getCachedTextG(); }
    public static String getVersionType() { return getMetaDataValueT(); }
    public static String getMetaDataValue() { return getMetaDataValueK(); }
    public static String getAppType() { return getMetaDataValueI(); }
    public static String getChannel() { return getMetaDataValueI(); }
    public static String getRegisterPlatform() { return getMetaDataValueI(); }
    public static String getCachedServerType() { return getMetaDataValueK(); }
    public static String getAccountNo() { return getCachedTextF(); }
    public static String getRequestParam() { return getCachedValue(); }
    public static String getCompanyId() { return getCachedTextF(); }
    public static String getOwnerQueryValue() { return getCachedValue(); }
    public static String getChannelNo() { return getMetaDataValueI(); }
    public static String getChannelCode() { return getMetaDataValueI(); }
    public static String getCachedParam() { return getCachedValue(); }
    public static String getAppChannel() { return getMetaDataValueI(); }
    /**
     * isEncryptEnabled and isFlagQ both read the same getCachedFlagQ value.
     */
    public static boolean isEncryptEnabled() { return getCachedFlagQ(); }
    public static boolean isFlagQ() { return getCachedFlagQ(); }
    public static boolean isSdkMode() { return isMetaDataMatchU(); }
    public static boolean isMetaDataMatched() { return isMetaDataMatchH(); }
    public static boolean isCodeCheckEnabled() { return isMetaDataMatchJ(); }
    public static boolean getCachedFlag() { return getCachedFlagE(); }
    public static boolean isScanVinMode() { return getCachedFlagV(); }
    public static boolean isOrderTipPending() { return getCachedFlagR(); }
    public static boolean isLogoutEnabled() { return getCachedFlagDefaultTrue(); }
    public static void finishActivities() { finishAllAppActivities(); }
    public static void returnToActivity(Class<? extends Activity> self) { finishOtherAppActivities(self); }
    /**
     * logout starts the reset directly, skipping the confirmation dialog that showAlertAndRelogin
     * shows first.
     */
    public static void logout() { resetSessionAndRelogin(); }
}
