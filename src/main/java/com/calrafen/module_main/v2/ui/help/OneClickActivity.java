/*
 * Shows a paged list of rescue companies under a map centred on the user's location; each row can
 * be dialled or opened in detail. onCreate registers LiveData observers on
 * RescueCompanyListViewModel and then sends the first page request. The list observer appends each
 * page into rescueCompanyList, which the adapter displays, and SmartRefreshLayout's refresh and
 * load-more callbacks reset or advance mPageIndex and request again. For logged-in users it also
 * queries rescue info. That info tints the title-bar button, enables its navigation when
 * interfaceType is 1, and may show a dialog whose confirmation marks the info read and opens the
 * rescue info screen.
 */
package com.calrafen.module_main.v2.ui.help;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.component.service.ServiceManager;
import com.base.component.service.interfaces.IAccountService;
import com.calrafen.module_main.R;
import com.calrafen.module_main.v2.adapter.help.OneHelpAdapter;
import com.calrafen.module_main.v2.ui.help.widget.CustomDialog;
import com.calrafen.module_main.v2.vm.help.RescueCompanyListViewModel;
import com.google.gson.Gson;
import com.seldenia.base.api.bean.BaseResponse;
import com.seldenia.base.api.vm.LoadState;
import com.seldenia.base.base.BaseActivityNew;
import com.seldenia.base.bean.RescueCompanyParam;
import com.seldenia.base.bean.RescueCompanyResults;
import com.seldenia.base.bean.RescueInfo;
import com.module.basemvvm.data.DataCenter;
import com.module.basemvvm.util.BaiduMapUtil;
import com.module.basemvvm.util.PermissionUtil;
import com.module.basemvvm.widget.MapView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.therouter.TheRouter;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OneClickActivity extends BaseActivityNew implements OnRefreshLoadMoreListener {
    private SmartRefreshLayout refreshLayoutOneHelp;
    private RecyclerView recyclerviewRescueCompany;
    private CustomDialog customDialog;
    private OneHelpAdapter mOneHelpAdapter;
    RescueCompanyListViewModel mRescueCompanyListViewModel;
    /**
     * Handed to the adapter and updated in place by the list observer, so its size is the number
     * of rows loaded so far.
     */
    private List<RescueCompanyResults.DataBean> rescueCompanyList = new ArrayList<>();
    /**
     * Set from the rescue info response: 1 tints the title button orange and enables its
     * navigation, 2 tints it grey; stays 0 until a successful response arrives.
     */
    private int interfaceType = 0;
    private int status = 0;
    private RelativeLayout help_no_data;
    private MapView baseMapView;
    /**
     * Page number of the latest list request, starting at 1.
     */
    private int mPageIndex = 1;
    private int mPageSize = 10;
    /**
     * Total row count reported by the last non-empty page, compared with the rows held to decide
     * whether more pages exist.
     */
    private int mDataSize = 0;
    private String[] callPhonePer = {Manifest.permission.CALL_PHONE};
    /**
     * Row index of the last tapped phone button, kept because dialling happens later inside the
     * permission callback.
     */
    private int pos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_help);
        setTitle(R.string.one_help);
        // The button starts grey and is recoloured only once rescue info arrives.
        showCommintBT("高速救援信息", ContextCompat.getColor(this, R.color.cl_ccc));
        recyclerviewRescueCompany = findViewById(R.id.recyclerviewOneHelp);
        refreshLayoutOneHelp = findViewById(R.id.refreshLayoutOneHelp);
        help_no_data = findViewById(R.id.help_no_data);
        baseMapView = findViewById(R.id.base_map_view);
        // Must follow the findViewById calls, since it reads baseMapView.
        initBaiduMap();
        refreshLayoutOneHelp.setOnRefreshLoadMoreListener(this);
        mRescueCompanyListViewModel = new ViewModelProvider(this).get(RescueCompanyListViewModel.class);
        // Observers are attached before the first request; LiveData delivers to them only once the
        // activity is started, by which time the adapter and dialog created below exist.
        initViewModelData();
        initViewModel(mPageIndex);
        initRecycleViewOnHelp();
        IAccountService mAccountService = ServiceManager.getInstant().AccountService;
        // Rescue info is fetched only when an account service is registered and reports a login;
        // otherwise interfaceType stays 0 and the title button does nothing.
        if (mAccountService != null && mAccountService.isLogin()) {
            initGetRescueCompanyInfo();
        }
        initDialog();
    }

    public void initBaiduMap() {
        // 初始化百度地图
        BaiduMapUtil.Companion.getInstance().initMap(this, baseMapView.getMap());
        BaiduMapUtil.Companion.getInstance().locate(baseMapView.getMap());
        DataCenter data = DataCenter.Companion.getInstant();
        // Each new location value recentres the map on the current position.
        data.location.getLocation().observe(this, info -> {
            BaiduMapUtil.Companion.getInstance().reloadCurrentLocation(baseMapView.getMap(), true);
        });
    }

    public void initDialog() {
        customDialog = new CustomDialog(OneClickActivity.this);
        customDialog.setYesOnclickListener(new CustomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                customDialog.dismiss();
                // Confirming this dialog is the only path to setRescueInfoRead.
                setRescueInfoRead();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void initGetRescueCompanyInfo() {
        // The query is sent before the observer is attached; the response still reaches it because
        // LiveData hands its latest value to a newly active observer.
        mRescueCompanyListViewModel.queryRescueInfo();
        mRescueCompanyListViewModel.getRescueCompanyInfo().observe(this, new Observer<BaseResponse<RescueInfo>>() {
            @Override
            public void onChanged(BaseResponse<RescueInfo> rescueInfoBaseResponse) {
                // Non-zero codes are ignored, leaving the button grey and interfaceType unchanged.
                if (rescueInfoBaseResponse.getCode() == 0) {
                    RescueInfo rescueInfoInfo = rescueInfoBaseResponse.getData();
                    if (rescueInfoInfo != null) {
                        interfaceType = rescueInfoInfo.getInterfaceType();
                        if (interfaceType == 1) {
                            showCommintBT("高速救援信息", ContextCompat.getColor(OneClickActivity.this, R.color.cl_fd5b20));
                            if (rescueInfoInfo.getDeviceNumber() != null) {
                                status = rescueInfoInfo.getStatus();
                            }
                        } else if (interfaceType == 2) {
                            showCommintBT("高速救援信息", ContextCompat.getColor(OneClickActivity.this, R.color.cl_ccc));
                        }
                        // The dialog shows for unread info with status 1, reading status from the
                        // response whether or not a device number is present.
                        if (rescueInfoInfo.getIsRead() == 0 && rescueInfoInfo.getStatus() == 1) {
                            customDialog.show();
                        }
                    }
                }

            }
        });
    }

    private void setRescueInfoRead() {
        mRescueCompanyListViewModel.setRescueInfoRead();
        mRescueCompanyListViewModel.getRescueInfoReadStatus().observe(this, new Observer<BaseResponse<String>>() {
            @Override
            public void onChanged(BaseResponse<String> stringBaseResponse) {

            }
        });
        // The rescue info screen opens straight after the read request is sent, without waiting
        // for its result, whose observer does nothing.
        TheRouter.build("/help/speedRescueInfo").navigation();
    }

    /**
     * 初始化viewModel数据获取
     */
    private void initViewModelData() {
        mRescueCompanyListViewModel.getRescueCompanyList().observe(this, new Observer<BaseResponse<RescueCompanyResults>>() {
            @Override
            public void onChanged(@NonNull BaseResponse<RescueCompanyResults> rescueCompanyResultsBaseResponse) {
                if (rescueCompanyResultsBaseResponse.getCode() == 0) {
                    // Ends any running refresh or load-more animation before the result is
                    // applied.
                    stopSuccessRefreshLayout(refreshLayoutOneHelp);
                    RescueCompanyResults data = rescueCompanyResultsBaseResponse.getData();
                    // A missing or empty page shows the no-data view and hides the list, even when
                    // earlier pages are still held.
                    if (data != null && data.getData() != null && data.getData().size() > 0) {
                        help_no_data.setVisibility(View.GONE);
                        refreshLayoutOneHelp.setVisibility(View.VISIBLE);
                        // Uses the page index echoed by the server, so a page 1 response replaces
                        // the rows while later pages append.
                        if (data.getPageIndex() == 1) {
                            rescueCompanyList.clear();
                        }
                        rescueCompanyList.addAll(rescueCompanyResultsBaseResponse.getData().getData());
                        Log.d("RescueCompanyList", "onChanged: " + rescueCompanyList.size() + "==");
                        mDataSize = data.getTotal();
                        mOneHelpAdapter.notifyDataSetChanged();
                    } else {
                        help_no_data.setVisibility(View.VISIBLE);
                        refreshLayoutOneHelp.setVisibility(View.GONE);
                    }
                } else {
                    stopSuccessRefreshLayout(refreshLayoutOneHelp);
                    // On an error code, rows already shown stay; the empty view appears only when
                    // nothing has been loaded.
                    if (rescueCompanyList.isEmpty()) {
                        help_no_data.setVisibility(View.VISIBLE);
                        refreshLayoutOneHelp.setVisibility(View.GONE);
                    }
                }
            }
        });
        mRescueCompanyListViewModel.getLoadState().observe(this, new Observer<LoadState>() {
            @Override
            public void onChanged(LoadState loadState) {
                // Request failures reported through LoadState get the same handling as error
                // codes.
                if (loadState instanceof LoadState.Fail) {
                    stopSuccessRefreshLayout(refreshLayoutOneHelp);
                    if (rescueCompanyList.isEmpty()) {
                        help_no_data.setVisibility(View.VISIBLE);
                        refreshLayoutOneHelp.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    private void initViewModel(int mPageIndex) {
        // The parameter shadows the field, so this sends whichever page the caller names,
        // serialised as JSON with an empty first value and mPageSize rows.
        RescueCompanyParam rescueCompanyParam = new RescueCompanyParam("", mPageIndex, mPageSize);
        String rescueCompanyParamString = new Gson().toJson(rescueCompanyParam);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json;charset=utf-8"), rescueCompanyParamString);
        mRescueCompanyListViewModel.queryRescueCompanyList(requestBody);
    }

    /**
     * 结束refreshLayout的刷新或加载状态
     */
    private void stopSuccessRefreshLayout(SmartRefreshLayout smartRefreshLayout) {
        // Each finish call runs only in its matching state, so a response arriving with no
        // animation running changes nothing.
        if (smartRefreshLayout.getState() == RefreshState.Refreshing) {
            smartRefreshLayout.finishRefresh(true);
        }
        if (smartRefreshLayout.getState() == RefreshState.Loading) {
            smartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        int size = rescueCompanyList.size();
        // With total 23 and page size 10: after pages 1 and 2, size 20 < 23 so page 3 is
        // requested; once size reaches 23 the footer shows no more data.
        if (size < mDataSize) {
            // Incremented before the request, so the index names the page being fetched.
            mPageIndex++;
            initViewModel(mPageIndex);
        } else {
            refreshLayoutOneHelp.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPageIndex = 1;
        // Clears the no-more-data flag that onLoadMore may have set, so paging works again after a
        // refresh.
        refreshLayoutOneHelp.setNoMoreData(false);
        initViewModel(mPageIndex);
    }

    @Override
    protected void onRightForward() {
        super.onRightForward();
        // Only interfaceType 1 navigates; 0 (no info yet or not logged in) and 2 leave the button
        // inert.
        if (interfaceType == 1) {
            TheRouter.build("/help/speedRescueInfo").navigation();
        }
    }

    /**
     * 初始化recyclerviewRescueCompany
     */
    private void initRecycleViewOnHelp() {
        // The adapter receives rescueCompanyList itself, which the list observer mutates before
        // calling notifyDataSetChanged.
        mOneHelpAdapter = new OneHelpAdapter(this, rescueCompanyList);
        LinearLayoutManager llmForRVaccLog = new LinearLayoutManager(this);
        //设置布局管理器
        recyclerviewRescueCompany.setLayoutManager(llmForRVaccLog);
        //设置适配器
        recyclerviewRescueCompany.setAdapter(mOneHelpAdapter);
        //item点击监听
        mOneHelpAdapter.setOnItemClickListener(MyItemClickListener);
    }

    private OneHelpAdapter.OnItemClickListener MyItemClickListener = new OneHelpAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, OneHelpAdapter.ViewName viewName, int position) {
            // A tap on the phone button dials; a tap anywhere else on the row opens the company
            // detail with its id.
            if (view.getId() == R.id.tel_phone) {
                // Saved before the asynchronous permission request, because requestCallPhone reads
                // pos instead of receiving the position.
                pos = position;
                PermissionUtil.INSTANCE.requestCallPhonePermission(new Function1<Boolean, Unit>() {
                    @Override
                    public Unit invoke(Boolean aBoolean) {
                        // If permission is denied, nothing happens.
                        if (aBoolean) {
                            requestCallPhone();
                        }
                        return null;
                    }
                });
            } else {
                TheRouter.build("/one/help/detail")
                        .withInt("companyId", rescueCompanyList.get(position).getId())
                        .navigation();
            }
        }

        @Override
        public void onItemLongClick(View view) {

        }
    };

    private void requestCallPhone() {
        // 跳转到拨号界面
        Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + rescueCompanyList.get(pos).getTel()));
        startActivity(dialIntent);
    }
}
