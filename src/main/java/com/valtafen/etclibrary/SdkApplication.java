/*
 * Holds one shared SDK object that sets up crash capture, fetches and caches a version document
 * once the network is up, and sends logout and bind-info requests for a phone number. The object
 * comes from getInstance; init starts crash capture and then the network watch that leads to
 * getAppInfo. setDebug is the only method here that calls EtcConstants.selectKeys, and both
 * request methods build their address from EtcConstants.currentKey. Settings and results are kept
 * in SPUtils preference files and the AppSdkEtcCacheDiskDataUtils disk cache, which clearCache
 * empties while keeping one stored version value.
 */
package com.valtafen.etclibrary;

import android.app.Application;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.CrashUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.constant.EtcConstants;
import com.valtafen.etclibrary.entity.AppSdkVersion;
import com.valtafen.etclibrary.listener.ETCPermissionHandler;
import com.valtafen.etclibrary.listener.RequestCallBack;
import com.valtafen.etclibrary.listener.StringCallback;
import com.valtafen.etclibrary.network.ApiRequest;
import com.valtafen.etclibrary.network.HttpHelper;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;
import com.valtafen.etclibrary.utils.AppSdkVersionParser;
import com.valtafen.etclibrary.utils.ClientInfoUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

public class SdkApplication {


   private String APP_ID;


    /**
     * The JVM builds the single instance the first time getInstance touches this nested class, and
     * class initialization runs only once even when several threads call getInstance together.
     */
    private static class InstanceHolder {
        private static SdkApplication holder = new SdkApplication();
    }

    /**
     * Private so that the holder's instance is the only one the rest of the program can reach.
     */
    private SdkApplication() {


    }

    /**
     * Returns the same singleton so calls can chain, for example
     * getInstance().setAppId(id).init(app).
     */
    public SdkApplication setAppId(String appId) {

        return this;
    }

    public static SdkApplication getInstance() {
        return SdkApplication.InstanceHolder.holder;
    }


    /**
     * 初始化崩溃日志并监听网络
     */
    public SdkApplication init(android.app.Application context) {
        // Crash capture is set up before the network check, so it is already running when any
        // later callback executes.
        initCrashInfo();
        getNetworkListener();

        return this;
    }

    private void getNetworkListener() {
        // The availability check runs in the background and reports back through this lambda. When
        // the network is up, the version document is fetched at once. Otherwise a status listener
        // is registered, and it fetches again on every later connect, because nothing here removes
        // it.
        NetworkUtils.isAvailableAsync(available -> {
            if (available) {
                getAppInfo();
            } else {
                NetworkUtils.registerNetworkStatusChangedListener(new NetworkUtils.OnNetworkStatusChangedListener() {
                    @Override
                    public void onDisconnected() {

                    }

                    @Override
                    public void onConnected(NetworkUtils.NetworkType networkType) {
                        getAppInfo();
                    }
                });
            }
        });


    }

