/*
 * Shows ConfigInfo entries in item_grade rows, each a text label with a StarBar. When the stars
 * change, it reports the chosen whole-number grade together with the row position. updateList
 * swaps in a new list and redraws the rows. The listener given to setOnItemClickListener receives
 * every star change.
 */
package com.calrafen.module_msg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrafen.module_msg.R;
import com.seldenia.base.bean.ConfigInfo;
import com.seldenia.base.widget.StarBar;

import java.util.List;

public class EvaluateGradeAdapter extends RecyclerView.Adapter<EvaluateGradeAdapter.MyViewHolder> {
    private List<ConfigInfo> list;
    private Context context;
    private View inflater;
    private OnItemClickListener mOnItemClickListener;
    private boolean isOpen=false;

    public EvaluateGradeAdapter(Context context, List<ConfigInfo> mTitles) {
        this.context = context;
        list = mTitles;
    }

    public enum ViewName {
        ITEM,
        PRACTISE
    }

    /**
     * Replaces the list reference, and notifyDataSetChanged rebinds every visible row against it.
     */
    public void updateList(List<ConfigInfo> newList) {
        this.list=newList;
        notifyDataSetChanged();

    }

    @Override
    public EvaluateGradeAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        inflater = LayoutInflater.from(context).inflate(R.layout.item_grade, parent, false);
        return new EvaluateGradeAdapter.MyViewHolder(inflater);
    }

    @Override
    public void onBindViewHolder(EvaluateGradeAdapter.MyViewHolder holder, final int position) {
        holder.tvQualityEvaluateDetail.setText(list.get(position).getText());
        // A new star listener per bind ties the callback to the position this holder currently
        // shows.
        holder.starsQuality.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {
                // Takes the first character of the mark's text and parses it. For example, 3.5f
                // becomes "3.5", then "3", then grade 3, so the fraction is dropped.
                int grade = Integer.parseInt((String.valueOf(mark)).substring(0, 1));
                mOnItemClickListener.onItemClick(grade,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public void setOnItemClickListener(EvaluateGradeAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * onItemClick receives the grade derived in onStarChange and the bound row position.
     */
    public interface OnItemClickListener {
        //点击事件对应的回调函数
        void onItemClick(int grade,int postion);

        void onItemLongClick(View view);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvQualityEvaluateDetail;
        StarBar starsQuality;


        public MyViewHolder(View itemView) {
            super(itemView);
            tvQualityEvaluateDetail = itemView.findViewById(R.id.tvQualityEvaluateDetail);
            starsQuality = itemView.findViewById(R.id.starsQuality);


        }
    }
}
