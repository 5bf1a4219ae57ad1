// Stand-in for SuperRecycleView (com.superrecycleview.superlibrary), not served: a list adapter
// over a caller-owned list, one layout per item, optional header views before and footer views
// after the items, an item click listener that reports the item and its index in the list, and a
// child click listener for views inside a row.
package com.superrecycleview.superlibrary.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class SuperBaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int TYPE_FOOTER = Integer.MIN_VALUE;
    protected Context mContext;
    protected List<T> mData;
    private static final int TYPE_HEADER = Integer.MIN_VALUE + 2;
    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private OnRecyclerViewItemChildClickListener childClickListener;

    public interface OnRecyclerViewItemChildClickListener {
        void onItemChildClick(SuperBaseAdapter adapter, View view, int position);
    }

    /** Reports a click on a view inside a row to the child-click listener, with the row's index. */
    public class OnItemChildClickListener implements View.OnClickListener {
        int position;

        @Override
        public void onClick(View v) {
            if (childClickListener != null) childClickListener.onItemChildClick(SuperBaseAdapter.this, v, position);
        }
    }

    public void setOnItemChildClickListener(OnRecyclerViewItemChildClickListener listener) {
        childClickListener = listener;
    }

    public void addHeaderView(View header) {
        if (header != null && !headers.contains(header)) {
            headers.add(header);
            notifyDataSetChanged();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, Object item, int position);
    }

    public SuperBaseAdapter(Context context, List<T> data) {
        mContext = context;
        mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(BaseViewHolder holder, T item, int position);

    protected abstract int getItemViewLayoutId(int position, T item);

    public List<T> getData() {
        return mData;
    }

    public void addFooterView(View footer) {
        if (footer != null && !footers.contains(footer)) {
            footers.add(footer);
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private int head() {
        return headers.isEmpty() ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return head() + mData.size() + (footers.isEmpty() ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < head()) return TYPE_HEADER;
        position -= head();
        return position < mData.size() ? getItemViewLayoutId(position, mData.get(position)) : TYPE_FOOTER;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER || viewType == TYPE_HEADER) {
            LinearLayout box = new LinearLayout(parent.getContext());
            box.setOrientation(LinearLayout.VERTICAL);
            box.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new BaseViewHolder(box);
        }
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int adapterPosition) {
        final int position = adapterPosition - head();
        if (position < 0 || position >= mData.size()) {
            ViewGroup box = (ViewGroup) holder.itemView;
            box.removeAllViews();
            for (View footer : position < 0 ? headers : footers) {
                if (footer.getParent() != null) ((ViewGroup) footer.getParent()).removeView(footer);
                box.addView(footer);
            }
            return;
        }
        final T item = mData.get(position);
        holder.dataPosition = position;
        // set before convert, so a click listener that convert puts on the row itself is the one kept
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null && position < mData.size()) {
                    onItemClickListener.onItemClick(v, mData.get(position), position);
                }
            }
        });
        convert(holder, item, position);
    }
}
