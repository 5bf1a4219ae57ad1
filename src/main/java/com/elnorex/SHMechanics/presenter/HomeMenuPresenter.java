/*
 * Builds nine service grids for the menu screen from the string arrays home_menu_1 to home_menu_9,
 * and loads category types for a parent code. setActivity must run before any initGvMenu call,
 * because the inherited grid reads its labels through the activity's resources. Each grid gets one
 * cell per array entry. Taps and the types answer both reach the view through mView. A failed
 * types request goes to the view's showError through the inherited request.
 */
package com.elnorex.SHMechanics.presenter;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;
import com.elnorex.SHMechanics.presenter.contract.HomeMenuContract;
import com.elnorex.SHMechanics.ui.adapter.BaseDelegateAdapter;
import com.elnorex.SHMechanics.ui.home.HomeMenuActivity;

import javax.inject.Inject;

/**
 * The service sections of the menu screen: a title row and a four-column grid per section, whose
 * taps go to the view's setListClick of that section with the cell's index.
 */
public class HomeMenuPresenter extends MenuPresenter<HomeMenuContract.View> implements HomeMenuContract.Presenter {

    @Inject
    public HomeMenuPresenter(RetrofitHelper retrofitHelper, RealmHelper realmHelper) {
        super(retrofitHelper, realmHelper);
    }

    /**
     * Stores the activity that the inherited grid, initTitle and initRecyclerView use to read
     * resources and inflate rows; calling any of them first fails on a null activity.
     */
    @Override
    public void setActivity(HomeMenuActivity activity) {
        this.activity = activity;
    }

    /**
     * The lambda reads mView when a cell is tapped, not when the grid is built; p is the tapped
     * cell's zero-based index in home_menu_1.
     */
    @Override
    public BaseDelegateAdapter initGvMenu1() {
        return grid(R.array.home_menu_1, p -> mView.setListClick1(p));
    }

    @Override
    public BaseDelegateAdapter initGvMenu2() {
        return grid(R.array.home_menu_2, p -> mView.setListClick2(p));
    }

    @Override
    public BaseDelegateAdapter initGvMenu3() {
        return grid(R.array.home_menu_3, p -> mView.setListClick3(p));
    }

    @Override
    public BaseDelegateAdapter initGvMenu4() {
        return grid(R.array.home_menu_4, p -> mView.setListClick4(p));
    }

    @Override
    public BaseDelegateAdapter initGvMenu5() {
        return grid(R.array.home_menu_5, p -> mView.setListClick5(p));
    }

    @Override
    public BaseDelegateAdapter initGvMenu6() {
        return grid(R.array.home_menu_6, p -> mView.setListClick6(p));
    }

    @Override
    public BaseDelegateAdapter initGvMenu7() {
        return grid(R.array.home_menu_7, p -> mView.setListClick7(p));
    }

    @Override
    public BaseDelegateAdapter initGvMenu8() {
        return grid(R.array.home_menu_8, p -> mView.setListClick8(p));
    }

    @Override
    public BaseDelegateAdapter initGvMenu9() {
        return grid(R.array.home_menu_9, p -> mView.setListClick9(p));
    }

    /**
     * parentCode is passed on unchanged, and the list that comes back goes to onShowTypes.
     */
    @Override
    public void getTypes(String parentCode) {
        request(mRetrofitHelper.getTypes(parentCode), types -> mView.onShowTypes(types));
    }
}
