/*
 * Vehicle health records. There are five Presenter calls: queryVehicelist with a licence number
 * and paging, myVehicleList with paging, an owner lookup by platenumber and two id strings,
 * relieveAuth and removeBind. The View has five callbacks, two of them for relieving and
 * unbinding.
 */
package com.elnorex.SHMechanics.presenter.contract;

import com.elnorex.SHMechanics.base.BasePresenter;
import com.elnorex.SHMechanics.base.BaseView;
import com.elnorex.SHMechanics.model.bean.RepairBasicinfoBO;
import com.elnorex.SHMechanics.model.bean.UserVehicleBO;
import com.elnorex.SHMechanics.model.beanpo.UserVehiclePO;
import com.elnorex.SHMechanics.model.http.api.ListModel;

import java.util.List;

/**
 * 车辆健康档案
 */
public interface HealthContract {

    interface View extends BaseView {
        /**
         * The name is spelled queryVehicelist in both interfaces. A rename must change View,
         * Presenter and every implementer together.
         */
        void queryVehicelistSuccess(ListModel<UserVehicleBO> o);
        void myVehicleListSuccess(RepairBasicinfoBO o);
        void ownerVehicleListSuccess(List<UserVehiclePO> o);
        void relieveSuccess();
        void removeBindSuccess(String msg);
    }

    interface Presenter extends BasePresenter<View> {
        void queryVehicelist(String licenNumber,int page,int pageSize);
        void myVehicleList(int page,int pageSize);
        void queryOwnerVehicleList(String platenumber,String idno,String idno2);
        void relieveAuth(int propValue,String propName);
        /**
         * itemId is a boxed Integer, so this signature lets null through, unlike the int
         * parameters elsewhere.
         */
        void removeBind(Integer itemId);
    }
}
