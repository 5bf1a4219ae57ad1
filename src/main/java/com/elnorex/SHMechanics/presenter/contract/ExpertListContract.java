/*
 * Expert list and detail. expertPageList takes pageNum then curPage, and its callback gets
 * ExpertBean items with hasNext. expertDetail takes an id, and its callback gets an
 * ExpertDetailBean.
 */
package com.elnorex.SHMechanics.presenter.contract;

import com.elnorex.SHMechanics.base.BasePresenter;
import com.elnorex.SHMechanics.base.BaseView;
import com.elnorex.SHMechanics.model.bean.ExpertBean;
import com.elnorex.SHMechanics.model.bean.ExpertDetailBean;

import java.util.List;

public interface ExpertListContract {

    interface View extends BaseView {
        void expertPageListSuccess(List<ExpertBean> o,boolean hasNext);
        void expertDetailSuccess(ExpertDetailBean o);
    }

    interface Presenter extends BasePresenter<View> {
        void expertPageList(int pageNum, int curPage);
        void expertDetail(int id);
    }

}
