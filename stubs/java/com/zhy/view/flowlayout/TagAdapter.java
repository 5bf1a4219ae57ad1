// Stand-in for com.zhy:flowlayout-lib (TagAdapter), not served: hands TagFlowLayout one view per item.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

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
