/*
 * Hosts a screen built from a ViewPager2 showing EtcCenterFragment, a bottom navigation bar, and a
 * top bar whose active button depends on EtcSdkSettings.isMetaDataMatchH(). The scan button checks
 * camera permission, opens AppSdkQRCodeActivity through startForResultLauncher, and parses the
 * returned text to get obuNo. It then sends obuNo with ApiRequest and, on a response, opens
 * AppSdkActivationGuideActivity. The static EtcCenterFragment.skipNextResume is set before the
 * scanner opens and cleared when the request finishes. Separately, bindWebSocketService binds and
 * starts AppSdkWebSocketService and registers a receiver that can raise a dialog whose buttons
 * reset the session.
 */
package com.valtafen.etclibrary.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.Utils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.SdkApplication;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.activity.adapter.AppSdkFragmentPagerAdapter;
import com.valtafen.etclibrary.activity.backinstall.activation.AppSdkActivationGuideActivity;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.activity.register.scanvin.AppSdkQRCodeActivity;
import com.valtafen.etclibrary.constant.EtcConstants;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.binding.BaseFragmentBinding;
import com.valtafen.etclibrary.entity.AppSdkScanCodeInfoEntity;
import com.valtafen.etclibrary.fragment.cardinfo.EtcCenterFragment;
import com.valtafen.etclibrary.fragment.dot.AppSdkDotBaseFragment;
import com.valtafen.etclibrary.listener.StringCallback;
import com.valtafen.etclibrary.network.ApiRequest;
import com.valtafen.etclibrary.network.HttpHelper;
import com.valtafen.etclibrary.utils.MessageHelper;
import com.valtafen.etclibrary.websocket.AppSdkWebSocketService;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogCopy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class AppSdkBaseFragmentActivity extends AppSdkBaseActivity implements View.OnClickListener, Utils.OnAppStatusChangedListener, StringCallback {

    private BaseFragmentBinding activityBaseFragmentBinding;

    /**
     * initViewPager adds only mHomeFragment, so the pager has a single page, index 0.
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private MineFragment mMyFragment;
    private AppSdkDotBaseFragment homeMovieCinemaFragment;
    private EtcCenterFragment mHomeFragment;
    private AppSdkFragmentPagerAdapter homeFragmentPagerAdapter;
    private AppSdkEtcCustomAlertDialogCopy appSdkEtcCustomAlertDialogCopy;
    private final SparseIntArray items = new SparseIntArray();
    private TopActivityReceiver chatMessageReceiver;
    /**
     * Null until onServiceConnected runs; onForeground and onBackground skip their work while it
     * is null.
     */
    private AppSdkWebSocketService.LocalBinder binder;
    private ServiceConnection serviceConnection;
    private Intent startServiceIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.
                SOFT_INPUT_ADJUST_PAN);
        activityBaseFragmentBinding = BaseFragmentBinding.inflate(LayoutInflater.from(this));
        setContentView(activityBaseFragmentBinding.getRootView());
        activityBaseFragmentBinding.viewPager.requestDisallowInterceptTouchEvent(false);
        // Created before initViewPager, which adds mHomeFragment to the pager.
        mHomeFragment = new EtcCenterFragment();
        homeMovieCinemaFragment = new AppSdkDotBaseFragment();
        mMyFragment = new MineFragment();
        activityBaseFragmentBinding.bottomNavigationView.e(true);
        activityBaseFragmentBinding.bottomNavigationView.c(false);
        activityBaseFragmentBinding.bottomNavigationView.setItemIconTintList(null);
        initViewPager();
        initTitleBar();
        // Leaves the static EtcCenterFragment.skipNextResume false on creation, whatever an
        // earlier scan left in it.
        if (EtcCenterFragment.skipNextResume) {
            EtcCenterFragment.skipNextResume = false;
        }
        EtcSdkSettings.finishOtherAppActivities(getClass());
    }

    /**
     * Binding delivers binder later, through onServiceConnected. Starting the service with the
     * stored URL and cached value also registers the receiver, so the receiver exists only after
     * this method runs.
     */
    private void bindWebSocketService() {
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // The cast assumes the service's onBind returns a LocalBinder; any other binder
                // type throws ClassCastException here.
                binder = (AppSdkWebSocketService.LocalBinder) service;
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                LogUtils.e(StringCrypt.decrypt(""));
            }
        };
        bindSocketService(serviceConnection);

        String currentUrl = SPUtils.getInstance(StringCrypt.decrypt("")).getString(StringCrypt.decrypt(""));
        startSocketService(currentUrl, EtcSdkSettings.getCachedValue());
    }

    private void bindSocketService(ServiceConnection serviceConnection) {
        bindService(new Intent(AppSdkBaseFragmentActivity.this, AppSdkWebSocketService.class), serviceConnection, Context.BIND_AUTO_CREATE);
    }

    private void startSocketService(String currentUrl, String cachedKey) {
        startServiceIntent = new Intent(this, AppSdkWebSocketService.class);
        startServiceIntent.putExtra(StringCrypt.decrypt(""), currentUrl);
        startServiceIntent.putExtra(StringCrypt.decrypt(""), cachedKey);
        startService(startServiceIntent);
        registerMessageReceiver();
    }


    private void registerMessageReceiver() {
        chatMessageReceiver = new TopActivityReceiver();
        // The action is this app's package name, so only broadcasts sent with exactly that action
        // reach the receiver.
        IntentFilter filter = new IntentFilter(AppUtils.getAppInfo().getPackageName());
        registerReceiver(chatMessageReceiver, filter);
    }


    @Override
    public void onForeground(Activity activity) {
        // Restarts the heartbeat when the app returns to the foreground, while onBackground closes
        // the socket.
        if (binder != null) {
            binder.getService().startHeartBeat();
        }
    }

    @Override
    public void onBackground(Activity activity) {
        if (binder != null) {
            binder.getService().closeWebSocket();
        }
    }

    /**
     * Built on the activity currently on top, so it shows over whatever screen is in front. Both
     * buttons dismiss it and call resetSessionAndRelogin, so either choice ends the session.
     */
    private void showExitDialog(Activity topActivity) {
        appSdkEtcCustomAlertDialogCopy = new AppSdkEtcCustomAlertDialogCopy(topActivity);
        appSdkEtcCustomAlertDialogCopy.setTitleText(StringCrypt.decrypt(""));
        appSdkEtcCustomAlertDialogCopy.setMessageText(StringCrypt.decrypt(""));
        appSdkEtcCustomAlertDialogCopy.setYesButton(StringCrypt.decrypt(""), () -> {
            appSdkEtcCustomAlertDialogCopy.dismiss();
            EtcSdkSettings.resetSessionAndRelogin();
        });
        appSdkEtcCustomAlertDialogCopy.setNoButton(StringCrypt.decrypt(""), () -> {
            appSdkEtcCustomAlertDialogCopy.dismiss();
            EtcSdkSettings.resetSessionAndRelogin();
        });
        appSdkEtcCustomAlertDialogCopy.show();
    }

    private class TopActivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String topActivityClassName = intent.getStringExtra(StringCrypt.decrypt(""));
            Activity topActivity = ActivityUtils.getTopActivity();
            // Only one fixed extra value raises the dialog; any other or missing value is ignored.
            if (StringCrypt.decrypt("").equals(topActivityClassName)) {
                showExitDialog(topActivity);
            }
        }
    }

    /**
     * Clears the field only when the dialog is showing; a hidden dialog keeps its reference.
     */
    private void dismissExitDialog() {
        if (appSdkEtcCustomAlertDialogCopy != null && appSdkEtcCustomAlertDialogCopy.isShowing()) {
            appSdkEtcCustomAlertDialogCopy.dismiss();
            appSdkEtcCustomAlertDialogCopy = null;
        }
    }

    private void initViewPager() {
        fragments.add(mHomeFragment);
        homeFragmentPagerAdapter = new AppSdkFragmentPagerAdapter(this, fragments);
        activityBaseFragmentBinding.viewPager.setAdapter(homeFragmentPagerAdapter);
        // Swiping is off, so pages change only through the navigation listener below.
        activityBaseFragmentBinding.viewPager.setUserInputEnabled(false);
        activityBaseFragmentBinding.viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        activityBaseFragmentBinding.viewPager.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);
        final int homeId = R.id.navigation_service;
        // Only the service item is mapped, and SparseIntArray.get returns 0 for a missing key, so
        // every other item id also resolves to page 0.
        items.put(homeId, 0);
        activityBaseFragmentBinding.bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            // Starts at -1 so the first selection always moves the pager; selecting the current
            // position again is ignored.
            private int previousPosition = -1;

            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                int position = items.get(item.getItemId());
                if (previousPosition != position) {
                    previousPosition = position;
                    activityBaseFragmentBinding.viewPager.setCurrentItem(position, false);
                }
                return true;
            }
        });

        activityBaseFragmentBinding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Page 0 rewrites a fixed preference entry on each selection and shows the scan
                // button, while other pages hide it with INVISIBLE, which keeps its space.
                // Visibility is left alone when isMetaDataMatchH() is true, because initTitleBar
                // then sets up the left button instead.
                if (position == 0) {
                    SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                    if (!EtcSdkSettings.isMetaDataMatchH()) {
                        activityBaseFragmentBinding.topBar.getRightButton().setVisibility(View.VISIBLE);
                    }

                } else {
                    if (!EtcSdkSettings.isMetaDataMatchH()) {
                        activityBaseFragmentBinding.topBar.getRightButton().setVisibility(View.INVISIBLE);
                    }
                }
                activityBaseFragmentBinding.bottomNavigationView.a(position);
            }
        });
    }

    private void initTitleBar() {
        // The cast requires the top bar's parent to be a LinearLayout; a top margin equal to the
        // status bar height keeps the bar clear of the status bar.
        LinearLayout.LayoutParams mTopBarParams = (LinearLayout.LayoutParams) activityBaseFragmentBinding.topBar.getLayoutParams();
        mTopBarParams.topMargin = BarUtils.getStatusBarHeight();
        activityBaseFragmentBinding.topBar.setLayoutParams(mTopBarParams);
        // Exactly one button gets an icon and this activity as its click listener, chosen by the
        // same flag that onPageSelected checks.
        if (EtcSdkSettings.isMetaDataMatchH()) {
            activityBaseFragmentBinding.topBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
            activityBaseFragmentBinding.topBar.getLeftButton().setOnClickListener(this);
        } else {
            activityBaseFragmentBinding.topBar.getRightButton().setImageResource(R.mipmap.svw_icon_scan_vin_code);
            activityBaseFragmentBinding.topBar.getRightButton().setOnClickListener(this);
        }
        activityBaseFragmentBinding.topBar.getTitleButton().setText(StringCrypt.decrypt(""));
        activityBaseFragmentBinding.topBar.getTopMain().setBackgroundColor(Color.TRANSPARENT);
    }


    @Override
    protected void onDestroy() {
        // Dismisses any MessageHelper message and asks HttpHelper to cancel all requests before
        // the base class tears the activity down.
        MessageHelper.getInstance().dismiss();
        HttpHelper.getInstance().cancelAll(true);
        super.onDestroy();
    }

    @Override
    public void onViewClick(View v) {
        // leftButton closes the screen; rightButton goes through the permission step before the
        // scanner opens.
        if (v.getId() == R.id.leftButton) {
            finish();
        } else if (v.getId() == R.id.rightButton) {
            checkCameraPermission();
        }
    }

    public void checkCameraPermission() {
        // If SdkApplication holds a permission handler, it takes the request with an empty message
        // and starts the scan from its callback; otherwise PermissionUtils asks directly.
        if (SdkApplication.getInstance().mPermissionHandler != null) {
            SdkApplication.getInstance().mPermissionHandler.onRequestPermission(new String[]{StringCrypt.decrypt("")}, "", this, b -> launchQrCodeScan());
        } else {
            requestCameraPermission();
        }

    }

    private void launchQrCodeScan() {
        // Set before launching and cleared only by onMessage or onRequestFailed; a cancelled scan
        // or a parse error sends no request, so nothing here clears it.
        EtcCenterFragment.skipNextResume = true;
        Intent intent = new Intent(this, AppSdkQRCodeActivity.class);
        startForResultLauncher.launch(intent);
    }

    private void requestCameraPermission() {
        PermissionUtils.permission(StringCrypt.decrypt(""))
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        launchQrCodeScan();
                    }

                    // Denial also opens the scanner, so it appears whatever the user answers.
                    @Override
                    public void onDenied() {
                        launchQrCodeScan();
                    }
                })
                .request();
    }



    /**
     * Set by the result callback and read by submitObuRequest and onMessage; a new scan overwrites
     * it even while an earlier request is pending.
     */
    private String obuNo;
    /**
     * Registered in a field initializer because AndroidX requires result launchers to be
     * registered before the activity is started; results other than RESULT_OK do nothing.
     */
    private final ActivityResultLauncher<Intent> startForResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == RESULT_OK) {
            try {
                Intent data = result.getData();
                String obuInfo = data.getStringExtra(StringCrypt.decrypt(""));
                LogUtils.i(StringCrypt.decrypt(""), obuInfo);
                if (TextUtils.isEmpty(obuInfo)) {
                    MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), AppSdkBaseFragmentActivity.this);
                } else {
                    // String.split treats the separator as a regular expression. The text needs at
                    // least two parts and only the second is read, so in [prefix, pairs, rest] the
                    // rest is ignored.
                    String[] split = obuInfo.split(StringCrypt.decrypt(""));
                    if (split.length >= 2) {
                        String[] keyValues = split[1].split(StringCrypt.decrypt(""));
                        Map<String, String> map = new HashMap<>();
                        for (int i = 0; i < keyValues.length; i++) {
                            // An entry without a value is dropped, parts after the value are
                            // ignored, and a repeated key keeps its last value.
                            String[] kv = keyValues[i].split(StringCrypt.decrypt(""));
                            if (kv.length >= 2) {
                                map.put(kv[0], kv[1]);
                            }
                        }
                        // The second key is tried only when the first is missing or empty; with
                        // neither present, obuNo stays null and an error is shown.
                        obuNo = map.get(StringCrypt.decrypt(""));
                        if (TextUtils.isEmpty(obuNo)) {
                            obuNo = map.get(StringCrypt.decrypt(""));
                        }
                        LogUtils.i(StringCrypt.decrypt(""), obuNo);
                        if (obuNo == null) {
                            MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), AppSdkBaseFragmentActivity.this);
                        } else {
                            submitObuRequest();
                        }
                    } else {
                        MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), AppSdkBaseFragmentActivity.this);
                    }

                }
            } catch (Exception e) {
                // Any exception while reading the result, parsing included, ends in an error
                // message with no request sent.
                MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), AppSdkBaseFragmentActivity.this);
            }

        }
    });

    private void submitObuRequest() {
        // A fresh random UUID with one fixed substring removed, so each request gets a new id.
        String userId = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        // Seconds by integer division: 12,345,678 ms gives 12,345.
        long timestamp = TimeUtils.getNowMills() / 1000;
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put(StringCrypt.decrypt(""), obuNo);
        requestMap.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        // Built from EtcConstants.currentKey as it stands at call time, plus a fixed suffix.
        String key = EtcConstants.currentKey+ StringCrypt.decrypt("");
        ApiRequest request = new ApiRequest(new JSONObject(requestMap), key, AppSdkBaseFragmentActivity.this, userId, timestamp);
        // Registers this activity as the StringCallback, whose onMessage and onRequestFailed are
        // defined below.
        request.setInterfaceCode(this);
        request.executeJson();
    }

    @Override
    public void onRequestFailed(int resultCode, String msg) {
        EtcCenterFragment.skipNextResume = false;
        MessageHelper.getInstance().showMessage(msg, this);
    }

    @Override
    public void onMessage(String msg) {
        EtcCenterFragment.skipNextResume = false;
        // The entity takes the obuNo field as it stands when the response arrives, that is, the
        // latest scanned value.
        AppSdkScanCodeInfoEntity appSdkScanCodeInfoEntity = GsonUtils.fromJson(msg, AppSdkScanCodeInfoEntity.class);
        appSdkScanCodeInfoEntity.setObuNo(obuNo);
        startActivationGuide(appSdkScanCodeInfoEntity);
    }

    private void startActivationGuide(AppSdkScanCodeInfoEntity appSdkScanCodeInfoEntity) {
        Intent intent = new Intent(this, AppSdkActivationGuideActivity.class);
        // Fixed page and function types overwrite any the response carried. Because it travels as
        // an intent extra, the entity must be a type putExtra accepts, such as Parcelable or
        // Serializable.
        appSdkScanCodeInfoEntity.setPageType(StringCrypt.decrypt(""));
        appSdkScanCodeInfoEntity.setFunctionType(StringCrypt.decrypt(""));
        intent.putExtra(StringCrypt.decrypt(""),appSdkScanCodeInfoEntity);
        startActivity(intent);
    }
}
