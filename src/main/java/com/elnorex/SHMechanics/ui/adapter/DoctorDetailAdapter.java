/*
 * Shows one question and its answers as a single list. Position 0 is the question head, and each
 * later position i shows answer i-1 from questionDetailBean.answer. setDoctorDetail must run
 * before the adapter is attached, since getItemCount and onBindViewHolder read questionDetailBean
 * without checking it. One ViewHolder class serves both layouts. Image taps and adopt taps go to a
 * single OnItemClickListener.
 */
package com.elnorex.SHMechanics.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.app.AppHelper;
import com.elnorex.SHMechanics.model.bean.AnswerBean;
import com.elnorex.SHMechanics.model.bean.QuestionDetail;
import com.elnorex.SHMechanics.util.FullyGridLayoutManager;
import com.elnorex.SHMechanics.util.TimeUtil;
import com.elnorex.SHMechanics.widget.CircleImageView;
import com.zzhoujay.richtext.RichText;

import java.util.List;

public class DoctorDetailAdapter extends RecyclerView.Adapter<DoctorDetailAdapter.ViewHolder> {
    /**
     * These values only have to differ. onCreateViewHolder inflates the head layout for
     * TYPE_QUESTION and the answer layout for anything else.
     */
    public static final int TYPE_QUESTION = 0xFF01;
    public static final int TYPE_ANSWER = 0xFF05;
    /**
     * Taken from the parent in onCreateViewHolder and used to build the picture grid. Binding
     * therefore relies on a holder having been created first, which RecyclerView does.
     */
    private Context context;
    private OnItemClickListener onItemClickListener;
    /**
     * Compared with "mine" when answer rows are bound. It must be non-null by then because equals
     * is called on it.
     */
    private String from;

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Nullable
        @BindView(R.id.iv_logo)
        CircleImageView ivLogo;
        @Nullable
        @BindView(R.id.tv_name)
        TextView tvName;
        @Nullable
        @BindView(R.id.tv_date)
        TextView tvDate;
        @Nullable
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @Nullable
        @BindView(R.id.tv_content)
        TextView tvContent;
        @Nullable
        @BindView(R.id.lv_item)
        RecyclerView lvItem;
        @Nullable
        @BindView(R.id.tv_brand)
        TextView tvBrand;
        @Nullable
        @BindView(R.id.tv_type)
        TextView tvType;
        @Nullable
        @BindView(R.id.tv_answer)
        TextView tvAnswer;
        @Nullable
        @BindView(R.id.iv_answer_logo)
        CircleImageView ivAnswerLogo;
        @Nullable
        @BindView(R.id.tv_answer_name)
        TextView tvAnswerName;
        @Nullable
        @BindView(R.id.tv_answer_date)
        TextView tvAnswerDate;
        @Nullable
        @BindView(R.id.tv_answer_content)
        TextView tvAnswerContent;
        @Nullable
        @BindView(R.id.ll_item)
        LinearLayout llItem;
        @Nullable
        @BindView(R.id.tv_adopt)
        TextView tvAdopt;
        @Nullable
        @BindView(R.id.tv_isadopt)
        TextView tvIsadopt;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding happens once per holder, so later binds only set values on fields that are
            // already looked up.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Supplies both the head row and the answer rows. answer may be null or empty, which leaves a
     * list of just the head.
     */
    private QuestionDetail questionDetailBean;
    /**
     * The head row's picture adapter, replaced each time position 0 is bound.
     */
    private PictureAdapter adapter;

