package com.valtafen.etclibrary.listener;

/** Result of an SDK call made by the host app (logout, bind info). */
public interface RequestCallBack {
    void callBackInfo(String info);
}
