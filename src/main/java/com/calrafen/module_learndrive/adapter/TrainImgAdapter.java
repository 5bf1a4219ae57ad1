/*
 * Shows images loaded by URL with Glide, one per row. Tapping an image collects every URL in the
 * current list, in list order, and opens ImagePreviewActivity at the tapped position, so the
 * preview index matches the row; the optional click listener is notified afterwards. updateList
 * swaps the list and redraws all rows.
 */
package com.calrafen.module_learndrive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calrafen.module_learndrive.R;
import com.seldenia.base.bean.GetAroundImgResult;
import com.seldenia.base.ui.imagepreview.ImagePreviewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片列表，点击后打开大图预览
 */
public class TrainImgAdapter extends RecyclerView.Adapter<TrainImgAdapter.MyViewHolder> {
    private View inflater;
    private List<GetAroundImgResult.DataBean> list;
    private ArrayList<String> urllist;
    private Context context;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public TrainImgAdapter(Context context, List<GetAroundImgResult.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        inflater = LayoutInflater.from(context).inflate(R.layout.item_img, parent, false);
        return new MyViewHolder(inflater);
    }

    public void updateList(List<GetAroundImgResult.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        Glide.with(context).load(list.get(position).getUrl()).into(holder.ivImg);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Built at tap time from the whole current list, so it reflects any list set
                // through updateList.
                ArrayList<String> listUrl = getListUrl();
                ImagePreviewActivity.ImagePre.startActivity(context,listUrl, position);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, position);
                }
            }
        });
    }

    /**
     * Reuses one ArrayList, clearing and refilling it on each call, so the same instance is
     * returned every time and a caller that keeps it will see its contents replaced on the next
     * call. Index i holds the URL of list entry i.
     */
    public ArrayList<String> getListUrl(){
        if(urllist==null){
            urllist=new ArrayList<>();
        }
        urllist.clear();
        for(GetAroundImgResult.DataBean bean:list){
            urllist.add(bean.getUrl());
        }
        return urllist;
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImg;

        public MyViewHolder(View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.ivImg);
        }
    }
}
