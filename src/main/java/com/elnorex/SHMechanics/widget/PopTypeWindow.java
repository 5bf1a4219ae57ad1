/*
 * Pops up a small list of TypeIdName entries beside an anchor view and reports the id of the entry
 * that is tapped. The list constructor copies the given entries into this window's own list. init
 * inflates the layout, sizes the window to its content, makes it focusable and closable by an
 * outside tap, and wires a RecyclerView with a PopTypeAdapter over that list. A tap on an item in
 * the adapter goes to the OnEventListener if one is set, and showPopupWindow toggles the window on
 * each call.
 */
package com.elnorex.SHMechanics.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.model.bean.TypeIdName;
import com.elnorex.SHMechanics.ui.adapter.PopTypeAdapter;
import com.elnorex.SHMechanics.util.WorkCellDecoration;

import java.util.ArrayList;
import java.util.List;

public class PopTypeWindow extends PopupWindow {


    private View conentView;
    private LayoutInflater inflater;
    private OnEventListener onEventListener;
    private RecyclerView recyclerView;
    private PopTypeAdapter adapter;
    private List<TypeIdName> typeIdNames = new ArrayList<>();
    private int statusBarHeight = 70;
    private Context context;

    /**
     * The list stays empty here, so the popup opens with no entries.
     */
    public PopTypeWindow(Activity context, String popError, String popErrorInfo, int resId) {
        this.context = context;
        init(context);
    }

    public PopTypeWindow(List<TypeIdName> typeIdNames, Context context) {
        this.context = context;
        // addAll copies the elements, so later changes to the caller's list do not reach the
        // adapter. A null list throws here.
        this.typeIdNames.addAll(typeIdNames);

        init(context);
    }

    private void init(Context context) {
        inflater = LayoutInflater.from(context);
        conentView = inflater.inflate(R.layout.layout_poptype, null);
        recyclerView = conentView.findViewById(R.id.recycle_view);
        int h = ViewGroup.LayoutParams.WRAP_CONTENT;
        int w = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 设置弹出窗体的View
        this.setContentView(conentView);
        // 设置弹出窗体的宽
        this.setWidth(w);
        // 设置弹出窗体的高
        this.setHeight(h);
        this.setContentView(conentView);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // 刷新状态
        this.update();
        // 设置弹出窗体的背景，点击外部可关闭
        this.setBackgroundDrawable(new BitmapDrawable());
        // Returning false lets every touch go on to the window's normal handling, including
        // dismissal by an outside tap.
        this.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return false;
            }

        });

        adapter = new PopTypeAdapter();
        // The adapter receives this window's own list, which the list constructor fills before it
        // calls init.
        adapter.setRepair(typeIdNames);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new WorkCellDecoration(2));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new PopTypeAdapter.OnItemClickListener() {
            @Override
            public void onItem(String id) {
                // Taps are ignored until setOnEventListener has been given a non-null listener.
                if (onEventListener != null) {
                    onEventListener.onChoose(id);
                }
            }
        });


    }


    /**
     * This works only when the window was built with an Activity as its context; any other Context
     * makes the cast throw ClassCastException. On API 19 and up it switches the host activity's
     * window to full screen, not the popup.
     */
    public void applyCompat() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ((Activity) context).getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {

            // The offsets are in pixels: the popup is placed 300 px right of the anchor's left
            // edge and 100 px up from the anchor's bottom edge. A second call while the popup is
            // showing closes it instead.
            this.showAsDropDown(parent, 300, -100);

        } else {
            this.dismiss();
        }
    }

    public interface OnEventListener {
        void onChoose(String id);

    }


    public void setOnEventListener(OnEventListener onEventListener) {
        this.onEventListener = onEventListener;
    }


}
