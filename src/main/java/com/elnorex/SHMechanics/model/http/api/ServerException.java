package com.elnorex.SHMechanics.model.http.api;

/**
 * A response whose code is not 0: the server's code and message.
 */
public class ServerException extends RuntimeException {
    private final int code;
    private final String msg;

    public ServerException(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
