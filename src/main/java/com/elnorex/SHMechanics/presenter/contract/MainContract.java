/*
 * Main screen. The Presenter's four calls are systemLogin with a mobilePhoneSdk string and three
 * loads without arguments. The View receives BottomNavigationItem entries for the bottom bar, a
 * SystemTokenBean, FilterType conditions and TypeIdName categories.
 */
package com.elnorex.SHMechanics.presenter.contract;

import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.elnorex.SHMechanics.base.BasePresenter;
import com.elnorex.SHMechanics.base.BaseView;
import com.elnorex.SHMechanics.model.bean.FilterType;
import com.elnorex.SHMechanics.model.bean.SystemTokenBean;
import com.elnorex.SHMechanics.model.bean.TypeIdName;

import java.util.List;

public interface MainContract {

    interface View extends BaseView {
        void initBottomNavigationBar(List<BottomNavigationItem> data);
        void systemLoginSuccess(SystemTokenBean o);
        void onShowConditionList(List<FilterType> list);

        void companycategorylistSuccess(List<TypeIdName> o);
    }

    interface Presenter extends BasePresenter<View> {
        void systemLogin(String mobilePhoneSdk);

        void conditionList();
        void companycategorylist();
        void getHomeTabs();

    }
}
