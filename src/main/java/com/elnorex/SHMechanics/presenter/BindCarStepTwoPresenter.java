/*
 * Gives the second bind step's view a fixed list of three document types and stores the
 * BindCarActivity passed to setActivity. initType builds the list with init and passes it straight
 * to showType, so no server or database call takes place on this path. The RetrofitHelper and
 * RealmHelper arrive through the @Inject constructor and are kept in fields.
 */
package com.elnorex.SHMechanics.presenter;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.base.RxPresenter;
import com.elnorex.SHMechanics.model.bean.BindCarBean;
import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;
import com.elnorex.SHMechanics.presenter.contract.BindCarStepTwoContract;
import com.elnorex.SHMechanics.ui.bind.BindCarActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class BindCarStepTwoPresenter extends RxPresenter<BindCarStepTwoContract.View> implements BindCarStepTwoContract.Presenter {

    RetrofitHelper retrofitHelper;
    RealmHelper realmHelper;

    BindCarActivity bindCarActivity;

    @Inject
    BindCarStepTwoPresenter(RetrofitHelper retrofitHelper,RealmHelper realmHelper){
        this.realmHelper = realmHelper;
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void setActivity(BindCarActivity activity) {
        this.bindCarActivity = activity;
    }



    @Override
    public void initType() {
        List<BindCarBean> bindCarBeenList = init();
        mView.showType(bindCarBeenList);
    }

    /**
     * Returns a raw List whose elements are all BindCarBean. Each call builds a new list and new
     * beans, so a caller can change the result without affecting later calls.
     */
    public List init(){
        List<BindCarBean> bindCarBeenList = new ArrayList<>();
        // Each entry gets a mipmap icon, a description and a type label, and starts with add set
        // to false.
        BindCarBean driveCarBean = new BindCarBean();
        driveCarBean.setIcon(R.mipmap.xsz_small);
        driveCarBean.setAdd(false);
        driveCarBean.setDesc("可添加多个（本人或者他人）行驶证");
        driveCarBean.setType("行驶证");
        BindCarBean identityCarBean = new BindCarBean();
        identityCarBean.setIcon(R.mipmap.sfz_icon);
        identityCarBean.setAdd(false);
        identityCarBean.setDesc("仅限上传您本人的身份证");
        identityCarBean.setType("身份证");
        BindCarBean businessBean = new BindCarBean();
        businessBean.setIcon(R.mipmap.yyzz_small);
        businessBean.setAdd(false);
        businessBean.setDesc("可添加多个营业执照证件");
        businessBean.setType("营业执照");
        // The order of insertion sets the order in which showType receives the three entries.
        bindCarBeenList.add(driveCarBean);
        bindCarBeenList.add(identityCarBean);
        bindCarBeenList.add(businessBean);
        return bindCarBeenList;
    }

}
