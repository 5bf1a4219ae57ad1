/*
 * Keeps the screen's activity and builds vlayout sections from it. initRecyclerView gives a
 * RecyclerView a VirtualLayoutManager and returns the DelegateAdapter it installs, so that
 * sections built here can be added to it. initTitle makes a one-row title and grid a four-column
 * cell grid whose taps pass the zero-based cell index to a callback. The activity field stays null
 * until a subclass's setActivity sets it, so it must be set before any of these methods run.
 */
package com.elnorex.SHMechanics.presenter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.base.BaseView;
import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;
import com.elnorex.SHMechanics.ui.adapter.BaseDelegateAdapter;
import com.elnorex.SHMechanics.widget.deleteview.BaseViewHolder;

import rx.functions.Action1;

/**
 * The vlayout list that HomePresenter and HomeMenuPresenter build in their activity: title rows and
 * four-column grids whose taps go to the view with the cell's index.
 */
abstract class MenuPresenter<V extends BaseView> extends PortalPresenter<V> {
    protected Activity activity;

    MenuPresenter(RetrofitHelper retrofitHelper, RealmHelper realmHelper) {
        super(retrofitHelper, realmHelper);
    }

    /**
     * The same VirtualLayoutManager serves the RecyclerView and the DelegateAdapter, since each
     * section's LayoutHelper is laid out by that manager.
     */
    public DelegateAdapter initRecyclerView(RecyclerView view) {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(activity);
        view.setLayoutManager(layoutManager);
        // With the second argument true, section view types are used as they are, so one type
        // number must always mean one layout: titles use 1, grids 2.
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, true);
        view.setAdapter(delegateAdapter);
        return delegateAdapter;
    }

    /**
     * One row whose text is the captured title, set again on every bind.
     */
    public BaseDelegateAdapter initTitle(final String title) {
        return new BaseDelegateAdapter(activity, new LinearLayoutHelper(), R.layout.item_menu_title, 1, 1) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                holder.setText(R.id.tv_title, title);
            }
        };
    }

    /**
     * labelsRes must name a string array, and its length is the cell count; nine labels, for
     * example, give rows of four, four and one.
     */
    protected BaseDelegateAdapter grid(int labelsRes, final Action1<Integer> click) {
        final String[] labels = activity.getResources().getStringArray(labelsRes);
        GridLayoutHelper helper = new GridLayoutHelper(4);
        // With auto expand off, a short last row keeps quarter-width cells instead of stretching
        // them across the row.
        helper.setAutoExpand(false);
        return new BaseDelegateAdapter(activity, helper, R.layout.item_menu_grid, labels.length, 2) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, final int position) {
                holder.setText(R.id.tv_menu, labels[position]);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        click.call(position);
                    }
                });
            }
        };
    }
}
