/*
 * Shows a paged, filterable list of service points, sorted by the server around the device
 * location when one is known. onCreate sets up the toolbar and views, then asks for location
 * permission. Whether it is granted or denied, reloadDotList reads a location and requests page 0
 * of type 0. requestDotList sends type, page and coordinates through ApiRequest. onMessage or
 * onRequestFailed then update the shared list, the empty view and the refresh layout. The filter
 * tabs, pull-to-refresh and load-more all work through the pageIndex and type fields, and every
 * response is matched to its page only through pageIndex.
 */
package com.valtafen.etclibrary.fragment.dot;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.SdkApplication;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.binding.EtcDotBinding;
import com.valtafen.etclibrary.activity.adapter.DotDetailAdapter;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.activity.dot.AppSdkETCDotDetailActivity;
import com.valtafen.etclibrary.activity.dot.AppSdkETCDotSearchActivity;
import com.valtafen.etclibrary.constant.EtcConstants;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.entity.AppSdkDotDetailEntity;
import com.valtafen.etclibrary.entity.ErrorEvent;
import com.valtafen.etclibrary.listener.ItemClickListener;
import com.valtafen.etclibrary.listener.StringCallback;
import com.valtafen.etclibrary.network.ApiRequest;
import com.valtafen.etclibrary.utils.ActivityJumper;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;
import com.valtafen.etclibrary.utils.AppSdkPermissionDialogUtils;
import com.valtafen.etclibrary.utils.EventTracker;
import com.valtafen.etclibrary.utils.MessageHelper;
import com.valtafen.etclibrary.utils.RecordManager;
import com.valtafen.etclibrary.widgetview.AppSdkLoadMoreFooter;
import com.valtafen.etclibrary.widgetview.AppSdkWrapContentLinearLayoutManager;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网点列表
 */
public class AppSdkETCDotActivity extends AppSdkBaseActivity implements View.OnClickListener, ItemClickListener, StringCallback, OnRefreshLoadMoreListener{


    /**
     * Page currently shown or being fetched. onLoadMore raises it before sending, and a failed or
     * unparsable response lowers it again, so the next load-more asks for the same page.
     */
    private int pageIndex = 0;
    /**
     * Active filter: 0 all, 1 parking, 2 gas, 3 service centre, as set by onViewClick. Refresh and
     * load-more reuse it.
     */
    private int type = 0;
    private EtcDotBinding fragmentAppSdkDotListBinding;
    private DotDetailAdapter recyclerViewDotListAdapter;
    /**
     * 全部网店列表数据源
     */
    private final ArrayList<AppSdkDotDetailEntity> allAppSdkDotDetailEntities = new ArrayList<>();
    /**
     * Entries parsed from the latest response only. It is cleared on each response before they are
     * appended to the full list.
     */
    private final ArrayList<AppSdkDotDetailEntity> currentAppSdkDotDetailEntities = new ArrayList<>();
    private LocationManager locationManager;
    private String locationProvider;
    private Location lastLocation;// 首先声明一个LocationListener

    /**
     * Used only when getLastKnownLocation returns null. Each update just overwrites lastLocation,
     * so the coordinates reach only requests sent after the update, not the one already sent.
     */
    LocationListener locationListener = new LocationListener() {
        // Provider的状态在可用、暂时不可用和无服务三个状态直接切换时触发此函数
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        // Provider被enable时触发此函数，比如GPS被打开
        @Override
        public void onProviderEnabled(String provider) {
        }

        // Provider被disable时触发此函数，比如GPS被关闭
        @Override
        public void onProviderDisabled(String provider) {

        }

        // 当坐标改变时触发此函数，如果Provider传进相同的坐标，它就不会被触发
        @Override
        public void onLocationChanged(Location location) {
            AppSdkETCDotActivity.this.lastLocation = location;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentAppSdkDotListBinding = EtcDotBinding.inflate(LayoutInflater.from(this));
        setContentView(fragmentAppSdkDotListBinding.getRootView());


        initToolbar();


        // When the cached setting matches this value, an error record for the current vehicle is
        // saved and an event is tracked before the views are set up.
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL())){
            ErrorEvent error = new ErrorEvent(StringCrypt.decrypt(""),StringCrypt.decrypt(""),"", "", AppSdkEtcCacheDiskDataUtils.getInstance().getCurrentVehicleName(),"",AppSdkEtcCacheDiskDataUtils.getInstance().getCurrentVehicleId(),"","","");
            RecordManager.getInstance().saveRecord(error);
            EventTracker.track( StringCrypt.decrypt(""));
        }

