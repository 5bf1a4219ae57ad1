/*
 * Builds the home screen: a banner inside a collapsing app bar, above a RecyclerView whose
 * sections come from HomePresenter, and it turns taps in those sections into screens to open.
 * initEventAndData hands the host MainActivity to the presenter, requests the banner list and
 * assembles the section adapters. The presenter answers through the HomeContract.View callbacks,
 * chiefly onRefreshBanner, which fills the banner and wires its clicks, the pull-to-refresh and
 * the app bar listener. Several actions need a signed-in account and otherwise start
 * ThirdLoginActivity. Pull-to-refresh waits two seconds on a Timer, then reloads the banner on the
 * UI thread.
 */
package com.elnorex.SHMechanics.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.app.App;
import com.elnorex.SHMechanics.base.BaseFragment;
import com.elnorex.SHMechanics.model.bean.Industry;
import com.elnorex.SHMechanics.model.bean.IndustryHomeList;
import com.elnorex.SHMechanics.model.bean.MessageType;
import com.elnorex.SHMechanics.model.bean.SystemTokenBean;
import com.elnorex.SHMechanics.model.bean.TalentServiceHomeRespPO;
import com.elnorex.SHMechanics.model.beanpo.BannerListRespPO;
import com.elnorex.SHMechanics.presenter.HomePresenter;
import com.elnorex.SHMechanics.presenter.contract.HomeContract;
import com.elnorex.SHMechanics.ui.MainActivity;
import com.elnorex.SHMechanics.ui.adapter.BaseDelegateAdapter;
import com.elnorex.SHMechanics.ui.bind.BindCarActivity;
import com.elnorex.SHMechanics.ui.bind.BindOtherCarActivity;
import com.elnorex.SHMechanics.ui.message.CommWebActivity;
import com.elnorex.SHMechanics.ui.mine.HealthActivity;
import com.elnorex.SHMechanics.ui.mine.ThirdLoginActivity;
import com.elnorex.SHMechanics.util.BannerLoader;
import com.elnorex.SHMechanics.util.SharedPreferenceUtil;
import com.elnorex.SHMechanics.util.ToastUtil;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

public class HomeNewFragment extends BaseFragment<HomePresenter> implements HomeContract.View, SwipeRefreshLayout.OnRefreshListener, com.youth.banner.listener.OnBannerClickListener {
    /**
     * Log tag taken from the runtime class, so a subclass would log under its own name.
     */
    public String TAG = getClass().getSimpleName();
    /**
     * Host activity, cast in initEventAndData; it is null before that call, and the tab switches
     * and the car-binding intents depend on it.
     */
    MainActivity mainActivity;


