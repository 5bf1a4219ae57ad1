/*
 * Shows the details of one service point passed in through the launching Intent and offers to call
 * it or to open a navigation app for it. onCreate inflates the binding and sets up the title bar.
 * bindData then fills the views from the Parcelable entity, and initViews wires the click
 * listeners and builds the two-entry map chooser adapter. Clicks arrive in onViewClick: the phone
 * row opens the confirm dialog from callPhone, and the navigation row opens the bottom chooser.
 * The chooser's item clicks come back to onItemClick, which checks that an app package is
 * installed before showing the matching confirm dialog. Every later handler reads
 * appSdkDotDetailEntity, so each relies on bindData having found the extra.
 */
package com.valtafen.etclibrary.activity.dot;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.BarUtils;
import com.bumptech.glide.Glide;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.activity.adapter.DotSelectMapAdapter;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.binding.EtcDotDetailBinding;
import com.valtafen.etclibrary.entity.AppSdkDotDetailEntity;
import com.valtafen.etclibrary.listener.ItemClickListener;
import com.valtafen.etclibrary.utils.AppSdkEtcFontsUtils;
import com.valtafen.etclibrary.utils.MessageHelper;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogCopy;
import com.valtafen.etclibrary.widgetview.CardDotSelectMapDialog;

/**
 * @description 网点详情页面
 */

public class AppSdkETCDotDetailActivity extends AppSdkBaseActivity implements ItemClickListener {

    /**
     * Assigned in onCreate before any other method runs; every method reaches the layout through
     * this binding.
     */
    private EtcDotDetailBinding activityAppSdkEtcDotDetailBinding;
    /**
     * Set only by bindData when the Intent carries the extra; otherwise it stays null, and the
     * phone and navigation handlers would dereference null.
     */
    private AppSdkDotDetailEntity appSdkDotDetailEntity;

