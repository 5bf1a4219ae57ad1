/*
 * Industry news list. getIndustryPageList takes catagoryId, pageNum and title, and
 * showIndustryPageList gets the Industry items with a hasNext flag. getInfoDetail takes an id, and
 * showLinkUrl receives a URL string.
 */
package com.elnorex.SHMechanics.presenter.contract;

import com.elnorex.SHMechanics.base.BasePresenter;
import com.elnorex.SHMechanics.base.BaseView;
import com.elnorex.SHMechanics.model.bean.Industry;

import java.util.List;

public interface MessageInfoContract {

    interface View extends BaseView {
         void showIndustryPageList(List<Industry> list,boolean hasNext);
         void showLinkUrl(String url);
    }

    interface Presenter extends BasePresenter<MessageInfoContract.View> {
        void getIndustryPageList(int catagoryId,int pageNum,String title);
        void getInfoDetail(int id);
    }
}
