/*
 * Install tutorial built around an auto-looping banner of four step images, whose selected page
 * index drives two tip texts and, only on the third page, extra images and a third tip. The
 * activate button opens a confirmation dialog whose yes action starts the Bluetooth tutorial,
 * passing on the scan-code entity read from the Intent. That entity is forwarded as-is, possibly
 * null, and the Bluetooth tutorial replaces a null with an empty entity. The look button opens a
 * web page and the back button finishes.
 */
package com.valtafen.etclibrary.activity.backinstall.activation;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.activity.adapter.BannerImageAdapter;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.activity.web.AppSdkWebViewActivity;
import com.valtafen.etclibrary.binding.InstallCourseBinding;
import com.valtafen.etclibrary.entity.AppSdkScanCodeInfoEntity;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogCopy;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;

/**
 * 安装教程
 */
public class AppSdkInstallCourseActivity extends AppSdkBaseActivity {
    private InstallCourseBinding activityAppSdkInstallCourseBinding;

    /**
     * Images are added in step order, so list index equals the banner position that onPageSelected
     * switches on (0 to 3); initViews runs once from onCreate, so the list holds exactly four
     * entries.
     */
    private ArrayList<Integer> imageList = new ArrayList<>();
    private AppSdkScanCodeInfoEntity scanCodeInfoEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkInstallCourseBinding = InstallCourseBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkInstallCourseBinding.getRootView());
        initTitleBar();
        initViews();
    }

    private void initViews() {
        // No null fallback here; the value is only forwarded in the dialog's Intent.
        scanCodeInfoEntity = getIntent().getParcelableExtra(StringCrypt.decrypt(""));
        activityAppSdkInstallCourseBinding.activateCourseButton.setOnClickListener(this);
        activityAppSdkInstallCourseBinding.lookCourseButton.setOnClickListener(this);
        imageList.add(R.mipmap.svw_icon_install_course_step1);
        imageList.add(R.mipmap.svw_icon_install_course_step2);
        imageList.add(R.mipmap.svw_icon_install_course_step3c);
        imageList.add(R.mipmap.svw_icon_install_course_step4);
        // The indicator is a separate view in the layout (false keeps it off the banner), drawn
        // 4dp wide normally and 8dp when selected, with 10dp spacing. The banner turns pages every
        // 4000 ms.
        activityAppSdkInstallCourseBinding.guideBanner.setAdapter(new BannerImageAdapter(this, imageList))
                .setIndicator(activityAppSdkInstallCourseBinding.guideIndicator, false)
                .setIndicatorGravity(1)
                .setIndicatorSelectedColor(getResources().getColor(R.color.app_sdk_global_color))
                .setIndicatorNormalColor(Color.parseColor(StringCrypt.decrypt("")))
                .setIndicatorSpace(SizeUtils.dp2px(10))
                .setIndicatorWidth(SizeUtils.dp2px(4), SizeUtils.dp2px(8))
                .setLoopTime(4000)
                .addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Position 2 is the third image (step3c), the only page that shows the
                        // extra image row and third tip.
                        if (position == 2) {
                            activityAppSdkInstallCourseBinding.installCourseTip1.setText(StringCrypt.decrypt(""));
                            activityAppSdkInstallCourseBinding.installCourseTip2.setText(StringCrypt.decrypt(""));
                            activityAppSdkInstallCourseBinding.installCourseImages.setVisibility(View.VISIBLE);
                            activityAppSdkInstallCourseBinding.installCourseTip3.setVisibility(View.VISIBLE);
                        } else {
                            // GONE removes the image row from layout, while INVISIBLE keeps tip3's
                            // space so the texts above stay in place between pages.
                            activityAppSdkInstallCourseBinding.installCourseImages.setVisibility(View.GONE);
                            activityAppSdkInstallCourseBinding.installCourseTip3.setVisibility(View.INVISIBLE);
                            // Only positions 0, 1 and 3 reach this chain; any other index would
                            // leave the previous tip texts unchanged.
                            if (position == 0) {
                                activityAppSdkInstallCourseBinding.installCourseTip1.setText(StringCrypt.decrypt(""));
                                activityAppSdkInstallCourseBinding.installCourseTip2.setText(StringCrypt.decrypt(""));
                            } else if (position == 1) {
                                activityAppSdkInstallCourseBinding.installCourseTip1.setText(StringCrypt.decrypt(""));
                                activityAppSdkInstallCourseBinding.installCourseTip2.setText(StringCrypt.decrypt(""));
                            } else if (position == 3) {
                                activityAppSdkInstallCourseBinding.installCourseTip1.setText(StringCrypt.decrypt(""));
                                activityAppSdkInstallCourseBinding.installCourseTip2.setText(StringCrypt.decrypt(""));
                            }
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
    }

    /**
     * 初始化標題欄
     */
    private void initTitleBar() {
        // Same status-bar offset as the other tutorial screens; the cast requires a LinearLayout
        // parent.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activityAppSdkInstallCourseBinding.topBar.getLayoutParams();
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkInstallCourseBinding.topBar.setLayoutParams(layoutParams);
        activityAppSdkInstallCourseBinding.topBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        activityAppSdkInstallCourseBinding.topBar.getLeftButton().setOnClickListener(this);
        activityAppSdkInstallCourseBinding.topBar.getTitleButton().setText(StringCrypt.decrypt(""));
    }


    @Override
    protected void onViewClick(View view) {
        if (view.getId() == R.id.leftButton) {
            finish();
        } else if (view.getId() == R.id.etclibrary_activation_course_activate) {
            showActivateDialog();
        } else if (view.getId() == R.id.etclibrary_activation_course_look) {
            Intent intent = new Intent(this, AppSdkWebViewActivity.class)
                    .putExtra(StringCrypt.decrypt(""), StringCrypt.decrypt(""))
                    .putExtra(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            startActivity(intent);
        }
    }

    private void showActivateDialog() {
        // A new dialog is built on each activate click. No only dismisses it; yes dismisses and
        // then starts the Bluetooth tutorial without finishing this screen, so Back returns here.
        AppSdkEtcCustomAlertDialogCopy appSdkEtcCustomAlertDialog = new AppSdkEtcCustomAlertDialogCopy(this);
        appSdkEtcCustomAlertDialog.setTitleText(StringCrypt.decrypt(""));
        appSdkEtcCustomAlertDialog.setMessageText(StringCrypt.decrypt(""));
        appSdkEtcCustomAlertDialog.setNoButton(StringCrypt.decrypt(""), appSdkEtcCustomAlertDialog::dismiss);
        appSdkEtcCustomAlertDialog.setYesButton(StringCrypt.decrypt(""), () -> {
            appSdkEtcCustomAlertDialog.dismiss();
            Intent intent = new Intent(this, AppSdkBluetoothCourseActivity.class);
            intent.putExtra(StringCrypt.decrypt(""), scanCodeInfoEntity);
            startActivity(intent);
        });
        appSdkEtcCustomAlertDialog.show();
    }

}
