/*
 * Sends the SDK's HTTP calls, each through its own AsyncHttpClient, because getInstance returns a
 * new helper every time. The four post methods each add the same default headers before posting:
 * timestamp, uuid, a cached setting, an environment value and a signature. They also add an
 * encryption flag when encryption is on. get and downloadFile add none of these headers.
 */
package com.valtafen.etclibrary.network;

import android.content.Context;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.utils.ClientInfoUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.entity.StringEntity;

/**
 * http请求帮助类
 **/
public class HttpHelper {
    private AsyncHttpClient asyncHttpClient;

    /**
     * Each call returns a new helper, so headers added with addHeader do not pile up across
     * requests.
     */
    public static synchronized HttpHelper getInstance() {
        return new HttpHelper();
    }

    private HttpHelper() {
        asyncHttpClient = initClient();
    }

    /**
     * Conscrypt is installed as the TLS provider before the client is created. The connect,
     * response and overall timeouts are each 30 * 1000 = 30000 ms. This method assigns the field
     * itself and returns the same client, which the constructor stores again.
     */
    private synchronized AsyncHttpClient initClient() {
        AsyncHttpClient.useConscryptSSLProvider();
        asyncHttpClient = new AsyncHttpClient();
        asyncHttpClient.setConnectTimeout(30 * 1000);
        asyncHttpClient.setResponseTimeout(30 * 1000);
        // With redirects off, a 3xx reply is not followed; the library sends it to the handler's
        // onFailure.
        asyncHttpClient.setEnableRedirects(false);
        asyncHttpClient.setTimeout(30 * 1000);

        asyncHttpClient.setLoggingEnabled(true);
        asyncHttpClient.setLoggingLevel(Log.VERBOSE);

        return asyncHttpClient;
    }

    /**
     * get 请求
     */
    public void get(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        // Both GET helpers send no default headers and no signature.
        asyncHttpClient.get(url, params, responseHandler);
    }

    /**
     * 文件 请求
     */
    public void downloadFile(String url, FileAsyncHttpResponseHandler fileAsyncHttpResponseHandler) {
        asyncHttpClient.get(url, fileAsyncHttpResponseHandler);
    }

    /**
     * post Json请求
     */
    public void postJson(Context context, String url, Header[] headers, RequestParams params, String uuid, long timeStamp, String contentType, JsonHttpResponseHandler responseHandler) {
        asyncHttpClient.addHeader(StringCrypt.decrypt(""), ClientInfoUtils.getEnvPrefix());
        asyncHttpClient.addHeader(StringCrypt.decrypt(""), String.valueOf(timeStamp));
        asyncHttpClient.addHeader(StringCrypt.decrypt(""), uuid);
        asyncHttpClient.addHeader(StringCrypt.decrypt(""), EtcSdkSettings.getCachedValue());
        // The signature covers the same uuid and timeStamp sent in the headers above, so the
        // server can check it against them.
        asyncHttpClient.addHeader(StringCrypt.decrypt(""), ClientInfoUtils.signWithTimestamp(uuid, timeStamp));
        // This header tells the server the body is encrypted; ApiRequest encrypts JSON bodies
        // under the same setting.
        if (EtcSdkSettings.isEncryptEnabled()) {
            asyncHttpClient.addHeader(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        }
        asyncHttpClient.post(context, url, headers, params, contentType, responseHandler);
    }

    public void postStringEntity(Context context, String url, StringEntity entity, AsyncHttpResponseHandler responseHandler, String uuid, long timeStamp, String contentType) {
        asyncHttpClient.addHeader(StringCrypt.decrypt(""), ClientInfoUtils.getEnvPrefix());
        asyncHttpClient.addHeader(StringCrypt.decrypt(""), String.valueOf(timeStamp));
        asyncHttpClient.addHeader(StringCrypt.decrypt(""), uuid);
        asyncHttpClient.addHeader(StringCrypt.decrypt(""), EtcSdkSettings.getCachedValue());
        LogUtils.e(StringCrypt.decrypt("") + EtcSdkSettings.getCachedValue() + " " + ClientInfoUtils.getEnvPrefix());
        asyncHttpClient.addHeader(StringCrypt.decrypt(""), ClientInfoUtils.signWithTimestamp(uuid, timeStamp));
        if (EtcSdkSettings.isEncryptEnabled()) {
            asyncHttpClient.addHeader(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        }
        // contentType is passed separately from the entity and is given to the client's post call
        // together with it.
        asyncHttpClient.post(context, url, entity, contentType, responseHandler);
    }

    /**
     * post entity post参数
     */
    public void postEntity(Context context, String url, HttpEntity entity, AsyncHttpResponseHandler responseHandler, String uuid, long timeStamp, String contentType) {
        asyncHttpClient.addHeader(StringCrypt.decrypt(""), ClientInfoUtils.getEnvPrefix());
        asyncHttpClient.addHeader(StringCrypt.decrypt(""), String.valueOf(timeStamp));
        asyncHttpClient.addHeader(StringCrypt.decrypt(""), uuid);
        asyncHttpClient.addHeader(StringCrypt.decrypt(""), EtcSdkSettings.getCachedValue());
        asyncHttpClient.addHeader(StringCrypt.decrypt(""), ClientInfoUtils.signWithTimestamp(uuid, timeStamp));
        if (EtcSdkSettings.isEncryptEnabled()) {
            asyncHttpClient.addHeader(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        }
        asyncHttpClient.post(context, url, entity, contentType, responseHandler);
    }

    /**
     * post 普通请求
     */
    public void postParams(String url, RequestParams params, AsyncHttpResponseHandler responseHandler, String uuid, long timeStamp) {
        asyncHttpClient.addHeader(StringCrypt.decrypt(""), ClientInfoUtils.getEnvPrefix());
        asyncHttpClient.addHeader(StringCrypt.decrypt(""), String.valueOf(timeStamp));
        asyncHttpClient.addHeader(StringCrypt.decrypt(""), uuid);
        asyncHttpClient.addHeader(StringCrypt.decrypt(""), EtcSdkSettings.getCachedValue());
        asyncHttpClient.addHeader(StringCrypt.decrypt(""), ClientInfoUtils.signWithTimestamp(uuid, timeStamp));
        if (EtcSdkSettings.isEncryptEnabled()) {
            asyncHttpClient.addHeader(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        }
        // Unlike the entity variants, this posts without a Context, and the library encodes the
        // RequestParams as the body.
        asyncHttpClient.post(url, params, responseHandler);
    }

    public void cancelAll(boolean isAll) {
        // isAll is handed to the library as its may-interrupt-if-running flag, and only requests
        // made through this instance's client are affected.
        asyncHttpClient.cancelAllRequests(isAll);
    }
}
