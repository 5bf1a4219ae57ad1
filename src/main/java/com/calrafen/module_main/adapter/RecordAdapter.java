/*
 * Shows one row per car repair record: shop name, grade, send date, mileage, a multi-line list of
 * labour items and parts, and comment and feedback controls whose visibility follows the record's
 * appraise and feedback flags. The adapter is the click listener for every row and for its two
 * buttons. onBindViewHolder stores the row position as a tag on those views, and onClick reads it
 * back and forwards it to the optional listener. updateList replaces the list and redraws every
 * row.
 */
package com.calrafen.module_main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrafen.module_main.R;
import com.seldenia.base.bean.GetCarRecordResult;
import com.seldenia.base.widget.StarBar;

import java.util.List;

public class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.MyViewHolder> implements View.OnClickListener {

    private Context context;
    private List<GetCarRecordResult.DataBean> list;
    /**
     * Holds only the most recently inflated row view; each call to onCreateViewHolder overwrites
     * it.
     */
    private View inflater;
    /**
     * This is a shared scratch buffer for the items text, and it is rebuilt from empty on each
     * bind.
     */
    private String info;
    private OnItemClickListener mOnItemClickListener;//声明自定义的接口

    /**
     * onClick reports PRACTISE only when the clicked view's id is recyclerViewRecord, and ITEM in
     * every other case.
     */
    public enum ViewName {
        ITEM,
        PRACTISE,
    }

    public interface OnItemClickListener {
        void onItemClick(View view, ViewName viewName, int position);

        void onItemLongClick(View view);
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * The list must be non-null, since getItemCount calls size on it.
     */
    public RecordAdapter(Context context, List<GetCarRecordResult.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        inflater = LayoutInflater.from(context).inflate(R.layout.item_record, viewGroup, false);
        return new MyViewHolder(inflater);
    }

    @Override
    public void onBindViewHolder(MyViewHolder viewHolder, int i) {
        viewHolder.tvCompanyName.setText(list.get(i).getMaintainShopName().toString());
        // The grade is stored ten times larger than shown, so 45 gives 4.5 stars and the text
        // "4.5"; a grade of 40 shows "4.0".
        viewHolder.stars.setStarMark(list.get(i).getGrade() / 10.0f);
        viewHolder.tvScore.setText("" + list.get(i).getGrade() / 10.0f + "");
        viewHolder.tvDate.setText("送修日期:" + list.get(i).getSendRepairDate());
        viewHolder.tvMileage.setText("送修里程:" + list.get(i).getSendRepairMileage() + "公里");
        // The shared field is reset here, because otherwise text from the previously bound row
        // would carry over.
        info = "";
        if (list.get(i).getRecordItem() != null) {
            for (int j = 0; j < list.get(i).getRecordItem().size(); j++) {
                // Each labour item adds "name:hours" plus the hours unit and a blank line, for
                // example two items give four lines.
                info += list.get(i).getRecordItem().get(j).getName() + ":" + list.get(i).getRecordItem().get(j).getWorkingHours() + "小时\n\n";
            }

        }
        if (list.get(i).getPartItem() != null) {
            for (int j = 0; j < list.get(i).getPartItem().size(); j++) {
                // Each part adds its name, quantity and code, followed by a blank line.
                info += list.get(i).getPartItem().get(j).getPartName() + ":" + list.get(i).getPartItem().get(j).getPartQty() + "    编号:" + list.get(i).getPartItem().get(j).getPartCode() + "\n\n";
            }

        }
        // When neither list has entries, both the text and its divider are hidden.
        if (info.equals("")) {
            viewHolder.tvEngineOil.setVisibility(View.GONE);
            viewHolder.vLine.setVisibility(View.GONE);
        } else {
            viewHolder.tvEngineOil.setVisibility(View.VISIBLE);
            viewHolder.vLine.setVisibility(View.VISIBLE);
            viewHolder.tvEngineOil.setText(info);
        }
        // The comments button appears unless isAppraise is 1.
        if (list.get(i).getIsAppraise() == 1) {
            viewHolder.tvComments.setVisibility(View.GONE);
        } else {
            viewHolder.tvComments.setVisibility(View.VISIBLE);
        }
        // isFeedback 0 shows the feedback button and hides the response state; any other value
        // does the opposite.
        if (list.get(i).getIsFeedback() == 0) {
            viewHolder.tvResponseState.setVisibility(View.GONE);
            viewHolder.tvFeedback.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvResponseState.setVisibility(View.VISIBLE);
            viewHolder.tvFeedback.setVisibility(View.GONE);
        }
        // The bottom divider is shown only when both flags are 0.
        if (list.get(i).getIsFeedback() == 0 && list.get(i).getIsAppraise() == 0) {
            viewHolder.vLineBottom.setVisibility(View.VISIBLE);
        } else {
            viewHolder.vLineBottom.setVisibility(View.GONE);
        }
        //将position保存在itemView的Tag中，以便点击时进行获取
        viewHolder.tvComments.setTag(i);
        // Tags are reset on every bind because holders are reused, so each tag holds the position
        // of the row currently bound.
        viewHolder.tvFeedback.setTag(i);
        viewHolder.itemView.setTag(i);
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvCompanyName;//店名
        TextView tvResponseState;//维修服务回访
        StarBar stars;//分数星星
        TextView tvScore;//分数
        TextView tvDate;//日期
        TextView tvMileage;//公里数
        TextView tvEngineOil;//维修项目及配件
        TextView tvComments;//评论
        TextView tvFeedback;//服务回访
        View vLineBottom;
        View vLine;

        public MyViewHolder(View view) {
            super(view);
            tvCompanyName = view.findViewById(R.id.tvCompanyName);
            tvResponseState = view.findViewById(R.id.tvResponseState);
            stars = view.findViewById(R.id.stars);
            tvScore = view.findViewById(R.id.tvScore);
            tvDate = view.findViewById(R.id.tvDate);
            tvMileage = view.findViewById(R.id.tvMileage);
            tvEngineOil = view.findViewById(R.id.tvEngineOil);
            tvComments = view.findViewById(R.id.tvComments);
            tvFeedback = view.findViewById(R.id.tvFeedback);
            // itemView is the same view that was passed to super, so these lookups find the same
            // layout.
            vLineBottom = itemView.findViewById(R.id.vLineBottom);
            vLine = itemView.findViewById(R.id.vLine);
            // The single adapter instance serves as the listener for every holder; the row is told
            // apart by the tag set in onBindViewHolder.
            tvComments.setOnClickListener(RecordAdapter.this);
            tvFeedback.setOnClickListener(RecordAdapter.this);
            itemView.setOnClickListener(RecordAdapter.this);

        }
    }

    @Override
    public void onClick(View v) {
        // The tag is cast and unboxed to int; every view that has this listener gets its tag in
        // onBindViewHolder before it can be clicked.
        int position = (int) v.getTag();
        //注意这里使用getTag方法获取数据
        if (mOnItemClickListener != null) {
            // The click is forwarded only if a listener has been set; otherwise it is ignored.
            if (v.getId() == R.id.recyclerViewRecord) {
                mOnItemClickListener.onItemClick(v, ViewName.PRACTISE, position);
            } else {
                mOnItemClickListener.onItemClick(v, ViewName.ITEM, position);
            }
        }
    }

    /**
     * This swaps in the caller's list reference and redraws all rows without item animations.
     */
    public void updateList(List<GetCarRecordResult.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

}
