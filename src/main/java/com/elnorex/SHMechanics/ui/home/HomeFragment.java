/*
 * Home tab that lists industry content in a pull-to-refresh RecyclerView backed by a
 * MultiTypeAdapter over items. Setup puts two entries in items, a blank String and an
 * IndustryHomeList, and the adapter picks a view provider for each by its class. Loading first
 * needs a stored system token. Without one, the presenter logs in with the device id, and
 * systemLoginSuccess saves the token before asking for the important list and the message types;
 * with one, both requests go out at once. The presenter answers through showImportant or
 * showError, both of which stop the refresh spinner, and item clicks from HomeInfoProvider open
 * web or info screens.
 */
package com.elnorex.SHMechanics.ui.home;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.base.BaseFragment;
import com.elnorex.SHMechanics.model.bean.Industry;
import com.elnorex.SHMechanics.model.bean.IndustryHomeList;
import com.elnorex.SHMechanics.model.bean.MessageType;
import com.elnorex.SHMechanics.model.bean.SystemTokenBean;
import com.elnorex.SHMechanics.model.beanpo.BannerListRespPO;
import com.elnorex.SHMechanics.presenter.HomePresenter;
import com.elnorex.SHMechanics.presenter.contract.HomeContract;
import com.elnorex.SHMechanics.ui.MainActivity;
import com.elnorex.SHMechanics.ui.message.CommWebActivity;
import com.elnorex.SHMechanics.ui.message.MessageInfoActivity;
import com.elnorex.SHMechanics.ui.provider.HomeInfoProvider;
import com.elnorex.SHMechanics.util.SharedPreferenceUtil;
import com.elnorex.SHMechanics.util.SystemUtil;
import com.elnorex.SHMechanics.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Desc 首页
 */
public class HomeFragment extends BaseFragment<HomePresenter> implements HomeContract.View,HomeInfoProvider.OnItemClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    /**
     * Cast from getActivity, so this fragment must be hosted by MainActivity or initEventAndData
     * throws ClassCastException.
     */
    MainActivity mainActivity;
    /**
     * Backing list of the adapter; it is changed in place and the adapter notified, never
     * replaced.
     */
    private List<Object> items= new ArrayList<>();
    private MultiTypeAdapter multiTypeAdapter;
    private MessageType messageType;
    /**
     * Holds the latest industry list. The first IndustryHomeList wraps this list, while later ones
     * wrap the list passed to showImportant.
     */
    private List<Industry> slider=new ArrayList<>();
    @Override
    public void onRefreshBanner(List<BannerListRespPO> images) {

    }

    @Override
    public void showError(String msg) {
        refresh.finishRefresh();
        ToastUtil.shortShow(msg);


    }

    /**
     * Rebuilds items to the same two entries, with a fresh IndustryHomeList around industryList,
     * then redraws the whole list. finishRefresh stops the spinner whether the data came from a
     * pull or from the first load.
     */
    @Override
    public void showImportant(List<Industry> industryList) {
        refresh.finishRefresh();
        items.clear();
        slider.clear();
        slider.addAll(industryList);

        items.add("");


        items.add(new IndustryHomeList(industryList));

        multiTypeAdapter.notifyDataSetChanged();
    }

    @Override
    public void systemLoginSuccess(SystemTokenBean systemTokenBean) {
        SharedPreferenceUtil.putSysToken(systemTokenBean.systemToken);
        mPresenter.getImportant(3);
        mPresenter.getTypes("asd");

    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_comm_recyclerview;
    }

    @Override
    protected void initEventAndData() {
        mainActivity=(MainActivity) getActivity();
        // Builds the adapter and also sends the first data requests, so it must run before the
        // presenter can answer.
        initMultiTypeAdapter();
        // Only pull-to-refresh is used, and a refresh reloads the important list but not the
        // types.
        refresh.setLoadMore(false);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                mPresenter.getImportant(3);
            }
        });
    }
    /**
     * Clicks of these kinds are ignored on this screen.
     */
    @Override
    public void setOnClick(int position) {

    }

    @Override
    public void setEmptyClick(int position) {

    }

    @Override
    public void setTitleClick(int position) {

    }

    @Override
    public void setListClick(int position) {

    }

    @Override
    public void setOnBottomClick(int position) {

    }

    private void initMultiTypeAdapter() {
        multiTypeAdapter = new MultiTypeAdapter(items);
        // Uses the providers registered in the library's global pool rather than registering any
        // here.
        multiTypeAdapter.applyGlobalMultiTypePool();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(multiTypeAdapter);

        // The provider for IndustryHomeList is the source of onItem and onInfoEvent, so this
        // fragment registers itself as its listener.
        HomeInfoProvider homeInfoProvider = (HomeInfoProvider) multiTypeAdapter.getProviderByClass(IndustryHomeList.class);
        homeInfoProvider.setOnItemClickListener(this);
        // Placeholder entries, shown until the first showImportant replaces them.
        items.add("");
        items.add(new IndustryHomeList(slider));
        // With no stored system token, it logs in first and lets systemLoginSuccess load the data;
        // otherwise it loads now.
        if (TextUtils.isEmpty(SharedPreferenceUtil.getSysToken())) {

            mPresenter.systemLogin(SystemUtil.getdrivcerid(getActivity()));

        }else{
            mPresenter.getImportant(3);
            mPresenter.getTypes("asd");
        }
        // If no logo value is stored yet, the device id is saved under it.
        if (TextUtils.isEmpty(SharedPreferenceUtil.getLogo())) {

            SharedPreferenceUtil.putLogo(SystemUtil.getdrivcerid(getActivity()));
        }


    }
    @Override
    protected int setTitleRes() {
        return 0;
    }

    @Override
    public void onItem(Industry industry) {
        // Opens CommWebActivity for the tapped item with its infoId, its title and bundle_from set
        // to "message".
        Intent intent=new Intent(getActivity(),CommWebActivity.class);
        intent.putExtra("bundle_extra", industry.infoId);
        intent.putExtra("bundle_title", industry.title);
        intent.putExtra("bundle_from", "message");
        startActivity(intent);
    }

    @Override
    public void onInfoEvent() {


        // Opens MessageInfoActivity with a MessageType built from an empty first argument and the
        // label 资讯.
        MessageType messageType=new MessageType("","资讯");

        Intent intent=new Intent(getActivity(),MessageInfoActivity.class);
        intent.putExtra("bundle_extra", messageType);
        startActivity(intent);
    }

    @Override
    public void onShowTypes(List<MessageType> messageTypes) {
        // Keeps the second entry, so the list must hold at least two items or get throws
        // IndexOutOfBoundsException.
        messageType=messageTypes.get(1);

    }
}
