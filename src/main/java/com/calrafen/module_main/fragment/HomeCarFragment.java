/*
 * Loads one page of articles with parameters 1, 10, null and 2 and shows them in a two-column
 * grid. onViewCreated first finds the RecyclerView, then sends the request and attaches the
 * observer, then installs an adapter over the list while it is still empty. When a response with
 * code 0 arrives, the observer refills the shared list and calls initRecycler again.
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

public class HomeCarFragment extends Fragment{
    /**
     * Obtained with ViewModelProvider(this), so it is scoped to this fragment and kept across
     * configuration changes.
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
        // Shows the still-empty list right away; the observer rebuilds the grid once data arrives.
        initRecycler();
    }

    /**
     * 初始化viewModel
     */
    private void initViewModel() {
        mHomeNewViewModel = new ViewModelProvider(this).get(HomeNewViewModel.class);
        // The parameter object is serialized with Gson to become the JSON request body.
        String listStr = new Gson().toJson(new SelectArticleParamCar(1,10,null,2));

        RequestBody body = RequestBody.create(MediaType.get("application/json;charset=utf-8"), listStr);
        // The request goes out before the observer is attached. LiveData keeps its latest value
        // and hands it to an observer once that observer is started, so an early response still
        // reaches the list.
        mHomeNewViewModel.selectArticleInfo(body);
        initViewModelData();
    }

    /**
     * 获取viewmodel数据
     */
    private void initViewModelData() {
        // Tied to the view lifecycle, so updates stop when the view is destroyed.
        mHomeNewViewModel.getArticleResult().observe(getViewLifecycleOwner(), new Observer<BaseResponse<ArticleResult>>() {
            @Override
            public void onChanged(BaseResponse<ArticleResult> articleResult) {
                // Responses with any other code leave the current list and grid untouched.
                if (articleResult.getCode() == 0){
                    ArticleResult mArticleResult = articleResult.getData();
                    // Each emitted response replaces the contents of the list.
                    articleBeanList.clear();
                    articleBeanList.addAll(mArticleResult.getData());
                    // A new adapter and layout manager replace the old ones instead of notifying
                    // the existing adapter.
                    initRecycler();
                }
            }
        });
    }

    RecyclerView mAll_recyclerview ;
    CarAdapter carAdapter;
    /**
     * The adapter receives this same list instance, and the observer refills it.
     */
    private List<ArticleBean> articleBeanList = new ArrayList<>();
    /**
     * 初始化recycler
     */
    private void initRecycler() {
        // mAll_recyclerview must already be set, so this can only run after the lookup in
        // onViewCreated.
        carAdapter = new CarAdapter(getActivity(), articleBeanList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),2);
        mAll_recyclerview.setLayoutManager(gridLayoutManager);
        mAll_recyclerview.setAdapter(carAdapter);
    }
}
