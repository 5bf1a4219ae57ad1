/*
 * Home menu screen, following the same vlayout pattern as HomeContract. There are nine grid
 * sections, each with its own initGvMenuN builder in the Presenter and a setListClickN callback
 * with the same number in the View. getTypes loads MessageType entries for onShowTypes.
 */
package com.elnorex.SHMechanics.presenter.contract;

import android.support.v7.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.elnorex.SHMechanics.base.BasePresenter;
import com.elnorex.SHMechanics.base.BaseView;
import com.elnorex.SHMechanics.model.bean.MessageType;
import com.elnorex.SHMechanics.ui.adapter.BaseDelegateAdapter;
import com.elnorex.SHMechanics.ui.home.HomeMenuActivity;

import java.util.List;

public interface HomeMenuContract {

    interface View extends BaseView {
        void onShowTypes(List<MessageType> messageTypes);
        /**
         * Each numbered callback gets only a position, so the method's number is the only thing
         * telling which grid was clicked.
         */
        void setListClick1(int position);
        void setListClick2(int position);
        void setListClick3(int position);
        void setListClick4(int position);
        void setListClick5(int position);
        void setListClick6(int position);
        void setListClick7(int position);
        void setListClick8(int position);
        void setListClick9(int position);
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * Takes the RecyclerView and returns a DelegateAdapter. The title and nine grid builders
         * each return a BaseDelegateAdapter.
         */
        DelegateAdapter initRecyclerView(RecyclerView view);
        BaseDelegateAdapter initTitle(String title);
        BaseDelegateAdapter initGvMenu1();
        BaseDelegateAdapter initGvMenu2();
        BaseDelegateAdapter initGvMenu3();
        BaseDelegateAdapter initGvMenu4();
        BaseDelegateAdapter initGvMenu5();
        BaseDelegateAdapter initGvMenu6();
        BaseDelegateAdapter initGvMenu7();
        BaseDelegateAdapter initGvMenu8();
        BaseDelegateAdapter initGvMenu9();
        void getTypes(String parentCode);
        void setActivity(HomeMenuActivity activity);
    }
}
