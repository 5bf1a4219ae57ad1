/*
 * Lists the user's vehicles in one of two data modes, lets the user open a vehicle or swipe to
 * unbind it, and reloads from the server on every resume. The mode is chosen by comparing
 * EtcSdkSettings.getCachedStringL() with a fixed decrypted value. That same test selects the list
 * field, the adapter constructor, the request body and the endpoint key, so all of them must
 * agree. Both requests use this fragment as their callback, and the requestCode field tells
 * onMessage which one answered. An unbind (1) triggers a list reload (2), and a list response
 * replaces the data and switches between the list and the empty layout.
 */
package com.valtafen.etclibrary.activity.mine.vehicle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.activity.adapter.VehicleListAdapter;
import com.valtafen.etclibrary.activity.bill.AppSdkConsumeListActivity;
import com.valtafen.etclibrary.activity.mine.AppSdkMineVehicleInfoDetailActivity;
import com.valtafen.etclibrary.binding.VehicleFiveCarsBinding;
import com.valtafen.etclibrary.constant.EtcConstants;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.entity.AppSdkMechanismEntity;
import com.valtafen.etclibrary.entity.AppSdkUserInfoFullEntity;
import com.valtafen.etclibrary.fragment.AppSdkBaseFragment;
import com.valtafen.etclibrary.listener.ItemClickListener;
import com.valtafen.etclibrary.listener.StringCallback;
import com.valtafen.etclibrary.network.ApiRequest;
import com.valtafen.etclibrary.utils.MessageHelper;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Description：五类车列表
 */
public class AppSdkVehicleFiveCarsFragment extends AppSdkBaseFragment implements ItemClickListener, StringCallback, OnItemClickListener, OnItemMenuClickListener {
    private VehicleFiveCarsBinding fragmentAppSdkVehicleFiveCarsBinding;
    private VehicleListAdapter recyclerViewMineVehicalListAdapter;
    /**
     * Backing list for the mode where the cached string matches. Each list response replaces it
     * with a new list, so code must read the field rather than keep an old reference.
     */
    private ArrayList<AppSdkUserInfoFullEntity.VehiclesBean> vehicleList = new ArrayList<>();
    /**
     * Backing list for the other mode, replaced the same way on each list response.
     */
    private ArrayList<AppSdkMechanismEntity.UserVehicleMuVosBean> userVehicleMuVosBeans = new ArrayList<>();

    private String title;
    /**
     * Set to 1 or 2 just before a request is sent. Only the most recently set value decides how
     * onMessage treats a response.
     */
    private int requestCode;
    /**
     * Vehicle picked from the swipe menu and read by requestUnbindVehicle. Only one of this field
     * and the next is used, depending on the mode.
     */
    private AppSdkUserInfoFullEntity.VehiclesBean vehiclesBean;
    private AppSdkMechanismEntity.UserVehicleMuVosBean userVehicleMuVosBean;
    /**
     * Host activity cached in onAttach and cleared in onDetach. Requests, messages and swipe menu
     * items use it, so they rely on the fragment being attached.
     */
    private FragmentActivity fragmentActivity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fragmentAppSdkVehicleFiveCarsBinding = VehicleFiveCarsBinding.bind(inflater.inflate(R.layout.fragment_app_sdk_vehicle_five_cars, container, false));
        return fragmentAppSdkVehicleFiveCarsBinding.getRootView();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        fragmentActivity = (FragmentActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        fragmentActivity = null;
    }

    public static AppSdkVehicleFiveCarsFragment newInstance(String param1) {
        AppSdkVehicleFiveCarsFragment fragment = new AppSdkVehicleFiveCarsFragment();
        Bundle args = new Bundle();
        // This key must match the one read in onCreate, or title stays null.
        args.putString(StringCrypt.decrypt(""), param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // title stays null when no arguments were set, and onItemClick calls contains on it.
        if (getArguments() != null)
            title = getArguments().getString(StringCrypt.decrypt(""));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView();
    }

    private void initRecyclerView() {
        fragmentAppSdkVehicleFiveCarsBinding.vehicleList.setLayoutManager(new LinearLayoutManager(fragmentActivity));
        fragmentAppSdkVehicleFiveCarsBinding.vehicleList.setSwipeMenuCreator(menuCreator);
        fragmentAppSdkVehicleFiveCarsBinding.vehicleList.setOnItemMenuClickListener(this);
        fragmentAppSdkVehicleFiveCarsBinding.vehicleList.setOnItemClickListener(this);
        // The constructor chosen here fixes which list the adapter holds. The second constructor
        // also gets a flag that is true when title equals a fixed decrypted value.
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL()))
            recyclerViewMineVehicalListAdapter = new VehicleListAdapter(vehicleList);
        else
            recyclerViewMineVehicalListAdapter = new VehicleListAdapter(userVehicleMuVosBeans, StringCrypt.decrypt("").equals(title));
        // Registers this fragment as the adapter's ItemClickListener, whose callback here is
        // onItemBind.
        recyclerViewMineVehicalListAdapter.setOnItemClickListener(this);
        fragmentAppSdkVehicleFiveCarsBinding.vehicleList.setAdapter(recyclerViewMineVehicalListAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list after the user returns from the screens
        // opened by item clicks.
        requestVehicleList();
        VehicleOtherCarsFragment.institutionSelected = false;
    }

