/*
 * Loads the repair records shown on the health-record screen. myVehicleList combines the caller's
 * filters with the access token and role id of the current account from RealmHelper. It sends them
 * to RetrofitHelper.myVehicleList and passes the returned List of RepairContent, or the
 * ApiException display message, to the view. The subscription is registered with the base
 * presenter via addSubscribe.
 */
package com.elnorex.SHMechanics.presenter;

import com.elnorex.SHMechanics.base.RxPresenter;
import com.elnorex.SHMechanics.model.bean.RepairContent;
import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.OAObserver;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;
import com.elnorex.SHMechanics.model.http.exception.ApiException;
import com.elnorex.SHMechanics.presenter.contract.HealthRecordContract;

import java.util.List;

import javax.inject.Inject;

import rx.Subscription;

public class HealthRecordPresenter extends RxPresenter<HealthRecordContract.View> implements HealthRecordContract.Presenter {

    private RetrofitHelper mRetrofitHelper;
    private RealmHelper mRealmHelper;

    @Inject
    public HealthRecordPresenter(RetrofitHelper retrofitHelper, RealmHelper realmHelper) {
        this.mRetrofitHelper = retrofitHelper;
        this.mRealmHelper = realmHelper;
    }

    @Override
    public void myVehicleList(int vehicleId, int pageSize, int pageNo, int companyId, String costlistcode, String vehicleplatenumber, String vin) {
        // getCurrentAccount() is called twice, once for the token and once for the role id, so
        // both values should come from the same stored account.
        String access_token = mRealmHelper.getCurrentAccount().getAccess_token();
        int roleId1 = mRealmHelper.getCurrentAccount().realmGet$userRoleId();

        // The nine arguments are positional: the role id sits between costlistcode and
        // vehicleplatenumber. Any change must match the parameter order of
        // RetrofitHelper.myVehicleList.
        Subscription subscrible = mRetrofitHelper.myVehicleList(vehicleId,access_token,pageSize,pageNo,companyId,costlistcode,roleId1,vehicleplatenumber,vin)
                .subscribe(new OAObserver<List<RepairContent>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        mView.showError(ex.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(List<RepairContent> repairBasicinfoBO) {
                        mView.myVehicleListSuccess(repairBasicinfoBO);
                    }
                });
        addSubscribe(subscrible);
    }
}
