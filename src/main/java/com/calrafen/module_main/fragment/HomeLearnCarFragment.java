/*
 * Requests the first article page with parameters 1, 10, null and 1 and shows the result in a
 * two-column grid. The view model sends the request from initViewModel, and initViewModelData
 * observes the reply. The grid is installed empty in onViewCreated. Each response with code 0
 * refills the list and reinstalls the adapter through initRecycler.
 */
package com.calrafen.module_main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ixdalix.wanandroid.bean.BaseResponse;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrafen.module_main.R;
import com.calrafen.module_main.adapter.CarAdapter;
import com.calrafen.module_main.viewmodel.HomeNewViewModel;
import com.google.gson.Gson;
import com.seldenia.base.api.bean.ArticleBean;
import com.seldenia.base.api.bean.ArticleResult;
import com.seldenia.base.bean.SelectArticleParamCar;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * @desc 学车油耗
 */
public class HomeLearnCarFragment extends Fragment {
    /**
     * Scoped to this fragment by ViewModelProvider(this), so it survives configuration changes
     * along with it.
     */
    HomeNewViewModel mHomeNewViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_home_news, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //初始化Viewlayout
        mAll_recyclerview = (RecyclerView) view.findViewById(R.id.news_recyclerView);

        //初始化viewmodel
        initViewModel();
        // Runs after the request is sent, so the grid is initially shown over the empty list.
        initRecycler();
    }

    /**
     * 初始化viewModel
     */
    private void initViewModel() {
        mHomeNewViewModel = new ViewModelProvider(this).get(HomeNewViewModel.class);
        // Differs from the sibling car fragment only in the last constructor argument, 1 instead
        // of 2.
        String listStr = new Gson().toJson(new SelectArticleParamCar(1,10,null,1));

        RequestBody body = RequestBody.create(MediaType.get("application/json;charset=utf-8"), listStr);
        // The observer is added after this call. LiveData delivers its latest value to a new
        // observer once it is started, so no reply is missed.
        mHomeNewViewModel.selectArticleInfo(body);
        initViewModelData();
    }

    /**
     * 获取viewmodel数据
     */
    private void initViewModelData() {
        // Using getViewLifecycleOwner detaches the observer when the view goes away, so no update
        // reaches a destroyed RecyclerView.
        mHomeNewViewModel.getArticleResult().observe(getViewLifecycleOwner(), new Observer<BaseResponse<ArticleResult>>() {
            @Override
            public void onChanged(BaseResponse<ArticleResult> articleResult) {
                // Only code 0 changes anything; a non-zero code keeps what is shown.
                if (articleResult.getCode() == 0){
                    ArticleResult mArticleResult = articleResult.getData();
                    // Each response replaces what is already there.
                    articleBeanList.clear();
                    articleBeanList.addAll(mArticleResult.getData());
                    // Creates a fresh adapter over the refilled list instead of calling notify on
                    // the old one.
                    initRecycler();
                }
            }
        });
    }

    RecyclerView mAll_recyclerview ;
    CarAdapter carAdapter;
    /**
     * One list instance is shared by the adapter and the observer.
     */
    private List<ArticleBean> articleBeanList = new ArrayList<>();
    /**
     * 初始化recycler
     */
    private void initRecycler() {
        // This depends on mAll_recyclerview having been looked up in onViewCreated first.
        carAdapter = new CarAdapter(getActivity(), articleBeanList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),2);
        mAll_recyclerview.setLayoutManager(gridLayoutManager);
        mAll_recyclerview.setAdapter(carAdapter);
    }
}
