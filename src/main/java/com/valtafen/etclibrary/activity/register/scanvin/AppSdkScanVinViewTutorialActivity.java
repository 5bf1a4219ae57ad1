/*
 * Tutorial video screen. onCreate plays a bundled raw video through the shared VideoPlayerManager
 * instance. onPause pauses the same VideoView, onResume starts it again, and onDestroy releases it
 * through the manager. The header and next button are set up as on the registration screen, and
 * both close it.
 */
package com.valtafen.etclibrary.activity.register.scanvin;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.BarUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.binding.ScanVinViewTutorialBinding;
import com.valtafen.etclibrary.utils.VideoPlayerManager;

public class AppSdkScanVinViewTutorialActivity extends AppSdkBaseActivity implements View.OnClickListener {
    private ScanVinViewTutorialBinding activityAppSdkScanVinViewTutorialBinding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkScanVinViewTutorialBinding = ScanVinViewTutorialBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkScanVinViewTutorialBinding.getRootView());

        initHeader();
        initNextButton();

        // The manager is shared by the whole app, so the same view must be released in onDestroy.
        VideoPlayerManager.getInstance().play(activityAppSdkScanVinViewTutorialBinding.videoViewViewTutorial, R.raw.svw_video_view_tutorial);
        activityAppSdkScanVinViewTutorialBinding.videoViewViewTutorial.setBackgroundColor(Color.WHITE);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing here keeps the video from playing while the screen is hidden.
        activityAppSdkScanVinViewTutorialBinding.videoViewViewTutorial.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so start follows play on the first show. The
        // white background is applied again before each start.
        activityAppSdkScanVinViewTutorialBinding.videoViewViewTutorial.setBackgroundColor(Color.WHITE);
        activityAppSdkScanVinViewTutorialBinding.videoViewViewTutorial.start();
    }

    private void initNextButton() {
        activityAppSdkScanVinViewTutorialBinding.etclibraryBtnNext.setOnClickListener(this);
        activityAppSdkScanVinViewTutorialBinding.etclibraryBtnNext.setEnabled(true);
    }

    private void initHeader() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activityAppSdkScanVinViewTutorialBinding.topBar.getLayoutParams();
        int statusBarHeight = BarUtils.getStatusBarHeight();
        params.topMargin = statusBarHeight;
        activityAppSdkScanVinViewTutorialBinding.topBar.setLayoutParams(params);

        activityAppSdkScanVinViewTutorialBinding.topBar.getTitleButton().setText(StringCrypt.decrypt(""));
        activityAppSdkScanVinViewTutorialBinding.topBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        activityAppSdkScanVinViewTutorialBinding.topBar.getLeftButton().setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The release runs after super.onDestroy; the binding still holds the view at that point.
        VideoPlayerManager.getInstance().release(activityAppSdkScanVinViewTutorialBinding.videoViewViewTutorial);
    }

    @Override
    public void onViewClick(View v) {
        int viewId = v.getId();
        // Both buttons close the screen without setting a result.
        if (viewId == R.id.etclibrary_btn_next || viewId == R.id.leftButton) {
            finish();
        }
    }
}
