/*
 * Renders complaint and feedback records: the description, a time label picked by type, the
 * question category, the status text coloured by status, an optional respondent and an appraisal
 * section. The appraisal section shows either a star score, when the user was satisfied, or the
 * dissatisfaction reasons parsed from JSON as tags plus any free-text other reason. The evaluate
 * button shows only for records with status 2 that have not been appraised, and tapping it passes
 * the position and the record to the registered listener. addItemView inflates the tags into the
 * row's FlowLayout, and all tags share one MarginLayoutParams built in the constructor.
 */
package com.calrafen.module_main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calrafen.module_main.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seldenia.base.bean.ComplainFeedBackResult;
import com.seldenia.base.bean.ReasonParam;
import com.seldenia.base.ui.view.FlowLayout;
import com.seldenia.base.widget.StarBar;

import java.util.List;

public class ComplaintFeedbackAdapter extends RecyclerView.Adapter<ComplaintFeedbackAdapter.MyViewHolder> {

    private Context context;

    private List<ComplainFeedBackResult.DataBean> list;
    private View inflater;
    private OnItemClickListener mOnItemClickListener;
    /**
     * This one instance is passed to addView for every tag in every row, so any change to it
     * affects all tags added afterwards.
     */
    private ViewGroup.MarginLayoutParams params;
    private String info, strReason = "";

