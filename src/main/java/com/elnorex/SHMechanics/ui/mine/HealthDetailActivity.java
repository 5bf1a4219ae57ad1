/*
 * Shows a single repair record as a three-part list. The record id comes from the intent, and the
 * presenter is asked for the details once the adapter is attached. onQueryDetailSuccess replaces
 * the shared item list with the basic info, the project list and the part list, in that order. It
 * then refreshes the adapter and scrolls back to the top.
 */
package com.elnorex.SHMechanics.ui.mine;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.base.BaseActivity;
import com.elnorex.SHMechanics.model.bean.RepairPartList;
import com.elnorex.SHMechanics.model.bean.RepairProjectList;
import com.elnorex.SHMechanics.model.beanpo.CarfileDataPO;
import com.elnorex.SHMechanics.presenter.HealthDetailPresenter;
import com.elnorex.SHMechanics.presenter.contract.HealthDetailContract;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class HealthDetailActivity extends BaseActivity<HealthDetailPresenter> implements HealthDetailContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private MultiTypeAdapter multiTypeAdapter;
    private int repairbasicinfoId;
    private List<Object> items = new ArrayList<>();

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_health_detail;
    }


    @Override
    public void showError(String msg) {

    }

    @Override
    protected void initEventAndData() {
        setTitle("健康档案");
        initGoback();
        // If the "bundle_extra" int is missing, the id falls back to 0, and that value is still
        // passed to queryDetail.
        repairbasicinfoId = getIntent().getIntExtra("bundle_extra", 0);
        initRecycle();
    }

    private void initMultiTypeAdapter() {
        multiTypeAdapter = new MultiTypeAdapter(items);
        // The adapter takes its item types from the library's global pool, so every item class
        // added in onQueryDetailSuccess must have a binder registered there.
        multiTypeAdapter.applyGlobalMultiTypePool();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(multiTypeAdapter);
        // The query starts only after the adapter is attached, so the success callback always
        // finds multiTypeAdapter set.
        mPresenter.queryDetail(repairbasicinfoId);
    }

    private void initRecycle() {
        initMultiTypeAdapter();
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
    public void onQueryDetailSuccess(CarfileDataPO carfileDataPOList) {
        // The list is cleared first, so it holds exactly three items after each success. A
        // repeated query replaces the items rather than appending to them.
        items.clear();
        items.add(carfileDataPOList.repairBasicinfo);
        items.add(new RepairProjectList(carfileDataPOList.repairprojectlist));
        items.add(new RepairPartList(carfileDataPOList.vehiclepartslist));
        multiTypeAdapter.notifyDataSetChanged();
        recyclerView.smoothScrollToPosition(0);
    }

}
