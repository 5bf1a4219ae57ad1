/*
 * Shows the owner's vehicles in a pull-to-refresh list whose rows can be swiped, with actions to
 * open a health record, unbind the vehicle, or revoke an authorization given to another user. The
 * presenter is asked for the list on resume, on a new intent, on pull to refresh, and after an
 * unbind or revoke succeeds. ownerVehicleListSuccess replaces the contents of the shared list
 * ownerVehicelListRespPOS. The adapter and every row's click handlers read that list by position.
 * The add button opens a sheet that starts one of two binding screens.
 */
package com.elnorex.SHMechanics.ui.mine;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.base.BaseActivity;
import com.elnorex.SHMechanics.model.bean.RepairBasicinfoBO;
import com.elnorex.SHMechanics.model.bean.UserVehicleBO;
import com.elnorex.SHMechanics.model.beanpo.UserBindDataPO;
import com.elnorex.SHMechanics.model.beanpo.UserVehiclePO;
import com.elnorex.SHMechanics.model.http.api.ListModel;
import com.elnorex.SHMechanics.presenter.HealthPresenter;
import com.elnorex.SHMechanics.presenter.contract.HealthContract;
import com.elnorex.SHMechanics.ui.bind.BindCarActivity;
import com.elnorex.SHMechanics.ui.bind.BindOtherCarActivity;
import com.elnorex.SHMechanics.util.ToastUtil;
import com.elnorex.SHMechanics.widget.CheckSureDialog;
import com.elnorex.SHMechanics.widget.ChooseVehicleDialog;
import com.elnorex.SHMechanics.widget.deleteview.SwipeMenuLayout;
import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

public class HealthActivity extends BaseActivity<HealthPresenter> implements HealthContract.View, SuperRecyclerView.LoadingListener {
    /**
     * Used as the log tag when a row's computed position is logged on each click.
     */
    String TAG = getClass().getSimpleName();
    @BindView(R.id.recycle_view)
    SuperRecyclerView recycleView;
    @BindView(R.id.tv_add_health)
    TextView tvAddHealth;
    private CommonAdapter<UserVehiclePO> mAdapter;
    /**
     * This is the adapter's backing list, and the click handlers read from it too. It is refilled
     * in place rather than reassigned so that the adapter keeps the same reference.
     */
    private List<UserVehiclePO> ownerVehicelListRespPOS = new ArrayList<>();

    /**
     * Stops the loading dialog and the refresh spinner before showing the message, so a failed
     * query does not leave either one running.
     */
    @Override
    public void showError(String msg) {
        dismissLoadingDialog();
        recycleView.completeRefresh();
        ToastUtil.shortShow(msg);

    }

    /**
     * Required by HealthContract.View. This screen does nothing with the result.
     */
    @Override
    public void myVehicleListSuccess(RepairBasicinfoBO repairBasicinfoBO) {

    }

    /**
     * Required by HealthContract.View. This screen does nothing with the result.
     */
    @Override
    public void queryVehicelistSuccess(ListModel<UserVehicleBO> userVehicleMode) {

    }

    /**
     * Reloads the list so the unbound vehicle's row is gone.
     */
    @Override
    public void removeBindSuccess(String msg) {
        dismissLoadingDialog();
        ToastUtil.shortShow(msg);
        mPresenter.queryOwnerVehicleList(null, "", "");
    }

