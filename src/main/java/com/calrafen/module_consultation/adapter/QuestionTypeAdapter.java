/*
 * Shows ConfigInfo entries as selectable type items inflated from item_questiontype, with each row
 * styled from the entry's isSelected flag. Selection state lives in the entries: the adapter only
 * reads it. To change the highlight, the caller updates the entries and then calls updateList or
 * another notify method. A tap on either the row or its text view reports the bound position to
 * the registered listener.
 */
package com.calrafen.module_consultation.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calrafen.module_consultation.R;
import com.seldenia.base.bean.ConfigInfo;

import java.util.List;

public class QuestionTypeAdapter extends RecyclerView.Adapter<QuestionTypeAdapter.MyViewHolder> {
    private Context context;
    private View inflater;
    private List<ConfigInfo> list;
    private OnItemClickListener mOnItemClickListener;

    public QuestionTypeAdapter(Context mContext, List<ConfigInfo> mList) {
        this.context = mContext;
        this.list = mList;
    }

    @NonNull
    @Override
    public QuestionTypeAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        inflater = LayoutInflater.from(context).inflate(R.layout.item_questiontype, viewGroup, false);
        return new QuestionTypeAdapter.MyViewHolder(inflater);
    }

    /**
     * Replaces the list reference and rebinds all rows; the list must be non-null since
     * getItemCount reads its size.
     */
    public void updateList(List<ConfigInfo> mList) {
        this.list = mList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull QuestionTypeAdapter.MyViewHolder myViewHolder, final int i) {
        myViewHolder.tvType.setText(list.get(i).getText());

        // Both branches set the background and the text colour, because a recycled row otherwise
        // keeps the styling of whatever entry it showed before.
        if (list.get(i).isSelected()) {
            myViewHolder.itemView.setBackgroundResource(R.drawable.bg_ff813b4);
            myViewHolder.tvType.setTextColor(context.getResources().getColor(R.color.cl_white));
        } else {
            myViewHolder.itemView.setBackgroundResource(R.drawable.bg_whitee44);
            myViewHolder.tvType.setTextColor(context.getResources().getColor(R.color.cl_333));
        }
        // The lambda captures the position from bind time, so it stays correct only while rows are
        // rebound after every change to the list.
        myViewHolder.itemView.setOnClickListener(view -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(view, i);
            }
        });
        // Setting a listener makes the text view handle its own taps. It therefore reports the
        // same position as the row, so a tap on the text still reaches the listener once.
        myViewHolder.tvType.setOnClickListener(view -> {

            Log.e("234", "234");
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(view, i);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Throws if the list is null, so the constructor and updateList must be given a list, even
        // an empty one.
        return list.size();
    }

    /*RecyclerView Item点击事件*/
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvType;
        ConstraintLayout clMainTech;

        public MyViewHolder(View view) {
            super(view);
            tvType = view.findViewById(R.id.tvType);
            clMainTech = view.findViewById(R.id.clMainTech);
        }
    }


}
