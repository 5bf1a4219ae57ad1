/*
 * Wraps one API call that a caller builds with either a JSON body or form parameters. The caller
 * then sets the callback with setInterfaceCode and calls the execute method that matches the
 * constructor used. Each execute method shows the loading dialog and checks connectivity
 * asynchronously. Only then does it run the send step inside send, which turns a RuntimeException
 * into an onError call. The JSON path posts through HttpHelper and parses replies in
 * ResponseHandler, while the form path uses an inline handler with its own success test. Results
 * reach the caller through onMessage or onError, except the relogin branches, which hand off to
 * EtcSdkSettings instead.
 */
package com.valtafen.etclibrary.network;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.listener.StringCallback;
import com.valtafen.etclibrary.utils.ClientInfoUtils;
import com.valtafen.etclibrary.utils.CryptoUtils;
import com.valtafen.etclibrary.utils.MessageHelper;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.ByteArrayEntity;
import cz.msebera.android.httpclient.entity.ContentType;
import cz.msebera.android.httpclient.entity.StringEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * api请求封装
 **/
public class ApiRequest {
    /**
     * requestUrl, uuid and timeStamp pass unchanged to HttpHelper, which turns uuid and timeStamp
     * into request headers and the signature.
     */
    private String requestUrl, uuid;
    private long timeStamp;
    /**
     * Every result path dereferences this without a null check, so it must be set before either
     * execute method runs.
     */
    private StringCallback interfaceCode;
    /**
     * Only one of jsonObject and requestParams is set, depending on the constructor. executeJson
     * needs jsonObject and executeForm needs requestParams. Otherwise the send step throws a
     * NullPointerException, which send reports through onError with code 0.
     */
    private JSONObject jsonObject;
    private RequestParams requestParams;
    /**
     * Defaults to true; when false, showDialog and hideDialog both do nothing, so the request runs
     * without a dialog.
     */
    private boolean isShowDialog = true;

    /**
     * 构造函数，用来获取json参数
     */
    public ApiRequest(JSONObject jsonObject, String requestUrl, Context context, String uuid, long timeStamp) {
        this.jsonObject = jsonObject;
        this.requestUrl = requestUrl;
        this.uuid = uuid;
        this.timeStamp = timeStamp;
    }

    /**
     * 构造函数，用来获取原始请求参数请求参数
     */
    public ApiRequest(RequestParams params, String requestUrl, Context context, String uuid, long timeStamp) {
        this.requestParams = params;
        this.requestUrl = requestUrl;
        this.uuid = uuid;
        this.timeStamp = timeStamp;
    }

    /**
     * 发送json请求
     */
    public void executeJson() {
        // The dialog is shown before the connectivity check so it covers the wait; the no-network
        // branch hides it again.
        showDialog();
        // The check completes after executeJson has returned, so the request is sent, and the
        // callback runs, asynchronously.
        NetworkUtils.isAvailableAsync(isAvailable -> {
            if (isAvailable) {
                send(this::sendJsonRequest);
            } else {
                hideDialog();
                // Code 0 is also what send uses for exceptions thrown before the request goes out.
                interfaceCode.onError(0, StringCrypt.decrypt(""));
            }
        });
    }

    /**
     * Sends the request; one that fails before it is sent (a setting read in the wrong type, as in
     * this build, where the library's preference keys are all "": see the README) is answered as an
     * error, as a request without network is, and does not end the app.
     */
    private void send(Runnable request) {
        try {
            // Only exceptions thrown while building and queueing the request are caught here;
            // failures of the HTTP call itself arrive later through the response handler.
            request.run();
        } catch (RuntimeException e) {
            LogUtils.e(e.toString());
            hideDialog();
            interfaceCode.onError(0, e.toString());
        }
    }

    private void showDialog() {
        if (isShowDialog) {
            // The dialog needs a live activity to attach to; without one the request still runs
            // but no dialog appears.
            if (ActivityUtils.isActivityAlive(ActivityUtils.getTopActivity())) {
                MessageHelper.getInstance().show(ActivityUtils.getTopActivity());
            }
        }
    }

    private void hideDialog() {
        if (isShowDialog) {
            MessageHelper.getInstance().dismiss();
        }
    }

    /**
     * 处理结构化参数
     *
     */
    public void executeForm() {
        showDialog();
        NetworkUtils.isAvailableAsync(isAvailable -> {
            if (isAvailable) {
                send(this::sendFormRequest);
            } else {
                hideDialog();
                interfaceCode.onError(0, StringCrypt.decrypt(""));
            }
        });
    }

