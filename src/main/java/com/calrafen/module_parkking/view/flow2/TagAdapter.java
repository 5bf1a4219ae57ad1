package com.calrafen.module_parkking.view.flow2;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands TagFlowLayout one view per item of its list.
 */
public abstract class TagAdapter<T> {
    private final List<T> mTagDatas;
    private TagFlowLayout mLayout;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas == null ? new ArrayList<T>() : datas;
    }

    public int getCount() {
        return mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public void notifyDataChanged() {
        if (mLayout != null) mLayout.changeAdapter();
    }

    void attach(TagFlowLayout layout) {
        mLayout = layout;
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
