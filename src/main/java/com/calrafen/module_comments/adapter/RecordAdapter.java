/*
 * Renders repair records: the shop, a star grade, the date, the mileage, a text block of work
 * items and parts, and action buttons whose visibility follows the appraise and feedback flags.
 * MyViewHolder attaches click listeners once per holder, and all of them point at the adapter's
 * onClick. onBindViewHolder stores the row position as each clickable view's tag, and onClick
 * reads it back to tell the registered listener which row and kind of view was hit. The info field
 * is shared scratch text rebuilt on every bind.
 */
package com.calrafen.module_comments.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrafen.module_comments.R;
import com.seldenia.base.bean.GetCarRecordResult;
import com.seldenia.base.widget.StarBar;

import java.util.List;

/**
 * RecyclerView适配器
 */
public class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.MyViewHolder> implements View.OnClickListener {
    private Context context;
    private View inflater;
    private List<GetCarRecordResult.DataBean> list;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Scratch text reset to empty at the start of each bind, so one row's items never carry into
     * another row.
     */
    private String info;

    public RecordAdapter(Context context, List<GetCarRecordResult.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecordAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //布局
        inflater = LayoutInflater.from(context).inflate(R.layout.item_record, parent, false);
        return new RecordAdapter.MyViewHolder(inflater);
    }

    @Override
    public void onBindViewHolder(RecordAdapter.MyViewHolder holder, int position) {
        holder.tvCompanyName.setText(list.get(position).getMaintainShopName().toString());

        // The grade is divided by 10 for both the star bar and the score text. For example, a
        // grade of 45 gives 4.5 stars and the text "4.5".
        holder.stars.setStarMark(list.get(position).getGrade() / 10f);
        holder.tvScore.setText(list.get(position).getGrade() / 10f + "");
        holder.tvDate.setText("送修日期:" + list.get(position).getSendRepairDate());
        holder.tvMileage.setText("送修里程:" + list.get(position).getSendRepairMileage() + "公里");

        info = "";

        // Each work item adds "name:hours小时" and a blank line, then each part adds "name:qty
        // 编号:code" and a blank line. For example, one item "A" with 2 hours and no parts gives
        // "A:2小时\n\n". A null list adds nothing.
        if (list.get(position).getRecordItem() != null) {
            for (int i = 0; i < list.get(position).getRecordItem().size(); i++) {
                info = info + list.get(position).getRecordItem().get(i).getName() + ":" + list.get(position).getRecordItem().get(i).getWorkingHours()
                        + "小时\n\n";
            }
        }
        if (list.get(position).getPartItem() != null) {
            for (int i = 0; i < list.get(position).getPartItem().size(); i++) {
                info = info + list.get(position).getPartItem().get(i).getPartName() + ":" + list.get(position).getPartItem().get(i).getPartQty()
                        + "    " + "编号:" + list.get(position).getPartItem().get(i).getPartCode() + "\n\n";
            }
        }

        // With no work items and no parts, the text block and its divider are hidden. Both
        // branches set visibility because holders are recycled.
        if(info.equals("")){
            holder.tvEngineOil.setVisibility(View.GONE);
            holder.vLine.setVisibility(View.GONE);
        }else {
            holder.tvEngineOil.setVisibility(View.VISIBLE);
            holder.vLine.setVisibility(View.VISIBLE);
            holder.tvEngineOil.setText(info);

        }

        // The comments button shows unless the record is already appraised, which is isAppraise ==
        // 1; any other value shows it.
        if (list.get(position).getIsAppraise() == 1) {
            holder.tvComments.setVisibility(View.GONE);
        } else {
            holder.tvComments.setVisibility(View.VISIBLE);
        }


        // isFeedback == 0 shows the feedback button and hides the response state; any other value
        // does the reverse.
        if (list.get(position).getIsFeedback() == 0) {
            holder.tvResponseState.setVisibility(View.GONE);
            holder.tvFeedback.setVisibility(View.VISIBLE);
        } else {
            holder.tvResponseState.setVisibility(View.VISIBLE);
            holder.tvFeedback.setVisibility(View.GONE);
        }

        // The bottom divider shows only when both flags are 0, that is, when the feedback and
        // comments buttons are both visible.
        if (list.get(position).getIsFeedback() == 0 && list.get(position).getIsAppraise() == 0) {
            holder.vLineBottom.setVisibility(View.VISIBLE);
        } else {
            holder.vLineBottom.setVisibility(View.GONE);

        }
        // These tags carry the position to onClick. They are rewritten on every bind, so recycled
        // views report the row they now show.
        holder.tvComments.setTag(position);
        holder.tvFeedback.setTag(position);
        holder.itemView.setTag(position);
    }

    //存在几条数据
    @Override
    public int getItemCount() {
        return list.size();
    }

    //更新数据
    public void updateList(List<GetCarRecordResult.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        // Reads back the Integer position that onBindViewHolder stored in the tag of the clicked
        // view.
        int position = (int) view.getTag();
        if (mOnItemClickListener != null) {
            // A view with id recyclerViewRe is reported as PRACTISE and any other as ITEM. The
            // view itself is passed, so the listener can compare ids to tell comments, feedback
            // and row taps apart.
            if (view.getId() == R.id.recyclerViewRe) {
                mOnItemClickListener.onItemClick(view, ViewName.PRACTISE, position);
            } else {
                mOnItemClickListener.onItemClick(view, ViewName.ITEM, position);
            }
        }
    }

    public enum ViewName {
        ITEM, PRACTISE
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvCompanyName;
        TextView tvResponseState;
        StarBar stars;
        TextView tvScore;
        TextView tvDate;
        TextView tvMileage;
        TextView tvEngineOil;
        TextView tvComments;
        TextView tvFeedback;
        View vLineBottom;
        View vLine;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvCompanyName = itemView.findViewById(R.id.tvCompanyName);
            tvResponseState = itemView.findViewById(R.id.tvResponseState);
            stars = itemView.findViewById(R.id.stars);
            tvScore = itemView.findViewById(R.id.tvScore);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvMileage = itemView.findViewById(R.id.tvMileage);
            tvEngineOil = itemView.findViewById(R.id.tvEngineOil);
            tvComments = itemView.findViewById(R.id.tvComments);
            tvFeedback = itemView.findViewById(R.id.tvFeedback);
            vLineBottom = itemView.findViewById(R.id.vLineBottom);
            vLine = itemView.findViewById(R.id.vLine);
            // Listeners are attached once per holder rather than per bind, because the position
            // travels in the tags.
            tvComments.setOnClickListener(RecordAdapter.this);
            tvFeedback.setOnClickListener(RecordAdapter.this);
            itemView.setOnClickListener(RecordAdapter.this);
        }
    }

    /**
     * Until this is called, onClick ignores every tap.
     */
    public void setOnItemClickListener(RecordAdapter.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /*item中所有控件的点击时间的监听
     */
    public interface OnItemClickListener {
        void onItemClick(View view, RecordAdapter.ViewName viewName, int position);

        void onItemLongClick(View view);
    }

}
