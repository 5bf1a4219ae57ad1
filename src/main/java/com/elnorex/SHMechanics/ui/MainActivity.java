/*
 * Hosts the main screen: four root fragments swapped by a bottom navigation bar, plus right-hand
 * drawers of filter panels whose selections are collected and handed to a registered listener. At
 * startup it requests the phone-state permission and then logs in with the device id through the
 * presenter. Once a system token exists, the presenter loads the filter conditions and company
 * categories, and these come back through the MainContract.View callbacks. Each filter selection
 * is stored twice: as an isSelected flag on Filter objects shown by two adapters, and as a
 * per-type code set in hashMap. Every click handler updates both and refreshes both lists, and
 * pressing OK flattens the sets into comma-joined strings for the listener.
 */
package com.elnorex.SHMechanics.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.github.promeg.pinyinhelper.Pinyin;
import com.gyf.barlibrary.ImmersionBar;
import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.app.Constants;
import com.elnorex.SHMechanics.base.BaseActivity;
import com.elnorex.SHMechanics.dagger.OnCompressListener;
import com.elnorex.SHMechanics.model.bean.Filter;
import com.elnorex.SHMechanics.model.bean.FilterType;
import com.elnorex.SHMechanics.model.bean.SystemTokenBean;
import com.elnorex.SHMechanics.model.bean.TypeIdName;
import com.elnorex.SHMechanics.presenter.MainPresenter;
import com.elnorex.SHMechanics.presenter.contract.MainContract;
import com.elnorex.SHMechanics.ui.adapter.ContactsAdapter;
import com.elnorex.SHMechanics.ui.doctor.DoctorFragment;
import com.elnorex.SHMechanics.ui.home.HomeNewFragment;
import com.elnorex.SHMechanics.ui.mine.MineFragment;
import com.elnorex.SHMechanics.ui.provider.TypeProvider;
import com.elnorex.SHMechanics.ui.repair.RepairFragment;
import com.elnorex.SHMechanics.upgrade.util.UpdateTools;
import com.elnorex.SHMechanics.util.SharedPreferenceUtil;
import com.elnorex.SHMechanics.util.SystemUtil;
import com.elnorex.SHMechanics.util.ToastUtil;
import com.elnorex.SHMechanics.widget.DoubleDrawLayout;
import com.elnorex.SHMechanics.widget.WaveSideBar;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zzhoujay.richtext.RichText;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import me.drakeet.multitype.MultiTypeAdapter;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * Serves as the presenter's view, the bottom bar's tab listener, the compress callback for picked
 * photos and the click listener of the filter-type rows.
 */
