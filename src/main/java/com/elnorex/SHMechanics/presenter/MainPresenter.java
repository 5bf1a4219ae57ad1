/*
 * Serves the main screen through the inherited request helper. It runs a system login with the
 * terminal's fixed credentials and loads the condition filter list and the company category list.
 * It also supplies the four bottom tabs. Each answer goes to one view callback and any failure
 * goes to showError. getHomeTabs makes no request and calls the view at once.
 */
package com.elnorex.SHMechanics.presenter;

import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.app.Constants;
import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;
import com.elnorex.SHMechanics.presenter.contract.MainContract;
import com.elnorex.SHMechanics.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The main screen: its four tabs, the terminal's system login and the repair-shop filter lists.
 */
public class MainPresenter extends PortalPresenter<MainContract.View> implements MainContract.Presenter {

    @Inject
    public MainPresenter(RetrofitHelper retrofitHelper, RealmHelper realmHelper) {
        super(retrofitHelper, realmHelper);
    }

    /**
     * The device value goes first, then Constants.TERMINAL_PASSWORD, then TERMINAL_USERNAME,
     * password before username; the token returned goes to systemLoginSuccess.
     */
    @Override
    public void systemLogin(String mobilePhoneSdk) {
        request(mRetrofitHelper.systemLogin(mobilePhoneSdk, Constants.TERMINAL_PASSWORD, Constants.TERMINAL_USERNAME),
                token -> mView.systemLoginSuccess(token));
    }

    @Override
    public void conditionList() {
        // The time from TimeUtil.getTime is sent as a decimal string, together with an empty
        // second argument.
        long time = TimeUtil.getTime();
        request(mRetrofitHelper.conditionList(String.valueOf(time), ""), filterTypes -> mView.onShowConditionList(filterTypes));
    }

    @Override
    public void companycategorylist() {
        request(mRetrofitHelper.companycategoryList(), typeIdNames -> mView.companycategorylistSuccess(typeIdNames));
    }

    /**
     * Home, repair, car doctor and mine, in the order of the tab codes 101, 102, 103 and 105.
     */
    @Override
    public void getHomeTabs() {
        // The tabs appear in the order they are added, home first and mine last, and
        // initBottomNavigationBar gets the whole list in one call.
        List<BottomNavigationItem> items = new ArrayList<>();
        items.add(new BottomNavigationItem(R.mipmap.ic_tab_home, R.string.home));
        items.add(new BottomNavigationItem(R.mipmap.ic_tab_repair, R.string.repair));
        items.add(new BottomNavigationItem(R.mipmap.ic_tab_doctor, R.string.doctor));
        items.add(new BottomNavigationItem(R.mipmap.ic_tab_mine, R.string.mine));
        mView.initBottomNavigationBar(items);
    }
}
