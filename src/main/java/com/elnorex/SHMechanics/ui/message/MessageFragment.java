/*
 * Shows a grid of message categories together with banner titles and images in a RecyclerView. The
 * lists held here are the data given to MessageAdapter. On start and on pull-to-refresh, the
 * presenter is asked for types. onShowTypes and showImportant refill the lists in place, hand them
 * to the adapter again and notify it. Tapping a category opens MessageTypeActivity when it has
 * sub-entries, otherwise MessageInfoActivity.
 */
package com.elnorex.SHMechanics.ui.message;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.app.AppHelper;
import com.elnorex.SHMechanics.base.BaseFragment;
import com.elnorex.SHMechanics.model.bean.Industry;
import com.elnorex.SHMechanics.model.bean.MessageType;
import com.elnorex.SHMechanics.presenter.MessagePresenter;
import com.elnorex.SHMechanics.presenter.contract.MessageContract;
import com.elnorex.SHMechanics.ui.adapter.MessageAdapter;
import com.elnorex.SHMechanics.util.WorkCellDecoration;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends BaseFragment<MessagePresenter> implements MessageContract.View {


    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.container_swipe) SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Each list is cleared and refilled in place, then passed to the adapter again with setMessage
     * before every notifyDataSetChanged.
     */
    private List<MessageType> messageTypeList = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private List<String> images = new ArrayList<>();
    private List<Industry> industries = new ArrayList<>();

    private MessageAdapter adapter;

    /**
     * Only stops the refresh spinner; the message itself is not shown.
     */
    @Override public void showError(String msg) {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override protected void initEventAndData() {
        AppHelper.configRefreshLayout(swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                refresh();
            }
        });
        initRecycle();
        mPresenter.getTypes("asd");
    }

    private void initRecycle() {
        adapter = new MessageAdapter();
        // Four fixed banner images are added before any data arrives, so the banner has content on
        // first display. showImportant replaces them.
        images.add("http://photos.example" +
                "/album/banner1.jpg");
        images.add("http://photos.example/album/banner2.jpg");
        images.add("http://photos.example/album/banner3.jpg");
        images.add("http://photos.example/album/banner4.jpg");

        adapter.setMessage(messageTypeList, titles, images);
        // The grid is vertical with six spans.
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 6, GridLayoutManager.VERTICAL,
                false));
        recyclerView.addItemDecoration(new WorkCellDecoration(2));
        adapter.onAttachedToRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MessageAdapter.OnItemClickListener() {
            @Override public void onItem(MessageType messageType) {
                // A null or empty messageTypeInfoList routes to MessageInfoActivity. Either way,
                // the whole MessageType travels as bundle_extra.
                if (messageType.messageTypeInfoList != null && messageType.messageTypeInfoList.size() > 0) {
                    Intent intent = new Intent(getActivity(), MessageTypeActivity.class);
                    intent.putExtra("bundle_extra", messageType);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), MessageInfoActivity.class);
                    intent.putExtra("bundle_extra", messageType);
                    startActivity(intent);
                }
            }

            @Override public void onBanner(int position) {

            }
        });
    }

    @Override protected int setTitleRes() {
        return 0;
    }

    public void refresh() {
        mPresenter.getTypes("asd");
    }

    @Override public void onShowPublicType(List<MessageType> messageTypes) {

    }

    /**
     * Builds the grid from the first type's sub-entries followed by the second type itself. For
     * example, a response [A with sub-entries a1, a2; B] yields a1, a2, B. The list must hold at
     * least two entries, and the first must have a non-null messageTypeInfoList.
     */
    @Override public void onShowTypes(List<MessageType> messageTypes) {
        messageTypeList.clear();
        messageTypeList.addAll(messageTypes.get(0).messageTypeInfoList);
        messageTypeList.add(messageTypes.get(1));
        adapter.setMessage(messageTypeList, titles, images);
        adapter.notifyDataSetChanged();
        swipeRefreshLayout.setRefreshing(false);
    }


    /**
     * Rebuilds titles and images in step, one pair per industry. Each image URL is a fixed site
     * address followed by industry.photo. The four default banner images are dropped.
     */
    @Override
    public void showImportant(List<Industry> industryList) {
        titles.clear();
        images.clear();
        industries.clear();
        industries.addAll(industryList);
        for (Industry industry : industryList) {
            titles.add(industry.title);
            images.add("https://www.portal.example" + industry.photo);
        }
        adapter.setMessage(messageTypeList, titles, images);
        adapter.notifyDataSetChanged();
        swipeRefreshLayout.setRefreshing(false);
    }
}