    /**
     * Only stores references; the caller must notify the adapter afterwards.
     */
    public void setDoctorDetail(String from, QuestionDetail questionDetailBean) {
        this.questionDetailBean = questionDetailBean;
        this.from = from;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // Any view type other than TYPE_QUESTION, including TYPE_ANSWER, gets the item_doctor_info
        // layout.
        return viewType == TYPE_QUESTION ? new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_doctor_head, parent, false))
                : new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_doctor_info, parent, false));

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Checks position rather than view type. The two agree because getItemViewType maps only
        // position 0 to TYPE_QUESTION.
        if (position == 0) {
            // These asserts state that the head layout provides each view. Java assertions are
            // disabled unless explicitly enabled, so they do not stop a null dereference at run
            // time.
            assert holder.tvName != null;
            holder.tvName.setText(questionDetailBean.userName);
            assert holder.tvDate != null;
            // createTime must be a decimal long string, or Long.valueOf throws
            // NumberFormatException.
            holder.tvDate.setText(TimeUtil.getSpaceTime(Long.valueOf(questionDetailBean.createTime)) + " · " + questionDetailBean.categoryName);
            assert holder.tvContent != null;
            holder.tvContent.setText(questionDetailBean.quesContent);
            assert holder.tvAnswer != null;
            holder.tvAnswer.setText(questionDetailBean.viewNumber + "浏览·" + questionDetailBean.answerCount + "回答");
            // A four-column picture grid appears when images exist. Taps on it report the whole
            // image list and the tapped index.
            if (questionDetailBean.images != null && questionDetailBean.images.size() > 0) {
                assert holder.lvItem != null;
                holder.lvItem.setVisibility(View.VISIBLE);
                adapter = new PictureAdapter(context, questionDetailBean.images);
                holder.lvItem.setLayoutManager(new FullyGridLayoutManager(context, 4));
                holder.lvItem.setAdapter(adapter);
                adapter.setOnItemClickListener(new PictureAdapter.OnItemClickListener() {
                    @Override
                    public void onAttend(int postion) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItem(questionDetailBean.images, postion);
                        }
                    }
                });
            } else {
                assert holder.lvItem != null;
                holder.lvItem.setVisibility(View.GONE);
            }


            AppHelper.showAvatar(questionDetailBean.questionerPhoto, holder.ivLogo);

        } else {
            // Shifts past the head, so position 1 shows answer 0. With three answers, getItemCount
            // is 4 and positions 1 to 3 map to answers 0 to 2.
            final AnswerBean answerBean = questionDetailBean.answer.get(position - 1);
            holder.tvAnswerName.setText(answerBean.answerUserName);
            // answerTime must be a decimal long string for Long.valueOf.
            holder.tvAnswerDate.setText(TimeUtil.getSpaceTime(Long.valueOf(answerBean.answerTime)));
            if (answerBean.answerContent != null) {
                RichText.from(answerBean.answerContent)
                        .singleLoad(false)
                        .into(holder.tvAnswerContent);
            } else {
                // Cleared explicitly so a reused row does not keep the previous answer's text.
                holder.tvAnswerContent.setText("");
            }
            // isadopt is a Boolean, so null is checked before unboxing. Null counts as not
            // adopted.
            if (answerBean.isadopt != null && answerBean.isadopt) {
                holder.tvIsadopt.setVisibility(View.VISIBLE);
            } else {
                holder.tvIsadopt.setVisibility(View.GONE);
            }

            // The adopt button shows only when from is "mine" and questionIsadopt is exactly
            // false; a null questionIsadopt also hides it.
            if (from.equals("mine") && questionDetailBean.questionIsadopt != null && !questionDetailBean.questionIsadopt) {
                holder.tvAdopt.setVisibility(View.VISIBLE);
            } else {
                holder.tvAdopt.setVisibility(View.GONE);
            }
            // Reattached on every bind so the listener captures this row's answerBean. Visibility
            // alone decides whether the button can be tapped.
            holder.tvAdopt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onAdopt(answerBean.answerId);
                    }
                }
            });
            AppHelper.showAvatar(answerBean.answererPhoto, holder.ivAnswerLogo);
        }

    }

    @Override
    public int getItemCount() {
        // One head row plus one row per answer. A null or empty answer list gives 1, and two
        // answers give 3.
        return questionDetailBean.answer != null && questionDetailBean.answer.size() > 0 ? questionDetailBean.answer.size() + 1 : 1;
    }


    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_QUESTION : TYPE_ANSWER;
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * onItem reports image taps in the head row; onAdopt reports the answerId of the answer whose
     * adopt button was tapped.
     */
    public interface OnItemClickListener {
        void onItem(List<String> images, int postion);

        void onAdopt(int id);
    }

}
