/*
 * Lists store photo entries by binding each entry's image URL string as plain text into the row's
 * single text view. The list is held by reference, the item count follows its size, and each row's
 * id equals its position.
 */
package com.calrafen.module_learndrive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrafen.module_learndrive.R;
import com.seldenia.base.bean.ImageItemBean;

import java.util.List;

/**
 * 门店照片
 */
public class ImageStoreAdapter extends RecyclerView.Adapter<ImageStoreAdapter.MyViewHolder> {

    private View inflater;
    private List<ImageItemBean> list;
    private Context context;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public ImageStoreAdapter(Context context, List<ImageItemBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        inflater = LayoutInflater.from(context).inflate(R.layout.fragment_iamge_item, parent, false);
        return new MyViewHolder(inflater);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

       // Shows the URL text itself; no image is loaded in this adapter.
       holder.textItem.setText(list.get(position).getImgaeurl());

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they identify slots rather than items, and they take effect only
        // if stable ids are turned on for the adapter.
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView textItem;


        public MyViewHolder(View itemView) {
            super(itemView);
            textItem = itemView.findViewById(R.id.textItem);
        }
    }

}
