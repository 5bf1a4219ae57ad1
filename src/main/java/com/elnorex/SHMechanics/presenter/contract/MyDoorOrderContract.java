/*
 * Pairs a View and a Presenter for on-site orders. The three Presenter list queries take the same
 * page number and page size. Each has its own View callback, which receives a list of
 * GetOnsiteOrderListDataPO. onsiteOrderHandle is matched by a callback that receives an
 * OnsiteOrderServiceHandleDataPO.
 */
package com.elnorex.SHMechanics.presenter.contract;

import com.elnorex.SHMechanics.base.BasePresenter;
import com.elnorex.SHMechanics.base.BaseView;
import com.elnorex.SHMechanics.model.bean.GetOnsiteOrderListDataPO;
import com.elnorex.SHMechanics.model.bean.OnsiteOrderServiceHandleDataPO;

import java.util.List;

public interface MyDoorOrderContract {
    interface View extends BaseView{

        void onsiteOrderHandleSuccess(OnsiteOrderServiceHandleDataPO result);

        void getOnsiteOrderlistSuccess(List<GetOnsiteOrderListDataPO> result);

        void getMyOnsiteOrderlistSuccess(List<GetOnsiteOrderListDataPO> result);

        void getMyOnsiteServicelistSuccess(List<GetOnsiteOrderListDataPO> result);
    }

    interface Presenter extends BasePresenter<MyDoorOrderContract.View> {

        /**
         * isAgree chooses between agreeing and not agreeing for the service given by serviceId,
         * and remark carries free text with it.
         */
        void onsiteOrderHandle(boolean isAgree,int serviceId,String remark);

        void getOnsiteOrderlist(int pageNum, int pageSize);

        void getMyOnsiteOrderlist(int pageNum, int pageSize);

        void getMyOnsiteServicelist(int pageNum, int pageSize);
    }
}
