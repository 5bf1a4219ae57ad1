/*
 * Declares an empty View and Presenter pair, so only the BaseView and BasePresenter members apply.
 */
package com.elnorex.SHMechanics.presenter.contract;

import com.elnorex.SHMechanics.base.BasePresenter;
import com.elnorex.SHMechanics.base.BaseView;

public interface SafeManagerContract {

    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {

    }
}
