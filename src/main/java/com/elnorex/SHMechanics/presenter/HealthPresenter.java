/*
 * Backs the vehicle health screen. It searches vehicles by plate number with paging, lists an
 * owner's vehicles by filters, removes a binding, and revokes an authorization. Each of these
 * methods reads the current account's access token from RealmHelper and starts the matching
 * RetrofitHelper request. It forwards the result, or the ApiException display message, to the view
 * and registers the subscription through addSubscribe. myVehicleList only writes a log line. TAG
 * comes from getClass() at runtime, so a subclass logs under its own simple name.
 */
package com.elnorex.SHMechanics.presenter;

import android.util.Log;

import com.elnorex.SHMechanics.base.RxPresenter;
import com.elnorex.SHMechanics.model.bean.UserVehicleBO;
import com.elnorex.SHMechanics.model.beanpo.RelieveRequPO;
import com.elnorex.SHMechanics.model.beanpo.UserVehiclePO;
import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.OAObserver;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;
import com.elnorex.SHMechanics.model.http.api.ListModel;
import com.elnorex.SHMechanics.model.http.exception.ApiException;
import com.elnorex.SHMechanics.presenter.contract.HealthContract;

import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.functions.Action1;

public class HealthPresenter extends RxPresenter<HealthContract.View> implements HealthContract.Presenter {
    private String TAG = this.getClass().getSimpleName();

    private RetrofitHelper mRetrofitHelper;
    private RealmHelper mRealmHelper;

    @Inject
    public HealthPresenter(RetrofitHelper retrofitHelper, RealmHelper realmHelper) {
        this.mRetrofitHelper = retrofitHelper;
        this.mRealmHelper = realmHelper;
    }

    @Override
    public void myVehicleList(int limit,int page) {
        Log.i(TAG,"myVehicleList");
    }

    /**
     * Passes the token, limit, page and plate number, in that order, to queryVehicelist. The paged
     * ListModel of UserVehicleBO is logged with toString() and then handed to
     * queryVehicelistSuccess.
     */
    @Override
    public void queryVehicelist(String vehicleplatenumber, int limit, int page) {
        Log.i(TAG,"queryVehicelist");
        String access_token = mRealmHelper.getCurrentAccount().getAccess_token();
        Subscription subscrible = mRetrofitHelper.queryVehicelist(access_token,limit,page,vehicleplatenumber)
                .subscribe(new OAObserver<ListModel<UserVehicleBO>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        mView.showError(ex.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(ListModel<UserVehicleBO> userVehicleModeListModel) {
                        Log.i(TAG,userVehicleModeListModel.toString());
                        mView.queryVehicelistSuccess(userVehicleModeListModel);
                    }
                });
        addSubscribe(subscrible);
    }

    /**
     * Filters the owner's vehicles by cartype, plate number and vin. The whole List of
     * UserVehiclePO goes to ownerVehicleListSuccess.
     */
    @Override
    public void queryOwnerVehicleList(String cartype, String vehicleplatenumber, String vin) {
        Log.i(TAG,"queryOwnerVehicleList");
        String access_token = mRealmHelper.getCurrentAccount().getAccess_token();
        Subscription subscrible = mRetrofitHelper.queryOwnerVehicelist(access_token,cartype,vehicleplatenumber,vin)
                .doOnRequest(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        mView.myVehicleListSuccess(null);
                    }
                })
                .subscribe(new OAObserver<List<UserVehiclePO>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        mView.showError(ex.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(List<UserVehiclePO> userVehicleModeListModel) {
                        Log.i(TAG,userVehicleModeListModel.toString());
                        mView.ownerVehicleListSuccess(userVehicleModeListModel);
                    }
                });
        addSubscribe(subscrible);
    }

    /**
     * Removes the binding identified by relationId. The error path also logs the ApiException code
     * with its message. Success shows a fixed confirmation text, not any response data.
     */
    @Override
    public void removeBind(Integer relationId) {
        Log.i(TAG,"removeBind");
        String access_token = mRealmHelper.getCurrentAccount().getAccess_token();
        Subscription subscrible = mRetrofitHelper.removeBind(access_token,relationId)
                .subscribe(new OAObserver<Object>() {
                    @Override
                    protected void onError(ApiException ex) {
                        Log.i(TAG,ex.getCode()+"---"+ex.getDisplayMessage());
                        mView.showError(ex.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Object userVehicleModeListModel) {
                        mView.removeBindSuccess("解绑成功！");
                    }
                });
        addSubscribe(subscrible);
    }

    /**
     * 解除授权验证
     */
    @Override
    public void relieveAuth(int userId, String vehicleNumber) {
        // The token travels twice: inside the RelieveRequPO body with userId and vehicleNumber,
        // and as a separate argument to relieveAuth. On success the view gets only
        // relieveSuccess() with no data.
        String access_token = mRealmHelper.getCurrentAccount().getAccess_token();

        Subscription subscrible = mRetrofitHelper.relieveAuth(new RelieveRequPO(access_token,userId,vehicleNumber),access_token)
                .subscribe(new OAObserver<Object>() {
                    @Override
                    protected void onError(ApiException ex) {
                        mView.showError(ex.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Object object) {
                        mView.relieveSuccess();
                    }
                });
        addSubscribe(subscrible);

    }
}
