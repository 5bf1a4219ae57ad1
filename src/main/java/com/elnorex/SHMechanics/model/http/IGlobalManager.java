/*
 * Callback contract for app-wide events, and its one event is logout.
 */
package com.elnorex.SHMechanics.model.http;

/**
 * 只能啊处理一些全局事件的接口，不应该存放任何实例对象数据，比如自定义缓存key等
 * 回调应该由被调用方执行，调用方只提示自己要实现哪些事件
 */

public interface IGlobalManager {
    void exitLogin();
}
