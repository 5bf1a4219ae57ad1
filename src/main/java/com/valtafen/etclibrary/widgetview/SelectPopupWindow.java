/*
 * Shows a list of strings in a popup window 124 dp wide with one row marked as chosen. The
 * constructor sizes the window, inflates the bound layout and hands the strings and starting index
 * to a SingleChoiceAdapter on that layout's list. A tap on a row passes its index to the
 * registered OnItemSelectListener, then gives the same index to the adapter.
 */
package com.valtafen.etclibrary.widgetview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.blankj.utilcode.util.SizeUtils;
import com.valtafen.etclibrary.binding.AppSdkPopupWindowBinding;
import com.valtafen.etclibrary.activity.adapter.SingleChoiceAdapter;

public class SelectPopupWindow extends PopupWindow {

    private AppSdkPopupWindowBinding activityAppSdkPopupwindowBinding;
    private Context context;
    private SingleChoiceAdapter listViewSpinnerAdapter;
    private String[] data;
    /**
     * Starting index for the adapter; it is read once, in initList, and not updated by later taps.
     */
    private int selectPosition;
    private OnItemSelectListener onItemSelect;

    public SelectPopupWindow(Context context, String[] data, int selectPosition) {
        this.context = context;
        this.data = data;
        this.selectPosition = selectPosition;
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setWidth(SizeUtils.dp2px(124));
        setOutsideTouchable(true);
        setFocusable(true);
        // ColorDrawable(0) is fully transparent, so only the inflated layout shows.
        setBackgroundDrawable(new ColorDrawable(0));
        activityAppSdkPopupwindowBinding = AppSdkPopupWindowBinding.inflate(LayoutInflater.from(context));
        setContentView(activityAppSdkPopupwindowBinding.getRootView());
        // Runs last because it needs data, selectPosition and the inflated binding set above.
        initList();

    }

    private void initList() {
        listViewSpinnerAdapter = new SingleChoiceAdapter(data, selectPosition);
        activityAppSdkPopupwindowBinding.popupListView.setAdapter(listViewSpinnerAdapter);
        activityAppSdkPopupwindowBinding.popupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The listener gets the index before the adapter's setSelectPosition call.
                onItemSelect.onItemSelect(position);
                listViewSpinnerAdapter.setSelectPosition(position);
            }
        });
    }

    public interface OnItemSelectListener {
        void onItemSelect(int position);
    }

    /**
     * Holds one listener; a later call replaces the earlier one.
     */
    public void setOnItemSelectListener(OnItemSelectListener onItemSelect) {
        this.onItemSelect = onItemSelect;
    }
}
