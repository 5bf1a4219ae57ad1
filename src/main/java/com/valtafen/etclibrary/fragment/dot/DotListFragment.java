/*
 * Shows a paged list of "dot" entries from a remote API, filtered by one of four categories and
 * sent with the device's last known coordinates when one is available. On view creation it may
 * record an error event, then wires the tabs, search button, pull-to-refresh layout and adapter,
 * and asks for location permission. Granting or denying permission both lead to restartLoading,
 * which reads a location and requests page 0. loadDots sends the request with this fragment as
 * callback, and onMessage or onRequestFailed receives the reply. The fields type and pageIndex are
 * shared between the request side and onMessage: onMessage reads pageIndex to decide whether to
 * replace or append, so pageIndex must be updated before each request.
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
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.SdkApplication;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.constant.EtcConstants;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.binding.EtcDotBinding;
import com.valtafen.etclibrary.fragment.AppSdkBaseFragment;
import com.valtafen.etclibrary.activity.adapter.DotDetailAdapter;
import com.valtafen.etclibrary.activity.dot.AppSdkETCDotDetailActivity;
import com.valtafen.etclibrary.activity.dot.AppSdkETCDotSearchActivity;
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

public class DotListFragment extends AppSdkBaseFragment implements View.OnClickListener, ItemClickListener, StringCallback, OnRefreshLoadMoreListener {

    /**
     * Set in onAttach and cleared in onDetach; used as the Context for requests, the adapter, the
     * refresh header and footer, and messages.
     */
    private FragmentActivity fragmentActivity;
    /**
     * onMessage reads this when a reply arrives, so it must hold the page of the latest request: 0
     * replaces the list, and any higher value appends to it.
     */
    private int pageIndex = 0; //第一页从0开始
    private EtcDotBinding fragmentAppSdkDotListBinding;
    /**
     * Category sent with each request; the tab handlers in onViewClick map all, parking, gas and
     * dealer to 0, 1, 2 and 3.
     */
    private int type = 0;
    /**
     * Entries gathered across all pages so far; the adapter is built over this same list and is
     * given it again after each change.
     */
    private final ArrayList<AppSdkDotDetailEntity> allAppSdkDotDetailEntities = new ArrayList<>();
    /**
     * Holds the entries of one reply only, and is cleared before each parse.
     */
    private final ArrayList<AppSdkDotDetailEntity> currentAppSdkDotDetailEntities = new ArrayList<>();
    private DotDetailAdapter recyclerViewDotListAdapter;
    /**
     * Most recent fix; it stays null until a provider gives one and is sent as the request
     * coordinates and to the search screen.
     */
    private Location lastLocation;
    private LocationManager locationManager;
    private String locationProvider;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_app_sdk_etc_dot, container, false);
        // The binding is kept until onDestroyView sets it to null, and the network callbacks check
        // for null before touching views.
        fragmentAppSdkDotListBinding = EtcDotBinding.bind(view);
        return fragmentAppSdkDotListBinding.getRootView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When the cached setting equals a decrypted constant, an error event with the current
        // vehicle's name and id is recorded and an event is tracked before the view is set up.
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL())) {
            ErrorEvent errorEvent = new ErrorEvent(
                    StringCrypt.decrypt(""),
                    StringCrypt.decrypt(""),
                    "",
                    "",
                    AppSdkEtcCacheDiskDataUtils.getInstance().getCurrentVehicleName(),
                    "",
                    AppSdkEtcCacheDiskDataUtils.getInstance().getCurrentVehicleId(),
                    "",
                    "",
                    ""
            );
            RecordManager.getInstance().record(errorEvent);
            EventTracker.trackEvent(StringCrypt.decrypt(""));
        }
        initViews();
        // fragmentActivity was set in onAttach, which runs before the view is created.
        checkLocationPermission(fragmentActivity);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding makes replies that arrive after the view is gone return early in
        // onMessage and skip the indicator calls in onRequestFailed.
        fragmentAppSdkDotListBinding = null;
    }

    /**
     * Reached on permission grant and on denial, so the list loads with or without coordinates,
     * and the category returns to 0.
     */
    private void restartLoading(Activity mActivity) {
        initLocation(mActivity);
        type = 0; // 默认全部，一次加载
        pageIndex = 0;
        loadDots(type, pageIndex, true);
    }

    private void initLocation(Context context) {
        // The service handle is cast to LocationManager, and only providers that are currently
        // enabled are considered.
        locationManager = (LocationManager) context.getSystemService(StringCrypt.decrypt(""));
        List<String> providers = locationManager.getProviders(true);
        // The first of two provider names found among the enabled providers is chosen; if neither
        // is present the method returns and lastLocation keeps its previous value.
        if (providers.contains(StringCrypt.decrypt(""))) {
            locationProvider = StringCrypt.decrypt("");
        } else if (providers.contains(StringCrypt.decrypt(""))) {
            locationProvider = StringCrypt.decrypt("");
        } else {
            return;
        }

        // A cached fix is used at once; otherwise updates are requested with 0 ms and 0 m
        // thresholds. The load that follows in restartLoading does not wait for them, so the first
        // request can go out without coordinates.
        Location location = locationManager.getLastKnownLocation(locationProvider);
        if (location != null) {
            lastLocation = location;
        } else {
            locationManager.requestLocationUpdates(locationProvider, 0, 0, locationListener);
        }
    }


    /**
     * Each update overwrites lastLocation, and the other callbacks do nothing.
     */
    LocationListener locationListener = new LocationListener() {
        public void onLocationChanged(Location location) {
            lastLocation = location;
        }

        public void onProviderDisabled(String provider) {
        }

        public void onProviderEnabled(String provider) {
        }

        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    };

    /**
     * A permission handler supplied by the app takes priority over the built-in request, and
     * either outcome ends in a list load.
     */
    public void checkLocationPermission(Activity activity) {
        if (SdkApplication.getInstance().mPermissionHandler != null) {
            String message = getString(R.string.permission_location_rationale_message);
            SdkApplication.getInstance().mPermissionHandler.onRequestPermission(
                    EtcSdkSettings.unusedKeysB, message, activity, isOk -> {
                        if (isOk) {
                            prepareLocationAndLoad(activity);
                        } else {
                            onLocationPermissionDenied(activity);
                        }
                    });
        } else {
            requestLocationPermission(activity);
        }
    }

    private void prepareLocationAndLoad(Activity activity) {
        // Location settings are opened when location is off, but loading continues right away
        // without waiting for the user.
        if (!ActivityJumper.isLocationEnabled(activity)) {
            ActivityJumper.openLocationSettings(activity);
        }
        restartLoading(activity);
    }

    private void onLocationPermissionDenied(Activity activity) {
        restartLoading(activity);
    }

    public void requestLocationPermission(Activity activity) {
        PermissionUtils.permission(StringCrypt.decrypt("")).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                prepareLocationAndLoad(activity); // 权限已授予，准备加载数据
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                // The settings dialog appears only when some permission is denied forever, and the
                // list loads in both denial cases.
                if (permissionsDeniedForever.size() != 0) {
                    AppSdkPermissionDialogUtils.showPermissionSettingsDialog(R.string.permission_location_denied_forever_message2);
                }
                restartLoading(activity);
            }
        }).request();
    }

    /**
     * Must run after the binding exists; the adapter wraps allAppSdkDotDetailEntities, and this
     * fragment serves as the click listener for the tabs, the search button and the list rows.
     */
    private void initViews() {
        fragmentAppSdkDotListBinding.listAll.setOnClickListener(this);
        fragmentAppSdkDotListBinding.listParking.setOnClickListener(this);
        fragmentAppSdkDotListBinding.listGas.setOnClickListener(this);
        fragmentAppSdkDotListBinding.listDealer.setOnClickListener(this);
        fragmentAppSdkDotListBinding.search.setOnClickListener(this);
        fragmentAppSdkDotListBinding.refreshLayout.setRefreshFooter(new AppSdkLoadMoreFooter(fragmentActivity));
        fragmentAppSdkDotListBinding.refreshLayout.setRefreshHeader(new ClassicsHeader(fragmentActivity));
        fragmentAppSdkDotListBinding.refreshLayout.setOnLoadMoreListener(this);
        fragmentAppSdkDotListBinding.refreshLayout.setOnRefreshListener(this);
        fragmentAppSdkDotListBinding.refreshLayout.setEnableRefresh(true);
        // Blocks taps on the content while a refresh or load-more is running.
        fragmentAppSdkDotListBinding.refreshLayout.setDisableContentWhenLoading(true);
        recyclerViewDotListAdapter = new DotDetailAdapter(allAppSdkDotDetailEntities);
        fragmentAppSdkDotListBinding.dotList.setLayoutManager(new AppSdkWrapContentLinearLayoutManager(fragmentActivity, RecyclerView.VERTICAL, false));
        fragmentAppSdkDotListBinding.dotList.setAdapter(recyclerViewDotListAdapter);
        recyclerViewDotListAdapter.setRecycleViewOnclickListener(this);
    }

    @Override
    public void onViewClick(View view) {
        if (view.getId() == R.id.etclibrary_lnlyt_dot_list_all) {
            selectType(0);
        } else if (view.getId() == R.id.etclibrary_lnlyt_dot_list_parking) {
            selectType(1);
        } else if (view.getId() == R.id.etclibrary_lnlyt_dot_list_gas) {
            selectType(2);

        } else if (view.getId() == R.id.etclibrary_lnlyt_dot_list_dealer) {
            selectType(3);

        } else if (view.getId() == R.id.etclibrary_lnlyt_dot_search) {
            //打开搜索页面
            Intent intent = new Intent(getActivity(), AppSdkETCDotSearchActivity.class);
            // Passes the current lastLocation to the search screen, which can still be null here.
            intent.putExtra(StringCrypt.decrypt(""), lastLocation);
            startActivity(intent);
        }
    }

    /**
     * Resets to page 0 so the reply replaces the list, and passes true so the request shows its
     * dialog.
     */
    private void selectType(int x) {
        type = x;
        pageIndex = 0;
        loadDots(type, pageIndex, true);
    }

    /**
     * Builds and sends one page request; the reply comes later through onMessage or
     * onRequestFailed. Coordinates fall back to a decrypted constant when no fix exists. The
     * timestamp is in seconds, so 12345678 ms gives 12345. refresh sets whether a dialog shows:
     * true from selectType and restartLoading, false from the pull gestures.
     */
    private void loadDots(int finalType, int finalPageIndex, boolean refresh) {
        String longitude = StringCrypt.decrypt("");
        String latitude = StringCrypt.decrypt("");

        if (lastLocation != null) {
            longitude = Double.toString(lastLocation.getLongitude());
            latitude = Double.toString(lastLocation.getLatitude());
        }

        // A fresh random id is made for each request, with one decrypted substring removed from
        // it.
        String uuid = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "")
                .trim();
        long time = TimeUtils.getNowMills() / 1000;
        HashMap<String, String> map = new HashMap<>();
        map.put(StringCrypt.decrypt(""), String.valueOf(finalType));
        map.put(StringCrypt.decrypt(""), null);
        map.put(StringCrypt.decrypt(""), longitude);
        map.put(StringCrypt.decrypt(""), latitude);
        map.put(StringCrypt.decrypt(""), String.valueOf(finalPageIndex));
        map.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));

        JSONObject jsonObject = new JSONObject(map);
        Log.i(StringCrypt.decrypt(""), jsonObject.toString());
        final ApiRequest apiRequest = new ApiRequest(jsonObject,
                EtcConstants.currentKey + StringCrypt.decrypt(""), fragmentActivity, uuid, time);
        apiRequest.setInterfaceCode(this);
        apiRequest.setShowDialog(refresh);
        apiRequest.executeJson();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is not a FragmentActivity.
        this.fragmentActivity = (FragmentActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.fragmentActivity = null;
    }


    @Override
    public void onRequestFailed(int code, String msg) {
        // Both indicators are finished because a failure can come from either a refresh or a
        // load-more.
        MessageHelper.getInstance().showMessage(msg, fragmentActivity);
        if (fragmentAppSdkDotListBinding != null) {
            fragmentAppSdkDotListBinding.refreshLayout.finishLoadMore();
            fragmentAppSdkDotListBinding.refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onMessage(String msg) {
        // Replies that arrive after onDestroyView are dropped.
        if (fragmentAppSdkDotListBinding == null) {
            return;
        }
        try {
            // On page 0 the old list is cleared and the no-more-data flag is reset, so a new
            // category or a refresh starts fresh.
            if (pageIndex == 0) {
                allAppSdkDotDetailEntities.clear();
                recyclerViewDotListAdapter.setDotList(allAppSdkDotDetailEntities);
                fragmentAppSdkDotListBinding.refreshLayout.setNoMoreData(false);
            }
            fragmentAppSdkDotListBinding.refreshLayout.finishLoadMore();
            fragmentAppSdkDotListBinding.refreshLayout.finishRefresh();
            currentAppSdkDotDetailEntities.clear();

            // The reply must be a JSON array. A parse failure goes to the catch and shows the
            // empty view; on page 0 the list has already been cleared.
            JSONArray array = new JSONArray(msg);

            for (int i = 0; i < array.length(); i++) {
                currentAppSdkDotDetailEntities.add(GsonUtils.fromJson(array.optString(i), AppSdkDotDetailEntity.class));
            }
            // An empty page 0 shows the empty view, and an empty later page stops load-more. For
            // example, pages 0 and 1 with 10 entries each and an empty page 2 leave 20 entries and
            // setNoMoreData(true).
            if (currentAppSdkDotDetailEntities.size() == 0) {
                if (pageIndex == 0) {
                    //空视图显示
                    fragmentAppSdkDotListBinding.dotList.setVisibility(View.GONE);
                    fragmentAppSdkDotListBinding.emptyData.getRootView().setVisibility(View.VISIBLE);
                } else {
                    fragmentAppSdkDotListBinding.refreshLayout.setNoMoreData(true);
                }

            } else {
                // New entries are appended, and the list and empty view swap visibility in case an
                // earlier reply was empty.
                allAppSdkDotDetailEntities.addAll(currentAppSdkDotDetailEntities);
                fragmentAppSdkDotListBinding.dotList.setVisibility(View.VISIBLE);
                fragmentAppSdkDotListBinding.emptyData.getRootView().setVisibility(View.GONE);
                recyclerViewDotListAdapter.setDotList(allAppSdkDotDetailEntities);
            }
        } catch (JSONException e) {
            fragmentAppSdkDotListBinding.emptyData.getRootView().setVisibility(View.VISIBLE);
            fragmentAppSdkDotListBinding.dotList.setVisibility(View.GONE);
        }

    }

    @Override
    public void onItemBind(Object o) {

    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes the adapter's list, and the entry is cast to Parcelable so it can
        // be put in the intent.
        Intent intent = new Intent(fragmentActivity, AppSdkETCDotDetailActivity.class);
        intent.putExtra(StringCrypt.decrypt(""), (Parcelable) recyclerViewDotListAdapter
                .getDotList().get(position));
        startActivity(intent);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is incremented before the request, so onMessage sees a page above 0 and
        // appends.
        pageIndex++;
        loadDots(type, pageIndex, false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A pull refresh keeps the current category and restarts at page 0 without a dialog.
        pageIndex = 0;
        loadDots(type, pageIndex, false);
    }
}
