/*
 * Shows a three-image activation guide carousel and passes the scanned-code entity on to the
 * activation start screen. onCreate inflates the binding, sets up the title bar, then runs
 * initViews, which fills the banner and reads the entity from the launching intent, substituting
 * an empty one when it is absent. Clicks reach onViewClick: the back button finishes the screen,
 * and the guide button starts AppSdkActivationStartActivity with the entity attached.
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
import com.valtafen.etclibrary.binding.ActivationGuideBinding;
import com.valtafen.etclibrary.entity.AppSdkScanCodeInfoEntity;

import java.util.ArrayList;

public class AppSdkActivationGuideActivity extends AppSdkBaseActivity {

  /**
   * Created in onCreate before setupTitleBar and initViews run, and both of those dereference it,
   * so that order must be kept.
   */
  private ActivationGuideBinding activityAppSdkActivationGuideBinding;

  /**
   * Never null once initViews has run, so onViewClick can always forward it.
   */
  private AppSdkScanCodeInfoEntity scanCodeInfoEntity;

  /**
   * Drawable ids shown by the banner in the order they are added.
   */
  private final ArrayList<Integer> imageList = new ArrayList<>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    activityAppSdkActivationGuideBinding =
        ActivationGuideBinding.inflate(LayoutInflater.from(this));
    setContentView(activityAppSdkActivationGuideBinding.getRootView());
    setupTitleBar();
    initViews();
  }

  private void initViews() {
    // The activity itself is the listener, and onViewClick tells the buttons apart by view id.
    activityAppSdkActivationGuideBinding.guideButton.setOnClickListener(this);
    imageList.add(R.mipmap.svw_icon_activation_guide_tip1);
    imageList.add(R.mipmap.svw_icon_activation_guide_tip2);
    imageList.add(R.mipmap.svw_icon_activation_guide_tip3);
    // The indicator uses the app colour for the selected dot and a parsed colour for the others,
    // with two dot widths of 4 dp and 8 dp.
    activityAppSdkActivationGuideBinding.banner.setAdapter(new BannerImageAdapter(this, imageList))
      .setIndicator(activityAppSdkActivationGuideBinding.indicator, false)
      .setIndicatorGravity(1)
      .setIndicatorSelectedColor(getResources().getColor(R.color.app_sdk_global_color))//指示器颜色
      .setIndicatorNormalColor(Color.parseColor(StringCrypt.decrypt("")))
      .setIndicatorSpace(SizeUtils.dp2px(10))
      .setIndicatorWidth(SizeUtils.dp2px(4), SizeUtils.dp2px(8))
      .setBannerRound2(16)
      .setOnBannerListener((data, position) -> {
        
      });
    Intent intent = getIntent();
    scanCodeInfoEntity = intent.getParcelableExtra(StringCrypt.decrypt(""));
    // Falls back to an empty entity so that startup without the extra still gives the next screen
    // a non-null entity.
    if (scanCodeInfoEntity == null) {
      scanCodeInfoEntity = new AppSdkScanCodeInfoEntity();
    }
  }

  private void setupTitleBar() {
    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)
      activityAppSdkActivationGuideBinding.topBar.getLayoutParams();
    // Moves the top bar down by the status bar height so that it sits below the status bar area.
    layoutParams.topMargin = BarUtils.getStatusBarHeight();
    activityAppSdkActivationGuideBinding.topBar.setLayoutParams(layoutParams);
    activityAppSdkActivationGuideBinding.topBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
    activityAppSdkActivationGuideBinding.topBar.getLeftButton().setOnClickListener(this);
    activityAppSdkActivationGuideBinding.topBar.getTitleButton().setText(StringCrypt.decrypt(""));
  }

  @Override
  protected void onViewClick(View v) {
    int viewId = v.getId();
    // leftButton is the title bar back button registered in setupTitleBar.
    if (viewId == R.id.leftButton) {
      finish();
    } else if (viewId == R.id.etclibrary_activation_guide_btn) { 
      Intent intent = new Intent(this, AppSdkActivationStartActivity.class);
      intent.putExtra(StringCrypt.decrypt(""), scanCodeInfoEntity);
      startActivity(intent);
    }
  }

}
