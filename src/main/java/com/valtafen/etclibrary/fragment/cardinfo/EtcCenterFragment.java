/*
 * Drives an ETC home screen. It picks a startup request chain from cached SDK settings, loads
 * either a personal user profile or a mechanism profile, turns the returned vehicles into
 * ViewPager2 card pages, and fills a feature grid whose items depend on the selected vehicle. Each
 * network call sets requestCode and sends through ApiRequest with a callback from replyTo, and
 * onMessage or onRequestFailed switches on that code to continue the chain, so one reply often
 * starts the next request. The selected page is mirrored into EtcSdkSettings.currentVehicleIndex,
 * currentVehicleBean or currentMechanismVehicleBean and SPUtils, and onItemClick reads those to
 * route each grid tap through state checks to an activity, dialog or mini program. Certificates
 * are renewed by requestSigned, which makes a fresh RSA key pair and CSR, and saveLoginResult
 * stores the signed result.
 */
package com.valtafen.etclibrary.fragment.cardinfo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.tabs.TabLayoutMediator;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.SdkApplication;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.activity.adapter.AppSdkFragmentPagerAdapter;
import com.valtafen.etclibrary.activity.adapter.GridViewAdapter;
import com.valtafen.etclibrary.activity.adapter.BannerInfoAdapter;
import com.valtafen.etclibrary.activity.agentdriver.register.AppSdkAgentRealCheckActivity;
import com.valtafen.etclibrary.activity.agentdriver.register.AppSdkAgentRegisterActivity;
import com.valtafen.etclibrary.activity.backinstall.check.AppSdkEtcBackCheckActivity;
import com.valtafen.etclibrary.activity.base.AppSdkCheckAppVersionActivity;
import com.valtafen.etclibrary.activity.bill.AppSdkConsumeListActivity;
import com.valtafen.etclibrary.activity.device.check.AppSdkEtcCheckActivity;
import com.valtafen.etclibrary.activity.device.replace.AppSdkEtcReplaceActivity;
import com.valtafen.etclibrary.activity.device.replace.AppSdkEtcReplaceResultActivity;
import com.valtafen.etclibrary.activity.device.replace.AppSdkEtcReplaceVerifyActivity;
import com.valtafen.etclibrary.activity.device.replace.ministrycenter.AppSdkMinistryCenterReplaceInactivatedActivity;
import com.valtafen.etclibrary.activity.device.replace.ministrycenter.AppSdkMinistryCenterReplaceUploadIdActivity;
import com.valtafen.etclibrary.activity.device.rollback.AppSdkEtcRollBackActivity;
import com.valtafen.etclibrary.activity.disable.AppSdkMinistryCenterEnableDisableUploadIdActivity;
import com.valtafen.etclibrary.activity.disable.AppSdkMinistryCenterEnableVerifyActivity;
import com.valtafen.etclibrary.activity.enabledisable.AppSdkCompanyEnableDisableSureActivity;
import com.valtafen.etclibrary.activity.enabledisable.AppSdkPersonalEnableDisableVerifyActivity;
import com.valtafen.etclibrary.activity.loss.AppSdkLossReportActivity;
import com.valtafen.etclibrary.activity.loss.AppSdkLossReportResultSuccessActivity;
import com.valtafen.etclibrary.activity.loss.AppSdkUncouplingResultSuccessActivity;
import com.valtafen.etclibrary.activity.loss.backinstall.AppSdkBackLossReportActivity;
import com.valtafen.etclibrary.activity.loss.ministrycenter.AppSdkMinistryCenterLossReportVerifyActivity;
import com.valtafen.etclibrary.activity.mine.backinstall.AppSdkMineOrderListActivity;
import com.valtafen.etclibrary.activity.register.AppSdkRegisterEtcActivationActivity;
import com.valtafen.etclibrary.activity.register.AppSdkRegisterEtcActivity;
import com.valtafen.etclibrary.activity.register.base.AppSdkSelectFrontBackModeActivity;
import com.valtafen.etclibrary.activity.register.scanvin.AppSdkScanVinActivity;
import com.valtafen.etclibrary.activity.renew.AppSdkCompanyRenewSureActivity;
import com.valtafen.etclibrary.activity.renew.AppSdkPersonalRenewVerifyActivity;
import com.valtafen.etclibrary.activity.sell.AppSdkVehicleSellSuccessActivity;
import com.valtafen.etclibrary.activity.updatevehicleinfo.AppSdkUpdateVehicleInformationActivity2;
import com.valtafen.etclibrary.activity.web.AppSdkWebViewActivity;
import com.valtafen.etclibrary.constant.EtcConstants;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.binding.EtcCenterBinding;
import com.valtafen.etclibrary.entity.AppSdkLossUncouplingEntity;
import com.valtafen.etclibrary.entity.AppSdkMechanismEntity;
import com.valtafen.etclibrary.entity.AppSdkUpdateVehicleInfoEntity;
import com.valtafen.etclibrary.entity.AppSdkUserInfoFullEntity;
import com.valtafen.etclibrary.entity.AppSdkVersion;
import com.valtafen.etclibrary.entity.BannerInfo;
import com.valtafen.etclibrary.entity.ErrorEvent;
import com.valtafen.etclibrary.entity.LicenceInfo;
import com.valtafen.etclibrary.entity.OrderCounts;
import com.valtafen.etclibrary.entity.TitledImage;
import com.valtafen.etclibrary.fragment.AppSdkBaseFragment;
import com.valtafen.etclibrary.fragment.dot.AppSdkETCDotActivity;
import com.valtafen.etclibrary.listener.StringCallback;
import com.valtafen.etclibrary.network.ApiRequest;
import com.valtafen.etclibrary.utils.ActivityJumper;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;
import com.valtafen.etclibrary.utils.AppSdkUiUtils;
import com.valtafen.etclibrary.utils.ClientInfoUtils;
import com.valtafen.etclibrary.utils.EventTracker;
import com.valtafen.etclibrary.utils.MessageHelper;
import com.valtafen.etclibrary.utils.RecordManager;
import com.valtafen.etclibrary.utils.RsaKeyUtils;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogCopy;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.security.KeyPair;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own Handler.Callback for the blocking message shown when the mechanism profile fails
 * validation, as the grid's item-click listener, and as the StringCallback that replyTo forwards
 * into. Request state is single-slot: every request overwrites requestCode and keyPair, and the
 * replyTo callback writes them back just before its reply is handled.
 */
public class EtcCenterFragment extends AppSdkBaseFragment implements Handler.Callback, View.OnClickListener, AdapterView.OnItemClickListener, StringCallback {

