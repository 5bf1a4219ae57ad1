/*
 * Camera scanning screen that returns the text of the first decoded code to its caller. onCreate
 * reads a ZxingConfig from the launching intent. If there is none, it builds a default with beep,
 * vibration and laser off and full-screen scan on. It then binds views and sets up the beep and
 * inactivity helpers. Each onResume builds a fresh CameraManager and opens the camera at once if a
 * preview surface exists, or else waits for surfaceCreated. The hasSurface flag links those two
 * paths. handleDecodeResult returns an OK result and finishes, and onDestroy stops the handler
 * before closing the camera.
 */
package com.valtafen.etclibrary.activity.register.scanvin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.BarUtils;
import com.google.zxing.Result;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.listener.FinishActivityListener;
import com.valtafen.etclibrary.utils.BeepManager;
import com.valtafen.etclibrary.utils.InactivityTimer;
import com.valtafen.etclibrary.utils.ZxingConfig;

import java.io.IOException;

public class AppSdkQRCodeActivity extends AppSdkBaseActivity implements SurfaceHolder.Callback {
    static {
        // Runs once when the class loads, so vector drawable resources can back the AppCompat
        // image views used below.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Stays null until initCamera opens the camera, and is reset on every resume so it pairs with
     * that resume's new CameraManager.
     */
    private CaptureHandler handler;
    private ViewfinderView viewfinderView;

    /**
     * Set in onCreate before initViews, which hands it to the viewfinder and the beep manager.
     */
    public ZxingConfig zxingConfig;
    private CameraManager cameraManager;
    private SurfaceHolder surfaceHolder;
    private SurfaceView previewView;
    private InactivityTimer appSdkEtcInactivityTimer;
    private BeepManager appSdkEtcBeepManager;
    /**
     * True between surfaceCreated and surfaceDestroyed. It decides whether onResume opens the
     * camera directly or registers for surface callbacks, and whether onDestroy unregisters them.
     */
    private boolean hasSurface;
    private AppCompatImageView backIv;
    private AppCompatImageView flashLightIv;
    private AppCompatTextView flashLightTv;
    private LinearLayoutCompat flashLightLayout;
    private RelativeLayout headerLayout;

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public void refreshViewfinder() {
        viewfinderView.drawViewfinder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Keeps the display awake for the whole scanning session.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        window.setStatusBarColor(Color.BLACK);

        // Missing extras (getExtras returning null) or a value that is not a ZxingConfig both land
        // in the catch, leaving the config null so the default below is built.
        try {
            zxingConfig = (ZxingConfig) getIntent().getExtras().get(StringCrypt.decrypt(""));
        } catch (Exception e) {
            zxingConfig = null;
        }
        if (null == zxingConfig) {
            zxingConfig = new ZxingConfig();
            zxingConfig.setPlayBeep(false);   //是否播放扫描声音
            zxingConfig.setVibrate(false);    //是否震动
            zxingConfig.setFullScreenScan(true);//是否全屏扫描
            zxingConfig.setLineColor(R.color.scan_vin_code_line_color);//设置扫描线的颜色
            zxingConfig.setCornerColor(R.color.button_text_color);//设置扫描线角的颜色
            zxingConfig.setShowLaser(false);
        }
        // 绑定布局
        setContentView(R.layout.activity_app_sdk_scan_vin_code);
        // Color.parseColor throws IllegalArgumentException if the decrypted string is not a valid
        // color.
        BarUtils.setStatusBarColor(this, Color.parseColor(StringCrypt.decrypt("")));

        initViews();
    }

    private void initViews() {
        previewView = findViewById(R.id.preview_view);
        viewfinderView = findViewById(R.id.viewfinder_view);
        viewfinderView.setZxingConfig(zxingConfig);
        backIv = findViewById(R.id.backIv);
        flashLightIv = findViewById(R.id.flashLightIv);
        flashLightTv = findViewById(R.id.flashLightTv);
        flashLightLayout = findViewById(R.id.flashLightLayout);
        headerLayout = findViewById(R.id.headerLayout);

        previewView.setOnClickListener(this);
        backIv.setOnClickListener(this);
        flashLightLayout.setOnClickListener(this);

        // The torch control appears only when hasFlashFeature finds the matching system feature.
        if (hasFlashFeature(this.getPackageManager())) {
            flashLightLayout.setVisibility(View.VISIBLE);
        } else {
            flashLightLayout.setVisibility(View.GONE);
        }

        // The camera is not opened here; onResume or surfaceCreated does that once a surface
        // exists.
        hasSurface = false;
        appSdkEtcInactivityTimer = new InactivityTimer(this);
        appSdkEtcBeepManager = new BeepManager(this);
        // With the default config both settings are false, so a successful scan is silent and
        // still.
        appSdkEtcBeepManager.setPlayBeep(zxingConfig.isPlayBeep());
        appSdkEtcBeepManager.setVibrate(zxingConfig.isVibrate());

        adjustHeaderMargin();
        onPostInit();
    }

    private void adjustHeaderMargin() {
        // The cast requires the header's parent to be a LinearLayoutCompat; any other parent
        // throws ClassCastException.
        LinearLayoutCompat.LayoutParams params = (LinearLayoutCompat.LayoutParams) headerLayout.getLayoutParams();
        int statusBarHeight = BarUtils.getStatusBarHeight();
        params.topMargin = statusBarHeight;
        headerLayout.setLayoutParams(params);
    }

    private void onPostInit() {
    }

    /**
     * Returns false for a null manager, a null feature list or no match. Null entries are skipped.
     */
    public static boolean hasFlashFeature(PackageManager pm) {
        if (pm != null) {
            FeatureInfo[] ls = pm.getSystemAvailableFeatures();
            if (ls != null) {
                for (FeatureInfo fi : ls) {
                    if (fi != null && StringCrypt.decrypt("").equals(fi.name)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }

    public void setFlashLightState(int cameraState) {
        // Only 8 shows the open icon and themed text; every other value restores the closed icon
        // and white text.
        if (cameraState == 8) { //open
            flashLightIv.setImageResource(R.mipmap.svw_register_etc_scan_vin_light_open);
            flashLightTv.setTextColor(ContextCompat.getColor(this, R.color.app_sdk_global_color));
        } else {
            flashLightIv.setImageResource(R.mipmap.svw_register_etc_scan_vin_light_close);
            flashLightTv.setTextColor(Color.WHITE);
        }
    }

    public void handleDecodeResult(Result rawResult) {
        // The decoded text is stored under a decrypted extra key with RESULT_OK, and the screen
        // closes after a single result.
        appSdkEtcInactivityTimer.cancel();
        appSdkEtcBeepManager.playBeepAndVibrate();

        Intent resultIntent = new Intent().putExtra(StringCrypt.decrypt(""), rawResult.getText());

        this.setResult(Activity.RESULT_OK, resultIntent);
        this.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new manager is built each time, so the viewfinder is re-pointed at it and the old
        // handler is dropped.
        cameraManager = new CameraManager(getApplication(), zxingConfig);
        viewfinderView.setCameraManager(cameraManager);
        handler = null;
        surfaceHolder = previewView.getHolder();

        // If the surface survived the pause, the camera opens now; otherwise surfaceCreated opens
        // it when the surface arrives.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
        }
        appSdkEtcBeepManager.updatePrefs();
        appSdkEtcInactivityTimer.start();

    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        // A null holder throws. An already open manager returns early, so repeated calls do not
        // reopen it.
        if (surfaceHolder == null) {
            throw new IllegalStateException(StringCrypt.decrypt(""));
        }
        if (cameraManager.isOpen()) {
            return;
        }
        try {
            cameraManager.openDriver(surfaceHolder);
            if (handler == null) {
                handler = new CaptureHandler(this, cameraManager);
            }

        } catch (IOException | RuntimeException ioe) {
            showCameraErrorDialog();
        }
    }

    private void showCameraErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(StringCrypt.decrypt(""));
        builder.setMessage(StringCrypt.decrypt(""));
        // The positive button and cancelling the dialog both go through a FinishActivityListener
        // bound to this activity.
        builder.setPositiveButton(StringCrypt.decrypt(""), new FinishActivityListener(this));
        builder.setOnCancelListener(new FinishActivityListener(this));
        builder.show();
    }

    @Override
    protected void onDestroy() {
        // The handler is stopped before the camera driver is closed.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        appSdkEtcInactivityTimer.cancelPending();
        appSdkEtcBeepManager.close();
        cameraManager.closeDriver();
        // The callback was registered only when no surface existed at resume, so it is removed
        // only in that case.
        if (!hasSurface) {
            surfaceHolder.removeCallback(this);
        }
        appSdkEtcInactivityTimer.shutdown();
        viewfinderView.recycleResources();
        super.onDestroy();
    }

    public Handler getHandler() {
        return handler;
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard stops a second surfaceCreated from opening the camera again.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The next onResume will then register for a new surface instead of opening the camera.
        hasSurface = false;
    }

    @Override
    public void onViewClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.flashLightLayout) {
            try {
                // The handler may still be null if opening failed. Any exception is only printed.
                cameraManager.toggleTorch(handler);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (viewId == R.id.backIv) {
            finish();
        }
    }
}
