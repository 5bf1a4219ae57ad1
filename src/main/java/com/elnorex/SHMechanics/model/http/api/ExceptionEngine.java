/*
 * Turns any Throwable from a request pipeline into an ApiException with a numeric code and a
 * Chinese message for display. The one static method tests the throwable's type in a fixed order:
 * HTTP status errors, server-reported errors, parse errors, connection failures, then everything
 * else. Each branch prints the stack trace before it returns, so every failure is logged, whatever
 * its type.
 */
package com.elnorex.SHMechanics.model.http.api;

import com.google.gson.JsonParseException;
import com.elnorex.SHMechanics.model.http.exception.ApiException;

import java.net.ConnectException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.adapter.rxjava.HttpException;

/**
 * 处理http返回的内容，并返回相应的异常
 *
 */

public class ExceptionEngine {
    public static final int MILLIS_ERROR=205;
    //请求成功
    public final static int SUCCESS = 0;
    //请求异常
    public final static int EXCEPTION = 200;
    //摩托通不存在
    public final static int TOKEN_NOT_EXIST = 201;
    //摩托通非法
    public final static int TOKEN_ILLEGAL = 202;
    //摩托通无效
    public final static int TOKEN_INVALID = 203;
    //离线状态
    public final static int TOKEN_OFFLINE = 204;
    //请求非法
    public final static int REQUEST_INVALID = 206;

    /**
     * 对应HTTP的状态码
     */
    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;

    public static ApiException handleException(Throwable e) {
        ApiException ex;
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // Every HTTP status gets code 1003, and only the display message changes with the
            // status. For example, a 408 and a 504 both give code 1003 with the timeout message.
            ex = new ApiException(e, 1003);
            String errorMsg = "";
            switch (httpException.code()) {
                case UNAUTHORIZED:
                    errorMsg = "用户信息失效";
                    break;
                case FORBIDDEN:
                    errorMsg = "Forbidden";
                    break;
                case NOT_FOUND:
                    errorMsg = "404 NOT FOUND";
                    break;
                case REQUEST_TIMEOUT:
                case GATEWAY_TIMEOUT:
                    errorMsg = "请求超时";
                    break;
                case INTERNAL_SERVER_ERROR:
                    errorMsg = "连接服务器失败500";
                    break;
                case BAD_GATEWAY:
                // 502, 503 and any status not listed above share the generic network-error
                // message.
                case SERVICE_UNAVAILABLE:
                default:
                    errorMsg = "网络错误";
                    break;
            }
            ex.setDisplayMessage(errorMsg);
            ex.printStackTrace();
            return ex;
        } else if (e instanceof ServerException) {
            // Server-reported failures keep the server's own code and message, so they pass
            // through unchanged and are not mapped to a 100x code.
            ServerException resultException = (ServerException) e;
            ex = new ApiException(resultException, resultException.getCode());
            ex.setDisplayMessage(resultException.getMsg());
            ex.printStackTrace();
            return ex;
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            // Gson, org.json and java.text parse failures all end up as code 1001.
            ex = new ApiException(e, 1001);
            ex.setDisplayMessage("解析错误");
            ex.printStackTrace();
            return ex;
        } else if (e instanceof ConnectException) {
            // Only ConnectException lands here. A SocketTimeoutException is not a
            // ConnectException, so a read timeout falls to the final branch with code 1000.
            ex = new ApiException(e, 1002);
            ex.setDisplayMessage("连接失败");
            ex.printStackTrace();
            return ex;
        } else {
            ex = new ApiException(e, 1000);
            ex.setDisplayMessage("未知错误");
            ex.printStackTrace();
            return ex;
        }
    }
}
