/*
 * Bluetooth tutorial screen offering two actions: go on to activation or open a web page.
 * initViews reads the scan-code entity from the Intent, substituting an empty one when absent, and
 * wires both buttons; initTitleBar wires the back button. The entity is only used on click, when
 * the activate path stamps a decrypted activation type on it and passes it to
 * AppSdkBackInstallActivationActivity through ActivityJumper.
 */
package com.valtafen.etclibrary.activity.backinstall.activation;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.BarUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.activity.web.AppSdkWebViewActivity;
import com.valtafen.etclibrary.binding.BluetoothCourseBinding;
import com.valtafen.etclibrary.entity.AppSdkScanCodeInfoEntity;
import com.valtafen.etclibrary.utils.ActivityJumper;

/**
 * 蓝牙教程
 */
public class AppSdkBluetoothCourseActivity extends AppSdkBaseActivity {
    private BluetoothCourseBinding activityAppSdkBluetoothCourseBinding;
    private AppSdkScanCodeInfoEntity scanCodeInfoEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkBluetoothCourseBinding = BluetoothCourseBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkBluetoothCourseBinding.getRootView());
        initTitleBar();
        initViews();
    }

    private void initViews() {
        scanCodeInfoEntity = getIntent().getParcelableExtra(StringCrypt.decrypt(""));
        // Because the entity may arrive as null (the install tutorial passes its extra through
        // unchecked), this fallback keeps setToActivateType on click from failing.
        scanCodeInfoEntity = scanCodeInfoEntity == null ? new AppSdkScanCodeInfoEntity() : scanCodeInfoEntity;
        activityAppSdkBluetoothCourseBinding.activateButton.setOnClickListener(this);
        activityAppSdkBluetoothCourseBinding.lookButton.setOnClickListener(this);
    }

    /**
     * 初始化標題欄
     */
    private void initTitleBar() {
        // Offsets the bar by the status bar height; the cast requires the bar's parent to be a
        // LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activityAppSdkBluetoothCourseBinding.topBar.getLayoutParams();
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkBluetoothCourseBinding.topBar.setLayoutParams(layoutParams);
        activityAppSdkBluetoothCourseBinding.topBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        activityAppSdkBluetoothCourseBinding.topBar.getLeftButton().setOnClickListener(this);
        activityAppSdkBluetoothCourseBinding.topBar.getTitleButton().setText(StringCrypt.decrypt(""));
    }


    @Override
    protected void onViewClick(View view) {
        if (view.getId() == R.id.leftButton) {
            finish();
        } else if (view.getId() == R.id.etclibrary_bluetooth_course_activate) {
            final Intent intent = new Intent(this, AppSdkBackInstallActivationActivity.class);
            // Mutates the entity held by this activity before it is placed in the Intent, so the
            // activation screen receives it with the type already set.
            scanCodeInfoEntity.setToActivateType(StringCrypt.decrypt(""));
            intent.putExtra(StringCrypt.decrypt(""), scanCodeInfoEntity);
            ActivityJumper.getInstance().jump(intent, this);
        } else if (view.getId() == R.id.etclibrary_bluetooth_course_look) {
            Intent intent = new Intent(this, AppSdkWebViewActivity.class)
                    .putExtra(StringCrypt.decrypt(""), StringCrypt.decrypt(""))
                    .putExtra(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            startActivity(intent);
        }
    }


}
