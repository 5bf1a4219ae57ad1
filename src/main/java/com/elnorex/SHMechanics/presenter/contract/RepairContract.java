/*
 * Pairs a View and a Presenter for looking up corps and detects. It covers single-item lookups by
 * id, range queries around a latitude and longitude centre, and a check keyed by service type and
 * corp name. Each Presenter request has a matching View callback.
 */
package com.elnorex.SHMechanics.presenter.contract;

import com.elnorex.SHMechanics.base.BasePresenter;
import com.elnorex.SHMechanics.base.BaseView;
import com.elnorex.SHMechanics.model.bean.CorpBean;
import com.elnorex.SHMechanics.model.bean.CropListBean;
import com.elnorex.SHMechanics.model.bean.Data;
import com.elnorex.SHMechanics.model.bean.Detect;

import java.util.List;

public interface RepairContract {
    interface View extends BaseView {
        void getcorpDetailSuccess(CorpBean result);

        void getdetectsDetailSuccess(Detect result);

        void getRangeDetectsSuccess(List<Detect> result);

        /**
         * Shares the isRefresh name with getRangeCorps's first parameter. The results are
         * CropListBean objects, whereas onShowRangeCorpsSearch receives CorpBean.
         */
        void onShowRangeCorps(boolean isRefresh, List<CropListBean> result);

        void onShowRangeCorpsSearch(boolean isRefresh, List<CorpBean> result);

        /**
         * Besides the Data result, this callback takes a serviceType and a cropName. These match
         * the two parameters of isExistUnreviewRepairBasicInfo.
         */
        void isExistUnreviewRepairBasicInfoSuccess(Data result, int serviceType,String cropName);
    }

    interface Presenter extends BasePresenter<RepairContract.View> {
        void getcorpDetail(int id);
        void getdetectsDetail(String id);
        void getRangeDetects(double centerlat, double centerlng, String code);
        /**
         * getRangeCorps and getRangeCorpsSearch declare the same fourteen parameters in the same
         * order. The centre coordinates and radius are doubles, and is4SStore and the other
         * filters are ints.
         */
        void getRangeCorps(boolean isRefresh, int pageNum,
                           String keywords, String province, String city, String district, int categoryId, int authType,
                           int sortType, double centerlat, double centerlng, double radius, int is4SStore, int pageSize);
        void getRangeCorpsSearch(boolean isRefresh, int pageNum, String keywords,
                                 String province, String city, String district, int categoryId,
                                 int authType, int sortType, double centerlat, double centerlng, double radius, int is4SStore, int pageSize);

        void isExistUnreviewRepairBasicInfo(int serviceType, String cropName);
    }
}