public class MainActivity extends BaseActivity<MainPresenter>
        implements MainContract.View, BottomNavigationBar.OnTabSelectedListener, OnCompressListener, TypeProvider.OnFilterClickListener {

    @BindView(R.id.bottom_navigation_bar)
    protected BottomNavigationBar bottomNavigationBar;
    @BindView(R.id.fab_home)
    protected FloatingActionButton fabHome;
    @BindView(R.id.view_search)
    MaterialSearchView viewSearch;
    @BindView(R.id.fl_main_content)
    FrameLayout flMainContent;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rv_car)
    RecyclerView rv_car;
    @BindView(R.id.side_bar)
    WaveSideBar sideBar;
    @BindView(R.id.filter_left)
    RelativeLayout filterLeft;
    @BindView(R.id.filter_left_car)
    RelativeLayout filter_left_car;
    @BindView(R.id.drawerlayout)
    DoubleDrawLayout drawerlayout;
    public static int OVERLAY_PERMISSION_REQ_CODE = 1234;
    //定义底部导航栏默认选中索引
    private int lastSelectedPosition;
    private Menu menu;
    private HomeNewFragment homeFragment;
    private RepairFragment repairFragment;
    private DoctorFragment doctorFragment;
    private ActionBarDrawerToggle drawerbar;
    private MineFragment mineFragment;
    /**
     * Both fields hold fragment codes as mapped in getTargetFragment (101 home, 102 repair, 103
     * doctor, 105 mine). hideFragment is the fragment currently visible, and it takes the value of
     * showFragment after each switch.
     */
    private int hideFragment = 101;
    private int showFragment = 101;
    private MultiTypeAdapter adapter;
    private ContactsAdapter contactsAdapter;
    /**
     * Rows of the filter-type list. The list is changed in place and refilled from filterTypeList
     * whenever conditions arrive or the filters are reset.
     */
    private List<Object> items;
    private List<FilterType> filterTypeList = new ArrayList<>();
    /**
     * Selected codes per filter type name. Each value is the same TreeSet object held in
     * setFilters, so the codes stay sorted and unique.
     */
    private Map<String, Set<String>> hashMap = new HashMap<>();
    private List<Set<String>> setFilters = new ArrayList<>();
    /**
     * Built by onTypeOk: maps each filter type name to its selected codes joined with commas, and
     * is passed to the listener on OK.
     */
    private Map<String, String> typeMap = new HashMap<>();
    private OnClickListener onClickListener;
    /**
     * Entries of the fourth filter type, indexed by pinyin initial and sorted. This list backs the
     * brand list rv_car and the letter side bar.
     */
    public List<Filter> filters = new ArrayList<>();
    public List<TypeIdName> mtypeIdNameList = new ArrayList<>();

    @Override
    protected boolean isTranslate() {
        return false;
    }

    @Override
    protected int setTitleRes() {
        return 0;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_main_mvp;
    }

    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);
        setIntent(intent);
        // Extras from the new intent: a tab index that defaults to 0 (home), and an optional code
        // for the repair fragment.
        int tab = getIntent().getIntExtra("bundle_from", 0);
        String code = getIntent().getStringExtra("bundle_id");
        Log.e("Switch", "switch -----> " + tab);
        mainSwitchTab(tab, code);
    }

    /**
     * Switches to the tab and selects it on the bar, passing false so the bar's listener is not
     * called a second time. It then records the tab and, when a code is given, forwards the code
     * to the repair fragment.
     */
    public void mainSwitchTab(int tab, String code) {
        // switchTab must run before lastSelectedPosition is updated, because it compares the new
        // tab against the old value.
        switchTab(tab);
        bottomNavigationBar.selectTab(tab, false);
        lastSelectedPosition = tab;

        if (code != null) {
            repairFragment.initType(code);
        }
    }

    @Override
    protected void initEventAndData() {
        setTitle(R.string.home);
        initToolbar();
        initBottomNavigationBar();
        initFragments();

        // Locked closed so the drawers cannot be swiped open. They open only through openDrawer
        // calls such as onShowAll and showDrawerLayout.
        drawerlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerlayout.setViews(filterLeft,filter_left_car);
        setOnCompressListener(this);
        initMultiTypeAdapter();
        RichText.initCacheDir(this);


        requestPermissions();

    }

    /**
     * Asks for READ_PHONE_STATE. Whatever the outcome (granted, denied, or denied with never-ask),
     * it sets the push alias to the device id, logs in with that id and stores it. The login
     * result arrives in systemLoginSuccess.
     */
    private void requestPermissions() {
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission
                .requestEach(Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            // 用户已经同意该权限
                            JPushInterface.setAlias(MainActivity.this, 0, SystemUtil.getdrivcerid(MainActivity.this.getBaseContext()));
                            mPresenter.systemLogin(SystemUtil.getdrivcerid(MainActivity.this.getBaseContext()));
                            SharedPreferenceUtil.putLogo(SystemUtil.getdrivcerid(MainActivity.this.getBaseContext()));
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                            JPushInterface.setAlias(MainActivity.this, 0, SystemUtil.getdrivcerid(MainActivity.this.getBaseContext()));
                            mPresenter.systemLogin(SystemUtil.getdrivcerid(MainActivity.this.getBaseContext()));
                            SharedPreferenceUtil.putLogo(SystemUtil.getdrivcerid(MainActivity.this.getBaseContext()));
                        } else {
                            // 用户拒绝了该权限，并且选中『不再询问』
                            JPushInterface.setAlias(MainActivity.this, 0, SystemUtil.getdrivcerid(MainActivity.this.getBaseContext()));
                            mPresenter.systemLogin(SystemUtil.getdrivcerid(MainActivity.this.getBaseContext()));
                            SharedPreferenceUtil.putLogo(SystemUtil.getdrivcerid(MainActivity.this.getBaseContext()));
                        }
                    }
                });
    }

    /**
     * The toolbar is registered and handed to ImmersionBar as the title bar, then hidden, so the
     * fragments supply their own headers.
     */
    private void initToolbar() {
        setToolbar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
        }

        ImmersionBar.with(this).titleBar(toolbar, false).init();
        toolbar.setVisibility(View.GONE);
    }

    private void initMultiTypeAdapter() {
        // 侧边字母索引，滚动到对应首字母的位置
        sideBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String index) {
                // filters is sorted by index, so the first match is the top of that letter's
                // group. A letter with no entries leaves the list where it is.
                for (int i = 0; i < filters.size(); i++) {
                    if (filters.get(i).getIndex().equals(index)) {
                        ((LinearLayoutManager) rv_car.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                        break;
                    }
                }
            }


        });
        contactsAdapter = new ContactsAdapter();
        // Starts empty; onShowConditionList supplies the real list and type name.
        contactsAdapter.setContacts(filters, "");
        rv_car.setLayoutManager(new LinearLayoutManager(this));
        rv_car.setAdapter(contactsAdapter);

        contactsAdapter.setOnBrandClickListener(new ContactsAdapter.OnBrandClickListener() {
            @Override
            public void onBrand(String filter_name, Filter filter) {
                if (filter.isSelected) {
                    // filter_name must already be a key of hashMap, which onShowConditionList sets
                    // up for each non-null type.
                    hashMap.get(filter_name).add(filter.code);
                } else {
                    hashMap.get(filter_name).remove(filter.code);

                }

                // Copies the brand selection onto the entry with the same code in the fourth
                // filter type, so the type panel shows the same state.
                for (Filter cFilter : filterTypeList.get(3).codeNames) {
                    if (cFilter.code.equals(filter.code)) {
                        cFilter.isSelected = filter.isSelected;
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });

        items = new ArrayList<>();
        // The adapter displays items directly, so later code edits that list in place and calls
        // notifyDataSetChanged instead of replacing it.
        adapter = new MultiTypeAdapter(items);
        adapter.applyGlobalMultiTypePool();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // The global pool must already map FilterType to a provider, and the cast expects that
        // provider to be a TypeProvider.
        TypeProvider typeProvider = (TypeProvider) adapter.getProviderByClass(FilterType.class);
        typeProvider.setOnFilterClickListener(this);

        // Conditions load here only if a token is stored from an earlier login. Otherwise
        // systemLoginSuccess loads them once login finishes.
        if(!TextUtils.isEmpty(SharedPreferenceUtil.getSysToken())){
            mPresenter.conditionList();
            mPresenter.companycategorylist();
        }
    }

    /**
     * Sets each filter's index to the uppercase first letter of its name's pinyin, or "#" when
     * that character is not A to Z. For example, a name whose pinyin starts with "b" gets "B", and
     * one starting with a digit gets "#".
     */
    public void chineseToPinyin(List<Filter> list) {
        for (int i = 0; i < list.size(); i++) {
            Filter filter = list.get(i);
            String pinyin = Pinyin.toPinyin(list.get(i).name, ",");
            String sortString = String.valueOf(pinyin.charAt(0)).toUpperCase();
            char c = sortString.charAt(0);
            if (c >= 'A' && c <= 'Z') {
                filter.setIndex(String.valueOf(c));
            } else {
                filter.setIndex("#");
            }
        }
    }

    /**
     * 初始化主界面fragment
     */
    private void initFragments() {

        repairFragment = new RepairFragment();
        doctorFragment = new DoctorFragment();
        mineFragment = new MineFragment();
        homeFragment = new HomeNewFragment();

        // Index 0 makes the home fragment visible first. The other three are added hidden and
        // swapped in later by showHideFragment.
        loadMultipleRootFragment(R.id.fl_main_content, 0,
                homeFragment, repairFragment, doctorFragment, mineFragment);
    }


    /**
     * 初始化底部导航按钮
     */
    private void initBottomNavigationBar() {
        // The tabs come back through initBottomNavigationBar(List), which builds the bar.
        mPresenter.getHomeTabs();
    }

    @Override
    public void showError(String msg) {
        ToastUtil.shortShow(msg);
    }

    @Override
    public void initBottomNavigationBar(List<BottomNavigationItem> navigationItems) {

        // The listener is set and the items are added before initialise() is called, because the
        // bar only lays out the items it holds at that point.
        bottomNavigationBar.setTabSelectedListener(this);
        for (BottomNavigationItem item : navigationItems) {
            bottomNavigationBar.addItem(item);
        }
        bottomNavigationBar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC)
                .setMode(BottomNavigationBar.MODE_FIXED)
                .initialise();
    }

    @Override
    public void onShowConditionList(List<FilterType> filterTypes) {

        // Rebuilds all filter state from the response. Each non-null type gets a fresh empty
        // TreeSet in setFilters, keyed by its name in hashMap; null entries get no set but still
        // go into items.
        filterTypeList.clear();
        filterTypeList.addAll(filterTypes);

        setFilters.clear();
        hashMap.clear();
        for (int i = 0; i < filterTypeList.size(); i++) {
            if (filterTypeList.get(i) != null) {
                setFilters.add(new TreeSet<String>());
                hashMap.put(filterTypeList.get(i).name, setFilters.get(setFilters.size() - 1));
            }
        }
        items.clear();
        items.addAll(filterTypeList);
        adapter.notifyDataSetChanged();

        filters.clear();
        // Index 3, the fourth type, feeds the brand list, so the response needs at least four
        // entries.
        filters.addAll(filterTypes.get(3).codeNames);
        chineseToPinyin(filters);

        // Sorting by index groups names by initial. "#" (0x23) sorts before "A" (0x41), so names
        // not starting with a letter come first.
        Collections.sort(filters, new Comparator<Filter>() {
            @Override
            public int compare(Filter lhs, Filter rhs) {
                return lhs.getIndex().compareTo(rhs.getIndex());
            }
        });

        contactsAdapter.setContacts(filters, filterTypes.get(3).name);
        contactsAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void systemLoginSuccess(SystemTokenBean systemTokenBean) {

        // initMultiTypeAdapter checks this stored token on later starts.
        SharedPreferenceUtil.putSysToken(systemTokenBean.systemToken);
        // 界面数据
        mPresenter.conditionList();
        mPresenter.companycategorylist();


    }

    @Override
    public void companycategorylistSuccess(List<TypeIdName> typeIdNameList) {
        mtypeIdNameList.clear();
        mtypeIdNameList.addAll(typeIdNameList);
    }

    @Override
    public void onShowAll() {
        // Opens the filter_left_car panel of the double drawer.
        drawerlayout.openDrawer(filter_left_car);
    }

    @Override
    public void onFilter(String filter_name, Filter filter, boolean multiSelectEnable) {


        // Adds the code to the set for filter_name or removes it, matching the filter's new
        // isSelected flag.
        if (filter.isSelected) {
            hashMap.get(filter_name).add(filter.code);

        } else {
            hashMap.get(filter_name).remove(filter.code);

        }

        // Single-select types: when a filter is switched on, every other filter of the same type
        // is switched off and its code removed, so the set keeps exactly one code.
        if (!multiSelectEnable && filter.isSelected) {
            for (FilterType filterType : filterTypeList) {
                if (filterType.name.equals(filter_name)) {
                    for (Filter mFilter : filterType.codeNames) {
                        if (!mFilter.code.equals(filter.code)) {
                            mFilter.isSelected = false;
                            hashMap.get(filter_name).remove(mFilter.code);
                        }
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
        // Copies the flag to the brand-list entry with the same code, so both panels agree.
        for (Filter cFilter : filters) {
            if (cFilter.code.equals(filter.code)) {
                cFilter.isSelected = filter.isSelected;
            }
        }
        contactsAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.btn_flt_reset, R.id.btn_flt_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_flt_reset:
                onReset();
                break;
            case R.id.btn_flt_ok:
                // typeMap is rebuilt before the drawer closes and before the listener reads it.
                onTypeOk();//  筛选
                disDrawerLayout();
                if (onClickListener != null) {
                    onClickListener.onFilterOk(typeMap);
                }
                break;
        }
    }

    /**
     * Joins each type's codes with commas in the set's sorted order and drops the trailing comma.
     * For example, {"12","7"} gives "12,7" in string order, and an empty set gives "". Keys are
     * never removed, so every type appears, possibly with an empty string.
     */
    private void onTypeOk() {
        for (Map.Entry<String, Set<String>> entry : hashMap.entrySet()) {
            StringBuilder content = new StringBuilder();
            if (entry.getValue() != null && !entry.getValue().isEmpty()) {
                for (String code : entry.getValue()) {
                    content.append(code).append(",");
                }
                content.deleteCharAt(content.length() - 1);
            }
            typeMap.put(entry.getKey(), content.toString());
        }
    }

    /**
     * Clears every filter flag and every code set, then reloads items and refreshes both lists so
     * no selection is shown.
     */
    private void onReset() {
        for (FilterType filterType : filterTypeList) {
            for (Filter filter : filterType.codeNames) {
                filter.isSelected = false;
            }
            // Relies on each type name having a set in hashMap.
            hashMap.get(filterType.name).clear();
        }

        items.clear();
        items.addAll(filterTypeList);
        adapter.notifyDataSetChanged();
        contactsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTabSelected(int position) {
        // Called by the bar when the user picks a tab. It takes the same steps as mainSwitchTab,
        // without a code.
        switchTab(position);
        bottomNavigationBar.selectTab(position, false);
        lastSelectedPosition = position;
    }

    /**
     * Updates the menu first. Only if position differs from lastSelectedPosition does it map
     * position to a fragment code, store it, and show that fragment while hiding the previous one.
     * Example: from home (101), picking position 2 sets showFragment to 103, shows doctorFragment,
     * hides homeFragment, and hideFragment becomes 103. Positions outside 0 to 3 keep the previous
     * showFragment.
     */
    private void switchTab(int position) {
        // Runs even for the current tab. It reads menu, which onCreateOptionsMenu sets, so the
        // menu must exist before any tab switch.
        switchMenu(position);
        if (lastSelectedPosition != position) {
            switch (position) {
                case 0:
                    showFragment = 101;
                    break;
                case 1:
                    showFragment = 102;
                    break;
                case 2:
                    showFragment = 103;
                    break;
                case 3:
                    showFragment = 105;
                    break;
            }

            if (getSupportActionBar() != null) {
                if (position == 0) {
                    getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                    getSupportActionBar().setDisplayShowHomeEnabled(true);
                } else {
                    getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                    getSupportActionBar().setDisplayShowHomeEnabled(false);
                }
            }
            SharedPreferenceUtil.setCurrentItem(showFragment);
            // On the first switch hideFragment is still 101, the home fragment that was loaded as
            // visible.
            showHideFragment(getTargetFragment(showFragment), getTargetFragment(hideFragment));
            hideFragment = showFragment;
        }
    }

    /**
     * Maps a fragment code to its instance; any unknown code falls back to home.
     */
    private SupportFragment getTargetFragment(int item) {
        SupportFragment targetFragment;
        switch (item) {
            case 101:
                targetFragment = homeFragment;
                break;
            case 102:
                targetFragment = repairFragment;
                break;
            case 103:
                targetFragment = doctorFragment;
                break;
            case 105:
                targetFragment = mineFragment;
                break;
            default:
                targetFragment = homeFragment;
        }
        return targetFragment;
    }

    @Override
    public void onTabUnselected(int position) {

    }

    @Override
    public void onTabReselected(int position) {

    }


    public void takePhoto() {
        initTakePhotDialog();
        onShow();
    }

    /**
     * 根据选中的tab显示或隐藏菜单中的添加按钮
     */
    private void switchMenu(int position) {
        // Only position 1 shows the add action; positions 0, 2, 3 and 4 hide it, and other
        // positions leave it unchanged.
        switch (position) {
            case 0:
                menu.findItem(R.id.action_add).setVisible(false);
                break;
            case 1:
                menu.findItem(R.id.action_add).setVisible(true);
                break;
            case 2:
                menu.findItem(R.id.action_add).setVisible(false);
                break;
            case 3:
            case 4:
                menu.findItem(R.id.action_add).setVisible(false);
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.add_menu, menu);
        this.menu = menu;
        // Hidden at first because the start tab is home, position 0.
        menu.findItem(R.id.action_add).setVisible(false);

        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    public void showDrawerLayout() {
        // Gravity.RIGHT selects the drawer attached to the right edge.
        drawerlayout.openDrawer(Gravity.RIGHT);
    }

    public void disDrawerLayout() {
        drawerlayout.closeDrawer(Gravity.RIGHT);

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases RichText caches and the ImmersionBar state tied to this activity.
        RichText.recycle();
        ImmersionBar.with(this).destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends the whole task to the background instead of finishing the activity, so the
        // main screen keeps its state.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onComplete(File file, Bitmap bitmap, Uri uri) {
        // Only the file is forwarded; the bitmap and uri are dropped, and nothing happens when no
        // listener is set.
        if (onClickListener != null) {
            onClickListener.onComplete(file);
        }
    }

    /**
     * Only one listener is kept; each call replaces the previous one.
     */
    public void setOnItemClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Callbacks for whichever object registered through setOnItemClickListener: a compressed photo
     * file, a detect url, and the filter map built on OK.
     */
    public interface OnClickListener {
        void onComplete(File file);

        void onDetectClick(String url);

        void onFilterOk(Map<String, String> filters);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checks for a newer app version at the host's upgrade path each time the activity is
        // created.
        new UpdateTools(this, Constants.HOST+"/app/upgrade/check")
                .checkVersion(null);
    }
}