    /**
     * Handles replies to JSON requests; onSuccess runs for 2xx statuses and onFailure for the
     * rest, as the async HTTP library decides.
     */
    private class ResponseHandler extends AsyncHttpResponseHandler {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            // 响应头中含有指定字段时，响应体为密文
            boolean isEncrypted = false;
            // Every header is scanned, and any header whose name matches the decrypted constant
            // marks the body as encrypted; several matches give the same result.
            for (Header header : headers) {
                if (header.getName().equals(StringCrypt.decrypt("")))
                    isEncrypted = true;
            }
            // The dialog is hidden before parsing, so it closes even if parsing throws.
            hideDialog();
            JSONObject object = null;
            String responseString = ConvertUtils.bytes2String(responseBody);
            // The decrypted text is computed for every reply but used only when isEncrypted is
            // true.
            String decryParams = CryptoUtils.decrypt(responseString, ClientInfoUtils.getEnvSuffix());
            try {
                // A body that isn't a JSON object throws a JSONException, which the catch below
                // reports with the HTTP status code.
                if (!isEncrypted) object = new JSONObject(responseString);
                else object = new JSONObject(decryParams);
                LogUtils.e(StringCrypt.decrypt("") + object.toString());
                // Branches are tried in order. A success marker yields onMessage, and a relogin
                // marker may force relogin. Code 1054 is reported with that code, and anything
                // else becomes an error carrying the server's code and message.
                if (object.optString(StringCrypt.decrypt("")).equals(StringCrypt.decrypt(""))) {
                    interfaceCode.onMessage(object.optString(StringCrypt.decrypt("")));
                } else if (object.optString(StringCrypt.decrypt("")).equals(StringCrypt.decrypt(""))) {
                    // With code checking off, every relogin reply shows the alert and relogins,
                    // and the callback is not called at all.
                    if (!EtcSdkSettings.isCodeCheckEnabled()) {
                        EtcSdkSettings.showAlertAndRelogin(object.optString(StringCrypt.decrypt("")));
                    } else {
                        // With code checking on, relogin happens only when the metadata value
                        // equals one of two decrypted constants; any other value reports the reply
                        // as an ordinary error.
                        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getMetaDataValue()) || StringCrypt.decrypt("").equals(EtcSdkSettings.getMetaDataValue())) {
                            EtcSdkSettings.showAlertAndRelogin(object.optString(StringCrypt.decrypt("")));
                        } else {
                            interfaceCode.onError(object.optInt(StringCrypt.decrypt("")), object.optString(StringCrypt.decrypt("")));
                        }
                    }
                } else if (object.optInt(StringCrypt.decrypt("")) == 1054) {
                    interfaceCode.onError(1054, object.optString(StringCrypt.decrypt("")));
                } else {
                    interfaceCode.onError(object.optInt(StringCrypt.decrypt("")), object.optString(StringCrypt.decrypt("")));
                }
            } catch (Exception e) {
                LogUtils.e(e.getLocalizedMessage());
                // Parse failures carry the HTTP status, not a server code, as the error code.
                interfaceCode.onError(statusCode, e.toString());
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
            hideDialog();
            // When no JSON object comes back, or its message is empty, a fixed decrypted message
            // is reported with the HTTP status code.
            JSONObject object = ConvertUtils.bytes2JSONObject(errorResponse);
            if (object == null) {
                interfaceCode.onError(statusCode, StringCrypt.decrypt(""));
            } else {
                LogUtils.e(StringCrypt.decrypt("") + object.toString());
                String msg = object.optString(StringCrypt.decrypt(""));
                if (TextUtils.isEmpty(msg))
                    interfaceCode.onError(statusCode, StringCrypt.decrypt(""));
                else
                    interfaceCode.onError(statusCode, msg);
            }
        }
    }

    /**
     * 处理json请求
     */
    private void sendJsonRequest() {
        LogUtils.e(requestUrl + " " + jsonObject.toString());
        // With encryption on, the JSON text is encrypted with the environment suffix and sent as a
        // string entity. Otherwise the raw JSON bytes go out. HttpHelper reads the same setting to
        // add its encryption header, so body and header agree.
        if (EtcSdkSettings.isEncryptEnabled()) {
            String sendJson = CryptoUtils.encrypt(jsonObject.toString(), ClientInfoUtils.getEnvSuffix());
            LogUtils.e(requestUrl + " " + sendJson);
            // The top activity is passed as the request context, and each call builds a fresh
            // HttpHelper.
            HttpHelper.getInstance().postStringEntity(ActivityUtils.getTopActivity(), requestUrl, new StringEntity(sendJson, ContentType.create(StringCrypt.decrypt(""), StringCrypt.decrypt(""))), new ResponseHandler(), uuid, timeStamp, StringCrypt.decrypt(""));
        } else {
            HttpHelper.getInstance().postEntity(ActivityUtils.getTopActivity(), requestUrl, new ByteArrayEntity(ConvertUtils.string2Bytes(jsonObject.toString(), StringCrypt.decrypt(""))), new ResponseHandler(), uuid, timeStamp, StringCrypt.decrypt(""));
        }
    }

    /**
     * 处理结构化请求
     */
    private void sendFormRequest() {
        LogUtils.e(requestUrl + " " + requestParams.toString());
        // The form path uses an anonymous handler rather than ResponseHandler, and hides the
        // dialog in onFinish instead of in onSuccess and onFailure.
        HttpHelper.getInstance().postParams(requestUrl, requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // 响应头中含有指定字段时，响应体为密文
                boolean isEncrypted = false;
                for (Header header : headers) {
                    if (header.getName().equals(StringCrypt.decrypt("")))
                        isEncrypted = true;
                }
                JSONObject object = null;
                String responseString = ConvertUtils.bytes2String(responseBody);
                String decryParams = CryptoUtils.decrypt(responseString, ClientInfoUtils.getEnvSuffix());
                try {
                    if (!isEncrypted) object = new JSONObject(responseString);
                    else object = new JSONObject(decryParams);

                    LogUtils.e(StringCrypt.decrypt("") + object.toString());
                    // Success here is a numeric code of 200 rather than a string marker; a missing
                    // message key gives an empty message.
                    if (object.optInt(StringCrypt.decrypt("")) == 200) {
                        interfaceCode.onMessage(object.optString(StringCrypt.decrypt(""), ""));
                    } else if (object.optString(StringCrypt.decrypt("")).equals(StringCrypt.decrypt(""))) {
                        if (!EtcSdkSettings.isCodeCheckEnabled()) {
                            EtcSdkSettings.showAlertAndRelogin(object.optString(StringCrypt.decrypt("")));
                        } else {
                            if (StringCrypt.decrypt("").equals(EtcSdkSettings.getMetaDataValue()) || StringCrypt.decrypt("").equals(EtcSdkSettings.getMetaDataValue())) {
                                EtcSdkSettings.showAlertAndRelogin(object.optString(StringCrypt.decrypt("")));
                            } else {
                                interfaceCode.onError(object.optInt(StringCrypt.decrypt("")), object.optString(StringCrypt.decrypt("")));
                            }
                        }
                    } else {
                        interfaceCode.onError(object.optInt(StringCrypt.decrypt("")), object.optString(StringCrypt.decrypt("")));
                    }
                } catch (Exception e) {
                    LogUtils.e(e.getLocalizedMessage());
                    interfaceCode.onError(statusCode, e.toString());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                JSONObject object = null;
                LogUtils.e(StringCrypt.decrypt(""));
                try {
                    // A null body is handled explicitly. A non-JSON body makes the JSONObject
                    // constructor throw, and the exception text is reported with the HTTP status.
                    if (errorResponse == null) {
                        interfaceCode.onError(statusCode, StringCrypt.decrypt(""));
                    } else {
                        String errorString = ConvertUtils.bytes2String(errorResponse);
                        object = new JSONObject(errorString);
                        String message = object.optString(StringCrypt.decrypt(""));
                        if (TextUtils.isEmpty(message)) {
                            interfaceCode.onError(statusCode, StringCrypt.decrypt(""));
                        } else
                            interfaceCode.onError(statusCode, message);
                    }
                } catch (JSONException e1) {
                    LogUtils.e(e1.getLocalizedMessage());
                    interfaceCode.onError(statusCode, e1.toString());
                }
            }

            @Override
            public void onFinish() {
                // onFinish runs after the success or failure callback has returned, so the dialog
                // closes for every completed form request.
                super.onFinish();
                hideDialog();
            }
        }, uuid, timeStamp);
    }

    public void setInterfaceCode(StringCallback interfaceCode) {
        this.interfaceCode = interfaceCode;
    }

    /**
     * The flag is read both when the dialog is shown and when it is hidden, so it should be set
     * before execute is called.
     */
    public void setShowDialog(boolean showDialog) {
        isShowDialog = showDialog;
    }
}
