/*
 * Shows map search results as a RecyclerView list of name and address rows and reports taps
 * through an optional listener. When search keywords are set, both texts are passed through the
 * keyword-matching helper to build styled text. Callers replace the data with setList, which
 * redraws every row. setKeyWords triggers no refresh, so keywords must be set before the redraw
 * they are meant to affect.
 */
package com.calrafen.module_parkking.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.calrafen.module_parkking.R;
import com.seldenia.base.api.util.PickNumberUtil;

import java.util.List;

public class PoiListAdapter extends RecyclerView.Adapter<com.calrafen.module_parkking.adapter.PoiListAdapter.MyViewHolder> {
    private List<PoiInfo> list;
    /**
     * Holds only the most recently inflated row view; each holder keeps its own reference to its
     * row.
     */
    private View inflater;
    private Context context;
    private String keyWords;
    private OnItemClickListener mOnItemClickListener;

    public PoiListAdapter(Context context, List<PoiInfo> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Replaces the backing list and rebinds all rows. A null list shows as empty through
     * getItemCount.
     */
    public void setList(List<PoiInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public com.calrafen.module_parkking.adapter.PoiListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        inflater = LayoutInflater.from(context).inflate(R.layout.item_poi, parent, false);

        return new com.calrafen.module_parkking.adapter.PoiListAdapter.MyViewHolder(inflater);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // An exception while binding one row is printed and swallowed, so that row keeps whatever
        // content it already had.
        try {
            final PoiInfo poiInfo = list.get(position);
            // The listener field is read at click time, so a listener set after binding still
            // receives taps. The position passed to it is the one captured when the row was bound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(view, position, poiInfo);
                    }
                }
            });
            // With null or empty keywords the raw name and address are shown. Otherwise each text
            // is passed, with the keywords and the cl_FF831B colour, to
            // PickNumberUtil.matcherSearchText, and the returned spannable is shown.
            if (TextUtils.isEmpty(keyWords)) {
                holder.tvName.setText(poiInfo.name);
                holder.tvName_desc.setText(poiInfo.address);
            } else {
                SpannableString name = PickNumberUtil.matcherSearchText(holder.tvName.getResources().getColor(R.color.cl_FF831B), poiInfo.name, keyWords);
                holder.tvName.setText(name);
                SpannableString address = PickNumberUtil.matcherSearchText(holder.tvName_desc.getResources().getColor(R.color.cl_FF831B), poiInfo.address, keyWords);
                holder.tvName_desc.setText(address);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvName_desc;
        TextView tvName;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvName_desc = itemView.findViewById(R.id.tvName_desc);
        }
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, PoiInfo poiInfo);
    }
}