    /**
     * Calling clear and then addAll keeps the list identity the adapter was built with. Both the
     * load-more and refresh indicators are ended, whichever one started the query.
     */
    @Override
    public void ownerVehicleListSuccess(List<UserVehiclePO> response) {
        dismissLoadingDialog();
        recycleView.completeLoadMore();
        recycleView.completeRefresh();
        ownerVehicelListRespPOS.clear();
        ownerVehicelListRespPOS.addAll(response);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Reloads so that the row's cancel-auth button reflects the binds that remain.
     */
    @Override
    public void relieveSuccess() {
        ToastUtil.shortShow("授权解除成功");
        mPresenter.queryOwnerVehicleList(null, "", "");
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_health;
    }

    @Override
    protected void initEventAndData() {
        setTitle(getResources().getString(R.string.love_car_document));
        initGoback();
        initRecycle();
        // The add button is shown here and shown again in onNewIntent.
        tvAddHealth.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.tv_add_health})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.tv_add_health:
                showChooseAddType();
                break;
        }
    }

    /**
     * Builds the row adapter over the shared list with the item_health layout and attaches it to
     * the list view with this activity as the loading listener.
     */
    private void initRecycle() {


        mAdapter = new CommonAdapter<UserVehiclePO>(mContext, ownerVehicelListRespPOS, R.layout.item_health) {


            @Override
            public void convert(final ViewHolder holder, UserVehiclePO swipeBean) {
                ((SwipeMenuLayout) holder.getView(R.id.swipeMenuLayout)).setIos(true).setLeftSwipe(true);
                holder.setText(R.id.tv_vin, swipeBean.vin)
                        .setText(R.id.tv_engine_number, swipeBean.vehicleplatenumber)
                        .setText(R.id.tv_fadong, swipeBean.engineno);
                // A null brand is written as an empty string so that a recycled row does not keep
                // the previous vehicle's brand.
                if (swipeBean.brand != null) {
                    holder.setText(R.id.tv_brand, swipeBean.brand);
                } else {
                    holder.setText(R.id.tv_brand, "");
                }

                // The cancel-auth button shows only when the vehicle has binds, for example hidden
                // for zero and shown for one or more. binds must be non-null here.
                if (swipeBean.binds.size() == 0) {
                    holder.setVisible(R.id.tv_cancle_auth, false);
                } else {
                    holder.setVisible(R.id.tv_cancle_auth, true);
                }


                holder.setOnClickListener(R.id.tv_cancle_auth, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The layout position minus one gives the list index, so layout position 3
                        // reads element 2. The position is read at click time, not at bind time.
                        int pos = holder.getLayoutPosition() - 1;
                        Log.i(TAG, pos + "");
                        UserVehiclePO userVehiclePO = ownerVehicelListRespPOS.get(pos);
                        showDialog(userVehiclePO.getBinds(), userVehiclePO.getVehicleplatenumber());

                    }
                });
                /**
                 * 点击进入健康档案
                 */
                holder.setOnClickListener(R.id.ll_health, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getLayoutPosition() - 1;
                        Log.i(TAG, pos + "");
                        UserVehiclePO item = ownerVehicelListRespPOS.get(pos);
                        // A row with status 1 gets the confirmation dialog. Any other status opens
                        // the record screen.
                        if (item.status == 1) {
                            showCheckDialog();
                        } else {
                            Intent intent = new Intent(HealthActivity.this, HealthRecordActivity.class);
                            // The converted vehicle goes to the record screen under the key
                            // "bundle_extra".
                            final UserVehicleBO vehicleBO = toUserVehiclePO(ownerVehicelListRespPOS.get(pos));
                            intent.putExtra("bundle_extra", vehicleBO);
                            startActivity(intent);
                        }
                    }
                });
                /**
                 * 解除绑定
                 */
                holder.setOnClickListener(R.id.tv_unbind, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // pos is taken when unbind is tapped and used only after the warning is
                        // confirmed. The confirm handler closes the warning and then asks the
                        // presenter to remove the vehicle by vehicleId, and removeBindSuccess
                        // reloads the list.
                        int pos = holder.getLayoutPosition() - 1;
                        Log.i(TAG, pos + "");
                        showWarningDialog(getString(R.string.unbind_title), getString(R.string.ensure), new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                dissWarningDialog();
                                UserVehiclePO ownerVehicelListRespPO = ownerVehicelListRespPOS.get(pos);
                                mPresenter.removeBind(ownerVehicelListRespPO.vehicleId);
                            }
                        });
                    }
                });
            }
        };


        // Registering this activity routes pull-to-refresh to onRefresh and load-more to
        // onLoadMore.
        recycleView.setLoadingListener(this);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(mAdapter);
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected boolean isTranslate() {
        return false;
    }

    @Override
    protected int setTitleRes() {
        return 0;
    }

    /**
     * Copies the list item field by field into the UserVehicleBO that the record screen receives.
     */
    private UserVehicleBO toUserVehiclePO(UserVehiclePO item) {
        UserVehicleBO userVehicleBO = new UserVehicleBO();
        userVehicleBO.brand = item.brand;                                                        //精确品牌车型
        userVehicleBO.cartype = item.cartype;                                                    //车系
        userVehicleBO.color = item.color;                                                          //颜色
        userVehicleBO.dimension = item.dimension;                                                  //长宽高
        userVehicleBO.engineno = item.engineno;                                                 //发动机号码
        // Only owner type 2 sets iscompany. Any other value, such as 1 or 0, gives false.
        userVehicleBO.iscompany = item.getOwnertype() == 2 ? true : false;                                                       //2是企业
        userVehicleBO.isDel = item.del;
        userVehicleBO.licenseid = item.licenseid;
        userVehicleBO.manufacturedate = item.manufacturedate;                                     //出产日期
        userVehicleBO.manufactureid = item.manufactureid;
        userVehicleBO.manufactureplace = item.manufactureplace;                                     //制造地址
        userVehicleBO.power = item.power;                                                          //全称是“净功率” 单位是kw
        userVehicleBO.registerdate = item.registerdate;                                            //注册日期
        userVehicleBO.seats = item.seats;                                                          //座位数
        userVehicleBO.suspensionid = item.suspensionid;                                         //悬挂号码
        userVehicleBO.torque = item.torque;                                                        //扭矩
        userVehicleBO.transmissionid = item.transmissionid;                                     //变速器型号
        userVehicleBO.userid = item.userid;                                                  //车主ID
        userVehicleBO.vehicleId = item.vehicleId;                                                   //车辆ID
        userVehicleBO.vehicleplatenumber = item.vehicleplatenumber;                                      //车辆车牌
        userVehicleBO.vehicletype = item.vehicletype;
        userVehicleBO.vin = item.vin;                                                            //车辆VIN车架号
        userVehicleBO.weight = item.weight;                                                         //车辆重量
        userVehicleBO.wheelbase = item.wheelbase;                                                     //轴间距
        return userVehicleBO;
    }

    /**
     * When this activity gets a new intent, it reloads the list and shows the add button again.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mPresenter.queryOwnerVehicleList(null, "", "");
        tvAddHealth.setVisibility(View.VISIBLE);
    }

    /**
     * Shows a sheet with a cancel button that has no listener and two options. Each option starts
     * its binding screen with the extra "bundle" set to "health".
     */
    private void showChooseAddType() {
        PromptButton cancle = new PromptButton("取消", null);
        cancle.setTextColor(Color.parseColor("#0076ff"));
        PromptDialog promptDialog = new PromptDialog(mContext);

        promptDialog.showAlertSheet("", true, cancle
                , new PromptButton("绑定他人车辆", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        Intent intent = new Intent(mContext, BindOtherCarActivity.class);
                        intent.putExtra("bundle", "health");
                        startActivity(intent);
                    }
                }), new PromptButton("绑定个人车辆", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        Intent intent = new Intent(mContext, BindCarActivity.class);
                        intent.putExtra("bundle", "health");
                        startActivity(intent);
                    }
                }));

    }

    /**
     * Resets every bind's select flag before handing the binds to the dialog, so nothing from an
     * earlier opening shows as chosen. The items are the same objects as the row's binds, so the
     * reset applies to them too.
     */
    private void showDialog(List<UserBindDataPO> userBindDataPOS, String carNumber) {
        List<UserBindDataPO> dataPOList = new ArrayList<>();
        for (UserBindDataPO userBindDataPO : userBindDataPOS) {
            userBindDataPO.setSelect(false);
            dataPOList.add(userBindDataPO);
        }
        final ChooseVehicleDialog chooseVehicleDialog = new ChooseVehicleDialog(mContext, dataPOList);
        chooseVehicleDialog.show();
        // When the choice is confirmed, the dialog closes and the presenter revokes the chosen
        // user's binding for this plate number. relieveSuccess then reloads the list.
        chooseVehicleDialog.setOnButtonClickListener(new ChooseVehicleDialog.OnButtonClickListener() {
            @Override
            public void sure(UserBindDataPO userBindDataPO) {
                chooseVehicleDialog.dismiss();
                mPresenter.relieveAuth(userBindDataPO.getBinduserid(), carNumber);

            }
        });
    }

    /**
     * Asks for the list every time the screen comes to the front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.queryOwnerVehicleList(null, "", "");
    }

    /**
     * Pull to refresh re-runs the same query as onResume.
     */
    @Override
    public void onRefresh() {
        mPresenter.queryOwnerVehicleList(null, "", "");
    }

    /**
     * Load-more does nothing. Only onRefresh queries again.
     */
    @Override
    public void onLoadMore() {

    }

    /**
     * The dialog's cancel button closes it.
     */
    private void showCheckDialog() {
        final CheckSureDialog checkSureDialog = new CheckSureDialog(mContext);
        checkSureDialog.setOnButtonClickListener(new CheckSureDialog.OnButtonClickListener() {
            @Override
            public void commit() {

            }

            @Override
            public void cancle() {
                checkSureDialog.dismiss();
            }
        });
        checkSureDialog.show();
    }
}
