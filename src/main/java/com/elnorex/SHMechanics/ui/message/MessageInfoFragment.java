/*
 * Shows either a paged article list for a category code or a single article in a WebView, chosen
 * from the fragment arguments. A non-empty code shows the SuperRecyclerView and pages through
 * getIndustryPageList 10 at a time, using page and isRefresh as shared bookkeeping between the
 * requests and the list callbacks. Otherwise the WebView is set up, getInfoDetail(fileId) is
 * requested, and the HTML arrives through showLinkUrl. Tapped rows open CommWebActivity in
 * "message" mode.
 */
package com.elnorex.SHMechanics.ui.message;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.base.BaseFragment;
import com.elnorex.SHMechanics.model.bean.Industry;
import com.elnorex.SHMechanics.presenter.MessageInfoPresenter;
import com.elnorex.SHMechanics.presenter.contract.MessageInfoContract;
import com.elnorex.SHMechanics.ui.adapter.MessageInfoAdapter;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MessageInfoFragment extends BaseFragment<MessageInfoPresenter> implements MessageInfoContract.View, SuperRecyclerView.LoadingListener {


    /**
     * Argument keys read in init(). A missing int reads as 0 and a missing boolean as false.
     */
    public static final String INTENT_STRING_CODE = "intent_string_code";
    public static final String INTENT_INT_FILEID = "intent_int_fileid";
    public static final String INTENT_BOOLEN_ISFILE = "intent_boolen_isfile";

    @BindView(R.id.recycle_view)
    SuperRecyclerView recycleView;

    @BindView(R.id.web_view)
    WebView webView;

    private MessageInfoAdapter adapter;

    private String code = "";
    private int fileId = 0;
    private boolean isFile;
    private boolean isRefresh = true;
    private int page = 1;
    private List<Industry> industries = new ArrayList<>();

    /**
     * adapter is created only in list mode, so in web mode errors return here before the list view
     * is touched. Otherwise a load-more increment is undone, never dropping below page 1.
     */
    @Override public void showError(String msg) {
        if (adapter == null) {
            return;
        }
        recycleView.completeRefresh();
        recycleView.completeLoadMore();
        if (!isRefresh && page > 1) {
            page--;
        }
    }

    @Override protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_message_info;
    }

    @Override protected void initEventAndData() {
        init();
    }

    private void init() {
        // getArguments() must be non-null. A missing code reads as null and falls through to web
        // mode.
        code = getArguments().getString(INTENT_STRING_CODE);
        fileId = getArguments().getInt(INTENT_INT_FILEID);
        isFile = getArguments().getBoolean(INTENT_BOOLEN_ISFILE);
        // A null or empty code selects web mode. For example, arguments holding only fileId 42
        // load article 42 into the WebView.
        if (code != null && !TextUtils.isEmpty(code)) {
            webView.setVisibility(View.GONE);
            recycleView.setVisibility(View.VISIBLE);
            initRecycle();
            mPresenter.getIndustryPageList(page, 10, code);
        } else {
            webView.setVisibility(View.VISIBLE);
            recycleView.setVisibility(View.GONE);
            // These are the same WebView settings CommWebActivity uses: JavaScript, DOM storage,
            // file access, zoom controls and single-column layout, plus a plain client that keeps
            // links inside this view.
            webView.getSettings().setJavaScriptEnabled(true);  //支持js
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setAllowFileAccess(true);
            //设定缩放控件
            webView.getSettings().setBuiltInZoomControls(true);
            //支持缩放
            webView.getSettings().setSupportZoom(true);
            //适应内容大小
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

            //设置Web视图
            webView.setWebViewClient(new WebViewClient() {
            });
            mPresenter.getInfoDetail(fileId);
        }
    }

    private void initRecycle() {
        adapter = new MessageInfoAdapter(getActivity(), industries);
        initRecycleView(recycleView);
        recycleView.setLoadingListener(this);
        adapter.addFooterView(feetView);
        recycleView.setAdapter(adapter);
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override public void onItemClick(View view, Object item, int position) {
                Intent intent = new Intent(getActivity(), CommWebActivity.class);
                intent.putExtra("bundle_extra", industries.get(position).infoId);
                intent.putExtra("bundle_title", industries.get(position).title);
                intent.putExtra("bundle_from", "message");
                startActivity(intent);
            }
        });
    }

    @Override protected int setTitleRes() {
        return 0;
    }


    /**
     * Same handling as in MessageInfoActivity. A refresh replaces the list and a load-more appends
     * to it. isFinish shows the footer and turns load-more off.
     */
    @Override public void showIndustryPageList(List<Industry> industryList, boolean isFinish) {
        recycleView.completeRefresh();
        recycleView.completeLoadMore();
        if (isRefresh) {
            industries.clear();
        }
        industries.addAll(industryList);
        adapter.notifyDataSetChanged();
        if (isFinish) {
            feetView.setVisibility(View.VISIBLE);
            recycleView.setLoadMoreEnabled(false);
        } else {
            feetView.setVisibility(View.GONE);
            recycleView.setLoadMoreEnabled(true);
        }
    }

    /**
     * Renders the returned string as HTML with a null base URL.
     */
    @Override public void showLinkUrl(String url) {
        webView.loadDataWithBaseURL(null, url, "text/html", "UTF-8", null);
    }

    /**
     * Restarts at page 1, and the isRefresh flag makes the result replace the list.
     */
    @Override public void onRefresh() {
        isRefresh = true;
        page = 1;
        mPresenter.getIndustryPageList(page, 10, code);
    }

    /**
     * From page 1 this asks for page 2. showError decrements it again if the request fails.
     */
    @Override public void onLoadMore() {
        isRefresh = false;
        mPresenter.getIndustryPageList(++page, 10, code);
    }
}
