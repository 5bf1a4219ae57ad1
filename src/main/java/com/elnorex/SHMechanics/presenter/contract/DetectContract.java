/*
 * Test-station search. The Presenter queries by position and name, and the View gets the results
 * as a List of Detect.
 */
package com.elnorex.SHMechanics.presenter.contract;

import com.elnorex.SHMechanics.base.BasePresenter;
import com.elnorex.SHMechanics.base.BaseView;
import com.elnorex.SHMechanics.model.bean.Detect;

import java.util.List;

/**
 * 检测站
 */
public interface DetectContract {

    interface View extends BaseView {
        void getRangeDetectsSuccess(List<Detect> o);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * lng comes before lat, and both are doubles of the same type, so swapped arguments
         * compile without error.
         */
        void getRangeDetects(double lng,double lat,String name);
    }
}
