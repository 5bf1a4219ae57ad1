package com.elnorex.SHMechanics.presenter;

import android.view.View;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.app.App;
import com.elnorex.SHMechanics.app.Constants;
import com.elnorex.SHMechanics.model.bean.Account;
import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;
import com.elnorex.SHMechanics.presenter.contract.HomeContract;
import com.elnorex.SHMechanics.ui.MainActivity;
import com.elnorex.SHMechanics.ui.adapter.BaseDelegateAdapter;
import com.elnorex.SHMechanics.util.TimeUtil;
import com.elnorex.SHMechanics.widget.deleteview.BaseViewHolder;

import javax.inject.Inject;

/**
 * The home page: its service grid, the bind-a-car row and the bottom menu (four-column grids whose
 * taps go to the view with the cell's index), the news, the banners and the terminal's system login.
 */
public class HomePresenter extends MenuPresenter<HomeContract.View> implements HomeContract.Presenter {

    @Inject
    public HomePresenter(RetrofitHelper retrofitHelper, RealmHelper realmHelper) {
        super(retrofitHelper, realmHelper);
    }

    @Override
    public void setActivity(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public BaseDelegateAdapter initGvMenu() {
        return grid(R.array.find_gv_title, p -> mView.setOnClick(p));
    }

    @Override
    public BaseDelegateAdapter initHomeBottomMenu() {
        return grid(R.array.home_bottom_menu, p -> mView.setOnBottomClick(p));
    }

    @Override
    public BaseDelegateAdapter initList1() {
        return grid(R.array.home_list, p -> mView.setListClick(p));
    }

    /**
     * The row asking the user to bind a car; a tap goes to setEmptyClick.
     */
    @Override
    public BaseDelegateAdapter initEmptyView() {
        return new BaseDelegateAdapter(activity, new LinearLayoutHelper(), R.layout.item_home_empty, 1, 3) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, final int position) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mView.setEmptyClick(position);
                    }
                });
            }
        };
    }

    @Override
    public void getImportant(int type) {
        request(mRetrofitHelper.getImportant(String.valueOf(TimeUtil.getTime()), "", type),
                industries -> mView.showImportant(industries));
    }

    @Override
    public void systemLogin(String data) {
        request(mRetrofitHelper.systemLogin(data, Constants.TERMINAL_PASSWORD, Constants.TERMINAL_USERNAME),
                token -> mView.systemLoginSuccess(token));
    }

    /**
     * The home page's banners (place 1), asked with the signed-in user's token when there is one.
     */
    @Override
    public void getBannerList() {
        Account account = App.getInstance().getCurrentAccount();
        request(mRetrofitHelper.getBannerList(account == null ? "" : account.getAccess_token(), 1),
                banners -> mView.onRefreshBanner(banners));
    }

    @Override
    public void getTypes(String parentCode) {
        request(mRetrofitHelper.getTypes(parentCode), types -> mView.onShowTypes(types));
    }
}
