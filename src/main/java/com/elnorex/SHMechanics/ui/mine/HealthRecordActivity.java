/*
 * Shows a vehicle's repair history as a list whose first row is the vehicle passed in the
 * launching Intent, if there is one, followed by a single row that holds every repair record. The
 * vehicle is read in initEventAndData before initMultiTypeAdapter runs, because the adapter setup
 * both sends the request and picks its arguments from that vehicle. The presenter answers through
 * myVehicleListSuccess, which rebuilds the rows. Tapping a record in the provider calls back into
 * onItem, which opens the detail screen.
 */
package com.elnorex.SHMechanics.ui.mine;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.base.BaseActivity;
import com.elnorex.SHMechanics.model.bean.RepairContent;
import com.elnorex.SHMechanics.model.bean.RepairContentList;
import com.elnorex.SHMechanics.model.bean.UserVehicleBO;
import com.elnorex.SHMechanics.presenter.HealthRecordPresenter;
import com.elnorex.SHMechanics.presenter.contract.HealthRecordContract;
import com.elnorex.SHMechanics.ui.provider.HealthRepairRecordProvider;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class HealthRecordActivity extends BaseActivity<HealthRecordPresenter> implements HealthRecordContract.View,
        HealthRepairRecordProvider.OnItemClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private MultiTypeAdapter multiTypeAdapter;
    /**
     * Rows handed to the adapter's constructor; they are cleared and refilled in place rather than
     * replaced, then the adapter is notified.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * Null when the Intent carried no vehicle under "bundle_extra"; both the request arguments and
     * the header row depend on this.
     */
    private UserVehicleBO userVehicleBO;

    @Override
    public void showError(String msg) {

    }

    @Override
    public void myVehicleListSuccess(List<RepairContent> repairBasicinfoBO) {
        // Produces one or two rows: the optional vehicle header, then one RepairContentList
        // wrapping all records, even when the list is empty.
        items.clear();
        if (userVehicleBO != null) {
            items.add(userVehicleBO);
        }
        items.add(new RepairContentList(repairBasicinfoBO));
        // A full refresh is used because the whole list was rebuilt; the scroll then returns to
        // the top row.
        multiTypeAdapter.notifyDataSetChanged();
        recyclerView.smoothScrollToPosition(0);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_health_detail;
    }

    @Override
    protected void initEventAndData() {
        setTitle("爱车档案");
        initGoback();
        userVehicleBO = getIntent().getParcelableExtra("bundle_extra");
        initMultiTypeAdapter();
    }

    private void initMultiTypeAdapter() {
        multiTypeAdapter = new MultiTypeAdapter(items);
        multiTypeAdapter.applyGlobalMultiTypePool();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The provider lookup below relies on the global pool having a HealthRepairRecordProvider
        // registered for RepairContentList.
        recyclerView.setAdapter(multiTypeAdapter);
        ((HealthRepairRecordProvider) multiTypeAdapter.getProviderByClass(RepairContentList.class)).setOnItemClickListener(this);
        if (userVehicleBO != null) {
            // Sends the vehicle's id, plate number and VIN; the fallback call sends 0 and empty
            // strings for these, and the other arguments are the same in both calls.
            mPresenter.myVehicleList(userVehicleBO.vehicleId,
                    10000,
                    1,
                    0,
                    "",
                    userVehicleBO.vehicleplatenumber,
                    userVehicleBO.vin);
        } else {
            mPresenter.myVehicleList(0,
                    10000,
                    1,
                    0,
                    "",
                    "",
                    "");
        }
    }

    @Override
    protected boolean isTranslate() {
        return false;
    }

    @Override
    protected int setTitleRes() {
        return 0;
    }

    @Override
    public void onItem(int repairbasicinfoId) {
        Intent intent = new Intent(this, HealthDetailActivity.class);
        // The repair record id is passed under the same "bundle_extra" key this screen reads its
        // own vehicle from.
        intent.putExtra("bundle_extra", repairbasicinfoId);
        startActivity(intent);
    }
}