    /**
     * These fields are filled by HomeNewFragment_ViewBinding once the layout is inflated and
     * nulled again on unbind, so the views are usable only between those two points.
     */
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tool_bar)
    Toolbar toolbar;


    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;

    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.coord_container)
    CoordinatorLayout coordContainer;

    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    /**
     * Section adapters for the DelegateAdapter, created in initEventAndData; their order in this
     * list is the order the sections appear on screen.
     */
    private List<DelegateAdapter.Adapter> mAdapters;
    /**
     * Rebuilt by showImportant as a placeholder entry followed by the industry list wrapper.
     */
    private List<Object> items = new ArrayList<>();
    private List<TalentServiceHomeRespPO> slider = new ArrayList<>();
    /**
     * Image URLs of the current banner, rebuilt on each onRefreshBanner and handed to
     * BannerLoader.
     */
    private List<String> images = new ArrayList<>();
    private MessageType messageType;

    @Override
    public void showError(String msg) {
        ToastUtil.shortShow(msg);
    }

    @Override
    public void showImportant(List<Industry> industryList) {
        // Both lists are cleared before refilling, so a repeated response replaces the content
        // instead of appending to it.
        items.clear();
        slider.clear();
        items.add("");
        items.add(new IndustryHomeList(industryList));
    }

    @Override
    public void systemLoginSuccess(SystemTokenBean systemTokenBean) {
        // The system token is stored before getImportant(3) is requested, so it is already saved
        // when that request starts.
        SharedPreferenceUtil.putSysToken(systemTokenBean.systemToken);
        mPresenter.getImportant(3);
    }

    @Override
    public void onShowTypes(List<MessageType> messageTypes) {
        // Keeps the second entry, so the list must hold at least two types or get throws
        // IndexOutOfBoundsException.
        messageType = messageTypes.get(1);
    }

    @Override
    public void setOnClick(int position) {
        Intent intent = new Intent(getActivity(),HomeMenuActivity.class);
        // The title is read before the switch, so position must be a valid index into
        // find_gv_title even for positions the switch ignores.
        String[] stringArray = getResources().getStringArray(R.array.find_gv_title);
        String title = stringArray[position];
        // Menu positions map to HomeMenuActivity codes out of position order: 0 gives 1, 1 gives
        // 2, 2 gives 3, 3 gives 6, 4 gives 4, 5 gives 5, 6 gives 8, 7 gives 7, 8 gives 9, 9 gives
        // 10; any other position opens nothing.
        switch (position) {
            case 0:
                intent.putExtra("bundle_title",title);
                intent.putExtra("bundle_extra", 1);
                startActivity(intent);
                break;
            case 1:
                intent.putExtra("bundle_title",title);
                intent.putExtra("bundle_extra", 2);
                startActivity(intent);
                break;
            case 2:
                intent.putExtra("bundle_title",title);
                intent.putExtra("bundle_extra", 3);
                startActivity(intent);
                break;
            case 3:
                intent.putExtra("bundle_title",title);
                intent.putExtra("bundle_extra", 6);
                startActivity(intent);
                break;
            case 4:
                intent.putExtra("bundle_title",title);
                intent.putExtra("bundle_extra", 4);
                startActivity(intent);
                break;
            case 5:
                intent.putExtra("bundle_title",title);
                intent.putExtra("bundle_extra", 5);
                startActivity(intent);
                break;
            case 6:
                intent.putExtra("bundle_title",title);
                intent.putExtra("bundle_extra", 8);
                startActivity(intent);
                break;
            case 7:
                intent.putExtra("bundle_title",title);
                intent.putExtra("bundle_extra", 7);
                startActivity(intent);
                break;
            case 8:
                intent.putExtra("bundle_title",title);
                intent.putExtra("bundle_extra", 9);
                startActivity(intent);
                break;
            case 9:
                intent.putExtra("bundle_title",title);
                intent.putExtra("bundle_extra", 10);
                startActivity(intent);
                break;

        }
    }


    @Override
    public void setEmptyClick(int position) {
        // A signed-in user is sent to main tab 3; without an account the login screen opens
        // instead.
        if(App.getInstance().getCurrentAccount()!=null){
            mainActivity.mainSwitchTab(3,null);
        }else {
            startActivity(new Intent(getContext(),ThirdLoginActivity.class));
        }
    }

    @Override
    public void setTitleClick(int position) {
    }

    @Override
    public void setListClick(int position) {

    }

    @Override
    public void setOnBottomClick(int position) {
        // Positions 0 and 1 need an account, 2 switches to main tab 1 with the argument "164", 3
        // only shows a toast, and 4 and 5 open a fixed web page and title in CommWebActivity.
        switch (position){
            case 0:
                if(App.getInstance().getCurrentAccount()!=null){
                    startActivity(new Intent(getContext(),HealthActivity.class));
                }else {
                    startActivity(new Intent(getContext(),ThirdLoginActivity.class));
                }
                break;
            case 1:
                if(App.getInstance().getCurrentAccount()!=null){
                    bindCarInfo();
                }else {
                    startActivity(new Intent(getContext(),ThirdLoginActivity.class));
                }
                break;
            case 2:
                mainActivity.mainSwitchTab(1,"164");
                break;
            case 3:
                ToastUtil.show("您暂时还未有维修可评价");
                break;
            case 4:
                Intent intent = new Intent(getContext(), CommWebActivity.class);
                intent.putExtra("bundle_from","https://www.service-portal.example/phone/business/help");
                intent.putExtra("bundle_title","道路救援");
                startActivity(intent);
                break;
            case 5:
                // Reuses the intent variable declared in case 4, which is in scope here because
                // all cases share one switch block.
                intent = new Intent(getContext(), CommWebActivity.class);
                intent.putExtra("bundle_from","https://www.service-portal.example/statics/tips.pdf");
                intent.putExtra("bundle_title","爱车小贴士");
                startActivity(intent);
                break;
        }
    }


    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initEventAndData() {
        // mAdapters must exist before initRecyclerView adds to it, and the presenter receives the
        // activity before any request is made.
        mainActivity = (MainActivity)getActivity();
        mAdapters = new LinkedList<>(); //视图集合
        mPresenter.setActivity(mainActivity);
        initBanner();
        initRecyclerView();
    }


    /**
     * 初始化banner图
     */
    private void initBanner(){
        mPresenter.getBannerList();

    }

    private void initRecyclerView() {
        // The presenter creates the DelegateAdapter for recyclerView; the sections are appended as
        // grid menu, empty view, bottom menu, and setAdapters shows them in that order.
        DelegateAdapter delegateAdapter = mPresenter.initRecyclerView(recyclerView);
        BaseDelegateAdapter menuAdapter = mPresenter.initGvMenu();
        mAdapters.add(menuAdapter);

        BaseDelegateAdapter marqueeAdapter = mPresenter.initEmptyView();
        mAdapters.add(marqueeAdapter);

        // menuAdapter is reused for the bottom menu; the grid menu adapter was already added, so
        // the list still holds both.
        menuAdapter = mPresenter.initHomeBottomMenu();
        mAdapters.add(menuAdapter);

        delegateAdapter.setAdapters(mAdapters);
    }


    @Override
    protected int setTitleRes() {
        return 0;
    }

    @Override
    public void onRefresh() {
        // Timer runs its task on a background thread, so the view work is posted back with
        // runOnUiThread.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Cancelling the timer inside its only task lets its thread end after this single
                // run.
                timer.cancel();
                Activity activity = getActivity();
                // getActivity() returns null once the fragment is detached during the two-second
                // wait; the refresh is then dropped.
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mPresenter.getBannerList();
                        // The spinner stops as soon as the banner request is issued, not when its
                        // response arrives.
                        swipeLayout.setRefreshing(false);
                    }
                });
            }
        },2000);
    }

    @Override
    public void OnBannerClick(int position) {
    }

    /**
     * Rebuilds the URL list from the response and restarts the banner, then attaches the click,
     * pull-to-refresh and app bar listeners; because they are set up here, they exist only after
     * the first banner response.
     */
    @Override
    public void onRefreshBanner(final List<BannerListRespPO> images) {
        this.images.clear();
        for (BannerListRespPO b:images){
            this.images.add(b.getImage_url());
        }
        banner.setIndicatorGravity(6);
        banner.setAdapter(new BannerLoader(this.images));
        banner.start();
        banner.setOnBannerListener(BannerLoader.clicks(new com.youth.banner.listener.OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                Log.i(TAG, "" + position);
                if (App.getInstance().isDebugableMode()) {
                    Log.w("BANNER", "banner click position: " + position);
                }
                // images here is the final parameter holding the response objects, not the URL
                // field; an empty response leaves nothing to open.
                if (images == null || images.size() == 0) {
                    return;
                }
                // the banner reports click positions starting at 1
                BannerListRespPO bannerListRespPO = images.get(position-1);
                // Items with an empty link or image address are not clickable; isEmpty is called
                // on getLink_url directly, so the link must not be null.
                if (bannerListRespPO.getLink_url().isEmpty() || bannerListRespPO.getImage_url().length() == 0) {
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(getActivity(), BannerActivity.class);
                intent.putExtra("bundle_from", bannerListRespPO.getLink_url());
                intent.putExtra("bundle_title", "");
                startActivity(intent);
            }
        }));
        swipeLayout.setOnRefreshListener(this);
        // The spinner scales in and travels from -20 to 100 pixels from the top of the layout.
        swipeLayout.setProgressViewOffset(true, -20, 100);
        appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 with the app bar fully expanded and negative while it
                // collapses, so pull-to-refresh works only at the top and the title shows as soon
                // as collapsing starts.
                if (verticalOffset >= 0) {
                    swipeLayout.setEnabled(true);
                    titleTv.setVisibility(View.GONE);
                } else {
                    swipeLayout.setEnabled(false);
                    titleTv.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    private void bindCarInfo(){
        // The cancel button carries no listener; each of the two binding options opens its screen
        // with bundle set to "home".
        PromptButton cancle = new PromptButton("取消", null);
        cancle.setTextColor(Color.parseColor("#0076ff"));
        PromptDialog promptDialog = new PromptDialog(getActivity());
        promptDialog.showAlertSheet("", true, cancle, new PromptButton("绑定他人车辆", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                            Intent intent = new Intent(mainActivity, BindOtherCarActivity.class);
                            intent.putExtra("bundle", "home");
                            startActivity(intent);
                    }
                }),
                new PromptButton("绑定个人车辆", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        Intent intent = new Intent(mainActivity, BindCarActivity.class);
                        intent.putExtra("bundle", "home");
                        startActivity(intent);
                    }
                }));
    }

}
