/*
 * Confirmation screen shown before the current vehicle's OBU is switched on or off. On creation it
 * reads the cached vehicle at EtcSdkSettings.currentVehicleIndex, shows its plate number and
 * labels the next button from the cached OBU status. Pressing next passes the resulting enable
 * flag to AppSdkEnableDisableConnectObuActivity. When the mechanism cache is empty, it instead
 * posts a message through MessageHelper with this activity's Handler, and handleMessage releases
 * that handler and closes the screen.
 */
package com.valtafen.etclibrary.activity.enabledisable;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.BarUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.binding.CompanyEnableDisableVerifyBinding;
import com.valtafen.etclibrary.entity.AppSdkMechanismEntity;
import com.valtafen.etclibrary.listener.StringCallback;
import com.valtafen.etclibrary.utils.ActivityJumper;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;
import com.valtafen.etclibrary.utils.MessageHelper;

public class AppSdkCompanyEnableDisableSureActivity extends AppSdkBaseActivity implements Handler.Callback, StringCallback {
    private CompanyEnableDisableVerifyBinding activityAppSdkCompanyEnableDisableVerifyBinding;
    private String plateNo;
    private String obuStatus;
    /**
     * True when the cached OBU status equals the compared value. It is forwarded unchanged as the
     * boolean extra that the connect screen reads in its onCreate.
     */
    private boolean enable;
    private int requestCode;
    private android.os.Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initTitleBar and initData run, because both reach into its
        // views.
        activityAppSdkCompanyEnableDisableVerifyBinding = CompanyEnableDisableVerifyBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkCompanyEnableDisableVerifyBinding.getRootView());
        initTitleBar();
        initData();
    }

    private void initTitleBar() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activityAppSdkCompanyEnableDisableVerifyBinding.topBar.getLayoutParams();
        // The top margin is set to the status bar height so that the title bar sits below the
        // status bar.
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkCompanyEnableDisableVerifyBinding.topBar.setLayoutParams(layoutParams);
        activityAppSdkCompanyEnableDisableVerifyBinding.topBar.getTitleButton().setText(StringCrypt.decrypt(""));
        activityAppSdkCompanyEnableDisableVerifyBinding.topBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        // Back clicks are routed to this activity and handled in onViewClick by the leftButton id.
        activityAppSdkCompanyEnableDisableVerifyBinding.topBar.getLeftButton().setOnClickListener(this);
    }

    private void initData() {
        // The Handler(Callback) constructor binds to the current thread's looper, which is the
        // main thread in onCreate, so handleMessage below runs on the UI thread.
        handler = new android.os.Handler(this);
        if (AppSdkEtcCacheDiskDataUtils.getInstance().isMechanismCacheEmpty()) {
            // The helper receives this handler and is marked as not dismissed. handleMessage later
            // undoes both settings before finishing.
            MessageHelper.getInstance().setHandler(handler).setDismissed(false).sendMessage(StringCrypt.decrypt(""), this);

        } else {
            // This branch runs only when the mechanism cache has data, and the vehicle is looked
            // up by the shared current index.
            AppSdkMechanismEntity.UserVehicleMuVosBean vehicle = AppSdkEtcCacheDiskDataUtils.getInstance().getMechanismInfo().getVehicleMap().get(EtcSdkSettings.currentVehicleIndex);
            plateNo = vehicle.getPlateNo();
            activityAppSdkCompanyEnableDisableVerifyBinding.carNumberText.setText("" + plateNo);
            activityAppSdkCompanyEnableDisableVerifyBinding.nextButton.setOnClickListener(this);
            obuStatus = AppSdkEtcCacheDiskDataUtils.getInstance().getMechanismInfo().getVehicleMap().get(EtcSdkSettings.currentVehicleIndex).getObuStatus();
            // The OBU status decides whether the next step enables or disables it
            if (StringCrypt.decrypt("").equals(obuStatus)) {
                enable = true;
                activityAppSdkCompanyEnableDisableVerifyBinding.nextButton.setText(StringCrypt.decrypt(""));
            } else {
                enable = false;
                activityAppSdkCompanyEnableDisableVerifyBinding.nextButton.setText(StringCrypt.decrypt(""));
            }
        }
    }


    @Override
    protected void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.leftButton) {
            finish();

        } else if (id == R.id.etclibrary_btn_next) {
            ActivityJumper.getInstance().jump(new Intent(this, AppSdkEnableDisableConnectObuActivity.class).putExtra(StringCrypt.decrypt(""), enable), this);
        }
    }

    @Override
    public void onRequestFailed(int requestCode, String s) {
        MessageHelper.getInstance().sendMessage(s, this);
    }

    @Override
    public void onMessage(String message) {

    }

    @Override
    public boolean handleMessage(Message msg) {
        // Pending what==0 messages are removed, and the helper's dismissed flag and handler are
        // reset, so that the helper no longer points at this finishing activity.
        handler.removeMessages(0);
        handler = null;
        MessageHelper.getInstance().setDismissed(true);
        MessageHelper.getInstance().setHandler(null);
        finish();
        return false;
    }
}
