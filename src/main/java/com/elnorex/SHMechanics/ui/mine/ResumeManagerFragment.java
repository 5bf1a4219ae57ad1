/*
 * One page of the resume manager; its behavior depends on the integer "flag" argument set in
 * newInstance. Flag 0 lists ResumeCenterBean items, 1 lists ResumeApplyBean items, and any other
 * value lists ResumeWhoBean items and also shows a view-count summary line. initEventAndData only
 * sets which header views are visible; the adapter and the first data request wait until
 * onLazyInitView, and pull-to-refresh repeats that same request. Each list callback replaces its
 * backing list in full, refreshes the adapter and turns load-more off, so the list is never paged.
 */
package com.elnorex.SHMechanics.ui.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.base.BaseFragment;
import com.elnorex.SHMechanics.model.bean.ResumeApplyBean;
import com.elnorex.SHMechanics.model.bean.ResumeCenterBean;
import com.elnorex.SHMechanics.model.bean.ResumeViewCountBean;
import com.elnorex.SHMechanics.model.bean.ResumeWhoBean;
import com.elnorex.SHMechanics.presenter.ResumeManagerPresenter;
import com.elnorex.SHMechanics.presenter.contract.ResumeManagerContract;
import com.elnorex.SHMechanics.ui.adapter.ResumeApplyAdapter;
import com.elnorex.SHMechanics.ui.adapter.ResumeCenterAdapter;
import com.elnorex.SHMechanics.ui.adapter.ResumeWhoAdapter;
import com.elnorex.SHMechanics.util.CommBottomDecoration;
import com.elnorex.SHMechanics.util.ToastUtil;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 简历管理
 */