    /**
     * A new instance is made on each showNavigationChooser call; onItemClick dismisses whichever
     * one was shown last.
     */
    private CardDotSelectMapDialog appSdkBottomSelectDialog;
    /**
     * Built once in initViews and reused by every chooser dialog; its item clicks return to this
     * activity's onItemClick.
     */
    private DotSelectMapAdapter recyclerViewDotSelectMapAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkEtcDotDetailBinding = EtcDotDetailBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkEtcDotDetailBinding.getRootView());
        initTitleBar();
        // bindData runs before initViews, so the entity is in place before the phone and
        // navigation rows become clickable.
        bindData();
        initViews();
    }


    private void initTitleBar() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activityAppSdkEtcDotDetailBinding.topBar.getLayoutParams();
        // Offsets the top bar by the status bar height so it sits below the status bar.
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkEtcDotDetailBinding.topBar.setLayoutParams(layoutParams);
        activityAppSdkEtcDotDetailBinding.topBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        // Back taps reach onViewClick, which finishes the activity for R.id.leftButton.
        activityAppSdkEtcDotDetailBinding.topBar.getLeftButton().setOnClickListener(this);
    }

    private void initViews() {
        activityAppSdkEtcDotDetailBinding.phoneLayout.setOnClickListener(this);
        activityAppSdkEtcDotDetailBinding.navigationLayout.setOnClickListener(this);
        // Entry order matters: onItemClick treats position 0 as the showAmapNavigation path and
        // position 1 as the showBaiduNavigation path.
        String[] array = new String[]{StringCrypt.decrypt(""), StringCrypt.decrypt("")};
        recyclerViewDotSelectMapAdapter = new DotSelectMapAdapter(this, array);
        recyclerViewDotSelectMapAdapter.setOnItemClickListener(this);
    }


    private void bindData() {
        // The extra is read twice, once to test for null and once to keep; when it is absent the
        // views keep their layout defaults.
        if (getIntent().getParcelableExtra(StringCrypt.decrypt("")) != null) {
            appSdkDotDetailEntity = getIntent().getParcelableExtra(StringCrypt.decrypt(""));
            assert appSdkDotDetailEntity != null;
            String title = appSdkDotDetailEntity.getStype() + StringCrypt.decrypt("") + appSdkDotDetailEntity.getSite();
            // The title bar shows at most the first 10 characters, so a 14-character title is cut
            // to 10, while nameText below shows the full string.
            activityAppSdkEtcDotDetailBinding.topBar.getTitleButton().setText(title.length() > 10 ? title.substring(0, 10) : title);
            activityAppSdkEtcDotDetailBinding.nameText.setTypeface(AppSdkEtcFontsUtils.getInstance().getQihei80sTypeface());
            activityAppSdkEtcDotDetailBinding.nameText.setText(title);
            // The address and the distance are separated by two tab characters.
            activityAppSdkEtcDotDetailBinding.addressText.setText(appSdkDotDetailEntity.getAddr() + "\t\t" + appSdkDotDetailEntity.getJuli() + StringCrypt.decrypt(""));
            activityAppSdkEtcDotDetailBinding.businessText.setText(appSdkDotDetailEntity.getBuss());
            activityAppSdkEtcDotDetailBinding.phoneText.setText(appSdkDotDetailEntity.getTeln());

            // An empty photo list loads an empty string into Glide instead of calling get(0),
            // which would throw on an empty list.
            Glide.with(this).load(appSdkDotDetailEntity.getPhoto().size() == 0 ? "" : appSdkDotDetailEntity.getPhoto().get(0)).centerCrop().into(activityAppSdkEtcDotDetailBinding.pictureImage);

            // Each entry is followed by two tabs, so entries A and B give "A\t\tB\t\t"; with no
            // entries serviceText keeps its layout text.
            if (!appSdkDotDetailEntity.getHutongka().isEmpty()) {
                StringBuilder innDetails = new StringBuilder();
                for (int m = 0; m < appSdkDotDetailEntity.getHutongka().size(); m++) {
                    innDetails.append(appSdkDotDetailEntity.getHutongka().get(m));
                    innDetails.append("\t\t");
                }
                activityAppSdkEtcDotDetailBinding.serviceText.setText(innDetails.toString());
            }
        }
    }

    /**
     * Builds a confirm dialog that shows the number and cannot be closed by touching outside it;
     * only the yes button builds an Intent with the number appended to a URI prefix, starts it,
     * then closes the dialog.
     */
    public void callPhone(final String phone) {
        final AppSdkEtcCustomAlertDialogCopy alertDialog = new AppSdkEtcCustomAlertDialogCopy(this);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setTitleText(StringCrypt.decrypt(""));
        alertDialog.setMessageText(StringCrypt.decrypt("") + phone);
        alertDialog.setYesButton(StringCrypt.decrypt(""), new AppSdkEtcCustomAlertDialogCopy.YesClickListener() {
            @Override
            public void onYesClick() {
                Intent intent = new Intent(StringCrypt.decrypt(""));
                intent.setData(Uri.parse(StringCrypt.decrypt("") + phone));
                startActivity(intent);
                alertDialog.dismiss();

            }
        });

        alertDialog.setNoButton(StringCrypt.decrypt(""), new AppSdkEtcCustomAlertDialogCopy.NoClickListener() {
            @Override
            public void onNoClick() {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Confirm dialog for chooser position 1; on yes it builds a URI from the entity's latitude,
     * longitude, stype and site and starts an activity for it.
     */
    private void showBaiduNavigation() {

        final AppSdkEtcCustomAlertDialogCopy dialog = new AppSdkEtcCustomAlertDialogCopy(this);
        dialog.setCanceledOnTouchOutside(false);

        dialog.setTitleText(StringCrypt.decrypt(""));
        dialog.setMessageText(StringCrypt.decrypt(""));
        dialog.setYesButton(StringCrypt.decrypt(""), new AppSdkEtcCustomAlertDialogCopy.YesClickListener() {
            @Override
            public void onYesClick() {
                // Double.parseDouble throws NumberFormatException when getLat or getLng is not
                // numeric, and nothing here catches it; the parsed value is written back in
                // Double.toString form.
                Uri mUri = Uri.parse(StringCrypt.decrypt("") + Double.parseDouble(appSdkDotDetailEntity.getLat()) + StringCrypt.decrypt("") + Double.parseDouble(appSdkDotDetailEntity.getLng()) + StringCrypt.decrypt("") + appSdkDotDetailEntity.getStype() + StringCrypt.decrypt("") + appSdkDotDetailEntity.getSite() + StringCrypt.decrypt(""));
                Intent it = new Intent(StringCrypt.decrypt(""), mUri);
                startActivity(it);
                dialog.dismiss();

            }
        });

        dialog.setNoButton(StringCrypt.decrypt(""), new AppSdkEtcCustomAlertDialogCopy.NoClickListener() {
            @Override
            public void onNoClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Confirm dialog for chooser position 0, built the same way from the same entity fields as
     * showBaiduNavigation.
     */
    private void showAmapNavigation() {
        final AppSdkEtcCustomAlertDialogCopy dialog = new AppSdkEtcCustomAlertDialogCopy(this);
        dialog.setCanceledOnTouchOutside(false);

        dialog.setTitleText(StringCrypt.decrypt(""));
        dialog.setMessageText(StringCrypt.decrypt(""));
        dialog.setYesButton(StringCrypt.decrypt(""), new AppSdkEtcCustomAlertDialogCopy.YesClickListener() {
            @Override
            public void onYesClick() {
                Uri mUri = Uri.parse(StringCrypt.decrypt("") + Double.parseDouble(appSdkDotDetailEntity.getLat()) + StringCrypt.decrypt("") + Double.parseDouble(appSdkDotDetailEntity.getLng()) + StringCrypt.decrypt("") + appSdkDotDetailEntity.getStype() + StringCrypt.decrypt("") + appSdkDotDetailEntity.getSite() + StringCrypt.decrypt(""));
                Intent it = new Intent(StringCrypt.decrypt(""), mUri);
                startActivity(it);
                dialog.dismiss();
            }
        });

        dialog.setNoButton(StringCrypt.decrypt(""), new AppSdkEtcCustomAlertDialogCopy.NoClickListener() {
            @Override
            public void onNoClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Returns false for a null or empty name without asking PackageManager; otherwise it returns
     * true exactly when getApplicationInfo finds the package, with NameNotFoundException meaning
     * absent. The GET_UNINSTALLED_PACKAGES flag also matches apps uninstalled with their data
     * kept.
     */
    public boolean isPackageInstalled(Context context, String packageName) {
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onViewClick(View view) {
        // Ids are compared one by one; clicks on any other view are ignored.
        if (view.getId() == R.id.leftButton) {
            finish();
        } else if (view.getId() == R.id.etclibrary_btn_dot_phone) {
            callPhone(appSdkDotDetailEntity.getTeln());
        } else if (view.getId() == R.id.etclibrary_btn_dot_navigation) {
            showNavigationChooser();
        }
    }

    /**
     * 弹出底部导航选择框
     */
    private void showNavigationChooser() {
        // Each call makes a fresh dialog around the shared adapter, and the field keeps it so the
        // cancel listener and onItemClick can dismiss it.
        appSdkBottomSelectDialog = new CardDotSelectMapDialog(this, 0);
        appSdkBottomSelectDialog.setAdapter(recyclerViewDotSelectMapAdapter);
        appSdkBottomSelectDialog.setDialogTitle(StringCrypt.decrypt(""));
        appSdkBottomSelectDialog.setOnCancelClickListener(new CardDotSelectMapDialog.OnCancelClickListener() {
            @Override
            public void onCancelClick() {
                appSdkBottomSelectDialog.dismiss();

            }
        });
        appSdkBottomSelectDialog.show();
    }


    @Override
    public void onItemBind(Object object) {

    }

    @Override
    public void onItemClick(View view, int position) {
        // For positions 0 and 1 a missing package shows a message instead of a dialog; any other
        // position does nothing.
        switch (position) {
            case 0:
                if (isPackageInstalled(this, StringCrypt.decrypt(""))) {
                    showAmapNavigation();
                } else MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), this);
                break;
            case 1:
                if (isPackageInstalled(this, StringCrypt.decrypt(""))) {
                    showBaiduNavigation();
                } else MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), this);
                break;
            default:
                break;
        }
        // The chooser closes for every position, whether or not a confirm dialog was opened.
        appSdkBottomSelectDialog.dismiss();
    }
}