    public ComplaintFeedbackAdapter(Context context, List<ComplainFeedBackResult.DataBean> list) {
        this.context = context;
        this.list = list;
        params = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        // 15 raw pixels, not dp, of space to the right of each reason tag.
        params.rightMargin = 15;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        inflater = LayoutInflater.from(context).inflate(R.layout.item_complaint, parent, false);
        return new MyViewHolder(inflater);
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {


        // The leading spaces push the first line of the description to the right.
        holder.tvContent.setText("                  " + list.get(position).getProblemDescription());

        // Type 2 gets the feedback-time label and type 1 the complaint-time label.
        if (list.get(position).getType() == 2) {
            holder.tvFeedTime.setText("反馈时间: " + list.get(position).getCreatedTime());
        } else if (list.get(position).getType() == 1) {
            holder.tvFeedTime.setText("投诉时间: " + list.get(position).getCreatedTime());

        }

        holder.tyQuestionType.setText("问题分类: " + list.get(position).getQuestionCategoryText());
        holder.tvDealStatus.setText(list.get(position).getStatusText());

        // The respondent line shows only for a non-null, non-empty value.
        if (list.get(position).getRespondent() != null && !list.get(position).getRespondent().equals("")) {
            holder.tvRespone.setText("投诉对象:" + list.get(position).getRespondent());
            holder.tvRespone.setVisibility(View.VISIBLE);
        } else {
            holder.tvRespone.setVisibility(View.GONE);
        }

        // Status 2 uses colour cl_52d75e and can show the evaluate button; any other status uses
        // cl_fd5b20 and always hides it.
        if (list.get(position).getStatus() == 2) {
            holder.tvDealStatus.setTextColor(ContextCompat.getColor(context, R.color.cl_52d75e));
            if (list.get(position).getIsAppraise() == 1) {
                holder.tvEvaluate.setVisibility(View.GONE);
            } else {
                holder.tvEvaluate.setVisibility(View.VISIBLE);
            }
        } else {
            holder.tvDealStatus.setTextColor(ContextCompat.getColor(context, R.color.cl_fd5b20));
            holder.tvEvaluate.setVisibility(View.GONE);
        }

        // An isAppraise of 0 hides the whole score area. Any other value shows it, and isSatisfied
        // then picks between stars and reasons.
        if (list.get(position).getIsAppraise() == 0) {
            holder.clScore.setVisibility(View.GONE);
        } else {
            holder.clScore.setVisibility(View.VISIBLE);

            if (list.get(position).getIsSatisfied() == 1) {
                holder.starsComplaint.setVisibility(View.VISIBLE);
                holder.tvScore.setVisibility(View.VISIBLE);
                holder.flowlayout.setVisibility(View.GONE);
                holder.tvOtherReason.setVisibility(View.GONE);
                // Scores are stored in tenths, so 45 gives a mark of 4.5 and the text "4.5".
                holder.starsComplaint.setStarMark(list.get(position).getScore() / 10f);
                holder.tvScore.setText(list.get(position).getScore() / 10f + "");

            } else {
                holder.starsComplaint.setVisibility(View.GONE);
                holder.tvScore.setVisibility(View.GONE);
                // Dissatisfaction reasons arrive as a JSON array of ReasonParam
                String reason = list.get(position).getReason();
                Gson gson = new Gson();
                // The TypeToken supplies the generic List<ReasonParam> type, which Gson cannot
                // recover from a plain class. Malformed JSON makes Gson throw here.
                List<ReasonParam> reasonParamList = gson.fromJson(reason, new TypeToken<List<ReasonParam>>() {
                }.getType());
                // Gson returns null for a null or empty string, so that case and an empty array
                // both hide the tags.
                if (reasonParamList == null || reasonParamList.size() == 0) {
                    holder.flowlayout.setVisibility(View.GONE);
                } else {
                    strReason = "";
                    // Removing the old tags first stops a recycled row from showing the reasons of
                    // the record it displayed before.
                    holder.flowlayout.removeAllViews();
                    for (int i = 0; i < reasonParamList.size(); i++)
                        addItemView(reasonParamList.get(i), holder.flowlayout);
                    holder.flowlayout.setVisibility(View.VISIBLE);
                }
                if (list.get(position).getOtherReason() != null && list.get(position).getOtherReason().length() != 0) {
                    holder.tvOtherReason.setText("其他原因: " + list.get(position).getOtherReason());
                    holder.tvOtherReason.setVisibility(View.VISIBLE);
                } else {
                    holder.tvOtherReason.setVisibility(View.GONE);
                }

            }
        }

        // The listener receives the record itself as well as the bind-time position.
        holder.tvEvaluate.setOnClickListener(view -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(view, position, list.get(position));
            }
        });


    }

    /**
     * Adds one unselected tag in colour cl_999 for a reason, storing the ReasonParam as the view's
     * tag so it can be read back from the view. The tag is inflated with the FlowLayout as parent
     * but not attached, then added using the shared params.
     */
    private void addItemView(ReasonParam reasonParam, FlowLayout flowlayout) {
        TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_tv, flowlayout, false);
        tv.setText(reasonParam.getText());
        tv.setTag(reasonParam);
        tv.setTextColor(context.getResources().getColor(R.color.cl_999));
        tv.setSelected(false);
        tv.setBackground(context.getResources().getDrawable(R.drawable.bg_e4e4line));
        flowlayout.addView(tv, params);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvContent, tvFeedTime, tyQuestionType, tvDealStatus, tvEvaluate, tvScore, tvRespone, tvOtherReason;
        StarBar starsComplaint;
        FlowLayout flowlayout;
        ConstraintLayout clScore;

        public MyViewHolder(View view) {
            super(view);
            tvContent = view.findViewById(R.id.tvContent);
            tvFeedTime = view.findViewById(R.id.tvFeedTime);
            tyQuestionType = view.findViewById(R.id.tyQuestionType);
            tvDealStatus = view.findViewById(R.id.tvDealStatus);
            tvEvaluate = view.findViewById(R.id.tvEvaluate);
            starsComplaint = view.findViewById(R.id.starsComplaint);
            tvScore = view.findViewById(R.id.tvScore);
            tvRespone = view.findViewById(R.id.tvRespone);
            flowlayout = view.findViewById(R.id.flowlayout);
            clScore = view.findViewById(R.id.clScore);
            tvOtherReason = view.findViewById(R.id.tvOtherReason);

        }
    }

    /**
     * Replaces the list reference and redraws every row; records are not diffed.
     */
    public void updateList(List<ComplainFeedBackResult.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, ComplainFeedBackResult.DataBean date);
    }


}
