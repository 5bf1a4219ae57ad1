/*
 * Presenter contract that pairs attachView with detachView for one BaseView subtype.
 */
package com.elnorex.SHMechanics.base;

/**
 * Presenter基层类
 */

public interface BasePresenter<T extends BaseView> {

    void attachView(T view);

    void detachView();
}