    @Override
    protected void onViewClick(View view) {

    }


    /**
     * Built with the fragment but run only when rows are created, by which time onAttach has set
     * fragmentActivity. Each row gets a single right-hand item, and clicking it leads to
     * onItemClick with a SwipeMenuBridge, which unbinds the vehicle.
     */
    SwipeMenuCreator menuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            SwipeMenuItem deleteItem = new SwipeMenuItem(fragmentActivity);
            deleteItem.setBackgroundColor(Color.parseColor(StringCrypt.decrypt("")));
            deleteItem.setText(StringCrypt.decrypt(""));
            deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // Fixed width of 72 dp converted to pixels. For example, a density of 3 gives 216 px.
            deleteItem.setWidth(SizeUtils.dp2px(72));
            deleteItem.setTextColor(Color.WHITE);
            rightMenu.addMenuItem(deleteItem);
        }
    };

    private void requestUnbindVehicle() {
        requestCode = 1;
        // Transaction id: a random UUID string with every occurrence of one decrypted substring
        // removed, then trimmed.
        String trans_id = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        // Whole seconds, truncated. For example, 12,345 ms gives 12.
        long timestamp = TimeUtils.getNowMills() / 1000;
        Map<String, Object> map = new HashMap<>();
        // The body depends on the mode. One mode sends three vehicle fields, the other sends
        // seven, including card, OBU and account values.
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL())) {
            map.put(StringCrypt.decrypt(""), vehiclesBean.getVehicleId());
            map.put(StringCrypt.decrypt(""), vehiclesBean.getPlateColor());
            map.put(StringCrypt.decrypt(""), vehiclesBean.getPlateNumber());
        } else {
            map.put(StringCrypt.decrypt(""), userVehicleMuVosBean.getVehicleId());
            map.put(StringCrypt.decrypt(""), EtcSdkSettings.getCachedValueOrDefaultW());
            map.put(StringCrypt.decrypt(""), userVehicleMuVosBean.getPlateColor());
            map.put(StringCrypt.decrypt(""), userVehicleMuVosBean.getPlateNumber());
            map.put(StringCrypt.decrypt(""), userVehicleMuVosBean.getCardNumber());
            map.put(StringCrypt.decrypt(""), userVehicleMuVosBean.getObuNumber());
            map.put(StringCrypt.decrypt(""), userVehicleMuVosBean.getAccountId());
        }
        JSONObject jsonObject = new JSONObject(map);
        // The second argument is one of two key prefixes plus a decrypted suffix, chosen by the
        // same mode test as the body.
        ApiRequest request = new ApiRequest(jsonObject, StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL()) ?
                EtcConstants.currentKey + StringCrypt.decrypt("") : EtcConstants.fallbackKey + StringCrypt.decrypt(""), fragmentActivity, trans_id, timestamp);
        // Responses come back to onMessage or onRequestFailed on this fragment.
        request.setInterfaceCode(this);
        request.executeJson();
    }

    private void requestVehicleList() {
        requestCode = 2;
        String trans_id = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;
        Map<String, Object> map = new HashMap<>();
        // Only the matching mode sends a field. The other mode sends an empty JSON object.
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL()))
            map.put(StringCrypt.decrypt(""), EtcSdkSettings.getCachedValueOrDefaultW());
        JSONObject jsonObject = new JSONObject(map);
        ApiRequest request = new ApiRequest(jsonObject, StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL()) ?
                EtcConstants.currentKey + StringCrypt.decrypt("") : EtcConstants.fallbackKey + StringCrypt.decrypt(""), fragmentActivity, trans_id, timestamp);
        request.setInterfaceCode(this);
        request.executeJson();
    }

    @Override
    public void onItemClick(SwipeMenuBridge menuBridge, int position) {
        // Closes the open swipe menu before the request starts.
        menuBridge.closeMenu();
        // position indexes the current mode's list, which must be the list the adapter is showing.
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL()))
            vehiclesBean = vehicleList.get(position);
        else
            userVehicleMuVosBean = userVehicleMuVosBeans.get(position);
        // There is no confirmation step. The unbind request goes out at once, and its success
        // triggers a reload.
        requestUnbindVehicle();
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // When title contains a fixed decrypted value, this branch reads userVehicleMuVosBeans and
        // opens the bill list, whatever the mode.
        if (title.contains(StringCrypt.decrypt(""))) {
            AppSdkMechanismEntity.UserVehicleMuVosBean userVehicleMuVosBean = userVehicleMuVosBeans.get(position);
            startActivity(new Intent(fragmentActivity, AppSdkConsumeListActivity.class)
                    .putExtra(StringCrypt.decrypt(""), userVehicleMuVosBean)
                    .putExtra(StringCrypt.decrypt(""), true));
        } else {
            // Otherwise the detail screen receives the bean at position from the current mode's
            // list.
            if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL()))
                startActivity(new Intent(fragmentActivity, AppSdkMineVehicleInfoDetailActivity.class)
                        .putExtra(StringCrypt.decrypt(""), vehicleList.get(position)));
            else
                startActivity(new Intent(fragmentActivity, AppSdkMineVehicleInfoDetailActivity.class)
                        .putExtra(StringCrypt.decrypt(""), userVehicleMuVosBeans.get(position)));
        }
    }

    @Override
    public void onItemBind(Object item) {
        // The cast requires the adapter to pass a UserVehicleMuVosBean. Any other item type throws
        // ClassCastException.
        AppSdkMechanismEntity.UserVehicleMuVosBean userVehicleMuVosBean = (AppSdkMechanismEntity.UserVehicleMuVosBean)item;
        startActivity(new Intent(fragmentActivity, AppSdkConsumeListActivity.class)
                .putExtra(StringCrypt.decrypt(""), userVehicleMuVosBean)
                .putExtra(StringCrypt.decrypt(""), true));
    }

    @Override
    public void onRequestFailed(int errorCode, String errorMessage) {
        // Shows the server's error message as received and leaves the lists and view visibility
        // unchanged.
        MessageHelper.getInstance().showMessage(errorMessage, fragmentActivity);
    }

    @Override
    public void onMessage(String response) {
        // requestCode 1 means an unbind succeeded, so the list is reloaded. That reload sets
        // requestCode to 2 before its own response arrives.
        if (requestCode == 1)
            requestVehicleList();
        else if (requestCode == 2) {
            if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL())) {
                // the previous response may have left the list null
                if (vehicleList != null)
                    vehicleList.clear();
                // Replaces the field with the parsed list, which is null when the response carries
                // no vehicles.
                vehicleList = GsonUtils.fromJson(response, AppSdkUserInfoFullEntity.class).getVehicles();
                // Null and empty both show the no-data layout. The adapter keeps its previous
                // list, which stays hidden.
                if (vehicleList == null || vehicleList.size() == 0) {
                    fragmentAppSdkVehicleFiveCarsBinding.haveNoDataLayout.setVisibility(View.VISIBLE);
                    fragmentAppSdkVehicleFiveCarsBinding.vehicleList.setVisibility(View.GONE);
                } else {
                    fragmentAppSdkVehicleFiveCarsBinding.haveNoDataLayout.setVisibility(View.GONE);
                    fragmentAppSdkVehicleFiveCarsBinding.vehicleList.setVisibility(View.VISIBLE);
                    recyclerViewMineVehicalListAdapter.setVehicleList(vehicleList);
                    // Swipe unbinding is enabled only with two or more vehicles. With a size of 1
                    // the menu is disabled, so the last vehicle cannot be unbound here.
                    fragmentAppSdkVehicleFiveCarsBinding.vehicleList.setSwipeItemMenuEnabled(vehicleList.size() == 1 ? false : true);
                }
            } else {
                // the previous response may have left the list null
                if (userVehicleMuVosBeans != null)
                    userVehicleMuVosBeans.clear();
                // Same replacement as above, for this mode's list.
                userVehicleMuVosBeans = GsonUtils.fromJson(response, AppSdkMechanismEntity.class).getUserVehicleMuVosBeans();
                if (userVehicleMuVosBeans == null || userVehicleMuVosBeans.size() == 0) {
                    fragmentAppSdkVehicleFiveCarsBinding.haveNoDataLayout.setVisibility(View.VISIBLE);
                    fragmentAppSdkVehicleFiveCarsBinding.vehicleList.setVisibility(View.GONE);
                } else {
                    fragmentAppSdkVehicleFiveCarsBinding.haveNoDataLayout.setVisibility(View.GONE);
                    fragmentAppSdkVehicleFiveCarsBinding.vehicleList.setVisibility(View.VISIBLE);
                    recyclerViewMineVehicalListAdapter.setUserVehicleList(userVehicleMuVosBeans);
                    // Same rule as the other mode: a single remaining vehicle cannot be swiped
                    // away.
                    fragmentAppSdkVehicleFiveCarsBinding.vehicleList.setSwipeItemMenuEnabled(userVehicleMuVosBeans.size() == 1 ? false : true);
                }
            }
        }
    }
}
