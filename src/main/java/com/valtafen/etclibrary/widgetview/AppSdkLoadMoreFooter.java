/*
 * Supplies a custom load-more footer for SmartRefreshLayout by inflating its own layout into this
 * LinearLayout and switching a label when the refresh layout reports whether more data remains.
 * Every constructor chains to the four-argument one, so the layout is inflated exactly once per
 * instance. Most RefreshFooter callbacks are left empty. The footer moves with the content,
 * reports a 500 ms finish delay, ignores horizontal drag and declines auto-open.
 */
package com.valtafen.etclibrary.widgetview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.binding.VehicleLoadMoreFooterBinding;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public class AppSdkLoadMoreFooter extends LinearLayout implements RefreshFooter {

    private VehicleLoadMoreFooterBinding layoutEtcLoadMoreBinding;


    public AppSdkLoadMoreFooter(Context context) {
        this(context, null);
    }

    public AppSdkLoadMoreFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public AppSdkLoadMoreFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * The four-argument LinearLayout super constructor it calls exists only on API 21 and above,
     * so the shorter constructors also depend on that level.
     */
    public AppSdkLoadMoreFooter(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initLayout(context);

    }

    private void initLayout(Context context) {
        // Passing this as the inflate root attaches the inflated children directly to the footer,
        // and inflate then returns this root, so the binding wraps the footer view itself.
        layoutEtcLoadMoreBinding = VehicleLoadMoreFooterBinding.bind(LayoutInflater.from(context).inflate(R.layout.layout_etc_vehicle_load_more_footer, this));

    }


    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Both branches write the label from StringCrypt.decrypt. Returning true tells the refresh
        // layout that this footer handles the no-more-data state itself.
        if (noMoreData) {
            layoutEtcLoadMoreBinding.tvLoadingText.setText(StringCrypt.decrypt(""));

        } else {
            layoutEtcLoadMoreBinding.tvLoadingText.setText(StringCrypt.decrypt(""));

        }
        return true;
    }

    @NonNull
    @Override
    public View getView() {
        return layoutEtcLoadMoreBinding.getRootView();
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the footer slide along with the list content instead of being stretched
        // or fixed behind it.
        return SpinnerStyle.Translate;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // The returned value is the delay in milliseconds before the refresh layout collapses the
        // footer after loading ends, whether or not loading succeeded.
        return 500;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }


    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        // Returning false refuses the refresh layout's request to open the footer
        // programmatically.
        return false;
    }
}
