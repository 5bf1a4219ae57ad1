/*
 * Binds a list of MyAssociationQuestion.ResultData entries to RecyclerView rows inflated from
 * item_dr, one row per entry. Each row shows the question text, type, status and creation time. It
 * can also show one question image that opens ImagePreviewActivity when tapped, and an answer
 * block that appears only for answered entries. The list is held by reference and replaced as a
 * whole by updateList, which rebinds every row. The urllist buffer is created on the first image
 * tap and reused by later taps.
 */
package com.calrafen.module_consultation.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SpanUtils;
import com.bumptech.glide.Glide;
import com.calrafen.module_consultation.R;
import com.seldenia.base.bean.MyAssociationQuestion;
import com.seldenia.base.ui.imagepreview.ImagePreviewActivity;
import com.seldenia.base.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class MyConsultationAdapter extends RecyclerView.Adapter<MyConsultationAdapter.MyViewHolder> {

    private Context context;
    private View inflater;
    /**
     * Held by reference, not copied, so changes made by the caller appear only after a notify call
     * such as the one in updateList.
     */
    private List<MyAssociationQuestion.ResultData> list;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Lazily created, shared by all rows, and cleared before each use, so at any moment it holds
     * at most the URL of the last tapped image.
     */
    private ArrayList<String> urllist;

    public MyConsultationAdapter(Context mContext, List<MyAssociationQuestion.ResultData> mList) {
        this.context = mContext;
        this.list = mList;
    }

    /**
     * Swaps in the new list and asks RecyclerView to rebind every visible row; the new list must
     * be non-null because getItemCount reads its size.
     */
    public void updateList(List<MyAssociationQuestion.ResultData> mList) {
        this.list = mList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView can add the view itself while the parent still
        // supplies its layout params.
        inflater = LayoutInflater.from(context).inflate(R.layout.item_dr, parent, false);
        return new MyViewHolder(inflater);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        final MyAssociationQuestion.ResultData resultData = list.get(position);

        holder.tvQuestionInfo.setText(resultData.getQuestionDesc());
        holder.tvQuestion.setText(resultData.getQuestionTypeText());

        // A null or empty URL hides the image, and both branches set visibility, so a recycled row
        // never keeps an image from an earlier entry.
        if (TextUtils.isEmpty(resultData.getQuestionUrl())) {
            holder.ivOne.setVisibility(View.GONE);
        } else {
            holder.ivOne.setVisibility(View.VISIBLE);
            Glide.with(context).load(resultData.getQuestionUrl()).into(holder.ivOne);
            holder.ivOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (urllist == null) {
                        urllist = new ArrayList<>();
                    }
                    urllist.clear();
                    urllist.add(resultData.getQuestionUrl());
                    // the preview list holds only this item's image
                    ImagePreviewActivity.ImagePre.startActivity(context, urllist, 0);
                }
            });
        }
        //设置提问状态
        holder.tvStatus.setText(resultData.getStatusText());
        //设置提问时间
        holder.tvTime.setText("提问时间：" + resultData.getCreatedTime());

        // Only an isAnswered value of exactly 1 shows the answer block; any other value hides it,
        // which also clears answer text left over from a recycled row.
        if (resultData.getIsAnswered() == 1) {
            holder.rlAnswer.setVisibility(View.VISIBLE);
            // SpanUtils applies setBold to the span appended just before it, so only "name:" is
            // bold and the answer text that follows keeps normal weight.
            SpanUtils.with(holder.tvAnswer)
                    .append(resultData.getExpertName() + ":")
                    .setBold()
                    .append(resultData.getAnswer())
                    .create();

            // The answer time is rendered with the pattern yyyy-MM-dd HH:mm after the label,
            // giving minute precision.
            SpanUtils.with(holder.tvAnswerTime)
                    .append("回答日期：")
                    .append(DateUtil.format(resultData.getAnswerTime(), "yyyy-MM-dd HH:mm"))
                    .create();

        } else {
            holder.rlAnswer.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    /*RecyclerView Item点击事件*/
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Replaces any earlier listener; passing null clears it.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Looks up each child view once when the holder is created, so rebinding a recycled row does
     * not repeat findViewById.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvQuestionInfo;
        TextView tvQuestion;
        TextView tvTime;
        TextView tvStatus;
        ImageView ivOne;
        ImageView ivTwo;
        RelativeLayout rlAnswer;
        TextView tvAnswer;
        TextView tvAnswerTime;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvQuestionInfo = itemView.findViewById(R.id.tvQuestionInfo);
            tvQuestion = itemView.findViewById(R.id.tvQuestion);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            tvTime = itemView.findViewById(R.id.tvTime);
            ivOne = itemView.findViewById(R.id.ivOne);
            ivTwo = itemView.findViewById(R.id.ivTwo);
            rlAnswer = itemView.findViewById(R.id.rlAnswer);
            tvAnswer = itemView.findViewById(R.id.tvAnswer);
            tvAnswerTime = itemView.findViewById(R.id.tvAnswerTime);
        }
    }
}
