/*
 * Shows a paged, searchable article grid backed by one shared list. Three event-bus topics trigger
 * requests: "Refresh_Data" resets to page 1, "Loadmore_Data" moves to the next page in append
 * mode, and "article" stores a keyword and resets. selectArticleInfo builds the request body from
 * keyWords, mPageIndex and the after cursor and sends it through the view model. The single result
 * observer then appends or replaces items according to isLoadMore and notifies the adapter.
 * initViewModel must run before selectArticleInfo, which uses mHomeNewViewModel, and initRecycler
 * must run before a response is delivered, because the observer calls carAdapter.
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
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.seldenia.base.api.bean.ArticleBean;
import com.seldenia.base.api.bean.ArticleResult;
import com.seldenia.base.bean.SelectArticleParamKeyWord;
import com.seldenia.base.bean.SelectArticleParamNOKeyWord;
import com.seldenia.base.bean.SelectArticleParamNOKeyWordAfter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import sytatec.refreshlayout.RefreshLayout;

/**
 * @desc 热门推荐
 */
public class HomeRecommendFragment extends Fragment {
    HomeNewViewModel mHomeNewViewModel;


    /**
     * Cursor taken from the last successful response and sent with no-keyword requests past page
     * 1. It stays null until the first success.
     */
    long[] after;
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
        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        //初始化viewmodel
        initViewModel();
        // The first request is page 1 with an empty keyword, so it uses the plain no-keyword body.
        selectArticleInfo();
        initRecycler();
        LiveEventBus.get("Refresh_Data", String.class).observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String word) {

                // Refresh puts the fragment in replace mode at page 1, so the next result
                // overwrites the list.
                mPageIndex =1;
                isLoadMore=false;
                selectArticleInfo();
            }
        });
        LiveEventBus.get("Loadmore_Data", String.class).observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String word) {
                // Example: on page 1, this moves to page 2. With no keyword, the request then
                // carries after, and the reply is appended to the existing items.
                mPageIndex +=1;
                isLoadMore =true;
              selectArticleInfo();
            }
        });
    }

    /**
     * 初始化viewModel
     */
    private void initViewModel() {
        mHomeNewViewModel = new ViewModelProvider(this).get(HomeNewViewModel.class);

        mHomeNewViewModel.getArticleResult().observe(getViewLifecycleOwner(), new Observer<BaseResponse<ArticleResult>>() {
            @Override
            public void onChanged(BaseResponse<ArticleResult> articleResult) {
                // This is read after the code check, so only a successful response updates the
                // cursor.
                if (articleResult.getCode() == 0){
                    // A non-zero code leaves after, the list and the adapter unchanged.
                    after = articleResult.getData().getAfter();
                    if(isLoadMore){
                        ArticleResult mArticleResult = articleResult.getData();
                        articleBeanList.addAll(mArticleResult.getData());
                    }else{
                        // In replace mode the old items are removed before the new page is added,
                        // so a refresh or a new keyword starts the grid over.
                        if(articleBeanList!=null && articleBeanList.size()!=0){
                            articleBeanList.clear();
                        }
                        ArticleResult mArticleResult = articleResult.getData();
                        articleBeanList.addAll(mArticleResult.getData());
                    }

                    // The adapter holds this same list instance, so notifying it is enough to
                    // redraw the grid.
                    carAdapter.notifyDataSetChanged();
                }
            }
        });
        // A keyword event stores the word and requests again from page 1 in replace mode.
        LiveEventBus.get("article",String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String word) {
                // Setting mPageIndex to 1 ensures the keyword search starts from its first page.
                keyWords = word;
                mPageIndex = 1;
                isLoadMore = false;
                selectArticleInfo();
            }
        });
    }

    private void selectArticleInfo() {
        String listStr = null;
        Gson gson = new Gson();
        // An empty keyword selects one of the no-keyword request shapes; a non-empty keyword
        // always uses the keyword shape.
        if ("".equals(keyWords)){
            //无关键词时，第一页之后带上after继续分页
            if(mPageIndex>1){
                // Example: mPageIndex 3 with an empty keyword sends page 3, size 10, the value 1
                // and the stored after.
                listStr = gson.toJson(new SelectArticleParamNOKeyWordAfter(mPageIndex,10,1,after));
            }else{
                listStr = gson.toJson(new SelectArticleParamNOKeyWord(mPageIndex,10,1));
            }

        }else{
            // Keyword requests never carry after, on any page.
            listStr = gson.toJson(new SelectArticleParamKeyWord(mPageIndex,10,1,keyWords));
        }

        RequestBody body = RequestBody.create(MediaType.get("application/json;charset=utf-8"), listStr);
        // The reply is not returned here; it arrives through the getArticleResult observer
        // registered in initViewModel.
        mHomeNewViewModel.selectArticleInfo(body);
    }

    RecyclerView mAll_recyclerview ;
    CarAdapter carAdapter;

    RefreshLayout refreshLayout;
    private List<ArticleBean> articleBeanList = new ArrayList<>();
    private String keyWords = "";
    /**
     * Page number counted from 1. Refresh and keyword events reset it, and load-more increments
     * it.
     */
    private int mPageIndex = 1;
    /**
     * When true, the next successful response is appended; when false, it replaces the list.
     */
    private boolean isLoadMore =false;
    /**
     * 初始化recycler
     */
    private void initRecycler() {
        // The adapter is built once here over articleBeanList, and the observer later changes that
        // list in place.
        carAdapter = new CarAdapter(getActivity(), articleBeanList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),2);
        mAll_recyclerview.setLayoutManager(gridLayoutManager);
        mAll_recyclerview.setAdapter(carAdapter);

    }

    @Override
    public void onDetach() {
        super.onDetach();

    }


}
