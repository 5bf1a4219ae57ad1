/*
 * Home screen built on vlayout. The Presenter returns a DelegateAdapter for a RecyclerView and a
 * BaseDelegateAdapter for each section: title, grid menu, bottom menu, list and empty view. It
 * also loads types, important items, a system login and banners, and is given the MainActivity.
 * The View gets the loaded data plus click callbacks.
 */
package com.elnorex.SHMechanics.presenter.contract;

import android.support.v7.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.elnorex.SHMechanics.base.BasePresenter;
import com.elnorex.SHMechanics.base.BaseView;
import com.elnorex.SHMechanics.model.bean.Industry;
import com.elnorex.SHMechanics.model.bean.MessageType;
import com.elnorex.SHMechanics.model.bean.SystemTokenBean;
import com.elnorex.SHMechanics.model.beanpo.BannerListRespPO;
import com.elnorex.SHMechanics.ui.MainActivity;
import com.elnorex.SHMechanics.ui.adapter.BaseDelegateAdapter;

import java.util.List;

public interface HomeContract {

    interface View extends BaseView {
        void onShowTypes(List<MessageType> messageTypes);
        void showImportant(List<Industry> list);
        void systemLoginSuccess(SystemTokenBean systemTokenBean);
        void onRefreshBanner(List<BannerListRespPO> bannerLi);
        /**
         * Click callbacks take one int. setOnClick receives a type; the other four receive a
         * position within their section.
         */
        void setOnClick(int type);
        void setListClick(int position);
        void setTitleClick(int position);
        void setOnBottomClick(int position);
        void setEmptyClick(int position);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * The section builders below are separate methods returning BaseDelegateAdapter, while
         * this one returns the DelegateAdapter tied to the view.
         */
        DelegateAdapter initRecyclerView(RecyclerView view);
         BaseDelegateAdapter initTitle(String title);
         BaseDelegateAdapter initGvMenu();
         BaseDelegateAdapter initHomeBottomMenu();
         BaseDelegateAdapter initList1();
         BaseDelegateAdapter initEmptyView();
        void getTypes(String parentCode);
        void getImportant(int type);
        void systemLogin(String data);
        void getBannerList();
        void setActivity(MainActivity activity);
    }
}
