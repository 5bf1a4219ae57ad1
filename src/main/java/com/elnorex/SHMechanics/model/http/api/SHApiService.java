/*
 * Two endpoints that carry no Authorization header: a login that returns a SystemTokenBean, and a
 * role lookup that takes a system token as a path segment.
 */
package com.elnorex.SHMechanics.model.http.api;

import com.elnorex.SHMechanics.model.bean.SystemTokenBean;
import com.elnorex.SHMechanics.model.bean.UserRoleBean;
import com.elnorex.SHMechanics.model.beanpo.TerminalSysRequPO;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

/**
 * Both return cold Observables wrapping ApiModel.
 */
public interface SHApiService {
    /**
     * 查询用户角色集合
     */
    @GET("user/userole/queryrole/{systemToken}")
    Observable<ApiModel<List<UserRoleBean>>> queryrole(@Path("systemToken") String systemToken);


    /**
     * 终端系统页面登录
     */
    @POST("system/terminalsystem/login")
    Observable<ApiModel<SystemTokenBean>> systemLogin(@Body TerminalSysRequPO userAccount);
}
