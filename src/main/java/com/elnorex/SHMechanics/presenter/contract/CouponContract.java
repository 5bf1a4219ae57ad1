/*
 * Coupon list. couponList takes no arguments, so callers pass no paging or filter. The View
 * receives the whole result as a list of UserCouponDataPO.
 */
package com.elnorex.SHMechanics.presenter.contract;

import com.elnorex.SHMechanics.base.BasePresenter;
import com.elnorex.SHMechanics.base.BaseView;
import com.elnorex.SHMechanics.model.bean.UserCouponDataPO;

import java.util.List;

/**
 * 优惠券
 */
public interface CouponContract {

    interface View extends BaseView {
        void couponListSuccess(List<UserCouponDataPO> list);
    }

    interface Presenter extends BasePresenter<View> {
        void couponList();
    }
}