public class ResumeManagerFragment extends BaseFragment<ResumeManagerPresenter> implements ResumeManagerContract.View, SuperRecyclerView.LoadingListener {

    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.et_auto)
    AutoCompleteTextView etAuto;
    @BindView(R.id.rl_auto)
    RelativeLayout rlAuto;
    @BindView(R.id.tv_resume_view)
    TextView tvResumeView;
    @BindView(R.id.recycle_view)
    SuperRecyclerView recycleView;
    @BindView(R.id.ll_resume_view)
    LinearLayout llResumeView;

    /**
     * Only the adapter matching this fragment's flag is created in initRecycle, so each success
     * callback can run only on the fragment whose flag requested it.
     */
    private ResumeCenterAdapter adapter;
    private ResumeApplyAdapter resumeApplyAdapter;
    private ResumeWhoAdapter resumeWhoAdapter;

    public static final String INTENT_STRING_CODE = "intent_string_code";
    /**
     * The backing lists are passed to the adapters, so they are cleared and refilled in place
     * rather than replaced with new lists.
     */
    private List<ResumeCenterBean> mresumeCenterBeans = new ArrayList<>();
    private List<ResumeApplyBean> mresumeApplyBeans = new ArrayList<>();
    private List<ResumeWhoBean> mResumeWhoBeans = new ArrayList<>();
    private Bundle bundle;

    @Override
    public void showError(String msg) {
        // Stops both the refresh and the load-more indicators so a failed request does not leave a
        // spinner running.
        recycleView.completeRefresh();
        recycleView.completeLoadMore();
        ToastUtil.shortShow(msg);
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_resume_manager;
    }


    @Override
    protected void initEventAndData() {
        init();

    }

    private void init() {
        bundle = getArguments();
        // The search row is hidden for every flag; only the view-count line differs, and it is
        // shown only on the page whose flag is neither 0 nor 1.
        if (bundle.getInt("flag") == 0) {
            rlAuto.setVisibility(View.GONE);
            llResumeView.setVisibility(View.GONE);
        } else if (bundle.getInt("flag") == 1) {
            rlAuto.setVisibility(View.GONE);
            llResumeView.setVisibility(View.GONE);
        } else {
            rlAuto.setVisibility(View.GONE);
            llResumeView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The adapter has to exist before the request is sent, because the success callback
        // notifies it.
        initRecycle();
        bundle = getArguments();
        if (bundle.getInt("flag") == 0) {
            mPresenter.resumeCenter();
        } else if (bundle.getInt("flag") == 1) {
            mPresenter.resumeApply();
        } else {
            // The third page sends two requests: the list of viewers, and the counts shown by
            // resumeViewSuccess.
            mPresenter.resumeWhosee(0);
            mPresenter.resumeviewcount(0);
        }

    }

    private void initRecycle() {
        bundle = getArguments();
        // The three branches differ only in the adapter type and backing list; the decoration,
        // loading listener and footer are set up the same way in each.
        if (bundle.getInt("flag") == 0) {
            adapter = new ResumeCenterAdapter(getActivity(), mresumeCenterBeans);
            adapter.addFooterView(feetView);
            initRecycleView(recycleView);
            recycleView.addItemDecoration(new CommBottomDecoration(2));
            recycleView.setLoadingListener(this);
            recycleView.setAdapter(adapter);
            adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, Object item, int position) {
                }
            });
        } else if (bundle.getInt("flag") == 1) {
            resumeApplyAdapter = new ResumeApplyAdapter(getActivity(), mresumeApplyBeans);
            resumeApplyAdapter.addFooterView(feetView);
            initRecycleView(recycleView);
            recycleView.addItemDecoration(new CommBottomDecoration(2));
            recycleView.setLoadingListener(this);
            recycleView.setAdapter(resumeApplyAdapter);
            resumeApplyAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, Object item, int position) {
                }
            });
        } else {
            resumeWhoAdapter = new ResumeWhoAdapter(getActivity(), mResumeWhoBeans);
            resumeWhoAdapter.addFooterView(feetView);
            initRecycleView(recycleView);
            recycleView.addItemDecoration(new CommBottomDecoration(2));
            recycleView.setLoadingListener(this);
            recycleView.setAdapter(resumeWhoAdapter);
            resumeWhoAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, Object item, int position) {
                }
            });
        }
    }

    @Override
    protected int setTitleRes() {
        return 0;
    }

    @OnClick(R.id.tv_cancle)
    public void onViewClicked() {
    }


    @Override
    public void onRefresh() {
        // Sends the same requests as onLazyInitView for this flag; the results then replace the
        // current list.
        bundle = getArguments();
        if (bundle.getInt("flag") == 0) {
            mPresenter.resumeCenter();
        } else if (bundle.getInt("flag") == 1) {
            mPresenter.resumeApply();
        } else {
            mPresenter.resumeWhosee(0);
            mPresenter.resumeviewcount(0);
        }
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void resumeCenterSuccess(List<ResumeCenterBean> resumeCenterBeans) {
        recycleView.completeRefresh();
        recycleView.completeLoadMore();
        // Clears before adding, so the list shows exactly the latest response with no duplicates
        // from earlier loads.
        mresumeCenterBeans.clear();
        mresumeCenterBeans.addAll(resumeCenterBeans);
        adapter.notifyDataSetChanged();
        feetView.setVisibility(View.VISIBLE);
        // Disabled after each load because every response is treated as the complete list.
        recycleView.setLoadMoreEnabled(false);
    }

    @Override
    public void resumeApplySuccess(List<ResumeApplyBean> resumeApplyBeans) {
        recycleView.completeRefresh();
        recycleView.completeLoadMore();
        mresumeApplyBeans.clear();
        mresumeApplyBeans.addAll(resumeApplyBeans);
        resumeApplyAdapter.notifyDataSetChanged();
        feetView.setVisibility(View.VISIBLE);
        recycleView.setLoadMoreEnabled(false);
    }

    @Override
    public void resumeWhoSuccess(List<ResumeWhoBean> resumeWhoBeans) {
        recycleView.completeRefresh();
        recycleView.completeLoadMore();
        mResumeWhoBeans.clear();
        mResumeWhoBeans.addAll(resumeWhoBeans);
        resumeWhoAdapter.notifyDataSetChanged();
        feetView.setVisibility(View.VISIBLE);
        recycleView.setLoadMoreEnabled(false);
    }

    @Override
    public void resumeViewSuccess(ResumeViewCountBean resumeViewCountBean) {

        // applies fills the times-viewed slot and whosees the company-count slot of the sentence
        // below.
        String appli = String.valueOf(resumeViewCountBean.applies);
        String whose = String.valueOf(resumeViewCountBean.whosees);
        String text = "近60天简历被浏览" + appli + "次，浏览公司" + whose + "家";
        // The first match of the word 浏览 ends just before the first number; with appli "12",
        // fstart is 9 and fend 11, which covers "12".
        int fstart = text.indexOf("浏览") + 2;
        int fend = fstart + appli.length();
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#4285F4")), fstart, fend, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // Colors the company count the same way, starting two characters after 公司; with appli "12"
        // and whose "3", it covers index 17 to 18.
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#4285F4")), text.indexOf("公司") + 2, text.indexOf("公司") + whose.length() + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvResumeView.setText(style);
    }

    /**
     * The flag stored here under "flag" is read again by init, onLazyInitView, initRecycle and
     * onRefresh; Bundle.getInt returns 0 when the key is absent.
     */
    public static ResumeManagerFragment newInstance(int flag) {
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        ResumeManagerFragment videoGridFragment = new ResumeManagerFragment();
        videoGridFragment.setArguments(bundle);
        return videoGridFragment;
    }
}
