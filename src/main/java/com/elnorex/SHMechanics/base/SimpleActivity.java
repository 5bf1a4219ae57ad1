/*
 * Common activity base that fixes the setup order for every screen: onCreate sets the layout,
 * binds views, installs the bound toolbar, applies the status bar and title, then calls the
 * onViewCreated hook and initEventAndData. It keeps at most one loading dialog and one warning
 * dialog at a time, each replaced when shown again and closed in onDestroy. The photo path runs
 * from initTakePhotDialog and onShow through onActivityResult to compressed, which writes the
 * smaller picture to the cache folder and hands it to the OnCompressListener.
 */
package com.elnorex.SHMechanics.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.dagger.OnCompressListener;
import com.elnorex.SHMechanics.exts.beans.ImgBean;
import com.elnorex.SHMechanics.exts.dialog.PickPhotoDialog;
import com.elnorex.SHMechanics.util.FileUtils;
import com.elnorex.SHMechanics.util.ImageUtil;
import com.elnorex.SHMechanics.util.ToastUtil;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import cn.pedant.SweetAlert.SweetAlertDialog;
import me.yokeyword.fragmentation.SupportActivity;

/**
 * Base of every screen: sets the layout, binds its views, gives it the common toolbar, title,
 * back arrow, dialogs and list footer, and the photo picker whose picture comes back compressed.
 */
public abstract class SimpleActivity extends SupportActivity {
    /**
     * Set in onCreate to this activity, for subclasses that need a Context.
     */
    protected Activity mContext;
    /**
     * Filled by the view binding when the layout has R.id.toolbar, else null; every toolbar helper
     * checks for that.
     */
    protected Toolbar toolbar;
    protected TextView tvToolbarTitle;
    /**
     * Footer built by initRecycleView; null until that runs.
     */
    protected View feetView;
    private Unbinder mUnBinder;
    private ProgressDialog loadingDialog;
    private SweetAlertDialog warningDialog;
    private PickPhotoDialog pickPhotoDialog;
    /**
     * Receives compressed pictures; without it compressed writes nothing.
     */
    private OnCompressListener onCompressListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, since ButterKnife.bind looks the views up in it.
        setContentView(getLayout());
        mUnBinder = ButterKnife.bind(this);
        mContext = this;
        // toolbar is known only after binding; the action bar's own title is hidden because
        // tvToolbarTitle shows it instead.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // The translucent status bar needs KitKat or newer; older versions skip it.
        if (isTranslate() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // setTitleRes is called twice here, so overrides must return the same value each time.
        if (setTitleRes() != 0) {
            setTitle(setTitleRes());
        }
        // BaseActivity injects and attaches its presenter in this hook, so it must run before
        // initEventAndData.
        onViewCreated();
        initEventAndData();
    }

    protected void onViewCreated() {
    }

    @Override
    protected void onDestroy() {
        // Dialogs are closed before the window goes, so none outlives the screen.
        dismissLoadingDialog();
        dissWarningDialog();
        if (pickPhotoDialog != null) {
            pickPhotoDialog.dismiss();
        }
        super.onDestroy();
        // Unbinding after super clears the bound view fields.
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
    }

    protected abstract int getLayout();

    protected abstract void initEventAndData();

    /**
     * Whether the screen draws under a translucent status bar.
     */
    protected boolean isTranslate() {
        return false;
    }

    /**
     * A title string resource shown at start, or 0 for none.
     */
    protected int setTitleRes() {
        return 0;
    }

    /**
     * Only installs it as the action bar; the toolbar field, used by the back helpers, is left
     * unchanged.
     */
    protected void setToolbar(Toolbar toolbar) {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // The title also goes to tvToolbarTitle, since onCreate hides the action bar's own title.
        super.setTitle(title);
        if (tvToolbarTitle != null) {
            tvToolbarTitle.setText(title);
        }
    }

    @Override
    public void setTitle(int titleId) {
        // Resolves the resource and goes through setTitle(CharSequence), so both forms update
        // tvToolbarTitle.
        setTitle(getText(titleId));
    }

    protected void initGoback() {
        // Default back icon, which finishes the screen.
        initGoBack(R.mipmap.icon_back);
    }