        initViews();
        checkLocationPermission(this);
    }

    private void initToolbar() {
        //设置TopBar的topMargin
        LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) fragmentAppSdkDotListBinding.topBar.getLayoutParams();
        llp.topMargin = BarUtils.getStatusBarHeight();
        fragmentAppSdkDotListBinding.topBar.setLayoutParams(llp);
        fragmentAppSdkDotListBinding.topBar.getTitleButton().setText(StringCrypt.decrypt(""));
        fragmentAppSdkDotListBinding.topBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        fragmentAppSdkDotListBinding.topBar.getLeftButton().setOnClickListener(this);
    }



    /**
     * Every permission outcome ends here. It refreshes the location, then restarts from page 0 of
     * type 0 with the loading dialog, so any filter chosen earlier is dropped.
     */
    private void reloadDotList() {
        initLocation(this);
        //界面发生初始化
        type = 0;
        pageIndex = 0;
        requestDotList(0, 0, true);
    }

    /**
     * Chooses the first of two providers that is enabled. If neither is, it returns and leaves
     * lastLocation unchanged (null on first use), and requestDotList then sends its default
     * coordinates.
     */
    private void initLocation(Context context) {
        // 获取的LocationManager实例
        locationManager = (LocationManager) context.getSystemService(StringCrypt.decrypt(""));
        // 获取最佳服务对象
        List<String> s = locationManager.getProviders(true);
        if (s.contains(StringCrypt.decrypt(""))) {
            locationProvider = StringCrypt.decrypt("");
        } else if (s.contains(StringCrypt.decrypt(""))) {
            locationProvider = StringCrypt.decrypt("");
        } else {
            return;
        }
        // 从最后一次录制的位置获取坐标信息
        Location location = locationManager.getLastKnownLocation(locationProvider);
        // A cached fix is used at once. Otherwise live updates with a zero interval and zero
        // distance are requested, and onDestroy removes them.
        if (location != null) {
            lastLocation = location;
        } else {
            // 动态获取实时位置信息，可在onLocationChanged方法中监听到
            locationManager.requestLocationUpdates(locationProvider, 0, 0, locationListener);
        }
    }

    /**
     * 检查定位权限，如果没有则让用户授权 有则获取经纬度
     *
     * @param activity
     */
    public void checkLocationPermission(Activity activity) {
        // If the host app supplied a permission handler, it decides. Otherwise PermissionUtils
        // asks the user directly. Either path ends in onLocationPermissionGranted or
        // onLocationPermissionDenied.
        if (SdkApplication.getInstance().mPermissionHandler != null) {
            SdkApplication.getInstance().mPermissionHandler.onRequestPermission(EtcSdkSettings.LOCATION_PERMISSIONS, getString(R.string.permission_location_rationale_message), this, isGrant -> {
                if (isGrant) {
                    onLocationPermissionGranted(AppSdkETCDotActivity.this);
                } else {
                    onLocationPermissionDenied(AppSdkETCDotActivity.this);
                }
            });
        } else {
            requestLocationPermission(this);
        }
    }

    /**
     * 请求定位并且授权成功回调
     *
     * @param activity
     */
    private void onLocationPermissionGranted(Activity activity) {
        // Not being logged in opens the login screen, but the list is still reloaded straight
        // after.
        if (!ActivityJumper.isLoggedIn((Context) AppSdkETCDotActivity.this)) {
            ActivityJumper.toLogin(AppSdkETCDotActivity.this);
        }
        reloadDotList();
    }

    /**
     * 请求定位且授权失败回调
     *
     * @param activity
     */
    private void onLocationPermissionDenied(Activity activity) {
        reloadDotList();
    }

    /**
     * 请求定位权限
     *
     * @param activity
     */
    public void requestLocationPermission(final Activity activity) {
        PermissionUtils.permission(StringCrypt.decrypt(""))
                .callback(new PermissionUtils.FullCallback() {

                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        onLocationPermissionGranted(activity);
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        // The settings dialog appears only for a permanent denial. The list loads
                        // in both cases, without coordinates unless a provider and fix are already
                        // available.
                        if (permissionsDeniedForever.size() != 0) {
                            AppSdkPermissionDialogUtils.showPermissionSettingsDialog(R.string.permission_location_denied_forever_message2);
                        }
                        reloadDotList();
                    }
                }).request();
    }

    private void initViews() {
        fragmentAppSdkDotListBinding.listAll.setOnClickListener(this);//全部
        fragmentAppSdkDotListBinding.listParking.setOnClickListener(this);//停车场
        fragmentAppSdkDotListBinding.listGas.setOnClickListener(this);//加油站
        fragmentAppSdkDotListBinding.listDealer.setOnClickListener(this);//服务中心
        fragmentAppSdkDotListBinding.search.setOnClickListener(this);//查询
        fragmentAppSdkDotListBinding.refreshLayout.setRefreshFooter(new AppSdkLoadMoreFooter(this));
        fragmentAppSdkDotListBinding.refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        fragmentAppSdkDotListBinding.refreshLayout.setOnLoadMoreListener(this);
        fragmentAppSdkDotListBinding.refreshLayout.setOnRefreshListener(this);
        fragmentAppSdkDotListBinding.refreshLayout.setEnableRefresh(true);
        fragmentAppSdkDotListBinding.refreshLayout.setDisableContentWhenLoading(true);
        // The adapter starts with the shared full list, and onMessage passes the same list again
        // after each change.
        recyclerViewDotListAdapter = new DotDetailAdapter(allAppSdkDotDetailEntities);
        fragmentAppSdkDotListBinding.dotList.setLayoutManager(new AppSdkWrapContentLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        fragmentAppSdkDotListBinding.dotList.setAdapter(recyclerViewDotListAdapter);
        recyclerViewDotListAdapter.setRecycleViewOnclickListener(this);
    }

    @Override
    public void onViewClick(View view) {
        if (view.getId() == R.id.leftButton) {//返回键
            finish();
        } else if (view.getId() == R.id.etclibrary_lnlyt_dot_list_all) {//全部
            switchDotType(0);
        } else if (view.getId() == R.id.etclibrary_lnlyt_dot_list_parking) {//停车场
            switchDotType(1);
        } else if (view.getId() == R.id.etclibrary_lnlyt_dot_list_gas) {//加油站
            switchDotType(2);
        } else if (view.getId() == R.id.etclibrary_lnlyt_dot_list_dealer) {//服务中心
            switchDotType(3);
        } else if (view.getId() == R.id.etclibrary_lnlyt_dot_search) {//搜索
            Intent intent = new Intent(this, AppSdkETCDotSearchActivity.class);
            // lastLocation may still be null here, so the search screen can receive no location.
            intent.putExtra(StringCrypt.decrypt(""), lastLocation);
            startActivity(intent);
        }
    }

    /**
     * 切换网点类别
     *
     * @param type
     */
    private void switchDotType(int type) {
        this.type = type;
        pageIndex = 0;
        requestDotList(type, 0, true);
    }

    /**
     * 拉取网点数据
     */
    private void requestDotList(int type, int pageIndex, boolean isShowDialog) {
        // These defaults are sent when no location has been obtained, and are replaced by the
        // fix's coordinates when one exists.
        String   longitude = StringCrypt.decrypt("");
        String   latitude = StringCrypt.decrypt("");
        //判断数据是否为空
        if (lastLocation != null) {
            longitude = Double.toString(lastLocation.getLongitude());
            latitude = Double.toString(lastLocation.getLatitude());
        }
        // A fresh request serial is built from a random UUID with the given substring removed.
        String sn = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        // 获取当前时间戳(秒)
        long unixTimestamp = (TimeUtils.getNowMills()/1000L);
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put(StringCrypt.decrypt(""), String.valueOf(type));
        paramsMap.put(StringCrypt.decrypt(""), null);
        paramsMap.put(StringCrypt.decrypt(""), longitude);
        paramsMap.put(StringCrypt.decrypt(""), latitude);
        paramsMap.put(StringCrypt.decrypt(""), String.valueOf(pageIndex));
        paramsMap.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        Log.i(StringCrypt.decrypt(""), new JSONObject(paramsMap).toString());
        // The endpoint is the current key with a fixed suffix. This activity receives the result
        // through onMessage or onRequestFailed.
        ApiRequest apiRequest = new ApiRequest(new JSONObject(paramsMap), EtcConstants.currentKey + StringCrypt.decrypt(""), this, sn, unixTimestamp);
        apiRequest.setInterfaceCode(this);
        apiRequest.setShowDialog(isShowDialog);
        apiRequest.executeJson();
    }

    @Override
    public void onRequestFailed(int errorCode, String errorMessage) {
        // Both refresh animations are stopped, because the failure may come from either a
        // pull-to-refresh or a load-more.
        MessageHelper.getInstance().showMessage(errorMessage, AppSdkETCDotActivity.this);
        if (fragmentAppSdkDotListBinding.refreshLayout != null) {
            fragmentAppSdkDotListBinding.refreshLayout.finishLoadMore();
            fragmentAppSdkDotListBinding.refreshLayout.finishRefresh();
        }
        if (pageIndex > 0) {
            pageIndex -= 1;
        }
    }

    @Override
    public void onMessage(String message) {
        try {
            // A page-0 response replaces the list: old entries are cleared and the no-more-data
            // flag is reset so load-more works again after a filter switch or refresh.
            if (pageIndex == 0) {
                allAppSdkDotDetailEntities.clear();
                recyclerViewDotListAdapter.setDotList(allAppSdkDotDetailEntities);
                fragmentAppSdkDotListBinding.refreshLayout.setNoMoreData(false);
            }
            fragmentAppSdkDotListBinding.refreshLayout.finishLoadMore();
            fragmentAppSdkDotListBinding.refreshLayout.finishRefresh();
            // Each array element is turned back into a string and mapped with Gson. One element
            // that does not parse as an array entry makes the whole response go to the catch
            // block.
            currentAppSdkDotDetailEntities.clear();
            JSONArray jsonArray = new JSONArray(message);
            for (int i = 0; i < jsonArray.length(); i++) {
                currentAppSdkDotDetailEntities.add(GsonUtils.fromJson(jsonArray.optString(i), AppSdkDotDetailEntity.class));
            }
            // An empty first page shows the empty view. An empty later page marks the end so the
            // footer stops loading, e.g. page 3 returning [] disables further load-more.
            if (currentAppSdkDotDetailEntities.size() == 0) {
                if (pageIndex == 0) {
                    fragmentAppSdkDotListBinding.dotList.setVisibility(View.GONE);
                    fragmentAppSdkDotListBinding.emptyData.getRootView().setVisibility(View.VISIBLE);
                } else {
                    fragmentAppSdkDotListBinding.refreshLayout.setNoMoreData(true);
                }
            } else {
                allAppSdkDotDetailEntities.addAll(currentAppSdkDotDetailEntities);
                fragmentAppSdkDotListBinding.dotList.setVisibility(View.VISIBLE);
                fragmentAppSdkDotListBinding.emptyData.getRootView().setVisibility(View.GONE);
                recyclerViewDotListAdapter.setDotList(allAppSdkDotDetailEntities);
            }
        } catch (JSONException e) {
            // Bad JSON on page 0 shows the empty view. On a later page it rolls pageIndex back,
            // just as a request failure does.
            if (pageIndex == 0) {
                fragmentAppSdkDotListBinding.emptyData.getRootView().setVisibility(View.VISIBLE);
                fragmentAppSdkDotListBinding.dotList.setVisibility(View.GONE);
            } else {
                pageIndex -= 1;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The listener may be registered by initLocation, so it is removed here to stop updates
        // after the screen closes.
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
        super.onDestroy();
    }

    @Override
    public void onItemBind(Object o) {

    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(this, AppSdkETCDotDetailActivity.class);
        // The adapter's list is the full accumulated list, so position indexes across all loaded
        // pages.
        intent.putExtra(StringCrypt.decrypt(""), (Parcelable) recyclerViewDotListAdapter.getDotList().get(position));
        startActivity(intent);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is increased before the request, e.g. from 1 to 2; a failure brings it back to
        // 1.
        ++pageIndex;
        requestDotList(type, pageIndex, false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A pull-to-refresh reloads the current filter from page 0 without the loading dialog,
        // since the header already shows progress.
        pageIndex=0;
        requestDotList(type, 0, false);
    }
}