    /**
     * View binding created in onCreateView and released in onDestroyView; onRequestFailed checks
     * it for null before touching the refresh layout.
     */
    private EtcCenterBinding fragmentAppSdkCardInfoBinding;
    /**
     * Host activity captured in onAttach and cleared in onDetach; it is the Context for every
     * request, dialog and intent built here.
     */
    private FragmentActivity fragmentActivity;
    /**
     * Personal profile parsed from the code 1 reply; it stays null until that reply arrives, which
     * is why checkVehicleSelected treats null as not ready.
     */
    private AppSdkUserInfoFullEntity appSdkUserInfoFullEntity;
    /**
     * Grid adapter built once by setupGrid; afterwards updateGridLayout and the page callbacks
     * only change its column value and items.
     */
    private GridViewAdapter appSdkHomeGridViewAdapter;
    /**
     * Items shown in the grid; cleared and refilled from EtcSdkSettings.getItemsForType whenever
     * the selected vehicle or profile changes, then handed to the adapter through setItems.
     */
    private final ArrayList<TitledImage> gridItems = new ArrayList<>();
    /**
     * Personal vehicles in page order: page i shows element i, so a page position doubles as an
     * index into this list.
     */
    private ArrayList<AppSdkUserInfoFullEntity.VehiclesBean> responseVehicleBean;
    /**
     * Mechanism vehicles in page order; applyMechanismTabs may add one trailing page after them,
     * and that page's position equals this list's size.
     */
    private ArrayList<AppSdkMechanismEntity.UserVehicleMuVosBean> responseMechanismVehicleBean;
    /**
     * Banner entries parsed from the code 10 reply; the banner adapter and the banner click
     * listener both read this same list.
     */
    private final ArrayList<BannerInfo> homeAdsEntitiesList = new ArrayList<>();
    /**
     * Pages for etclibraryViewPager2, rebuilt by applyVehicleTabs or applyMechanismTabs just
     * before a new pager adapter is created over them.
     */
    ArrayList<Fragment> tabFragments = new ArrayList<>();
    AppSdkFragmentPagerAdapter pagerAdapter;
    /**
     * Personal vehicle of the selected page, or null when the selected position equals
     * responseVehicleBean's size; most grid routing reads its state fields.
     */
    private AppSdkUserInfoFullEntity.VehiclesBean currentVehicleBean;
    /**
     * Gates requestCertificateUpdate inside the mechanism page callback. It starts true, the code
     * 5 handler sets it false, and only requestCertificateUpdate sets it true again.
     */
    private boolean isUpdateUserCertificate = true;
    /**
     * Picks between the two result screens for code 8 and one value in the loss request body;
     * starts true.
     */
    private boolean loss = true;
    /**
     * Mechanism vehicle of the selected page, or null on the trailing page; loss, update,
     * certificate and grid decisions read it.
     */
    private AppSdkMechanismEntity.UserVehicleMuVosBean currentMechanismVehicleBean;
    /**
     * Code of the request last sent, or the one replyTo wrote back for the reply in progress.
     * Codes used: 1 user info, 2 and 13 to 15 signing, 3 vehicle state, 4 register status, 5
     * mechanism info, 7 verify code, 8 loss report, 9 vehicle update, 10 home ads, 11 personal
     * info, 12 dismiss ad.
     */
    private int requestCode;
    /**
     * Static and writable from other classes: whether the next user or mechanism info request
     * shows a loading dialog. Pull-to-refresh sets it false so only the refresh header shows
     * progress, and each info request sets it back to true after reading it.
     */
    public static boolean showLoading = true;
    /**
     * Static flag set by pull-to-refresh: refreshData then skips the check chain and goes straight
     * to the info request, which adds an extra key to its body and clears the flag after reading
     * it.
     */
    public static boolean forceRefresh;
    /**
     * Static one-shot flag: when set, the next onResume clears it and skips refreshData.
     */
    public static boolean skipNextResume;
    /**
     * Mechanism profile parsed from the code 5 reply; in one settings state onItemClick ignores
     * every tap while it is null.
     */
    private AppSdkMechanismEntity appSdkMechanismEntity;
    /**
     * Handler whose callback is this fragment; given to MessageHelper when the mechanism profile
     * fails validation, and set to null in handleMessage.
     */
    private Handler handler;
    /**
     * Single dialog reused by showExitDialog, created on first use so repeated calls reconfigure
     * one instance instead of stacking new ones.
     */
    private AppSdkEtcCustomAlertDialogCopy appSdkEtcCustomAlertDialogCopy;
    /**
     * RSA key pair made in requestSigned. replyTo captures the pair current when a request is sent
     * and writes it back before the reply runs, so saveLoginResult encodes the private key that
     * matches the CSR the server signed.
     */
    private KeyPair keyPair;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_app_sdk_etc_center, container, false);
        fragmentAppSdkCardInfoBinding = EtcCenterBinding.bind(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound to the current thread's looper, the main thread here, with this fragment as its
        // callback.
        handler = new Handler(this);
        // Response handlers clear and refill these lists in place rather than replacing them.
        responseVehicleBean = new ArrayList<>();
        responseMechanismVehicleBean = new ArrayList<>();
        // Sizes the grid container and builds the first grid, which ignores taps until a profile
        // has loaded.
        updateCardHeight();

        // Version gate, only when isMetaDataMatchH is false: a cached version whose code passes a
        // decrypted pattern and exceeds the installed version code opens the version check screen.
        // The pattern test comes first so Integer.parseInt only sees text that passed it; a cached
        // code of 12 against an installed 10 gives 10 < 12 and opens the screen, while an equal or
        // lower cached code does nothing.
        if (!EtcSdkSettings.isMetaDataMatchH()) {
            AppSdkVersion appSdkVersion = AppSdkEtcCacheDiskDataUtils.getInstance().getVersion();
            if (!ObjectUtils.isEmpty(appSdkVersion) && RegexUtils.isMatch(StringCrypt.decrypt(""), appSdkVersion.getVersionCode()) && AppUtils.getAppVersionCode() < Integer.parseInt(appSdkVersion.getVersionCode())) {
                startActivity(new Intent(fragmentActivity, AppSdkCheckAppVersionActivity.class));
            }
        }

        // Pull-to-refresh setup: content is disabled while a refresh runs, and the listener forces
        // a fresh info request without the loading dialog.
        fragmentAppSdkCardInfoBinding.refreshLayout.setRefreshHeader(new ClassicsHeader(fragmentActivity));
        fragmentAppSdkCardInfoBinding.refreshLayout.setPrimaryColorsId(R.color.app_sdk_center_bg_color, R.color.app_sdk_center_text_color);
        fragmentAppSdkCardInfoBinding.refreshLayout.setEnableRefresh(true);
        fragmentAppSdkCardInfoBinding.refreshLayout.setDisableContentWhenRefresh(true);
        fragmentAppSdkCardInfoBinding.refreshLayout.setHeaderHeight(50);
        fragmentAppSdkCardInfoBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Both static flags are read and reset by requestUserInfo or requestMechanismInfo,
                // so they affect only this one refresh.
                forceRefresh = true;
                showLoading = false;
                refreshData();
            }
        });
        // The tip view's id is one of the two that onViewClick handles.
        fragmentAppSdkCardInfoBinding.appHomeBackInstallTip.setOnClickListener(this);
    }

    /**
     * Sets the grid container height and column value from cached settings. When getCachedStringL
     * matches a decrypted constant, getCachedStringO chooses 160 dp with 2 or 232 dp with 3;
     * otherwise getCachedTextP chooses 232 dp with 3 or 301 dp with 4. The value goes to
     * setupGrid, which builds a new adapter, so this runs once per view; the same values appear in
     * updateGridLayout's setColNumber calls.
     */
    private void updateCardHeight() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fragmentAppSdkCardInfoBinding.cardGridRoot.getLayoutParams();
        if (EtcSdkSettings.getCachedStringL().equals(StringCrypt.decrypt(""))) {
            if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringO())) {
                layoutParams.height = SizeUtils.dp2px(160);
                fragmentAppSdkCardInfoBinding.cardGridRoot.setLayoutParams(layoutParams);
                setupGrid(2);
            } else {
                layoutParams.height = SizeUtils.dp2px(232);
                fragmentAppSdkCardInfoBinding.cardGridRoot.setLayoutParams(layoutParams);
                setupGrid(3);
            }
        } else {
            if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedTextP())) {
                layoutParams.height = SizeUtils.dp2px(232);
                fragmentAppSdkCardInfoBinding.cardGridRoot.setLayoutParams(layoutParams);
                setupGrid(3);
            } else {
                layoutParams.height = SizeUtils.dp2px(301);
                fragmentAppSdkCardInfoBinding.cardGridRoot.setLayoutParams(layoutParams);
                setupGrid(4);
            }
        }
    }

    /**
     * Reapplies height and column value on the existing adapter without rebuilding it, matching
     * the else branch of updateCardHeight; when getCachedStringL matches its constant the layout
     * from creation is kept. The personal page callback calls it on each selection before new
     * items reach the adapter.
     */
    private void updateGridLayout() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fragmentAppSdkCardInfoBinding.cardGridRoot.getLayoutParams();
        if (!EtcSdkSettings.getCachedStringL().equals(StringCrypt.decrypt(""))) {
            if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedTextP())) {
                layoutParams.height = SizeUtils.dp2px(232);
                fragmentAppSdkCardInfoBinding.cardGridRoot.setLayoutParams(layoutParams);
                appSdkHomeGridViewAdapter.setColNumber(3);
            } else {
                layoutParams.height = SizeUtils.dp2px(301);
                fragmentAppSdkCardInfoBinding.cardGridRoot.setLayoutParams(layoutParams);
                appSdkHomeGridViewAdapter.setColNumber(4);
            }
        }
    }

    /**
     * Shows the banner and binds it to homeAdsEntitiesList with rounded corners; called only after
     * the ads reply produced at least one entry.
     */
    private void setupBanner() {
        fragmentAppSdkCardInfoBinding.appHomeBanner.setVisibility(View.VISIBLE);
        fragmentAppSdkCardInfoBinding.appHomeBanner.setAdapter(new BannerInfoAdapter(fragmentActivity, homeAdsEntitiesList)).setBannerRound2(16f).setOnBannerListener((data, position) -> {
            // Guards keep a tap from indexing past the list: an empty list returns, and with 3
            // entries position 3 gives 3 + 1 > 3 and returns too.
            if (homeAdsEntitiesList == null || homeAdsEntitiesList.size() == 0) {
                return;
            }
            if (position + 1 > homeAdsEntitiesList.size()) {
                return;
            }
            String jumpUrl = homeAdsEntitiesList.get(position).getJumpUrl();
            // A null or whitespace-only URL makes the banner entry inert.
            if (jumpUrl == null || TextUtils.isEmpty(jumpUrl.trim())) {
                return;
            }
            // Opens the web screen with the entry's URL plus a second fixed extra.
            startActivity(new Intent(fragmentActivity, AppSdkWebViewActivity.class).putExtra(StringCrypt.decrypt(""), jumpUrl).putExtra(StringCrypt.decrypt(""), StringCrypt.decrypt("")));
        });
    }

    /**
     * 初始化TabLayout
     */
    private void setupTabs() {
        // Builds the personal-profile pager from tabFragments, links the tab indicator with an
        // empty tab configurator, and registers the selection callback that keeps the grid and
        // stored selection in step with the visible page.
        pagerAdapter = new AppSdkFragmentPagerAdapter(fragmentActivity, tabFragments);

        fragmentAppSdkCardInfoBinding.etclibraryViewPager2.setAdapter(pagerAdapter);
        /*
         * 重写 pageChangeCallback中onPageSelected()，当切换Fragment就能够监听到选中的是哪个Fragment 重点代码
         */
        new TabLayoutMediator(fragmentAppSdkCardInfoBinding.intoTabLayout, fragmentAppSdkCardInfoBinding.etclibraryViewPager2,
                (tab, position) -> {
                }).attach();
        // On each selection it updates the shared index, current vehicle and stored vehicle id and
        // plate, then rebuilds the grid. A position equal to responseVehicleBean's size stands for
        // no vehicle: the index becomes -1 and the stored values are emptied.
        fragmentAppSdkCardInfoBinding.etclibraryViewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                //切换Fragment时，监听到当前显示的是哪个页面
                if (position != responseVehicleBean.size()) {
                    // currentVehicleIndex is static in EtcSdkSettings, so it outlives a data
                    // reload and applyVehicleTabs reopens the same page afterwards.
                    EtcSdkSettings.currentVehicleIndex = position;
                    currentVehicleBean = responseVehicleBean.get(position);
                    // Vehicle id and plate go to an SPUtils store, and the no-vehicle branch
                    // writes empty strings, so the stored pair always follows the selected page.
                    SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), currentVehicleBean.getVehicleId());
                    SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), currentVehicleBean.getPlateNumber());
                    // The channel type stored through putCachedValueD follows the selected
                    // vehicle; the no-vehicle branch stores an empty value.
                    EtcSdkSettings.putCachedValueD(currentVehicleBean.getChannelType());
                } else {
                    EtcSdkSettings.currentVehicleIndex = -1;
                    currentVehicleBean = null;
                    SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), "");
                    SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), "");
                    EtcSdkSettings.putCachedValueD("");
                }
                gridItems.clear();
                if (!ObjectUtils.isEmpty(currentVehicleBean)) {
                    // Registered flag: for the install type matching a decrypted constant it is
                    // set when authorizeState differs from a constant; for every other install
                    // type it is set when etcState matches a constant. applyVehicleTabs repeats
                    // this rule, so both places must change together.
                    boolean isRegisteredObu = false;
                    if (StringCrypt.decrypt("").equals(currentVehicleBean.getInstallType())) {
                        if (!StringCrypt.decrypt("").equals(currentVehicleBean.getAuthorizeState())) {
                            isRegisteredObu = true;
                        }
                    } else {
                        if (StringCrypt.decrypt("").equals(currentVehicleBean.getEtcState())) {
                            isRegisteredObu = true;
                        }
                    }
                    gridItems.addAll(EtcSdkSettings.getItemsForType(currentVehicleBean.getChannelType(), isRegisteredObu));
                } else {
                    // No vehicle: the grid gets the items for an empty type, unregistered.
                    gridItems.addAll(EtcSdkSettings.getItemsForType("", false));
                }
                // Column layout is reapplied before the new items reach the adapter, so the item
                // count and columns change together.
                updateGridLayout();
                appSdkHomeGridViewAdapter.setItems(gridItems);
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be a FragmentActivity; any other host throws
        // ClassCastException here.
        fragmentActivity = (FragmentActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no activity reference after detaching.
        fragmentActivity = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // skipNextResume lets a caller suppress exactly one reload; otherwise every resume,
        // including the first, reloads data.
        if (skipNextResume) {
            skipNextResume = false;
        } else {
            refreshData();
        }
    }

    /**
     * Loads data on resume and pull-to-refresh. After clearing the disk cache it branches on
     * getCachedStringL against a decrypted constant; in each branch, when isMetaDataMatchH is true
     * and no refresh is forced, getMetaDataValueK chooses the profile request, the verify code
     * request or the register status request, otherwise the profile request goes out directly. For
     * example, a forced refresh in the non-matching branch goes straight to requestMechanismInfo.
     */
    private void refreshData() {
        //请求用户信息
        AppSdkEtcCacheDiskDataUtils.getInstance().clearCache();
        if (EtcSdkSettings.getCachedStringL().equals(StringCrypt.decrypt(""))) {
            if (EtcSdkSettings.isMetaDataMatchH() && !forceRefresh) {
                if (StringCrypt.decrypt("").equals(EtcSdkSettings.getMetaDataValueK())) {
                    requestUserInfo();
                } else if (StringCrypt.decrypt("").equals(EtcSdkSettings.getMetaDataValueK())) {
                    requestVerifyCode();
                } else {
                    requestRegisterStatus();
                }
            } else {
                requestUserInfo();
            }
        } else {
            if (EtcSdkSettings.isMetaDataMatchH() && !forceRefresh) {
                if (StringCrypt.decrypt("").equals(EtcSdkSettings.getMetaDataValueK())) {
                    requestMechanismInfo();
                } else if (StringCrypt.decrypt("").equals(EtcSdkSettings.getMetaDataValueK())) {
                    requestVerifyCode();
                } else {
                    requestRegisterStatus();
                }
            } else {
                requestMechanismInfo();
            }
        }
    }

    /**
     * Code 7: sends two cached values. onMessage compares the reply with a decrypted constant and
     * either shows a blocking message that resets the session or moves on to
     * requestVehicleState(true).
     */
    private void requestVerifyCode() {
        requestCode = 7;
        // Request id: a random UUID with a decrypted substring removed, then trimmed; each request
        // gets a new one.
        String requestId = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        // Timestamp in whole seconds: 12,345 ms becomes 12.
        long timestamp = TimeUtils.getNowMills() / 1000;
        Map<String, Object> map = new HashMap<>();
        map.put(StringCrypt.decrypt(""), EtcSdkSettings.getCachedTextC());
        map.put(StringCrypt.decrypt(""), EtcSdkSettings.getCachedTextD());
        // The org.json map constructor drops keys whose value is null, so a missing cached value
        // leaves its key out of the body.
        JSONObject jsonObject = new JSONObject(map);
        ApiRequest apiRequest = new ApiRequest(jsonObject, EtcConstants.currentKey + StringCrypt.decrypt(""),
                fragmentActivity, requestId, timestamp);
        apiRequest.setInterfaceCode(replyTo(requestCode, keyPair));
        apiRequest.executeJson();
    }

    /**
     * Code 5: the mechanism profile request. It adds an extra key when forceRefresh is set and
     * always carries getCachedValueOrDefaultW. Both static flags are read and reset before
     * sending, so a pull-to-refresh affects only this call; the reply builds the mechanism pages
     * and grid.
     */
    private void requestMechanismInfo() {
        requestCode = 5;
        String requestId = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;
        Map<String, Object> map = new HashMap<>();
        if (forceRefresh) {
            map.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        }
        map.put(StringCrypt.decrypt(""), EtcSdkSettings.getCachedValueOrDefaultW());
        JSONObject jsonObject = new JSONObject(map);
        ApiRequest apiRequest = new ApiRequest(jsonObject,
                EtcConstants.fallbackKey + StringCrypt.decrypt(""),
                fragmentActivity, requestId, timestamp);
        apiRequest.setInterfaceCode(replyTo(requestCode, keyPair));
        // The loading dialog follows showLoading as it stood before this call; resetting it after
        // reading makes later automatic reloads show the dialog again.
        apiRequest.setShowDialog(showLoading);
        forceRefresh = false;
        showLoading = true;
        apiRequest.executeJson();
    }

    /**
     * 首页广告
     */
    private void requestHomeAds() {
        // Code 10 with an empty body; both its success and failure handlers end in
        // requestCertificateUpdate, which re-enables certificate checks on page selection.
        requestCode = 10;
        String requestId = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject(map);
        ApiRequest apiRequest = new ApiRequest(jsonObject, EtcConstants.currentKey + StringCrypt.decrypt(""),
                fragmentActivity, requestId, timestamp);
        apiRequest.setInterfaceCode(replyTo(requestCode, keyPair));
        apiRequest.executeJson();
    }

    /**
     * Code 11 with an empty body, sent after the personal profile when isMetaDataMatchU is true;
     * the reply is parsed as OrderCounts for the order tip, then the certificate check runs.
     */
    private void requestPersonalInfo() {
        requestCode = 11;
        String requestId = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject(map);
        ApiRequest apiRequest = new ApiRequest(jsonObject,
                EtcConstants.currentKey
                        + StringCrypt.decrypt(""),
                fragmentActivity, requestId, timestamp);
        apiRequest.setInterfaceCode(replyTo(requestCode, keyPair));
        apiRequest.executeJson();
    }

    /**
     * Code 12 with an empty body, sent when the order popup is confirmed; onMessage has no case
     * for 12, so its reply is not acted on.
     */
    private void requestDismissAd() {
        requestCode = 12;
        String requestId = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject(map);
        ApiRequest apiRequest = new ApiRequest(jsonObject,
                EtcConstants.currentKey
                        + StringCrypt.decrypt(""),
                fragmentActivity, requestId, timestamp);
        apiRequest.setInterfaceCode(replyTo(requestCode, keyPair));
        apiRequest.executeJson();
    }

    /**
     * 隐私协议弹窗
     */
    private void showExitDialog() {
        // Reuses one dialog instance across calls.
        if (appSdkEtcCustomAlertDialogCopy == null) {
            appSdkEtcCustomAlertDialogCopy = new AppSdkEtcCustomAlertDialogCopy(fragmentActivity);
        }
        appSdkEtcCustomAlertDialogCopy.setTitleText(StringCrypt.decrypt(""));
        appSdkEtcCustomAlertDialogCopy.setMessageText(StringCrypt.decrypt(""));
        // Not cancelable by back or outside touch, so the user must answer through a button; the
        // privacy link opens the web screen with fixed extras.
        appSdkEtcCustomAlertDialogCopy.setShowAuthorization(true);
        appSdkEtcCustomAlertDialogCopy.setCancelable(false);
        appSdkEtcCustomAlertDialogCopy.setClickPrivacyListener(() -> startActivity(new Intent(fragmentActivity, AppSdkWebViewActivity.class)
                .putExtra(StringCrypt.decrypt(""), StringCrypt.decrypt(""))
                .putExtra(StringCrypt.decrypt(""), StringCrypt.decrypt(""))));
        appSdkEtcCustomAlertDialogCopy.setCanceledOnTouchOutside(false);
        // Confirm hands the choice to requestVehicleState either way, but closes the dialog only
        // when the user agreed, so a refusal leaves it on screen.
        appSdkEtcCustomAlertDialogCopy.setConfirmButton(StringCrypt.decrypt(""), isConfirm -> {
            requestVehicleState(isConfirm);
            if (isConfirm) {
                appSdkEtcCustomAlertDialogCopy.dismiss();
            }
        });
        // Declining closes the dialog and finishes the host activity.
        appSdkEtcCustomAlertDialogCopy.setNoButton(StringCrypt.decrypt(""), () -> {
            appSdkEtcCustomAlertDialogCopy.dismiss();
            fragmentActivity.finish();
        });
        appSdkEtcCustomAlertDialogCopy.show();
    }

    /**
     * Code 3: reports the authorization choice with two cached values and the device id. The
     * reply's sign value is cached along with getCachedTextD and getCachedStringL, then the
     * profile request for the current settings state follows.
     */
    private void requestVehicleState(boolean isAgree) {
        requestCode = 3;
        String requestId = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;
        Map<String, Object> map = new HashMap<>();
        map.put(StringCrypt.decrypt(""), EtcSdkSettings.getCachedTextC());
        // Agreement is sent as 0 and refusal as 1.
        map.put(StringCrypt.decrypt(""), isAgree ? 0 : 1);
        map.put(StringCrypt.decrypt(""), EtcSdkSettings.getCachedTextD());
        map.put(StringCrypt.decrypt(""), EtcSdkSettings.getDeviceId());
        JSONObject jsonObject = new JSONObject(map);
        ApiRequest apiRequest = new ApiRequest(jsonObject, EtcConstants.currentKey + StringCrypt.decrypt(""),
                fragmentActivity, requestId, timestamp);
        apiRequest.setInterfaceCode(replyTo(requestCode, keyPair));
        apiRequest.executeJson();
    }

    /**
     * Code 4: first step of the check chain. onMessage compares the reply with two decrypted
     * constants to either show showExitDialog or call requestVehicleState(true) directly; any
     * other reply ends the chain without a profile request.
     */
    private void requestRegisterStatus() {
        requestCode = 4;
        String requestId = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;
        Map<String, Object> map = new HashMap<>();
        map.put(StringCrypt.decrypt(""), EtcSdkSettings.getCachedTextC());
        map.put(StringCrypt.decrypt(""), EtcSdkSettings.getCachedTextD());
        JSONObject jsonObject = new JSONObject(map);
        ApiRequest apiRequest = new ApiRequest(jsonObject, EtcConstants.currentKey + StringCrypt.decrypt(""),
                fragmentActivity, requestId, timestamp);
        apiRequest.setInterfaceCode(replyTo(requestCode, keyPair));
        apiRequest.executeJson();
    }

    /**
     * Builds a new adapter over gridItems with the given column value and the default items for a
     * decrypted type, and removes the click listener so taps are ignored until a profile reply
     * reattaches this fragment. When getCachedStringL matches a decrypted constant it also records
     * an ErrorEvent with the cached vehicle name and id and tracks an event.
     */
    private void setupGrid(int width) {
        gridItems.clear();
        gridItems.addAll(EtcSdkSettings.getItemsForType(StringCrypt.decrypt(""), false));
        appSdkHomeGridViewAdapter = new GridViewAdapter(width, gridItems, fragmentAppSdkCardInfoBinding.gridView);
        fragmentAppSdkCardInfoBinding.gridView.setAdapter(appSdkHomeGridViewAdapter);
        fragmentAppSdkCardInfoBinding.gridView.setOnItemClickListener(null);
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL())) {
            ErrorEvent errorEvent = new ErrorEvent(StringCrypt.decrypt(""), StringCrypt.decrypt(""), "", "", AppSdkEtcCacheDiskDataUtils.getInstance().getCurrentVehicleName(),
                    "", AppSdkEtcCacheDiskDataUtils.getInstance().getCurrentVehicleId(), "", "", "");
            RecordManager.getInstance().record(errorEvent);
            EventTracker.track(StringCrypt.decrypt(""));
        }
    }

    /**
     * Handler.Callback for the handler given to MessageHelper in the code 5 path; whatever message
     * arrives, it drops the handler, restores MessageHelper's dismissible state, clears SDK caches
     * and finishes the host activity. Returning false lets the plain Handler's own handleMessage
     * run afterwards.
     */
    @Override
    public boolean handleMessage(Message msg) {
        // Pending what-0 messages are removed before the reference is dropped.
        handler.removeMessages(0);
        handler = null;
        MessageHelper.getInstance().setDismissible(true);
        MessageHelper.getInstance().setHandler((Handler) null);
        SdkApplication.clearCache();
        fragmentActivity.finish();
        return false;
    }

    /**
     * Code 8: builds a loss or uncoupling request for currentMechanismVehicleBean with its vehicle
     * id, bind number and OBU number, cached values, the device id and one value chosen by loss.
     * currentMechanismVehicleBean must be set before calling; the code 8 handlers open a result
     * screen whether the call succeeds or fails.
     */
    private void requestLossReport() {
        requestCode = 8;
        String requestId = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;
        Map<String, Object> map = new HashMap<>();
        map.put(StringCrypt.decrypt(""), currentMechanismVehicleBean.getVehicleId());
        map.put(StringCrypt.decrypt(""), EtcSdkSettings.getCachedTextC());
        map.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        map.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        map.put(StringCrypt.decrypt(""), loss ? StringCrypt.decrypt("") : StringCrypt.decrypt(""));
        map.put(StringCrypt.decrypt(""), EtcSdkSettings.getCachedValueOrDefaultW());
        map.put(StringCrypt.decrypt(""), EtcSdkSettings.getDeviceId());
        map.put(StringCrypt.decrypt(""), currentMechanismVehicleBean.getSystemBindNo());
        map.put(StringCrypt.decrypt(""), currentMechanismVehicleBean.getObuNo());
        // Base URL: currentKey when getCachedStringL matches a decrypted constant, fallbackKey
        // otherwise.
        String urlRoot = "";
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL())) {
            urlRoot = EtcConstants.currentKey;
        } else {
            urlRoot = EtcConstants.fallbackKey;
        }
        JSONObject jsonObject = new JSONObject(map);
        ApiRequest apiRequest = new ApiRequest(jsonObject, urlRoot + StringCrypt.decrypt(""),
                fragmentActivity, requestId, timestamp);
        apiRequest.setInterfaceCode(replyTo(requestCode, keyPair));
        apiRequest.executeJson();
    }

    /**
     * Code 9: when getCachedStringL matches a decrypted constant it sends the id and plate color
     * of the cached vehicle at currentVehicleIndex; otherwise it sends the mechanism vehicle's id,
     * plate color, bind number and company id plus two more values. A successful reply opens the
     * sell success screen.
     */
    private void requestUpdateVehicle() {
        requestCode = 9;
        String requestId = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;
        Map<String, Object> map = new HashMap<>();
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL())) {
            // getVehicle is indexed by the shared page index, so a vehicle must be selected, with
            // the index not -1.
            map.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).getVehicleId());
            map.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).getPlateColor());
        } else {
            map.put(StringCrypt.decrypt(""), currentMechanismVehicleBean.getVehicleId());
            map.put(StringCrypt.decrypt(""), currentMechanismVehicleBean.getPlateColor());
            map.put(StringCrypt.decrypt(""), currentMechanismVehicleBean.getSystemBindNo());
            map.put(StringCrypt.decrypt(""), EtcSdkSettings.getCachedValueOrDefaultW());
            map.put(StringCrypt.decrypt(""), currentMechanismVehicleBean.getCompanyId());
            map.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        }
        String urlRoot = "";
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL())) {
            urlRoot = EtcConstants.currentKey;
        } else {
            urlRoot = EtcConstants.fallbackKey;
        }
        JSONObject jsonObject = new JSONObject(map);
        ApiRequest apiRequest = new ApiRequest(jsonObject, urlRoot + StringCrypt.decrypt(""),
                fragmentActivity, requestId, timestamp);
        apiRequest.setInterfaceCode(replyTo(requestCode, keyPair));
        apiRequest.executeJson();
    }

    /**
     * Confirmation dialog: yes sends requestUpdateVehicle and closes it, no only closes it.
     */
    private void showConfirmDialog() {
        AppSdkEtcCustomAlertDialogCopy appSdkEtcCustomAlertDialogCopy = new AppSdkEtcCustomAlertDialogCopy(fragmentActivity);
        appSdkEtcCustomAlertDialogCopy.setTitleText(StringCrypt.decrypt(""));
        appSdkEtcCustomAlertDialogCopy.setMessageText(StringCrypt.decrypt(""));
        appSdkEtcCustomAlertDialogCopy.setNoButton(StringCrypt.decrypt(""), appSdkEtcCustomAlertDialogCopy::dismiss);
        appSdkEtcCustomAlertDialogCopy.setYesButton(StringCrypt.decrypt(""), () -> {
            requestUpdateVehicle();
            appSdkEtcCustomAlertDialogCopy.dismiss();
        });
        appSdkEtcCustomAlertDialogCopy.show();
    }

    /**
     * Routes a grid tap by position. Each case splits on getCachedStringL, and often
     * getCachedStringO, compared with decrypted constants, then reads currentVehicleBean or
     * currentMechanismVehicleBean and checks its state fields before opening the feature; a failed
     * check opens a fixed AppSdkUiUtils screen or a dialog instead. Positions 0 to 10 are handled
     * and any other position does nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // When getCachedStringL matches this constant, no tap is handled until the mechanism
        // profile is parsed and its cache is non-empty.
        if (EtcSdkSettings.getCachedStringL().equals(StringCrypt.decrypt(""))) {
            if (appSdkMechanismEntity == null) {
                return;
            }
            if (AppSdkEtcCacheDiskDataUtils.getInstance().isMechanismCacheEmpty()) {
                return;
            }
        }
        switch (position) {
            // Case 0: consumption list for currentVehicleBean; it stops when getCachedStringL
            // matches, when checkVehicleSelected blocks, or for one channel type.
            case 0:
                if (EtcSdkSettings.getCachedStringL().equals(StringCrypt.decrypt(""))) {
                    return;
                }
                if (checkVehicleSelected()) {
                    return;
                }
                if (StringCrypt.decrypt("").equals(currentVehicleBean.getChannelType())) {
                    return;
                }
                startActivity(new Intent(getActivity(), AppSdkConsumeListActivity.class)
                        .putExtra(StringCrypt.decrypt(""), currentVehicleBean));
                break;
            // Case 1 has the same three stops as case 0. An unauthorized vehicle opens a fixed
            // screen; an authorized one launches a mini program, or, when the required app is
            // missing, shows a toast and opens an intent in a new task.
            case 1:
                if (EtcSdkSettings.getCachedStringL().equals(StringCrypt.decrypt(""))) {
                    return;
                }
                if (checkVehicleSelected()) {
                    return;
                }
                if (StringCrypt.decrypt("").equals(currentVehicleBean.getChannelType())) {
                    return;
                }
                if (!StringCrypt.decrypt("").equals(currentVehicleBean.getAuthorizeState())) {
                    AppSdkUiUtils.openActivity(fragmentActivity, StringCrypt.decrypt(""));
                    return;
                }
                if (!AppUtils.isAppInstalled(StringCrypt.decrypt(""))) {
                    ToastUtils.showLong(StringCrypt.decrypt(""));
                    ActivityUtils.startActivity(new Intent(StringCrypt.decrypt(""), Uri.parse(StringCrypt.decrypt("")))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    return;
                }
                AppSdkUiUtils.launchMiniProgram(fragmentActivity, StringCrypt.decrypt(""), "");
                break;
            // Case 2 needs no vehicle and opens AppSdkETCDotActivity in every settings state.
            case 2:
                startActivity(new Intent(fragmentActivity, AppSdkETCDotActivity.class));
                break;
            case 3:
                // Case 3 when getCachedStringL matches: works on currentMechanismVehicleBean. For
                // one getCachedStringO value, no selection shows the no-permission dialog, and a
                // selected page launches the mini program with the same missing-app fallback as
                // case 1.
                if (EtcSdkSettings.getCachedStringL().equals(StringCrypt.decrypt(""))) {
                    String manager = EtcSdkSettings.getCachedStringO();
                    if (manager.equals(StringCrypt.decrypt(""))) {
                        if (EtcSdkSettings.currentVehicleIndex == -1 || currentMechanismVehicleBean == null) {
                            showNoPermissionDialog();
                            return;
                        }
                        if (!AppUtils.isAppInstalled(StringCrypt.decrypt(""))) {
                            ToastUtils.showLong(StringCrypt.decrypt(""));
                            ActivityUtils.startActivity(new Intent(StringCrypt.decrypt(""), Uri.parse(StringCrypt.decrypt("")))
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            return;
                        }
                        AppSdkUiUtils.launchMiniProgram(fragmentActivity, StringCrypt.decrypt(""), "");
                    } else {
                        // For other getCachedStringO values, no selection offers registration. An
                        // install type matching a constant always ends at a fixed screen chosen by
                        // authorization; otherwise a transaction state outside two constants opens
                        // a screen, and an allowed one reaches the check screen.
                        if (EtcSdkSettings.currentVehicleIndex == -1 || currentMechanismVehicleBean == null) {
                            showRegisterDialog();
                            return;
                        }
                        if (StringCrypt.decrypt("").equals(currentMechanismVehicleBean.getInstallType())) {
                            if (!StringCrypt.decrypt("").equals(currentMechanismVehicleBean.getAuthorizeState())) {
                                AppSdkUiUtils.openActivity(fragmentActivity, StringCrypt.decrypt(""));
                                return;
                            }
                            AppSdkUiUtils.openActivity(fragmentActivity, StringCrypt.decrypt(""));
                            return;
                        }
                        String consolidationTransactionState = currentMechanismVehicleBean.getTransactionState();
                        if (!StringCrypt.decrypt("").equals(consolidationTransactionState)
                                && !StringCrypt.decrypt("").equals(consolidationTransactionState)) {
                            AppSdkUiUtils.openActivity(fragmentActivity, StringCrypt.decrypt(""));
                        } else {
                            // An expired certificate goes through requestSigned(2), whose code 14
                            // reply stores the new certificate and then opens the same check
                            // screen, so both paths end at AppSdkEtcCheckActivity.
                            if (ClientInfoUtils.isExpired(AppSdkEtcCacheDiskDataUtils.getInstance().getMechanismInfo().getPersonInternationalCode(), currentMechanismVehicleBean.getOnlySignal())) {
                                requestSigned(2, currentMechanismVehicleBean.getOnlySignal(), currentMechanismVehicleBean.getSystemBindNo());
                            } else {
                                ActivityJumper.getInstance().jump(new Intent(fragmentActivity, AppSdkEtcCheckActivity.class), fragmentActivity);
                            }
                        }
                    }
                } else {
                    // Case 3 otherwise works on currentVehicleBean with three routes: one channel
                    // type, one install type, and all the rest, each with its own state checks.
                    if (checkVehicleSelected()) {
                        return;
                    }
                    if (StringCrypt.decrypt("").equals(currentVehicleBean.getChannelType())) {
                        if (!StringCrypt.decrypt("").equals(currentVehicleBean.getAuthorizeState())) {
                            AppSdkUiUtils.openActivity(fragmentActivity, StringCrypt.decrypt(""));
                            return;
                        }
                        // Passes whether etcState matches a constant as a boolean extra.
                        startActivity(new Intent(fragmentActivity, AppSdkMinistryCenterLossReportVerifyActivity.class)
                                .putExtra(StringCrypt.decrypt(""), StringCrypt.decrypt("").equals(currentVehicleBean.getEtcState())));
                    } else if (StringCrypt.decrypt("").equals(currentVehicleBean.getInstallType())) {
                        if (StringCrypt.decrypt("").equals(currentVehicleBean.getEtcState())) {
                            AppSdkUiUtils.openActivity(fragmentActivity, StringCrypt.decrypt(""));
                            return;
                        }
                        if (!StringCrypt.decrypt("").equals(currentVehicleBean.getActivateState())) {
                            AppSdkUiUtils.openActivity(fragmentActivity, StringCrypt.decrypt(""));
                            return;
                        }
                        // For this install type the loss entity copies the vehicle's fields plus
                        // the owner name from the profile.
                        AppSdkLossUncouplingEntity appSdkLossUncouplingEntity = new AppSdkLossUncouplingEntity();
                        appSdkLossUncouplingEntity.setCardNo(currentVehicleBean.getCardNo());
                        appSdkLossUncouplingEntity.setOwnerName(appSdkUserInfoFullEntity.getOwnerName());
                        appSdkLossUncouplingEntity.setPlateNumber(currentVehicleBean.getPlateNumber());
                        appSdkLossUncouplingEntity.setPlateColor(currentVehicleBean.getPlateColor());
                        appSdkLossUncouplingEntity.setObuNo(currentVehicleBean.getObuNo());
                        appSdkLossUncouplingEntity.setVehicleType(currentVehicleBean.getVehicleType());
                        appSdkLossUncouplingEntity.setActivateState(currentVehicleBean.getActivateState());
                        appSdkLossUncouplingEntity.setEtcState(currentVehicleBean.getEtcState());
                        appSdkLossUncouplingEntity.setObuState(currentVehicleBean.getObuState());
                        // Loss type: one constant when etcState and obuState both differ from
                        // their constants, the other when either matches.
                        if (!StringCrypt.decrypt("").equals(currentVehicleBean.getEtcState())
                                && !StringCrypt.decrypt("").equals(currentVehicleBean.getObuState())) {
                            appSdkLossUncouplingEntity.setLossType(StringCrypt.decrypt(""));
                        } else {
                            appSdkLossUncouplingEntity.setLossType(StringCrypt.decrypt(""));
                        }
                        Intent uncouplingIntent = new Intent(getActivity(), AppSdkBackLossReportActivity.class);
                        uncouplingIntent.putExtra(StringCrypt.decrypt(""), appSdkLossUncouplingEntity);
                        startActivity(uncouplingIntent);
                    } else {
                        if (!StringCrypt.decrypt("").equals(currentVehicleBean.getAuthorizeState())) {
                            AppSdkUiUtils.openActivity(fragmentActivity, StringCrypt.decrypt(""));
                            return;
                        }
                        startActivity(new Intent(getActivity(), AppSdkLossReportActivity.class)
                                .putExtra(StringCrypt.decrypt(""), currentVehicleBean));
                    }
                }
                break;
            // Case 4 when getCachedStringL matches: one getCachedStringO value delegates to
            // handleCompanyEnableDisable; any other needs a selected mechanism vehicle and opens
            // the consumption list with that vehicle and a true flag.
            case 4:
                if (EtcSdkSettings.getCachedStringL().equals(StringCrypt.decrypt(""))) {
                    String manager = EtcSdkSettings.getCachedStringO();
                    if (manager.equals(StringCrypt.decrypt(""))) {
                        handleCompanyEnableDisable();
                    } else {
                        if (EtcSdkSettings.currentVehicleIndex == -1 || currentMechanismVehicleBean == null) {
                            showRegisterDialog();
                            return;
                        }
                        startActivity(new Intent(getActivity(), AppSdkConsumeListActivity.class)
                                .putExtra(StringCrypt.decrypt(""), currentMechanismVehicleBean)
                                .putExtra(StringCrypt.decrypt(""), true));
                    }
                } else {
                    // Case 4 otherwise, on currentVehicleBean: one install type stops at a fixed
                    // screen. For one channel type etcState must be one of three constants and the
                    // vehicle authorized, and etcState then picks the enable verify or the upload
                    // screen; other channels need etcState to be one of two constants to reach the
                    // replace verify screen.
                    if (checkVehicleSelected()) {
                        return;
                    }
                    if (StringCrypt.decrypt("").equals(currentVehicleBean.getInstallType())) {
                        AppSdkUiUtils.openActivity(fragmentActivity, StringCrypt.decrypt(""));
                        return;
                    }
                    String info = currentVehicleBean.getEtcState();
                    if (StringCrypt.decrypt("").equals(currentVehicleBean.getChannelType())) {
                        if (StringCrypt.decrypt("").equals(info) || StringCrypt.decrypt("").equals(info) || StringCrypt.decrypt("").equals(info)) {
                            if (!StringCrypt.decrypt("").equals(currentVehicleBean.getAuthorizeState())) {
                                AppSdkUiUtils.openActivity(fragmentActivity, StringCrypt.decrypt(""));
                                return;
                            }
                            if ((StringCrypt.decrypt("").equals(currentVehicleBean.getEtcState()))) {
                                startActivity(new Intent(fragmentActivity, AppSdkMinistryCenterEnableVerifyActivity.class));
                            } else {
                                startActivity(new Intent(fragmentActivity, AppSdkMinistryCenterEnableDisableUploadIdActivity.class));
                            }
                        } else {
                            AppSdkUiUtils.openActivity(fragmentActivity, StringCrypt.decrypt(""));
                        }
                    } else {
                        if (!StringCrypt.decrypt("").equals(info) && !StringCrypt.decrypt("").equals(info)) {
                            AppSdkUiUtils.openActivity(fragmentActivity, StringCrypt.decrypt(""));
                            return;
                        }
                        startActivity(new Intent(getActivity(), AppSdkEtcReplaceVerifyActivity.class));
                    }
                }
                break;
            case 5:
                // Case 5 when getCachedStringL matches, on currentVehicleBean: etcState must be
                // one of two constants, and for one install type obuState must also be one of two.
                // Channel and install type then choose the AppSdkMinistryCenterReplace screens,
                // the back-install check, or the device check with certificate renewal when
                // expired.
                if (EtcSdkSettings.getCachedStringL().equals(StringCrypt.decrypt(""))) {
                    if (checkVehicleSelected()) {
                        return;
                    }
                    String info2 = currentVehicleBean.getEtcState();
                    if (!StringCrypt.decrypt("").equals(info2) && !StringCrypt.decrypt("").equals(info2)) {
                        AppSdkUiUtils.openActivity(fragmentActivity, StringCrypt.decrypt(""));
                        return;
                    }
                    if (StringCrypt.decrypt("").equals(currentVehicleBean.getInstallType())
                            && !StringCrypt.decrypt("").equals(currentVehicleBean.getObuState())
                            && !StringCrypt.decrypt("").equals(currentVehicleBean.getObuState())) {
                        AppSdkUiUtils.openActivity(fragmentActivity, StringCrypt.decrypt(""));
                        return;
                    }
                    if (StringCrypt.decrypt("").equals(currentVehicleBean.getChannelType())) {
                        if (StringCrypt.decrypt("").equals(currentVehicleBean.getInstallType())) {
                            AppSdkUiUtils.openActivity(fragmentActivity, StringCrypt.decrypt(""));
                        } else {
                            if (StringCrypt.decrypt("").equals(currentVehicleBean.getAuthorizeState())) {
                                startActivity(new Intent(getActivity(), AppSdkMinistryCenterReplaceInactivatedActivity.class));
                            } else {
                                startActivity(new Intent(fragmentActivity, AppSdkMinistryCenterReplaceUploadIdActivity.class));
                            }
                        }
                    } else if (StringCrypt.decrypt("").equals(currentVehicleBean.getInstallType())) {
                        if (!StringCrypt.decrypt("").equals(currentVehicleBean.getAuthorizeState())) {
                            AppSdkUiUtils.openActivity(fragmentActivity, StringCrypt.decrypt(""));
                        } else {
                            if (!StringCrypt.decrypt("").equals(currentVehicleBean.getActivateState())) {
                                AppSdkUiUtils.openActivity(fragmentActivity, StringCrypt.decrypt(""));
                            } else {
                                ActivityJumper.getInstance().jump(new Intent(fragmentActivity, AppSdkEtcBackCheckActivity.class), fragmentActivity);
                            }
                        }
                    } else {
                        //AppSdkEtcCheckActivity
                        boolean expired = ClientInfoUtils.isExpired(AppSdkEtcCacheDiskDataUtils.getInstance().getUserInfo().getPersonInternationalCode(), AppSdkEtcCacheDiskDataUtils.getInstance().getUserInfo().getOnlySignal());
                        // Expired: requestSigned(2) with no bind number; its code 14 reply stores
                        // the certificate and then opens the same check screen.
                        if (expired) {
                            requestSigned(2, AppSdkEtcCacheDiskDataUtils.getInstance().getUserInfo().getOnlySignal(), "");
                        } else {
                            ActivityJumper.getInstance().jump(new Intent(fragmentActivity, AppSdkEtcCheckActivity.class), fragmentActivity);
                        }
                    }
                } else {
                    // Case 5 otherwise: one getCachedStringO value needs a selected page and
                    // launches the mini program with the missing-app fallback; another delegates
                    // to handleCompanyEnableDisable; any other value does nothing.
                    if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringO())) {
                        if (EtcSdkSettings.currentVehicleIndex == -1) {
                            showRegisterDialog();
                            return;
                        }
                        if (!AppUtils.isAppInstalled(StringCrypt.decrypt(""))) {
                            ToastUtils.showLong(StringCrypt.decrypt(""));
                            ActivityUtils.startActivity(new Intent(StringCrypt.decrypt(""), Uri.parse(StringCrypt.decrypt("")))
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            return;
                        }
                        AppSdkUiUtils.launchMiniProgram(fragmentActivity, StringCrypt.decrypt(""), "");
                    } else if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringO())) {
                        handleCompanyEnableDisable();
                    }
                }
                break;
            case 6:
                // Case 6 when getCachedStringL matches, on currentVehicleBean: one channel type
                // goes to the device check, renewing an expired certificate first, and others open
                // the consumption list. Otherwise getCachedStringO picks enable/disable or renew
                // handling.
                if (EtcSdkSettings.getCachedStringL().equals(StringCrypt.decrypt(""))) {
                    if (checkVehicleSelected()) {
                        return;
                    }
                    if (StringCrypt.decrypt("").equals(currentVehicleBean.getChannelType())) {
                        //AppSdkEtcCheckActivity
                        boolean expired = ClientInfoUtils.isExpired(AppSdkEtcCacheDiskDataUtils.getInstance().getUserInfo().getPersonInternationalCode(), AppSdkEtcCacheDiskDataUtils.getInstance().getUserInfo().getOnlySignal());
                        if (expired) {
                            requestSigned(2, AppSdkEtcCacheDiskDataUtils.getInstance().getUserInfo().getOnlySignal(), "");
                        } else {
                            ActivityJumper.getInstance().jump(new Intent(fragmentActivity, AppSdkEtcCheckActivity.class), fragmentActivity);
                        }
                    } else {
                        startActivity(new Intent(getActivity(), AppSdkConsumeListActivity.class)
                                .putExtra(StringCrypt.decrypt(""), currentVehicleBean));
                    }
                } else {
                    if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringO())) {
                        handleCompanyEnableDisable();
                    } else if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringO())) {
                        handleCompanyRenew();
                    }
                }
                break;
            case 7:
                // Case 7 when getCachedStringL matches: one channel type opens the consumption
                // list; others need authorization, then the mini program or the missing-app
                // fallback. Otherwise only one getCachedStringO value acts, through
                // handleCompanyRenew.
                if (EtcSdkSettings.getCachedStringL().equals(StringCrypt.decrypt(""))) {
                    if (checkVehicleSelected()) {
                        return;
                    }
                    if (StringCrypt.decrypt("").equals(currentVehicleBean.getChannelType())) {
                        startActivity(new Intent(getActivity(), AppSdkConsumeListActivity.class)
                                .putExtra(StringCrypt.decrypt(""), currentVehicleBean));
                    } else {
                        if (!StringCrypt.decrypt("").equals(currentVehicleBean.getAuthorizeState())) {
                            AppSdkUiUtils.openActivity(fragmentActivity, StringCrypt.decrypt(""));
                            return;
                        }
                        if (!AppUtils.isAppInstalled(StringCrypt.decrypt(""))) {
                            ToastUtils.showLong(StringCrypt.decrypt(""));
                            ActivityUtils.startActivity(new Intent(StringCrypt.decrypt(""), Uri.parse(StringCrypt.decrypt("")))
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        } else {
                            AppSdkUiUtils.launchMiniProgram(fragmentActivity, StringCrypt.decrypt(""), "");
                        }
                    }
                } else {
                    if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringO())) {
                        handleCompanyRenew();
                    }
                }
                break;
            case 8:
                // Case 8 when getCachedStringL matches: for one channel type an authorized vehicle
                // launches the mini program, and a missing app only shows a toast here. Otherwise
                // etcState must be one of three constants, obuState must pass for one install
                // type, and the vehicle must be authorized before the enable/disable verify screen
                // opens.
                if (EtcSdkSettings.getCachedStringL().equals(StringCrypt.decrypt(""))) {
                    if (checkVehicleSelected()) {
                        return;
                    }
                    if (StringCrypt.decrypt("").equals(currentVehicleBean.getChannelType())) {
                        if (!StringCrypt.decrypt("").equals(currentVehicleBean.getAuthorizeState())) {
                            AppSdkUiUtils.openActivity(fragmentActivity, StringCrypt.decrypt(""));
                            return;
                        }
                        if (!AppUtils.isAppInstalled(StringCrypt.decrypt(""))) {
                            ToastUtils.showLong(StringCrypt.decrypt(""));
                        } else {
                            AppSdkUiUtils.launchMiniProgram(fragmentActivity, StringCrypt.decrypt(""), "");
                        }
                    } else {
                        String etcState = currentVehicleBean.getEtcState();
                        if (StringCrypt.decrypt("").equals(etcState) || StringCrypt.decrypt("").equals(etcState) || StringCrypt.decrypt("").equals(etcState)) {
                            if (StringCrypt.decrypt("").equals(currentVehicleBean.getInstallType())
                                    && !StringCrypt.decrypt("").equals(currentVehicleBean.getObuState())
                                    && !StringCrypt.decrypt("").equals(currentVehicleBean.getObuState())
                                    && !StringCrypt.decrypt("").equals(currentVehicleBean.getObuState())) {
                                AppSdkUiUtils.openActivity(fragmentActivity, StringCrypt.decrypt(""));
                                return;
                            }
                            if (!StringCrypt.decrypt("").equals(currentVehicleBean.getAuthorizeState())) {
                                AppSdkUiUtils.openActivity(fragmentActivity, StringCrypt.decrypt(""));
                                return;
                            }
                            startActivity(new Intent(getActivity(), AppSdkPersonalEnableDisableVerifyActivity.class));
                        } else {
                            AppSdkUiUtils.openActivity(fragmentActivity, StringCrypt.decrypt(""));
                        }
                    }
                } else {
                    // Case 8 otherwise, for one getCachedStringO value: an authorized selected
                    // mechanism vehicle opens the update-information screen with an entity copied
                    // field by field, including bind number, company id and onlySignal.
                    if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringO())) {
                        if (EtcSdkSettings.currentVehicleIndex == -1 || currentMechanismVehicleBean == null) {
                            showRegisterDialog();
                            return;
                        }
                        if (!StringCrypt.decrypt("").equals(currentMechanismVehicleBean.getAuthorizeState())) {
                            AppSdkUiUtils.openActivity(fragmentActivity, StringCrypt.decrypt(""));
                            return;
                        }
                        AppSdkUpdateVehicleInfoEntity appSdkUpdateVehicleInfoEntity = new AppSdkUpdateVehicleInfoEntity();
                        appSdkUpdateVehicleInfoEntity.setVehicleId(currentMechanismVehicleBean.getVehicleId());
                        appSdkUpdateVehicleInfoEntity.setInstallType(currentMechanismVehicleBean.getInstallType());
                        appSdkUpdateVehicleInfoEntity.setVehicleType(currentMechanismVehicleBean.getVehicleType());
                        appSdkUpdateVehicleInfoEntity.setOwnerName(currentMechanismVehicleBean.getOwnerName());
                        appSdkUpdateVehicleInfoEntity.setPlateNumber(currentMechanismVehicleBean.getPlateNumber());
                        appSdkUpdateVehicleInfoEntity.setVehicleColor(currentMechanismVehicleBean.getVehicleColor());
                        appSdkUpdateVehicleInfoEntity.setPlateColor(currentMechanismVehicleBean.getPlateColor());
                        appSdkUpdateVehicleInfoEntity.setEngineNo(currentMechanismVehicleBean.getEngineNo());
                        appSdkUpdateVehicleInfoEntity.setVin(currentMechanismVehicleBean.getVin());
                        appSdkUpdateVehicleInfoEntity.setBrandModel(currentMechanismVehicleBean.getBrandModel());
                        appSdkUpdateVehicleInfoEntity.setRegisterDate(currentMechanismVehicleBean.getRegisterDate());
                        appSdkUpdateVehicleInfoEntity.setIssueDate(currentMechanismVehicleBean.getIssueDate());
                        appSdkUpdateVehicleInfoEntity.setVehicleUsage(currentMechanismVehicleBean.getVehicleUsage());
                        appSdkUpdateVehicleInfoEntity.setVehicleCategory(currentMechanismVehicleBean.getVehicleCategory());
                        appSdkUpdateVehicleInfoEntity.setSystemBindNo(currentMechanismVehicleBean.getSystemBindNo());
                        appSdkUpdateVehicleInfoEntity.setCompanyId(currentMechanismVehicleBean.getCompanyId());
                        appSdkUpdateVehicleInfoEntity.setOnlySignal(currentMechanismVehicleBean.getOnlySignal());
                        Intent updateVehicleInfoIntent = new Intent(getActivity(), AppSdkUpdateVehicleInformationActivity2.class);
                        updateVehicleInfoIntent.putExtra(StringCrypt.decrypt(""), appSdkUpdateVehicleInfoEntity);
                        startActivity(updateVehicleInfoIntent);
                    }
                }
                break;
            case 9:
                // Case 9 acts only when getCachedStringL matches: it skips one channel type or an
                // empty cached profile, requires etcState to be one of two constants, obuState to
                // pass for one install type and the vehicle to be authorized; when card and OBU
                // renew states both match their constants a fixed screen opens instead of the
                // renew verify screen.
                if (EtcSdkSettings.getCachedStringL().equals(StringCrypt.decrypt(""))) {
                    if (checkVehicleSelected()) {
                        return;
                    }
                    if (StringCrypt.decrypt("").equals(currentVehicleBean.getChannelType())
                            || AppSdkEtcCacheDiskDataUtils.getInstance().isUserInfoEmpty()) {
                        return;
                    }
                    String info4 = currentVehicleBean.getEtcState();
                    if (StringCrypt.decrypt("").equals(info4) || StringCrypt.decrypt("").equals(info4)) {
                        if (StringCrypt.decrypt("").equals(currentVehicleBean.getInstallType())
                                && !StringCrypt.decrypt("").equals(currentVehicleBean.getObuState())
                                && !StringCrypt.decrypt("").equals(currentVehicleBean.getObuState())) {
                            AppSdkUiUtils.openActivity(fragmentActivity, StringCrypt.decrypt(""));
                            return;
                        }
                        if (!StringCrypt.decrypt("").equals(currentVehicleBean.getAuthorizeState())) {
                            AppSdkUiUtils.openActivity(fragmentActivity, StringCrypt.decrypt(""));
                            return;
                        }
                        if (StringCrypt.decrypt("").equals(currentVehicleBean.getCardRenewState())
                                && StringCrypt.decrypt("").equals(currentVehicleBean.getObuRenewState())) {
                            AppSdkUiUtils.openActivity(fragmentActivity, StringCrypt.decrypt(""));
                            return;
                        }
                        startActivity(new Intent(getActivity(), AppSdkPersonalRenewVerifyActivity.class));
                    } else {
                        AppSdkUiUtils.openActivity(fragmentActivity, StringCrypt.decrypt(""));
                    }
                }
                break;
            case 10:
                // Case 10 acts only when getCachedStringL matches here and again at the inner
                // test, with getCachedTextP differing from a constant: an authorized vehicle opens
                // the update-information screen. Unlike case 8, the entity takes the owner name
                // from the profile and leaves out category, bind number, company id and
                // onlySignal.
                if (EtcSdkSettings.getCachedStringL().equals(StringCrypt.decrypt(""))) {
                    if (checkVehicleSelected()) {
                        return;
                    }
                    if (EtcSdkSettings.getCachedStringL().equals(StringCrypt.decrypt(""))
                            && !StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedTextP())) {
                        if (AppSdkEtcCacheDiskDataUtils.getInstance().isUserInfoEmpty()) {
                            return;
                        }
                        if (!StringCrypt.decrypt("").equals(currentVehicleBean.getAuthorizeState())) {
                            AppSdkUiUtils.openActivity(fragmentActivity, StringCrypt.decrypt(""));
                            return;
                        }
                        AppSdkUpdateVehicleInfoEntity appSdkUpdateVehicleInfoEntity = new AppSdkUpdateVehicleInfoEntity();
                        appSdkUpdateVehicleInfoEntity.setVehicleId(currentVehicleBean.getVehicleId());
                        appSdkUpdateVehicleInfoEntity.setInstallType(currentVehicleBean.getInstallType());
                        appSdkUpdateVehicleInfoEntity.setVehicleType(currentVehicleBean.getVehicleType());
                        appSdkUpdateVehicleInfoEntity.setOwnerName(appSdkUserInfoFullEntity.getOwnerName());
                        appSdkUpdateVehicleInfoEntity.setPlateNumber(currentVehicleBean.getPlateNumber());
                        appSdkUpdateVehicleInfoEntity.setVehicleColor(currentVehicleBean.getVehicleColor());
                        appSdkUpdateVehicleInfoEntity.setPlateColor(currentVehicleBean.getPlateColor());
                        appSdkUpdateVehicleInfoEntity.setEngineNo(currentVehicleBean.getEngineNo());
                        appSdkUpdateVehicleInfoEntity.setVin(currentVehicleBean.getVin());
                        appSdkUpdateVehicleInfoEntity.setBrandModel(currentVehicleBean.getBrandModel());
                        appSdkUpdateVehicleInfoEntity.setRegisterDate(currentVehicleBean.getRegisterDate());
                        appSdkUpdateVehicleInfoEntity.setIssueDate(currentVehicleBean.getIssueDate());
                        appSdkUpdateVehicleInfoEntity.setVehicleUsage(currentVehicleBean.getVehicleUsage());

                        Intent updateVehicleInfoIntent = new Intent(getActivity(), AppSdkUpdateVehicleInformationActivity2.class);
                        updateVehicleInfoIntent.putExtra(StringCrypt.decrypt(""), appSdkUpdateVehicleInfoEntity);
                        startActivity(updateVehicleInfoIntent);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns true when the tap must stop: no parsed profile or an empty cached profile stop
     * silently, while a missing page index or current vehicle also shows the no-permission dialog.
     * A false result means currentVehicleBean is non-null for the caller.
     */
    private boolean checkVehicleSelected() {
        if (appSdkUserInfoFullEntity == null) {
            return true;
        }
        if (AppSdkEtcCacheDiskDataUtils.getInstance().isUserInfoEmpty()) {
            return true;
        }
        if (EtcSdkSettings.currentVehicleIndex == -1) {
            showNoPermissionDialog();
            return true;
        }
        if (currentVehicleBean == null) {
            showNoPermissionDialog();
            return true;
        }
        return false;
    }

    /**
     * Called from cases 4, 5 and 6. With no selected mechanism vehicle it shows the register
     * dialog when getCachedStringO matches either of two constants and the no-permission dialog
     * otherwise. With one, install type, transaction state (one of three constants) and
     * authorization are checked in that order, each failure opening its fixed screen, before
     * AppSdkCompanyEnableDisableSureActivity opens.
     */
    private void handleCompanyEnableDisable() {
        if (EtcSdkSettings.currentVehicleIndex == -1 || currentMechanismVehicleBean == null) {
            String manager = EtcSdkSettings.getCachedStringO();
            if (!StringCrypt.decrypt("").equals(manager) && !StringCrypt.decrypt("").equals(manager)) {
                showNoPermissionDialog();
            } else {
                showRegisterDialog();
            }
        } else {
            if (StringCrypt.decrypt("").equals(currentMechanismVehicleBean.getInstallType())) {
                AppSdkUiUtils.openActivity(fragmentActivity, StringCrypt.decrypt(""));
            } else {
                String consolidationTransactionState = currentMechanismVehicleBean.getTransactionState();
                if (!StringCrypt.decrypt("").equals(consolidationTransactionState)
                        && !StringCrypt.decrypt("").equals(consolidationTransactionState)
                        && !StringCrypt.decrypt("").equals(consolidationTransactionState)) {
                    AppSdkUiUtils.openActivity(fragmentActivity, StringCrypt.decrypt(""));
                } else if (!StringCrypt.decrypt("").equals(currentMechanismVehicleBean.getAuthorizeState())) {
                    AppSdkUiUtils.openActivity(fragmentActivity, StringCrypt.decrypt(""));
                } else {
                    startActivity(new Intent(fragmentActivity, AppSdkCompanyEnableDisableSureActivity.class));
                }
            }
        }
    }

    /**
     * Called from cases 6 and 7, with the same no-selection dialogs as handleCompanyEnableDisable.
     * With a vehicle, it checks install type, transaction state (one of two constants) and
     * authorization, then renewal: when card and OBU renew states both match their constants a
     * fixed screen opens instead of AppSdkCompanyRenewSureActivity.
     */
    private void handleCompanyRenew() {
        if (EtcSdkSettings.currentVehicleIndex == -1 || currentMechanismVehicleBean == null) {
            String manager = EtcSdkSettings.getCachedStringO();
            if (!StringCrypt.decrypt("").equals(manager) && !StringCrypt.decrypt("").equals(manager)) {
                showNoPermissionDialog();
            } else {
                showRegisterDialog();
            }
        } else {
            if (StringCrypt.decrypt("").equals(currentMechanismVehicleBean.getInstallType())) {
                AppSdkUiUtils.openActivity(fragmentActivity, StringCrypt.decrypt(""));
            } else {
                String consolidationTransactionState = currentMechanismVehicleBean.getTransactionState();
                if (!StringCrypt.decrypt("").equals(consolidationTransactionState)
                        && !StringCrypt.decrypt("").equals(consolidationTransactionState)) {
                    AppSdkUiUtils.openActivity(fragmentActivity, StringCrypt.decrypt(""));
                } else if (!StringCrypt.decrypt("").equals(currentMechanismVehicleBean.getAuthorizeState())) {
                    AppSdkUiUtils.openActivity(fragmentActivity, StringCrypt.decrypt(""));
                } else if (StringCrypt.decrypt("").equals(currentMechanismVehicleBean.getCardRenewState())
                        && StringCrypt.decrypt("").equals(currentMechanismVehicleBean.getObuRenewState())) {
                    AppSdkUiUtils.openActivity(fragmentActivity, StringCrypt.decrypt(""));
                } else {
                    startActivity(new Intent(fragmentActivity, AppSdkCompanyRenewSureActivity.class));
                }
            }
        }
    }

    /**
     * 获取用户信息
     */
    private void requestUserInfo() {
        // Code 1: the personal profile request. Like requestMechanismInfo, it adds an extra key
        // when forceRefresh is set and resets both static flags after reading them, before the
        // request goes out.
        requestCode = 1;
        String requestId = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;
        Map<String, Object> map = new HashMap<>();
        if (forceRefresh) {
            map.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        }
        JSONObject jsonObject = new JSONObject(map);
        ApiRequest apiRequest = new ApiRequest(jsonObject,
                EtcConstants.currentKey
                        + StringCrypt.decrypt(""),
                fragmentActivity, requestId, timestamp);
        apiRequest.setInterfaceCode(replyTo(requestCode, keyPair));
        apiRequest.setShowDialog(showLoading);
        forceRefresh = false;
        showLoading = true;
        apiRequest.executeJson();
    }

    /**
     * Requests a signed certificate for a fresh key. Index 1, 2 and 3 map to codes 13, 14 and 15,
     * and any other index, such as the 0 used by the certificate checks, maps to code 2. The body
     * carries the device id and a CSR PEM over onlySignal; when getCachedStringL does not match a
     * decrypted constant, systemBindNo is added and fallbackKey becomes the base URL.
     */
    private void requestSigned(int index, String onlySignal, String systemBindNo) {
        if (index == 1) {
            requestCode = 13;
        } else if (index == 2) {
            requestCode = 14;
        } else if (index == 3) {
            requestCode = 15;
        } else {
            requestCode = 2;
        }
        String requestId = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;

        String csrPem = "";
        try {
            // keyPair is replaced before replyTo captures it below, so the reply writes this new
            // pair back and saveLoginResult stores its private key.
            keyPair = RsaKeyUtils.generateRsaKeyPair();
            csrPem = RsaKeyUtils.generateCsrPem(keyPair, onlySignal);
        } catch (Exception e) {
            LogUtils.e(e);
            // Key or CSR failure ends here: a fixed screen opens and nothing is sent, so no reply
            // follows even though requestCode has already changed.
            AppSdkUiUtils.openActivity(fragmentActivity, StringCrypt.decrypt(""));
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put(StringCrypt.decrypt(""), EtcSdkSettings.getDeviceId());
        map.put(StringCrypt.decrypt(""), csrPem);
        String requestUrl = "";
        if (TextUtils.equals(EtcSdkSettings.getCachedStringL(), StringCrypt.decrypt(""))) {
            requestUrl = EtcConstants.currentKey
                    + StringCrypt.decrypt("");
        } else {
            map.put(StringCrypt.decrypt(""), systemBindNo);
            requestUrl = EtcConstants.fallbackKey
                    + StringCrypt.decrypt("");
        }
        JSONObject jsonObject = new JSONObject(map);
        ApiRequest apiRequest = new ApiRequest(jsonObject, requestUrl,
                fragmentActivity, requestId, timestamp);
        apiRequest.setInterfaceCode(replyTo(requestCode, keyPair));
        // Code 2 runs from the certificate checks, so it hides the loading dialog.
        if (requestCode == 2) {
            apiRequest.setShowDialog(false);
        }
        apiRequest.executeJson();
    }

    /**
     * Builds one CardInfoFragment per personal vehicle, installs the pager, then reopens the
     * stored page. With a stored index it also rebuilds the grid from that vehicle using the same
     * registered rule as the page callback; get(currentVehicleIndex) runs directly, so the index
     * must lie within the new list.
     */
    private void applyVehicleTabs() {
        tabFragments.clear();
        for (int i = 0; i < responseVehicleBean.size(); i++) {
            tabFragments.add(CardInfoFragment.newInstance(responseVehicleBean.get(i), appSdkUserInfoFullEntity));
        }
        setupTabs();
        if (EtcSdkSettings.currentVehicleIndex == -1) {
            // With no stored selection the last page opens; with 3 vehicles that is position 2.
            fragmentAppSdkCardInfoBinding.etclibraryViewPager2.setCurrentItem(tabFragments.size() - 1, false);
        } else {
            fragmentAppSdkCardInfoBinding.etclibraryViewPager2.setCurrentItem(EtcSdkSettings.currentVehicleIndex, false);
            AppSdkUserInfoFullEntity.VehiclesBean bean = responseVehicleBean.get(EtcSdkSettings.currentVehicleIndex);
            gridItems.clear();
            boolean isRegisteredObu = false;
            if (StringCrypt.decrypt("").equals(bean.getInstallType())) {
                if (!StringCrypt.decrypt("").equals(bean.getAuthorizeState())) {
                    isRegisteredObu = true;
                }
            } else {
                if (StringCrypt.decrypt("").equals(bean.getEtcState())) {
                    isRegisteredObu = true;
                }
            }
            gridItems.addAll(EtcSdkSettings.getItemsForType(bean.getChannelType(), isRegisteredObu));
        }
        appSdkHomeGridViewAdapter.setItems(gridItems);
    }

    /**
     * Builds the mechanism pager: one page per vehicle, plus a trailing page with a null vehicle
     * when getCachedStringO differs from a decrypted constant. Its selection callback treats the
     * position equal to the list size as that trailing page, stores the selection, refreshes the
     * grid and runs requestCertificateUpdate when isUpdateUserCertificate is true. Example: 2
     * vehicles give pages 0, 1 and 2, and page 2 sets the index to -1.
     */
    private void applyMechanismTabs() {
        tabFragments.clear();
        for (int i = 0; i < responseMechanismVehicleBean.size(); i++) {
            tabFragments.add(CardInfoFragment.newInstance(responseMechanismVehicleBean.get(i), appSdkMechanismEntity));
        }
        if (!StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringO())) {
            // The trailing page is capped: at 100 or more vehicles none is added.
            if (responseMechanismVehicleBean.size() < 100) {
                tabFragments.add(CardInfoFragment.newInstance(null, appSdkMechanismEntity));
            }
        }
        pagerAdapter = new AppSdkFragmentPagerAdapter(fragmentActivity, tabFragments);
        fragmentAppSdkCardInfoBinding.etclibraryViewPager2.setAdapter(pagerAdapter);
        new TabLayoutMediator(fragmentAppSdkCardInfoBinding.intoTabLayout, fragmentAppSdkCardInfoBinding.etclibraryViewPager2,
                (tab, tabPosition) -> {
                }).attach();
        fragmentAppSdkCardInfoBinding.etclibraryViewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (position != responseMechanismVehicleBean.size()) {
                    EtcSdkSettings.currentVehicleIndex = position;
                    currentMechanismVehicleBean = responseMechanismVehicleBean.get(position);
                    SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), currentMechanismVehicleBean.getVehicleId());
                    SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), currentMechanismVehicleBean.getPlateNumber());
                } else {
                    EtcSdkSettings.currentVehicleIndex = -1;
                    currentMechanismVehicleBean = null;
                    SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), "");
                    SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), "");
                }
                // A fixed decrypted value goes to putCachedValueD on every selection, where the
                // personal callback stores the vehicle's channel type.
                EtcSdkSettings.putCachedValueD(StringCrypt.decrypt(""));
                refreshGridItems();
                if (isUpdateUserCertificate) {
                    requestCertificateUpdate();
                }
            }
        });
        // Reopens the stored page; index -1 picks the last page, which is the trailing page when
        // one was added.
        if (EtcSdkSettings.currentVehicleIndex == -1) {
            fragmentAppSdkCardInfoBinding.etclibraryViewPager2.setCurrentItem(tabFragments.size() - 1, false);
        } else {
            fragmentAppSdkCardInfoBinding.etclibraryViewPager2.setCurrentItem(EtcSdkSettings.currentVehicleIndex, false);
        }
    }

    /**
     * refresh the grid items by current state
     */
    private void refreshGridItems() {
        // Items always use an empty type string; only the flag varies with getCachedStringO. For
        // one value it is whether the profile's vehicle list is empty; for another and for all
        // remaining values it is whether the selected vehicle's transaction state matches a
        // constant, using the first vehicle when no page is selected and false when the list is
        // empty or the state is blank.
        gridItems.clear();
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringO())) {
            gridItems.addAll(EtcSdkSettings.getItemsForType("", appSdkMechanismEntity.getVehicleList().size() == 0));
        } else if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringO())) {
            if (responseMechanismVehicleBean.size() == 0) {
                gridItems.addAll(EtcSdkSettings.getItemsForType("", false));
            } else {
                AppSdkMechanismEntity.UserVehicleMuVosBean bean = currentMechanismVehicleBean == null ? responseMechanismVehicleBean.get(0) : currentMechanismVehicleBean;
                gridItems.addAll(EtcSdkSettings.getItemsForType("", StringCrypt.decrypt("").equals(bean.getTransactionState())));
            }
        } else {
            if (responseMechanismVehicleBean.size() == 0) {
                gridItems.addAll(EtcSdkSettings.getItemsForType("", false));
            } else {
                AppSdkMechanismEntity.UserVehicleMuVosBean bean = currentMechanismVehicleBean == null ? responseMechanismVehicleBean.get(0) : currentMechanismVehicleBean;
                String ecTransactionState = bean.getTransactionState();
                gridItems.addAll(EtcSdkSettings.getItemsForType("", TextUtils.isEmpty(ecTransactionState) ? false : StringCrypt.decrypt("").equals(ecTransactionState)));
            }
        }
        appSdkHomeGridViewAdapter.setItems(gridItems);
    }

    /**
     * Handles the empty-vehicle card and the order tip. When getCachedStringL matches a decrypted
     * constant and the profile is loaded, the card opens AppSdkRegisterEtcActivity if isService is
     * false; otherwise isMetaDataMatchU and isMetaDataMatchH choose among front/back mode
     * selection, VIN scan and rollback. In the other settings state it opens agent registration;
     * the tip opens the order list.
     */
    @Override
    public void onViewClick(View v) {
        if (v.getId() == R.id.ll_vehicles_is_null) {
            if (EtcSdkSettings.getCachedStringL().equals(StringCrypt.decrypt(""))) {
                if (appSdkUserInfoFullEntity == null) return;
                if (appSdkUserInfoFullEntity.isService()) {
                    if (EtcSdkSettings.isMetaDataMatchU()) {
                        startActivity(new Intent(getActivity(), AppSdkSelectFrontBackModeActivity.class));
                    } else {
                        if (EtcSdkSettings.isMetaDataMatchH()) {
                            startActivity(new Intent(getActivity(), AppSdkScanVinActivity.class));
                        } else {
                            startActivity(new Intent(getActivity(), AppSdkEtcRollBackActivity.class));
                        }
                    }
                } else {
                    startActivity(new Intent(getActivity(), AppSdkRegisterEtcActivity.class));
                }
            } else {
                startActivity(new Intent(fragmentActivity, AppSdkAgentRegisterActivity.class));
            }
        } else if (v.getId() == R.id.app_home_back_install_tip) {
            startActivity(new Intent(getActivity(), AppSdkMineOrderListActivity.class));
        }

    }

    /**
     * Blocking dialog whose yes button only closes it; back and outside touches do not close it.
     */
    private void showNoPermissionDialog() {
        AppSdkEtcCustomAlertDialogCopy appSdkEtcCustomAlertDialogCopy = new AppSdkEtcCustomAlertDialogCopy(fragmentActivity);
        appSdkEtcCustomAlertDialogCopy.setTitleText(StringCrypt.decrypt(""));
        appSdkEtcCustomAlertDialogCopy.setCancelable(false);
        appSdkEtcCustomAlertDialogCopy.setCanceledOnTouchOutside(false);
        appSdkEtcCustomAlertDialogCopy.setMessageText(StringCrypt.decrypt(""));
        appSdkEtcCustomAlertDialogCopy.setSingleButtonVisible(false);
        appSdkEtcCustomAlertDialogCopy.setYesButton(StringCrypt.decrypt(""), appSdkEtcCustomAlertDialogCopy::dismiss);
        appSdkEtcCustomAlertDialogCopy.show();
    }

    /**
     * Offers registration: yes follows the same route as onViewClick's empty-card branch, reading
     * appSdkUserInfoFullEntity.isService when getCachedStringL matches, then closes the dialog; no
     * only closes it.
     */
    private void showRegisterDialog() {
        AppSdkEtcCustomAlertDialogCopy appSdkEtcCustomAlertDialogCopy = new AppSdkEtcCustomAlertDialogCopy(fragmentActivity);
        appSdkEtcCustomAlertDialogCopy.setTitleText(StringCrypt.decrypt(""));
        appSdkEtcCustomAlertDialogCopy.setCancelable(false);
        appSdkEtcCustomAlertDialogCopy.setCanceledOnTouchOutside(false);
        appSdkEtcCustomAlertDialogCopy.setMessageText(StringCrypt.decrypt(""));
        appSdkEtcCustomAlertDialogCopy.setNoButton(StringCrypt.decrypt(""), appSdkEtcCustomAlertDialogCopy::dismiss);
        appSdkEtcCustomAlertDialogCopy.setYesButton(StringCrypt.decrypt(""), () -> {
            if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL())) {
                if (appSdkUserInfoFullEntity.isService()) {
                    if (EtcSdkSettings.isMetaDataMatchU()) {
                        startActivity(new Intent(getActivity(), AppSdkSelectFrontBackModeActivity.class));
                    } else {
                        if (EtcSdkSettings.isMetaDataMatchH()) {
                            startActivity(new Intent(getActivity(), AppSdkScanVinActivity.class));
                        } else {
                            startActivity(new Intent(getActivity(), AppSdkEtcRollBackActivity.class));
                        }
                    }
                } else {
                    startActivity(new Intent(getActivity(), AppSdkRegisterEtcActivity.class));
                }
            } else {
                startActivity(new Intent(getActivity(), AppSdkAgentRegisterActivity.class));
            }
            appSdkEtcCustomAlertDialogCopy.dismiss();
        });
        appSdkEtcCustomAlertDialogCopy.show();
    }

    /**
     * Shown when the mechanism profile is not real-checked, in place of the rest of the code 5
     * handling; its only way out is the button that opens AppSdkAgentRealCheckActivity.
     */
    private void showRealCheckDialog() {
        AppSdkEtcCustomAlertDialogCopy appSdkEtcCustomAlertDialogCopy = new AppSdkEtcCustomAlertDialogCopy(fragmentActivity);
        appSdkEtcCustomAlertDialogCopy.setTitleText(StringCrypt.decrypt(""));
        appSdkEtcCustomAlertDialogCopy.setMessageText(StringCrypt.decrypt(""));
        appSdkEtcCustomAlertDialogCopy.setCanceledOnTouchOutside(false);
        appSdkEtcCustomAlertDialogCopy.setCancelable(false);
        appSdkEtcCustomAlertDialogCopy.setSingleButtonVisible(false);
        appSdkEtcCustomAlertDialogCopy.setYesButton(StringCrypt.decrypt(""), () -> {
            startActivity(new Intent(fragmentActivity, AppSdkAgentRealCheckActivity.class));
            appSdkEtcCustomAlertDialogCopy.dismiss();
        });
        appSdkEtcCustomAlertDialogCopy.show();
    }

    /*响应按发出它的请求类型和密钥处理：另一个请求在它返回前改写了 requestCode 或 keyPair 也不会错*/
    private StringCallback replyTo(int code, KeyPair pair) {
        // Both paths forward into this fragment's own onMessage and onError, so every request's
        // reply passes through the same switch.
        return new StringCallback() {
            @Override
            public void onMessage(String message) {
                requestCode = code;
                keyPair = pair;
                EtcCenterFragment.this.onMessage(message);
            }

            @Override
            public void onError(int errorCode, String message) {
                requestCode = code;
                keyPair = pair;
                EtcCenterFragment.this.onError(errorCode, message);
            }
        };
    }

    /**
     * Failure path keyed on requestCode. It first ends a running pull-to-refresh as failed. Codes
     * 6 and 8 still open their result screens with the server message; 10 and 11 show the message,
     * then continue with the certificate step their success path would run; every other code only
     * shows the message.
     */
    @Override
    public void onRequestFailed(int whitch, String message) {
        if (fragmentAppSdkCardInfoBinding != null && fragmentAppSdkCardInfoBinding.refreshLayout.getState() == RefreshState.Refreshing) {
            fragmentAppSdkCardInfoBinding.refreshLayout.finishRefresh(false);
        }

        if (requestCode == 6) {
            startActivity(new Intent(fragmentActivity, AppSdkEtcReplaceResultActivity.class)
                    .putExtra(StringCrypt.decrypt(""), message));
        } else if (requestCode == 8) {
            // Code 8 picks the screen by loss and passes the message, the vehicle, its id and a
            // true flag.
            if (loss) {
                startActivity(new Intent(fragmentActivity, AppSdkLossReportResultSuccessActivity.class)
                        .putExtra(StringCrypt.decrypt(""), StringCrypt.decrypt(""))
                        .putExtra(StringCrypt.decrypt(""), message)
                        .putExtra(StringCrypt.decrypt(""), currentMechanismVehicleBean)
                        .putExtra(StringCrypt.decrypt(""), true)
                        .putExtra(StringCrypt.decrypt(""), currentMechanismVehicleBean.getVehicleId())
                        .putExtra(StringCrypt.decrypt(""), loss));
            } else {
                startActivity(new Intent(fragmentActivity, AppSdkUncouplingResultSuccessActivity.class)
                        .putExtra(StringCrypt.decrypt(""), StringCrypt.decrypt(""))
                        .putExtra(StringCrypt.decrypt(""), true)
                        .putExtra(StringCrypt.decrypt(""), currentMechanismVehicleBean.getVehicleId())
                        .putExtra(StringCrypt.decrypt(""), currentMechanismVehicleBean)
                        .putExtra(StringCrypt.decrypt(""), message));
            }
        } else if (requestCode == 10) {
            MessageHelper.getInstance().show(message, fragmentActivity);
            // An ads failure still runs requestCertificateUpdate, so page selections check
            // certificates afterwards.
            requestCertificateUpdate();
        } else if (requestCode == 11) {
            MessageHelper.getInstance().show(message, fragmentActivity);
            requestCertificateCheck(appSdkUserInfoFullEntity.isService(), "");
        } else {
            MessageHelper.getInstance().show(message, fragmentActivity);
        }
    }

    /**
     * Success path: switches on the requestCode that replyTo wrote back; codes with no case, such
     * as 12, are not acted on.
     */
    @Override
    public void onMessage(String message) {
        switch (requestCode) {
            // Code 1: ends the refresh, caches and parses the profile, shows the pager or the
            // empty card, then reattaches the adapter and the click listener setupGrid removed, so
            // grid taps work only after a profile loads. It continues with requestPersonalInfo
            // when isMetaDataMatchU is true, otherwise with the certificate check.
            case 1:
                if (fragmentAppSdkCardInfoBinding.refreshLayout.getState() == RefreshState.Refreshing) {
                    fragmentAppSdkCardInfoBinding.refreshLayout.finishRefresh();
                }
                AppSdkEtcCacheDiskDataUtils.getInstance().saveUserInfo(message);
                appSdkUserInfoFullEntity = GsonUtils.fromJson(message, AppSdkUserInfoFullEntity.class);
                responseVehicleBean.clear();
                responseVehicleBean.addAll(appSdkUserInfoFullEntity.getVehicles());
                // With vehicles, the tab indicator gets an 8 dp height and 20 dp bottom margin
                // before the pages are built.
                if (responseVehicleBean != null && responseVehicleBean.size() != 0) {
                    fragmentAppSdkCardInfoBinding.llVehiclesIsNull.setVisibility(View.GONE);
                    fragmentAppSdkCardInfoBinding.etclibraryViewPager2.setVisibility(View.VISIBLE);
                    fragmentAppSdkCardInfoBinding.intoTabLayout.setVisibility(View.VISIBLE);
                    fragmentAppSdkCardInfoBinding.placeholder.setVisibility(View.GONE);
                    LinearLayout.LayoutParams tabLayoutParams = (LinearLayout.LayoutParams) fragmentAppSdkCardInfoBinding.intoTabLayout.getLayoutParams();
                    tabLayoutParams.bottomMargin = SizeUtils.dp2px(20);
                    tabLayoutParams.height = SizeUtils.dp2px(8);
                    fragmentAppSdkCardInfoBinding.intoTabLayout.setLayoutParams(tabLayoutParams);
                    applyVehicleTabs();
                } else {
                    fragmentAppSdkCardInfoBinding.llVehiclesIsNull.setVisibility(View.VISIBLE);
                    fragmentAppSdkCardInfoBinding.etclibraryViewPager2.setVisibility(View.GONE);
                    fragmentAppSdkCardInfoBinding.intoTabLayout.setVisibility(View.GONE);
                    fragmentAppSdkCardInfoBinding.placeholder.setVisibility(View.VISIBLE);
                    // No vehicles: the index is reset to -1 and the grid falls back to the default
                    // item set.
                    EtcSdkSettings.currentVehicleIndex = -1;
                    gridItems.clear();
                    gridItems.addAll(EtcSdkSettings.getItemsForType(StringCrypt.decrypt(""), false));
                }
                fragmentAppSdkCardInfoBinding.gridView.setAdapter(appSdkHomeGridViewAdapter);
                fragmentAppSdkCardInfoBinding.gridView.setOnItemClickListener(this);
                if (EtcSdkSettings.isMetaDataMatchU()) {
                    requestPersonalInfo();
                } else {
                    requestCertificateCheck(appSdkUserInfoFullEntity.isService(), "");
                }
                break;
            // Code 2 comes from requestSigned with an index other than 1 to 3; it only stores the
            // new certificate.
            case 2:
                saveLoginResult(message);
                break;
            // Code 3: caches the sign value from the reply with two settings values, then loads
            // the profile for the current settings state, ending the check chain started in
            // refreshData.
            case 3:
                String tbwSign = JsonUtils.getString(message, StringCrypt.decrypt(""));
                EtcSdkSettings.putCachedValue(tbwSign);
                EtcSdkSettings.putCachedValueB(EtcSdkSettings.getCachedTextD());
                EtcSdkSettings.putCachedValueC(EtcSdkSettings.getCachedStringL());
                if (EtcSdkSettings.getCachedStringL().equals(StringCrypt.decrypt(""))) {
                    requestUserInfo();
                } else {
                    requestMechanismInfo();
                }
                break;
            // Code 4: the register status reply is compared with two decrypted constants; any
            // other reply leaves the screen without a profile request.
            case 4:
                if (StringCrypt.decrypt("").equals(message)) {
                    showExitDialog();
                } else if (StringCrypt.decrypt("").equals(message)) {
                    requestVehicleState(true);
                }
                break;
            // Code 5: parses and caches the mechanism profile. A profile that is not real-checked
            // stops at showRealCheckDialog; one failing isMechanismValid for one getCachedStringO
            // value shows a non-dismissible message routed to this fragment's handler and stops.
            // Otherwise the pager or empty card appears, taps are enabled, the grid is refreshed
            // and, unless getCachedStringO matches a constant, home ads are requested.
            case 5:
                if (fragmentAppSdkCardInfoBinding.refreshLayout.getState() == RefreshState.Refreshing) {
                    fragmentAppSdkCardInfoBinding.refreshLayout.finishRefresh();
                }
                appSdkMechanismEntity = GsonUtils.fromJson(message, AppSdkMechanismEntity.class);
                responseMechanismVehicleBean.clear();
                responseMechanismVehicleBean.addAll(appSdkMechanismEntity.getUserVehicleMuVos());
                AppSdkEtcCacheDiskDataUtils.getInstance().saveMechanismInfo(message);
                if (!appSdkMechanismEntity.isRealChecked()) {
                    showRealCheckDialog();
                } else {
                    if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringO())
                            && !AppSdkEtcCacheDiskDataUtils.getInstance().isMechanismValid()) {
                        MessageHelper.getInstance().setDismissible(false).setHandler(handler).show(StringCrypt.decrypt(""), fragmentActivity);
                        return;
                    }
                    if (responseMechanismVehicleBean.size() == 0) {
                        fragmentAppSdkCardInfoBinding.llAddRoot.setVisibility(View.VISIBLE);
                        fragmentAppSdkCardInfoBinding.llVehiclesIsNull.setVisibility(View.VISIBLE);
                        fragmentAppSdkCardInfoBinding.etclibraryViewPager2.setVisibility(View.GONE);
                        fragmentAppSdkCardInfoBinding.intoTabLayout.setVisibility(View.GONE);
                        fragmentAppSdkCardInfoBinding.placeholder.setVisibility(View.VISIBLE);
                        EtcSdkSettings.currentVehicleIndex = -1;
                        // For one getCachedStringO value the card area is replaced by a no-car
                        // background and the empty card stops reacting to taps.
                        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringO())) {
                            fragmentAppSdkCardInfoBinding.tvManagerTypeOneNoCar.setVisibility(View.VISIBLE);
                            fragmentAppSdkCardInfoBinding.llCardRoot.setVisibility(View.GONE);
                            fragmentAppSdkCardInfoBinding.llVehiclesIsNull.setBackgroundResource(R.mipmap.svw_banner_bg_img_without_car);
                            fragmentAppSdkCardInfoBinding.llVehiclesIsNull.setOnClickListener(null);
                        }
                    } else {
                        fragmentAppSdkCardInfoBinding.llAddRoot.setVisibility(View.VISIBLE);
                        fragmentAppSdkCardInfoBinding.llVehiclesIsNull.setVisibility(View.GONE);
                        fragmentAppSdkCardInfoBinding.etclibraryViewPager2.setVisibility(View.VISIBLE);
                        fragmentAppSdkCardInfoBinding.intoTabLayout.setVisibility(View.VISIBLE);
                        fragmentAppSdkCardInfoBinding.placeholder.setVisibility(View.GONE);
                        LinearLayout.LayoutParams tabLayoutParams = (LinearLayout.LayoutParams) fragmentAppSdkCardInfoBinding.intoTabLayout.getLayoutParams();
                        tabLayoutParams.bottomMargin = SizeUtils.dp2px(20);
                        tabLayoutParams.height = SizeUtils.dp2px(8);
                        fragmentAppSdkCardInfoBinding.intoTabLayout.setLayoutParams(tabLayoutParams);
                        // Off while the pages are built, so selections before the ads reply or
                        // failure, which both call requestCertificateUpdate, skip the certificate
                        // request.
                        isUpdateUserCertificate = false;
                        applyMechanismTabs();
                    }
                    fragmentAppSdkCardInfoBinding.gridView.setAdapter(appSdkHomeGridViewAdapter);
                    fragmentAppSdkCardInfoBinding.gridView.setOnItemClickListener(this);
                    refreshGridItems();
                    if (!StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringO())) {
                        requestHomeAds();
                    }
                }
                break;
            // Code 7: a reply matching a decrypted constant shows a non-dismissible message whose
            // own handler, on any message, restores MessageHelper and calls
            // resetSessionAndRelogin; any other reply proceeds to requestVehicleState(true).
            case 7:
                if (StringCrypt.decrypt("").equals(message)) {
                    MessageHelper.getInstance().setHandler(new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            MessageHelper.getInstance().setDismissible(true);
                            MessageHelper.getInstance().setHandler((Handler) null);
                            EtcSdkSettings.resetSessionAndRelogin();
                        }
                    }).setDismissible(false).show(StringCrypt.decrypt(""), fragmentActivity);
                } else {
                    requestVehicleState(true);
                }
                break;
            // Code 8 success opens the same result screens as failure, chosen by loss, with a true
            // flag and the vehicle but no message.
            case 8:
                if (loss) {
                    startActivity(new Intent(fragmentActivity, AppSdkLossReportResultSuccessActivity.class)
                            .putExtra(StringCrypt.decrypt(""), StringCrypt.decrypt(""))
                            .putExtra(StringCrypt.decrypt(""), true)
                            .putExtra(StringCrypt.decrypt(""), currentMechanismVehicleBean));
                } else {
                    startActivity(new Intent(fragmentActivity, AppSdkUncouplingResultSuccessActivity.class)
                            .putExtra(StringCrypt.decrypt(""), StringCrypt.decrypt(""))
                            .putExtra(StringCrypt.decrypt(""), true)
                            .putExtra(StringCrypt.decrypt(""), currentMechanismVehicleBean));
                }
                break;
            case 9:
                startActivity(new Intent(fragmentActivity, AppSdkVehicleSellSuccessActivity.class));
                break;
            // Code 10: rebuilds the banner list from a JSON array, parsing each element's string
            // form as BannerInfo, shows the banner when any exist, then runs
            // requestCertificateUpdate. A reply that is not a JSON array is printed and skips the
            // certificate step.
            case 10:
                try {
                    homeAdsEntitiesList.clear();
                    JSONArray array = new JSONArray(message);
                    for (int i = 0; i < array.length(); i++) {
                        homeAdsEntitiesList.add(GsonUtils.fromJson(array.optString(i), BannerInfo.class));
                    }
                    if (homeAdsEntitiesList.size() > 0) {
                        setupBanner();
                    }
                    requestCertificateUpdate();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Code 11: updates the order tip and popup from OrderCounts, then runs the certificate
            // check for the loaded profile.
            case 11:
                showAdsEntity(GsonUtils.fromJson(message, OrderCounts.class));
                requestCertificateCheck(appSdkUserInfoFullEntity.isService(), "");
                break;
            // Codes 13 to 15 store the certificate, then open activation, check or replace; when
            // getCachedStringL differs from a decrypted constant, activation also carries the
            // mechanism vehicle's id and plate color, and replace always carries its id.
            case 13:
                saveLoginResult(message);
                if (EtcSdkSettings.getCachedStringL().equals(StringCrypt.decrypt(""))) {
                    ActivityJumper.getInstance().jump(new Intent(fragmentActivity, AppSdkRegisterEtcActivationActivity.class), fragmentActivity);
                } else {
                    ActivityJumper.getInstance().jump(new Intent(getActivity(), AppSdkRegisterEtcActivationActivity.class)
                            .putExtra(StringCrypt.decrypt(""), currentMechanismVehicleBean.getVehicleId())
                            .putExtra(StringCrypt.decrypt(""), currentMechanismVehicleBean.getPlateColor()), getActivity());
                }
                break;
            case 14:
                saveLoginResult(message);
                ActivityJumper.getInstance().jump(new Intent(fragmentActivity, AppSdkEtcCheckActivity.class), fragmentActivity);
                break;
            case 15:
                saveLoginResult(message);
                ActivityJumper.getInstance().jump(new Intent(fragmentActivity, AppSdkEtcReplaceActivity.class)
                        .putExtra(StringCrypt.decrypt(""), currentMechanismVehicleBean.getVehicleId()), fragmentActivity);
                break;
            default:
                break;
        }
    }

    /**
     * Stores the signing result in SPUtils: the Base64 private key of keyPair, certificate and
     * serial number from LicenceInfo, plus the person code and onlySignal. Those last two come
     * from the personal profile when getCachedStringL matches a decrypted constant, and otherwise
     * from the mechanism profile and selected mechanism vehicle, so the matching entity must
     * already be loaded.
     */
    private void saveLoginResult(String message) {
        LicenceInfo licenceInfo = GsonUtils.fromJson(message, LicenceInfo.class);
        // Base64.DEFAULT output wraps lines every 76 characters and is stored as produced.
        SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), Base64.encodeToString(keyPair.getPrivate().getEncoded(), Base64.DEFAULT));
        SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), licenceInfo.getCertificate());
        SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), licenceInfo.getSerialNumber());
        SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL()) ? appSdkUserInfoFullEntity.getPersonInternationalCode() : appSdkMechanismEntity.getPersonInternationalCode());
        SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL()) ? appSdkUserInfoFullEntity.getOnlySignal() : currentMechanismVehicleBean.getOnlySignal());
    }

    /**
     * When isOrderTipPending is true, it writes false through putCachedFlagB and builds the popup
     * text from two counts: waiting and abnormal both above zero, only waiting, or only abnormal
     * each pick a different constant, and neither leaves the text empty so no popup shows.
     * Separately the tip view is visible exactly when the waiting count is above zero; waiting 2
     * with abnormal 0 picks the second text and shows the tip.
     */
    private void showAdsEntity(OrderCounts orderCounts) {
        if (EtcSdkSettings.isOrderTipPending()) {
            EtcSdkSettings.putCachedFlagB(false);
            StringBuilder stringBuilder = new StringBuilder();
            String messageText = "";
            if (orderCounts.getOrderWaitingSignNum() > 0) {
                if (orderCounts.getOrderAbnormalNum() > 0) {
                    messageText = StringCrypt.decrypt("");
                } else {
                    messageText = StringCrypt.decrypt("");
                }
            } else if (orderCounts.getOrderAbnormalNum() > 0) {
                messageText = StringCrypt.decrypt("");
            }
            if (!TextUtils.isEmpty(messageText)) {
                stringBuilder.append(messageText);
                showPopupMessage(stringBuilder.toString());
            }
        }
        if (orderCounts.getOrderWaitingSignNum() > 0) {
            fragmentAppSdkCardInfoBinding.appHomeBackInstallTip.setVisibility(View.VISIBLE);
        } else {
            fragmentAppSdkCardInfoBinding.appHomeBackInstallTip.setVisibility(View.GONE);
        }
    }

    /**
     * Order popup: confirming sends requestDismissAd and opens the order list; the other button
     * only closes it.
     */
    private void showPopupMessage(String message) {
        AppSdkEtcCustomAlertDialogCopy appSdkEtcCustomAlertDialogCopy = new AppSdkEtcCustomAlertDialogCopy(fragmentActivity);
        appSdkEtcCustomAlertDialogCopy.setTitleText(StringCrypt.decrypt(""));
        appSdkEtcCustomAlertDialogCopy.setMessageText(message);
        appSdkEtcCustomAlertDialogCopy.setNoButton(StringCrypt.decrypt(""), appSdkEtcCustomAlertDialogCopy::dismiss);
        appSdkEtcCustomAlertDialogCopy.setYesButton(StringCrypt.decrypt(""), () -> {
            requestDismissAd();
            startActivity(new Intent(getActivity(), AppSdkMineOrderListActivity.class));
            appSdkEtcCustomAlertDialogCopy.dismiss();
        });
        appSdkEtcCustomAlertDialogCopy.show();
    }

    /**
     * Turns page-selection checks back on, then, when a mechanism vehicle is selected and
     * ClientInfoUtils reports its certificate expired, requests a code 2 signing with that
     * vehicle's onlySignal and bind number. With no selected vehicle it only sets the flag.
     */
    private void requestCertificateUpdate() {
        isUpdateUserCertificate = true;
        if (currentMechanismVehicleBean != null) {
            String onlySignal = currentMechanismVehicleBean.getOnlySignal();
            boolean isExpired = ClientInfoUtils.isExpired(appSdkMechanismEntity.getPersonInternationalCode(), onlySignal);
            if (isExpired) {
                requestSigned(0, onlySignal, currentMechanismVehicleBean.getSystemBindNo());
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Binding is released with the view; onRequestFailed checks for this null.
        fragmentAppSdkCardInfoBinding = null;
    }

    /**
     * Acts only when isService is true. It takes the person code and onlySignal from the personal
     * profile when getCachedStringL matches a decrypted constant, or from the mechanism profile
     * and selected mechanism vehicle otherwise, and requests a code 2 signing when ClientInfoUtils
     * reports expiry. Any exception, for example from a missing entity, is printed and the check
     * is skipped.
     */
    private void requestCertificateCheck(boolean isService, String systemBindNo) {
        if (isService) {
            try {
                String personInternationalCodeC = "";
                if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL())) {
                    personInternationalCodeC = appSdkUserInfoFullEntity.getPersonInternationalCode();
                } else {
                    personInternationalCodeC = appSdkMechanismEntity.getPersonInternationalCode();
                }
                String onlySignal = "";
                if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL())) {
                    onlySignal = appSdkUserInfoFullEntity.getOnlySignal();
                } else {
                    onlySignal = currentMechanismVehicleBean.getOnlySignal();
                }
                boolean isExpired = ClientInfoUtils.isExpired(personInternationalCodeC, onlySignal);
                if (!isExpired) {
                    return;
                }
                requestSigned(0, onlySignal, systemBindNo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
