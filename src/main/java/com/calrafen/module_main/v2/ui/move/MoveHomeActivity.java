/*
 * Lists moving companies both as a paged list and as map markers, and opens a company's detail
 * page when a row is tapped. Every request goes through initViewModel with the current page index,
 * 30 rows per page. A single observer merges each response into MovingCompanyList, which backs the
 * adapter and the status layout, and rebuilds all map markers from it. Refresh resets the index to
 * page 1. Load-more requests the next page only while fewer rows are held than the server's
 * reported total.
 */
package com.calrafen.module_main.v2.ui.move;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.ActivityUtils;
import com.calrafen.module_main.R;
import com.calrafen.module_main.v2.adapter.move.MoveAdapter;
import com.calrafen.module_main.v2.vm.move.MovingCompanyListViewModel;
import com.google.gson.Gson;
import com.seldenia.base.api.bean.BaseResponse;
import com.seldenia.base.base.BaseActivityNew;
import com.seldenia.base.bean.MovingCompanyListParam;
import com.seldenia.base.bean.MovingCompanyListResult;
import com.module.basemvvm.widget.ExMapView;
import com.module.basemvvm.widget.StatusLayout;
import com.module.basemvvm.widget.statusLayout.delegateImpl.MoveHomeListEmptyDelegateImpl;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.therouter.TheRouter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

// 搬家公司列表
public class MoveHomeActivity extends BaseActivityNew implements OnRefreshLoadMoreListener {
    private List<MovingCompanyListResult.DataBean> MovingCompanyList = new ArrayList<>();
    private MoveAdapter mMoveAdapter;
    private int mPageIndex = 1;//起始页 1
    private int mPageSize = 30;//固定30
    /**
     * Total row count from the last successful non-empty response; onLoadMore compares it with the
     * list size.
     */
    private int mDataSize = 0; //记录总数据量
    private StatusLayout statusLayout;
    private ExMapView mapView = null;

    MovingCompanyListViewModel mMovingCompanyListViewModel;

    RecyclerView recyclerViewMove;
    SmartRefreshLayout refreshLayoutMove;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_move);
        setTitle(R.string.move_tome);
        refreshLayoutMove = findViewById(R.id.refreshLayoutMove);

        this.refreshLayoutMove.setOnRefreshLoadMoreListener(this);
        statusLayout = findViewById(R.id.statusLayout);

        recyclerViewMove = findViewById(R.id.move_recyclerView);
        changeBg(R.color.cl_white);

        initViewModelData();
        // The observer fires only once the activity is started, so the adapter and map view,
        // created after this request in onCreate, exist before any response is handled.
        initViewModel(mPageIndex);
        initRecycler();
        checkLocationPermission();

    }

    private void checkLocationPermission() {
        mapView = (ExMapView) findViewById(R.id.map_view);
        // The map locates the user and shows info windows for both selected and unselected
        // markers.
        mapView.setAutoLocate(true);
        mapView.setShowUnSelectInfoWindow(true);
        mapView.setShowSelectInfoWindow(true);
        mapView.bind(this);
    }

    private void initViewModelData() {
        mMovingCompanyListViewModel = new ViewModelProvider(this).get(MovingCompanyListViewModel.class);
        mMovingCompanyListViewModel.getMovingCompanyList().observe(this, new Observer<BaseResponse<MovingCompanyListResult>>() {
            @Override
            public void onChanged(BaseResponse<MovingCompanyListResult> movingCompanyListResultBaseResponse) {
                // The refresh or load-more spinner is stopped for every response, whatever its code.
                stopSuccessRefreshLayout(refreshLayoutMove);
                if (movingCompanyListResultBaseResponse.getCode() == 0) {
                    MovingCompanyListResult result = movingCompanyListResultBaseResponse.getData();
                    if (result != null && result.getData() != null && result.getData().size() > 0) {

                        // A page-1 response replaces the list, as after a refresh, and later pages
                        // append to it; an empty result leaves the list untouched.
                        if (result.getPageIndex() == 1)
                            MovingCompanyList.clear();

                        MovingCompanyList.addAll(result.getData());
                        mDataSize = result.getTotal();
                        mMoveAdapter.notifyDataSetChanged();


                        Log.d("MovingCompanyList", "onChanged: " + MovingCompanyList.size() + "==");
                        ArrayList<ExMapView.MapData> mapDatas1 = new ArrayList<>();
                        // Markers are rebuilt from the whole accumulated list, not just the new
                        // page. Each marker is keyed by company id, shows the score when
                        // unselected and the address when selected.
                        for (MovingCompanyListResult.DataBean dataBean : MovingCompanyList) {
                            ExMapView.MapData mapData = new ExMapView.MapData();
                            mapData.setSid(dataBean.getId() + "");
                            mapData.setLatLng(new LatLng(dataBean.getLatitude(), dataBean.getLongitude()));
                            mapData.setIconType(ExMapView.Icon.搬家公司);
                            mapData.setSelectTitle(dataBean.getAddress());
                            mapData.setUnSelectTitle(dataBean.getScore() + "");
                            mapDatas1.add(mapData);
                        }
                        mapView.setData(mapDatas1);
                    }

                }
                // Rebound after every response, failures included, so the empty view reflects
                // whatever list is currently held.
                statusLayout.bind(MovingCompanyList, list -> new MoveHomeListEmptyDelegateImpl(ActivityUtils.getTopActivity(), !list.isEmpty(), null));
            }
        });
    }

    private void initViewModel(int pageIndex) {

        MovingCompanyListParam param = new MovingCompanyListParam(pageIndex, mPageSize);
        String params = new Gson().toJson(param);
        // The body is the param object serialised to JSON.
        RequestBody body = RequestBody.create(MediaType.get("application/json;charset=utf-8"), params);

        mMovingCompanyListViewModel.queryMovingCompanyList(body);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // With a total of 75 rows and 60 loaded, page 3 is requested; once 75 are loaded,
        // load-more ends with the no-more-data state.
        if (MovingCompanyList.size() < mDataSize) {
            mPageIndex++;
            initViewModel(mPageIndex);
        } else {
            refreshLayoutMove.finishLoadMoreWithNoMoreData();

        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPageIndex = 1;
        // Clears the no-more-data flag set by onLoadMore, so paging works again after a refresh.
        refreshLayoutMove.setNoMoreData(false);
        initViewModel(mPageIndex);

    }

    private void stopSuccessRefreshLayout(SmartRefreshLayout refreshLayout) {
        // Only the spinner that is actually running is finished, since the same observer handles
        // both refresh and load-more replies.
        if (refreshLayout.getState() == RefreshState.Refreshing)
            refreshLayout.finishRefresh(true);
        if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    protected void onRightForward() {
        super.onRightForward();
        // The right-hand title action opens the order route.
        TheRouter.build("/move/order").navigation();
    }

    private void initRecycler() {
        mMoveAdapter = new MoveAdapter(this, MovingCompanyList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerViewMove.setLayoutManager(layoutManager);
        recyclerViewMove.setAdapter(mMoveAdapter);

        mMoveAdapter.setOnItemClickListener(new MoveAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {

                // The id is passed as "companyId", the extra that the detail screen's autowired
                // field reads.
                TheRouter.build("/move/detail").withInt("companyId",MovingCompanyList.get(position).getId()).navigation();

            }
        });
    }

}
