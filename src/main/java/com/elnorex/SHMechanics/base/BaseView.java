/*
 * Callbacks every view offers: showing an error message and switching night mode.
 */
package com.elnorex.SHMechanics.base;

/**
 * View基层类
 */

public interface BaseView {

    void showError(String msg);

    void userNightMode(boolean nightMode);
}