    /**
     * The toolbar's back icon runs the given listener instead of closing the screen.
     */
    protected void initGoback(View.OnClickListener listener) {
        // With no toolbar in the layout the call does nothing.
        if (toolbar == null) {
            return;
        }
        toolbar.setNavigationIcon(R.mipmap.icon_back);
        toolbar.setNavigationOnClickListener(listener);
    }

    /**
     * The toolbar shows the given back icon, which closes the screen.
     */
    protected void initGoBack(int iconRes) {
        if (toolbar == null) {
            return;
        }
        toolbar.setNavigationIcon(iconRes);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Same footer setup as in BaseFragment: inflated against the list but left detached and
     * hidden.
     */
    protected void initRecycleView(SuperRecyclerView recyclerView) {
        recyclerView.setRefreshEnabled(true);
        recyclerView.setLoadMoreEnabled(true);
        feetView = LayoutInflater.from(this).inflate(R.layout.layout_no_more, recyclerView, false);
        feetView.setVisibility(View.GONE);
    }

    public void showLoadingDialog(String msg) {
        dismissLoadingDialog();
        // The two true arguments make it indeterminate and cancelable by the user.
        loadingDialog = ProgressDialog.show(this, null, msg, true, true);
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Cleared even when not showing, so a dialog the user cancelled is dropped too.
        loadingDialog = null;
    }

    /**
     * A warning with a cancel button and a confirm button that runs listener.
     */
    public void showWarningDialog(String title, String confirm, SweetAlertDialog.OnSweetClickListener listener) {
        // Any earlier warning is closed first, so only one shows.
        dissWarningDialog();
        warningDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(title)
                .setConfirmText(confirm)
                .setCancelText(getString(R.string.cancel))
                .setConfirmClickListener(listener);
        warningDialog.show();
    }

    public void dissWarningDialog() {
        if (warningDialog != null && warningDialog.isShowing()) {
            warningDialog.dismiss();
        }
        warningDialog = null;
    }

    public void hideKeyboard() {
        // The focused view supplies the window token; with nothing focused nothing happens.
        View view = getCurrentFocus();
        if (view != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    protected void setOnCompressListener(OnCompressListener onCompressListener) {
        this.onCompressListener = onCompressListener;
    }

    /**
     * Prepares the photo picker: a picture from the camera or the album is compressed into the
     * cache folder and handed to the OnCompressListener as file, bitmap and Uri.
     */
    protected void initTakePhotDialog() {
        pickPhotoDialog = new PickPhotoDialog(this, this);
        pickPhotoDialog.setCutImg(false, 1);
        pickPhotoDialog.setOnPhotoResultListener(new PickPhotoDialog.OnPhotoResultListener() {
            @Override
            public void onCameraResult(String path, byte[] datas) {
                // Camera bytes go to compression as they are.
                compressed(datas);
            }

            @Override
            public void onCutPhotoResult(Bitmap bitmap) {
            }

            @Override
            public void onPhotoResult(List<ImgBean> selectedImgs) {
                // Only the first picked picture is used; a null or empty pick does nothing.
                if (selectedImgs != null && !selectedImgs.isEmpty()) {
                    compressed(FileUtils.getBytes(new File(selectedImgs.get(0).getPath())));
                }
            }
        });
    }

    /**
     * Does nothing until initTakePhotDialog has built the picker.
     */
    protected void onShow() {
        if (pickPhotoDialog != null) {
            pickPhotoDialog.show();
        }
    }

    private void compressed(byte[] datas) {
        // Without bytes or a listener there is nowhere to send the result, so no file is written.
        if (datas == null || onCompressListener == null) {
            return;
        }
        byte[] bytes = ImageUtil.samplingRateCompress(datas);
        // Named from compress_ plus the current time in milliseconds, in the app's cache folder.
        File file = new File(getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        } catch (IOException e) {
            file.delete();
            ToastUtil.shortShow("图片保存失败");
            return;
        }
        // Decoded from the compressed bytes, so the bitmap matches what was written to the file.
        Bitmap bitmap = android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        onCompressListener.onComplete(file, bitmap, Uri.fromFile(file));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera and album results arrive here and are passed to the picker, which calls back into
        // compressed.
        if (pickPhotoDialog != null) {
            pickPhotoDialog.onActivityResult(requestCode, resultCode, data);
        }
    }
}
