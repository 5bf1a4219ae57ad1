/*
 * Integer result codes that callers can branch on. SUCCESS is 0 and EXCEPTION is 1, and the 1304xx
 * values tell apart token failures such as missing, illegal, unauthorized or invalid.
 */
package com.elnorex.SHMechanics.model.http.api;

public class ErrorCode {
    //请求成功
    public static final int SUCCESS=0;
    //出现异常
    public static final int EXCEPTION=1;
    //摩托通不存在
    public static final int TOKEN_NOT_EXIST=130405;

    //验证失败
    public static final int TOKEN_FAIL=130406;

    //摩托通非法
	public static final int TOKEN_ILLEGAL=130408;

    //摩托通无权限
	public static final int TOKEN_NO_AUTH=130410;

    //系统令牌无效
    public static final int SYSTEMTOKEN_INVALID=130411;

    //摩托通无效
	public static final int TOKEN_INVALID=130412;

}
