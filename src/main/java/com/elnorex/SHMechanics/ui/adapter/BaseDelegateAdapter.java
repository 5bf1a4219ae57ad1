/*
 * Each instance is one section: a fixed row count, one layout and one view type, all set in the
 * constructor and never changed. A section that must grow needs a new adapter. The base
 * onBindViewHolder does nothing, so rows show their bare layout unless a subclass fills them.
 */
package com.elnorex.SHMechanics.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.elnorex.SHMechanics.widget.deleteview.BaseViewHolder;

/**
 * One section of a vlayout list: count rows of one layout, placed by the given LayoutHelper.
 * Presenters fill the rows by overriding onBindViewHolder.
 */
public class BaseDelegateAdapter extends DelegateAdapter.Adapter<BaseViewHolder> {
    protected final Context mContext;
    private final LayoutHelper mLayoutHelper;
    private final int mLayoutId;
    private final int mCount;
    private final int mViewType;

    public BaseDelegateAdapter(Context context, LayoutHelper layoutHelper, int layoutId, int count, int viewType) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        this.mLayoutId = layoutId;
        this.mCount = count;
        this.mViewType = viewType;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
    }

    /**
     * All rows report the same number, and holders are made from mLayoutId alone, so sections that
     * share a type number should share a layout.
     */
    @Override
    public int getItemViewType(int position) {
        return mViewType;
    }

    @Override
    public int getItemCount() {
        return mCount;
    }
}
