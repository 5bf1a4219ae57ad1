/*
 * Shows one star rating bar per ConfigInfo entry with a text label for its mark, and remembers
 * each row's mark by position in marks so that a rebind restores it. A star change stores the
 * mark, updates the label through initState and passes the score to the listener's onGetScore.
 * rate holds the most recent mark from any row. updateList clears all stored marks, so every row
 * of a new list starts at 5.
 */
package com.calrafen.module_comments.adapter;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrafen.module_comments.R;
import com.seldenia.base.bean.ConfigInfo;
import com.seldenia.base.widget.StarBar;

import java.util.List;

/**
 * RecyclerView适配器
 */
public class StartsAdapter extends RecyclerView.Adapter<StartsAdapter.MyViewHolder> {
    private Context context;
    private View inflater;
    private List<ConfigInfo> list ;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Holds the last mark from any row, not one per row; this is the value onGetScore receives.
     */
    private float rate = 0;
    /**
     * Each row's mark by position, so that a row bound again shows the mark it was given; 5 until rated.
     */
    private final SparseArray<Float> marks = new SparseArray<>();
    public StartsAdapter(Context context, List<ConfigInfo> list) {
        this.context = context;
        this.list = list;

    }

    @Override
    public StartsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //布局
        inflater = LayoutInflater.from(context).inflate(R.layout.item_start, parent, false);
        return new StartsAdapter.MyViewHolder(inflater);
    }

    @Override
    public void onBindViewHolder(StartsAdapter.MyViewHolder holder, int position) {

        // The listener is set before the row's own mark is set. Both happen on every bind, so a
        // recycled bar does not keep another row's mark.
        holder.starsTag.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {
                Log.e("mark",""+mark);
                rate = mark;
                // The key is the position captured at this bind. The listener is replaced on each
                // bind, so the key always matches the row the bar now shows.
                marks.put(position, mark);
                initState(mark,holder.tvPerformanceState);
                if (mOnItemClickListener != null) {
                    // Sends the star bar itself, always tagged PRACTISE, along with the row
                    // position and the new mark.
                    mOnItemClickListener.onGetScore(holder.starsTag,ViewName.PRACTISE, position,rate);
                }
            }
        });
        // The state label is written from star changes and again here, to match the row's mark.
        holder.starsTag.setStarMark(marks.get(position, 5f));
        initState(marks.get(position, 5f), holder.tvPerformanceState);
        // The row's title comes from the entry's text; the state label is set above.
        holder.tvPerformance.setText(list.get(position).getText());

    }
    /**
     * Maps whole marks to labels: 5 "非常好", 4 "好", 3 "一般", 2 "差", 1 "极差". Any other value, such as
     * 4.5 or 0, leaves the label's text as it was. Because the values differ, at most one branch
     * matches, even though only 5 and 4 are chained with else.
     */
    private void initState(float mark,TextView tvPerformanceState) {

        if (mark == 5) {
            tvPerformanceState.setText("非常好");
        }else if (mark == 4){
            tvPerformanceState.setText("好");
        }
        if (mark == 3) {
            tvPerformanceState.setText("一般");
        }
        if (mark == 2) {
            tvPerformanceState.setText("差");
        }
        if (mark == 1) {
            tvPerformanceState.setText("极差");
        }


    }

    //存在几条数据
    @Override
    public int getItemCount() {
        return list.size();
    }

    public void updateList(List<ConfigInfo> list) {
        this.list = list;
        // Stored marks are keyed by position, and positions in the new list refer to different
        // entries, so they are cleared and every row shows 5 until it is rated.
        marks.clear();
        notifyDataSetChanged();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        StarBar starsTag ;
        TextView tvPerformance ;
        TextView tvPerformanceState ;
        public MyViewHolder(View itemView) {
            super(itemView);
            starsTag = itemView.findViewById(R.id.starsTag);
            tvPerformance = itemView.findViewById(R.id.tvPerformance);
            tvPerformanceState = itemView.findViewById(R.id.tvPerformanceState);

        }
    }

    /**
     * Until this is called, star changes still update marks and labels but report nothing.
     */
    public void setOnItemClickListener(StartsAdapter.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /*item中所有控件的点击时间的监听
     */
    public interface OnItemClickListener {
        void onItemClick(View view, ViewName viewName, int position);
        void onGetScore(View view, ViewName viewName, int position,float rate);

        void onItemLongClick(View view);
    }
    public enum ViewName {
        ITEM, PRACTISE
    }
}
