/*
 * Shows a searchable, paged list of questions and asks the presenter for each page. The search
 * text, page number and refresh flag are shared by every request path. Search, cancel and
 * pull-to-refresh set page 1 and mark a refresh, so showQuestionList replaces the list. Load-more
 * advances the page, and the results are appended. On failure, showError stops the indicators and
 * rolls a load-more page back. Tapping an item opens its detail screen, and tapping an image opens
 * a photo pager at that index.
 */
package com.elnorex.SHMechanics.ui.doctor;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.base.BaseFragment;
import com.elnorex.SHMechanics.model.bean.Question;
import com.elnorex.SHMechanics.model.http.api.ListModel;
import com.elnorex.SHMechanics.presenter.DoctorPresenter;
import com.elnorex.SHMechanics.presenter.contract.DoctorContract;
import com.elnorex.SHMechanics.ui.adapter.DoctorAdapter;
import com.elnorex.SHMechanics.util.ToastUtil;
import com.elnorex.SHMechanics.widget.ViewPagerPhotoActivity;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class DoctorFragment extends BaseFragment<DoctorPresenter> implements DoctorContract.View, SuperRecyclerView.LoadingListener  {
    @BindView(R.id.et_auto)
    AutoCompleteTextView keyWorldsView;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.rl_auto)
    RelativeLayout rlAuto;
    @BindView(R.id.recycle_view)
    SuperRecyclerView recycleView;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private DoctorAdapter adapter;
    protected LinearLayout topView;


    /**
     * True when the next result should replace the list rather than extend it; showError also
     * reads it to decide whether to undo a page increment.
     */
    private boolean isRefresh = true;
    /**
     * Page number of the latest request, starting at 1; every request asks for 10 items.
     */
    private int page = 1;
    /**
     * Current filter, kept across refresh and load-more so later pages use the same search; an
     * empty value requests the unfiltered list.
     */
    private String content = "";//搜索内容
    /**
     * Backing list handed to the adapter, changed in place so notifyDataSetChanged shows the new
     * contents.
     */
    private List<Question> questions = new ArrayList<>();


    @Override
    public void showError(String msg) {
        ToastUtil.shortShow(msg);
        recycleView.completeRefresh();
        recycleView.completeLoadMore();
        // Only load-more moved the page forward, so only it is undone: if page went from 2 to 3
        // and failed, it returns to 2 and the next load-more asks for 3 again.
        if (!isRefresh) {
            page--;
        }
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_doctor;
    }

    @Override
    protected void initEventAndData() {
        tvTitle.setText(R.string.doctor);
        initRecycle();
        init();
        // Runs after initRecycle because showQuestionList needs the adapter; the first request is
        // page 1 with no filter.
        mPresenter.questPageList(page, 10, content);
    }


    private void initRecycle() {
        // The header is inflated only once and reused if this runs again.
        if (topView == null) {
            topView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.top_view, null);
        }
        adapter = new DoctorAdapter(getActivity(), questions);
        initRecycleView(recycleView);
        recycleView.setLoadingListener(this);
        // The footer starts out here and is shown or hidden per result by showQuestionList.
        adapter.addFooterView(feetView);
        adapter.addHeaderView(topView);
        recycleView.setAdapter(adapter);

        // onAttend opens the image pager at the tapped position; onItem opens the detail screen
        // with the question id and source tag "doctor".
        adapter.setOnItemClickListener(new DoctorAdapter.OnItemClickListener() {
            @Override
            public void onAttend(List<String> images, int position) {
                Intent intent = new Intent(getContext(), ViewPagerPhotoActivity.class);
                intent.putStringArrayListExtra("files", (ArrayList<String>) images);
                intent.putExtra("currentIndex", position);
                startActivity(intent);
            }

            @Override
            public void onItem(int questId) {
                Intent intent = new Intent(getActivity(), DoctorDetailActivity.class);
                intent.putExtra("quesId", questId);
                intent.putExtra("bundle_from", "doctor");
                startActivity(intent);
            }
        });
    }

    private void init() {
        keyWorldsView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent key) {
                // Only the keyboard's search action starts a search: the trimmed text becomes the
                // filter and paging restarts at 1. Returning false lets the default handling of
                // the action continue.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftInput();
                    content = keyWorldsView.getText().toString().trim();
                    isRefresh = true;
                    page = 1;
                    mPresenter.questPageList(page, 10, content);
                }
                return false;
            }
        });
    }


    @Override
    protected int setTitleRes() {
        return 0;
    }


    @OnClick(R.id.tv_cancle)
    public void onViewClicked() {
        // Clears both the stored filter and the visible text, then reloads page 1 unfiltered.
        isRefresh = true;
        page = 1;
        content = "";
        keyWorldsView.setText("");
        mPresenter.questPageList(page, 10, content);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh keeps the current search text and reloads from page 1.
        isRefresh = true;
        page = 1;
        mPresenter.questPageList(page, 10, content);
    }

    @Override
    public void onLoadMore() {
        // Marks an append before the page is bumped, so a failure in showError knows to roll it
        // back.
        isRefresh = false;
        page++;
        mPresenter.questPageList(page, 10, content);
    }

    @Override
    public void showQuestionList(ListModel<Question> questionList) {
        // Both calls are made because the result may answer either a refresh or a load-more.
        recycleView.completeRefresh();
        recycleView.completeLoadMore();
        if (isRefresh) {
            questions.clear();
        }
        questions.addAll(questionList.data_list);
        adapter.notifyDataSetChanged();
        // On the last page the footer appears and load-more is disabled; any later non-final
        // result turns paging back on.
        if (questionList.is_finish) {//最后一页，没有更多数据
            feetView.setVisibility(View.VISIBLE);
            recycleView.setLoadMoreEnabled(false);
        } else {
            feetView.setVisibility(View.GONE);
            recycleView.setLoadMoreEnabled(true);
        }
    }

    @OnClick(R.id.tv_ask)
    public void onViewAsk() {
        // Opens the ask screen without an expert id or name extra.
        startActivity(new Intent(getContext(),AskActivity.class));
    }
}
