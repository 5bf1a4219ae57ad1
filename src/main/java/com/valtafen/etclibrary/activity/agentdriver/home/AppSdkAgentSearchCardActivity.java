/*
 * Lets the user type a vehicle plate, search the server for matching vehicles, show them in a
 * list, and bind a card to one of them after confirming. Text changes show or hide the search bar,
 * and tapping search sends a JSON request with this activity as its callback. Both request kinds
 * reply through the same onMessage and onRequestFailed, so requestCode, set just before each send,
 * picks how a reply is read: a search reply refills the list the adapter shows, and a bind reply
 * closes the screen. Tapping a row looks up that vehicle by position in the same list and opens a
 * dialog whose yes button sends the bind request.
 */
package com.valtafen.etclibrary.activity.agentdriver.home;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.binding.AgentSearchCardBinding;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.activity.adapter.VehicleSearchResultAdapter;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.network.ApiRequest;
import com.valtafen.etclibrary.constant.EtcConstants;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.entity.AppSdkAgentDriverVehicleEntity;
import com.valtafen.etclibrary.listener.ItemClickListener;
import com.valtafen.etclibrary.listener.StringCallback;
import com.valtafen.etclibrary.utils.MessageHelper;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogCopy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppSdkAgentSearchCardActivity extends AppSdkBaseActivity implements TextWatcher, View.OnClickListener, ItemClickListener, StringCallback {
    /**
     * Shared with the adapter. onMessage clears and refills it, and onItemClick indexes into it by
     * row position.
     */
    private ArrayList<AppSdkAgentDriverVehicleEntity> agentDriverVehicleEntities = new ArrayList<>();
    private AgentSearchCardBinding activityAppSdkAgentSearchCardBinding;
    /**
     * Gets the list when it is built and again through setAgentDriverVehicleEntities after each
     * search that finds vehicles.
     */
    private VehicleSearchResultAdapter recycleViewVehicleSearchResultAdapter;
    // 1 = vehicle search, 2 = card binding; decides how the response is handled
    private int requestCode;

    /**
     * The binding is inflated before anything touches views. The plate field takes focus and the
     * keyboard opens so the user can type at once. The status bar offset, listeners and adapter
     * are then set up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkAgentSearchCardBinding = AgentSearchCardBinding.inflate(LayoutInflater.from(AppSdkAgentSearchCardActivity.this));
        setContentView(activityAppSdkAgentSearchCardBinding.getRootView());
        activityAppSdkAgentSearchCardBinding.inputVehicleNumber.setFocusable(true);
        activityAppSdkAgentSearchCardBinding.inputVehicleNumber.requestFocus();
        KeyboardUtils.showSoftInput();
        applyStatusBarOffset();
        initViews();
        setupRecyclerView();

    }

    /**
     * The activity itself is registered as the text watcher and as the click listener for the
     * back, clear and search views.
     */
    private void initViews() {
        activityAppSdkAgentSearchCardBinding.headerBackIcon.setOnClickListener(this);
        activityAppSdkAgentSearchCardBinding.inputVehicleNumber.addTextChangedListener(this);
        activityAppSdkAgentSearchCardBinding.clearInputContent.setOnClickListener(this);
        activityAppSdkAgentSearchCardBinding.searchVehiclePlateText.setOnClickListener(this);
    }

    private void setupRecyclerView() {
        recycleViewVehicleSearchResultAdapter = new VehicleSearchResultAdapter(agentDriverVehicleEntities);
        activityAppSdkAgentSearchCardBinding.vehicleList.setAdapter(recycleViewVehicleSearchResultAdapter);
        recycleViewVehicleSearchResultAdapter.setRecycleViewOnclickListener(this);
    }

    /**
     * requestCode is set before sending so the reply is read as search results. The request id is
     * a fresh random UUID with a decoded substring removed, and the timestamp is in whole seconds,
     * e.g. 12345 ms becomes 12. The plate is the trimmed field text.
     */
    private void searchVehicle() {
        requestCode = 1;
        String uuid = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;
        Map<String, String> params = new HashMap<>();
        params.put(StringCrypt.decrypt(""), activityAppSdkAgentSearchCardBinding.inputVehicleNumber.getText().toString().trim());
        params.put(StringCrypt.decrypt(""), EtcSdkSettings.getCachedValueOrDefaultW());
        // The endpoint is EtcConstants.fallbackKey with a decoded suffix. This activity is passed
        // as the context and, through setInterfaceCode, as the StringCallback that gets the reply.
        ApiRequest request = new ApiRequest(new JSONObject(params), EtcConstants.fallbackKey + StringCrypt.decrypt(""), AppSdkAgentSearchCardActivity.this, uuid, timestamp);
        request.setInterfaceCode(AppSdkAgentSearchCardActivity.this);
        request.executeJson();
    }

    /**
     * Same request shape as searchVehicle but carries the chosen vehicle id and sets requestCode
     * to 2, so a successful reply finishes the activity.
     */
    private void bindCard(String vehicleID) {
        requestCode = 2;
        String uuid = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;
        Map<String, String> params = new HashMap<>();
        params.put(StringCrypt.decrypt(""), vehicleID);
        params.put(StringCrypt.decrypt(""), EtcSdkSettings.getCachedValueOrDefaultW());
        ApiRequest request = new ApiRequest(new JSONObject(params), EtcConstants.fallbackKey + StringCrypt.decrypt(""), AppSdkAgentSearchCardActivity.this, uuid, timestamp);
        request.setInterfaceCode(AppSdkAgentSearchCardActivity.this);
        request.executeJson();
    }

    /**
     * Pushes the search bar down by the status bar height. The cast needs homeSearchLayout's
     * parent to be a ConstraintLayout, or it throws ClassCastException.
     */
    private void applyStatusBarOffset() {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) activityAppSdkAgentSearchCardBinding.homeSearchLayout.getLayoutParams();
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkAgentSearchCardBinding.homeSearchLayout.setLayoutParams(layoutParams);
    }

    /**
     * Back hides the keyboard before finishing. Clear sets empty text, which fires onTextChanged
     * and so hides the results too. Search hides the keyboard and then sends the request.
     */
    @Override
    public void onViewClick(View v) {
        if (v.getId() == R.id.img_header_back_icon) {
            KeyboardUtils.hideSoftInput(AppSdkAgentSearchCardActivity.this);
            finish();
        } else if (v.getId() == R.id.img_clear_input_content) {
            activityAppSdkAgentSearchCardBinding.inputVehicleNumber.setText("");
        } else if (v.getId() == R.id.tv_search_vehicle_plate) {
            KeyboardUtils.hideSoftInput(AppSdkAgentSearchCardActivity.this);
            searchVehicle();
        }
    }

    /**
     * Reads the field text rather than s, trimmed, so whitespace-only input such as "  " counts as
     * empty.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String vehicleNumber = activityAppSdkAgentSearchCardBinding.inputVehicleNumber.getText().toString().trim();
        updateSearchViewVisibility(vehicleNumber);
    }

    /**
     * Non-empty text only shows the search bar and leaves earlier results as they are. Empty text
     * hides the bar, the list and both no-result views.
     */
    private void updateSearchViewVisibility(String vehicleNumber) {
        if (!TextUtils.isEmpty(vehicleNumber)) {
            activityAppSdkAgentSearchCardBinding.searchLayout.setVisibility(View.VISIBLE);
        } else {
            activityAppSdkAgentSearchCardBinding.searchLayout.setVisibility(View.GONE);
            activityAppSdkAgentSearchCardBinding.vehicleList.setVisibility(View.GONE);
            activityAppSdkAgentSearchCardBinding.searchNoResultText.setVisibility(View.GONE);
            activityAppSdkAgentSearchCardBinding.searchNoResultImage.setVisibility(View.GONE);
        }
    }

    /**
     * errorCode is not used; the server message is shown as it is.
     */
    @Override
    public void onRequestFailed(int errorCode, String errorMessage) {
        MessageHelper.getInstance().showMessage(errorMessage, this);
    }

    @Override
    public void onMessage(String message) {
        switch (requestCode) {
            case 1:
                // Old results are cleared before parsing so they never mix with new ones. If
                // parsing throws, the list has already been cleared and no view visibility is
                // changed.
                agentDriverVehicleEntities.clear();
                try {
                    JSONArray jsonArray = new JSONArray(message);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each array element's string form is parsed by Gson into one entity, so
                        // an array of two objects gives two list entries.
                        String jsonString = jsonArray.optString(i);
                        AppSdkAgentDriverVehicleEntity vehicleEntity = GsonUtils.fromJson(jsonString, AppSdkAgentDriverVehicleEntity.class);
                        agentDriverVehicleEntities.add(vehicleEntity);
                    }
                    // No vehicles found: show the no-result image and text and hide the list.
                    // Otherwise, do the reverse and hand the list to the adapter.
                    if (agentDriverVehicleEntities.size() == 0) {
                        activityAppSdkAgentSearchCardBinding.searchNoResultImage.setVisibility(View.VISIBLE);
                        activityAppSdkAgentSearchCardBinding.searchNoResultText.setVisibility(View.VISIBLE);
                        activityAppSdkAgentSearchCardBinding.vehicleList.setVisibility(View.GONE);
                    } else {
                        activityAppSdkAgentSearchCardBinding.searchNoResultImage.setVisibility(View.GONE);
                        activityAppSdkAgentSearchCardBinding.searchNoResultText.setVisibility(View.GONE);
                        activityAppSdkAgentSearchCardBinding.vehicleList.setVisibility(View.VISIBLE);
                        recycleViewVehicleSearchResultAdapter.setAgentDriverVehicleEntities(agentDriverVehicleEntities);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                // Any successful bind reply closes the screen; its content is not read.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // The row position indexes the shared list, and that vehicle's id goes to the confirm
        // dialog.
        showConfirmDialog(agentDriverVehicleEntities.get(position).getVehicleId());
    }

    /**
     * The listeners capture the local dialog. No only dismisses it, while yes sends the bind
     * request for id and then dismisses.
     */
    private void showConfirmDialog(String id) {
        AppSdkEtcCustomAlertDialogCopy dialog = new AppSdkEtcCustomAlertDialogCopy(AppSdkAgentSearchCardActivity.this);
        dialog.setTitleText(StringCrypt.decrypt(""));
        dialog.setMessageText(StringCrypt.decrypt(""));
        dialog.setNoButton(StringCrypt.decrypt(""), new AppSdkEtcCustomAlertDialogCopy.NoClickListener() {
            @Override
            public void onNoClick() {
                dialog.dismiss();
            }
        });
        dialog.setYesButton(StringCrypt.decrypt(""), new AppSdkEtcCustomAlertDialogCopy.YesClickListener() {
            @Override
            public void onYesClick() {
                bindCard(id);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Required by TextWatcher; all the work happens in onTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Required by ItemClickListener; only row clicks are handled.
     */
    @Override
    public void onItemBind(Object value) {

    }
}