    private void getAppInfo() {
        // GET with no request parameters. The response is handled only in onSuccess, and onFailure
        // does nothing, so a failed fetch is not retried unless the listener above sees another
        // connect.
        HttpHelper.getInstance().get(StringCrypt.decrypt(""), null,new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The body goes from bytes to a String and back to a stream in the encoding named
                // by a decrypted string, because the parser reads from an InputStream.
                String s = ConvertUtils.bytes2String(responseBody);
                AppSdkVersion i= null;
                try {
                    i = AppSdkVersionParser.getInstance().parse(ConvertUtils.string2InputStream(s, StringCrypt.decrypt("")));
                    // The version is saved only if parsing did not throw. On an
                    // XmlPullParserException or IOException the stack trace is printed and the
                    // cached version stays as it was.
                    AppSdkEtcCacheDiskDataUtils.getInstance().saveVersion(i);
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }
        });
    }

    /**
     * Does three things in order: stores the flag in preferences, sets the static test-mode switch
     * on ClientInfoUtils, and passes the flag to EtcConstants.selectKeys.
     */
    public void setDebug(boolean isTest){
        SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""),isTest);
        ClientInfoUtils.isTestMode = isTest;
        EtcConstants.selectKeys(isTest);
    }

    public void saveUserPhone(String userPhone,String userName){
        // Phone and name are written as two separate puts, each under its own decrypted key.
        SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""),userPhone);
        SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""),userName);
    }

    public void userLogout(String mobile, RequestCallBack callBack){
        // The nonce is a random UUID with a decrypted substring removed from it. The timestamp is
        // in whole seconds, so 1700000000123 ms divided by 1000 gives 1700000000.
        String nonceStr = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;
        String webhookname = StringCrypt.decrypt("");
        //组装业务参数
        Map<String, Object> contentMap = new HashMap<>();
        contentMap.put(StringCrypt.decrypt(""), mobile);
        contentMap.put(StringCrypt.decrypt(""), ClientInfoUtils.getEnvPrefix());

        // This stored value is reset to an empty string before the request is sent, whatever the
        // server later answers.
        SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""),"");

        // The endpoint is EtcConstants.currentKey with the webhook name appended, so the value
        // chosen by setDebug's selectKeys call decides where the request goes. No loading dialog
        // is shown.
        ApiRequest request = new ApiRequest(new JSONObject(contentMap), EtcConstants.currentKey + webhookname, null, nonceStr, timestamp);
        request.setShowDialog(false);
        request.setInterfaceCode(new StringCallback() {
            @Override
            public void onRequestFailed(int code, String message) {
                // Any transport or request failure reports one fixed decrypted string to the
                // caller.
                callBack.callBackInfo(StringCrypt.decrypt(""));
            }

            @Override
            public void onMessage(String message) {
                // The message is compared against three decrypted strings in turn, and the first
                // match wins. Only this first branch clears the cache before replying. Any other
                // message, including null, falls through to the last branch.
                if (StringCrypt.decrypt("").equals(message)) {
                    //缓存处理
                    SdkApplication.clearCache();

                    callBack.callBackInfo(StringCrypt.decrypt(""));
                } else if (StringCrypt.decrypt("").equals(message)) {
                    callBack.callBackInfo(StringCrypt.decrypt(""));
                } else if (StringCrypt.decrypt("").equals(message)) {
                    callBack.callBackInfo(StringCrypt.decrypt(""));
                } else {
                    callBack.callBackInfo(StringCrypt.decrypt(""));

                }
            }
        });
        request.executeJson();

    }

    public static void clearCache() {
        // The version value is read before the clears and written back afterwards. Without that
        // step, clearing its preference file would lose it.
        String file_storage_version = SPUtils.getInstance(StringCrypt.decrypt("")).getString(StringCrypt.decrypt(""), "");//版本
        SPUtils.getInstance(StringCrypt.decrypt("")).clear();
        SPUtils.getInstance(StringCrypt.decrypt("")).clear();
        SPUtils.getInstance(StringCrypt.decrypt("")).clear();
        // Three preference files are cleared, and then the disk-cache helper is cleared as well.
        AppSdkEtcCacheDiskDataUtils.getInstance().clearCache();

        SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), file_storage_version);

    }

    /**
     * 获取绑定信息
     */
    public void getBindInfo(String mobile, RequestCallBack callBack) {
        // Builds the same nonce, timestamp and body as userLogout. The difference is in onMessage:
        // no branch here clears the cache.
        String nonceStr = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;
        String webhookname = StringCrypt.decrypt("");
        //组装业务参数
        Map<String, Object> contentMap = new HashMap<>();
        contentMap.put(StringCrypt.decrypt(""), mobile);
        contentMap.put(StringCrypt.decrypt(""), ClientInfoUtils.getEnvPrefix());

        SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""),"");
        ApiRequest request = new ApiRequest(new JSONObject(contentMap), EtcConstants.currentKey + webhookname, null, nonceStr, timestamp);
        request.setShowDialog(false);
        request.setInterfaceCode(new StringCallback() {
            @Override
            public void onRequestFailed(int code, String message) {
                callBack.callBackInfo(StringCrypt.decrypt(""));
            }

            @Override
            public void onMessage(String message) {
                // There are four outcomes as in userLogout: three exact message matches and a
                // default branch, each answering with its own decrypted string.
                if (StringCrypt.decrypt("").equals(message)) {
                    callBack.callBackInfo(StringCrypt.decrypt(""));
                } else if (StringCrypt.decrypt("").equals(message)) {
                    callBack.callBackInfo(StringCrypt.decrypt(""));
                } else if (StringCrypt.decrypt("").equals(message)) {
                    callBack.callBackInfo(StringCrypt.decrypt(""));
                } else {
                    callBack.callBackInfo(StringCrypt.decrypt(""));
                }
            }
        });
        request.executeJson();

    }

    private void initCrashInfo() {
        CrashUtils.init();
    }

    /**
     * Public and set only through setPermissionHandler. Nothing in this class reads it.
     */
    public ETCPermissionHandler mPermissionHandler;

    public void setPermissionHandler(ETCPermissionHandler permissionHandler) {
        mPermissionHandler = permissionHandler;
    }
}
