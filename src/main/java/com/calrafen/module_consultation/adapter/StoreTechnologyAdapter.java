/*
 * Displays GetMyQuestionListResult.DataBean consultation questions in item_store rows. A row shows
 * question text, type, car model, time and a status label coloured by code. It also shows up to
 * three thumbnails, an optional star rating, and an answer block that appears only when a
 * responder nickname is present. Thumbnails are bound through setItemImageView, which wires each
 * tap to clickImageView. clickImageView refills the shared urllist with every image of the entry
 * and opens ImagePreviewActivity at the tapped index. Whole-row taps report the bound position to
 * OnItemClickListener, and updateList swaps the list and rebinds every row.
 */
package com.calrafen.module_consultation.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.calrafen.module_consultation.R;
import com.seldenia.base.bean.GetMyQuestionListResult;
import com.seldenia.base.ui.imagepreview.ImagePreviewActivity;
import com.seldenia.base.widget.StarBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class StoreTechnologyAdapter extends RecyclerView.Adapter<StoreTechnologyAdapter.MyViewHolder> {
    private Context context;
    private View inflater;
    private List<GetMyQuestionListResult.DataBean> list;
    private OnItemClickListener mOnItemClickListener;
    private ArrayList<String> urllist;

    public StoreTechnologyAdapter(Context mContext, List<GetMyQuestionListResult.DataBean> mList) {
        this.context = mContext;
        this.list = mList;
    }

    @NonNull
    @Override
    public StoreTechnologyAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        inflater = LayoutInflater.from(context).inflate(R.layout.item_store, viewGroup, false);
        return new StoreTechnologyAdapter.MyViewHolder(inflater);
    }

    public void updateList(List<GetMyQuestionListResult.DataBean> mList) {
        this.list = mList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull StoreTechnologyAdapter.MyViewHolder myViewHolder, final int position) {
        final GetMyQuestionListResult.DataBean dataBean = list.get(position);
        myViewHolder.tvQuestionInfo.setText(dataBean.getQuestionDesc());

        // A null type text becomes an empty string, so a recycled row does not keep the previous
        // entry's type.
        if (list.get(position).getQuestionTypeText() == null) {
            myViewHolder.tvQuestion.setText("");

        } else {
            myViewHolder.tvQuestion.setText(dataBean.getQuestionTypeText());
        }

        // The car model line is hidden when null or empty and shown with its text otherwise, so
        // both states are reset on every bind.
        if (TextUtils.isEmpty(dataBean.getBrandCarType())) {
            myViewHolder.tvQuestionInfodes.setVisibility(View.GONE);
        } else {
            myViewHolder.tvQuestionInfodes.setText(dataBean.getBrandCarType());
            myViewHolder.tvQuestionInfodes.setVisibility(View.VISIBLE);
        }

        // An empty creation time hides the line; otherwise the line is filled through
        // String.format with the 提问时间 label.
        if (TextUtils.isEmpty(dataBean.getCreatedTime())) {
            myViewHolder.tvTime.setVisibility(View.GONE);
        } else {
            myViewHolder.tvTime.setText(String.format("提问时间：%s", dataBean.getCreatedTime()));
            myViewHolder.tvTime.setVisibility(View.VISIBLE);
        }

        // The raw status number is written first. The switch below overwrites it for codes 1 to 3,
        // so only other codes show the number, and they keep whatever text colour the recycled
        // view last had.
        myViewHolder.tvStatus.setText(dataBean.getStatus() + "");

        if (list.get(position).getCarQuestionImages() != null && list.get(position).getCarQuestionImages().size() > 0) {
            Glide.with(context).load(list.get(position).getCarQuestionImages().get(0).getImageUrl()).into(myViewHolder.ivOne);
        }

        // Shown here, but the responder-nickname check at the end of this method decides the
        // group's final visibility.
        myViewHolder.group_answer.setVisibility(View.VISIBLE);

        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, position);
                }
            }
        });

        // All three thumbnails are hidden first, and then one is shown for each available image,
        // up to three. For example, 2 images show ivOne and ivTwo and leave ivThree gone. Images
        // past the third get no thumbnail, but clickImageView still puts them in the preview list.
        if (dataBean.getCarQuestionImages() != null && dataBean.getCarQuestionImages().size() > 0) {
            myViewHolder.ivOne.setVisibility(View.GONE);
            myViewHolder.ivTwo.setVisibility(View.GONE);
            myViewHolder.ivThree.setVisibility(View.GONE);

            // The count is checked against each threshold, so every call to setItemImageView uses
            // an index below the list size.
            int i = dataBean.getCarQuestionImages().size();
            if (i >= 1) {
                setItemImageView(myViewHolder, dataBean, myViewHolder.ivOne, 0, R.drawable.loading_replace);
            }
            if (i >= 2) {
                setItemImageView(myViewHolder, dataBean, myViewHolder.ivTwo, 1, R.drawable.loading_replace);
            }
            if (i >= 3) {
                setItemImageView(myViewHolder, dataBean, myViewHolder.ivThree, 2, R.drawable.loading_replace);
            }
        } else {
            //不显示多余的
            myViewHolder.ivOne.setVisibility(View.GONE);
            myViewHolder.ivTwo.setVisibility(View.GONE);
            myViewHolder.ivThree.setVisibility(View.GONE);
        }

        // Codes 1 and 2 share the orange colour and differ only in text, while code 3 uses grey
        // for the closed state.
        switch (dataBean.getStatus()) {
            case 1:
                myViewHolder.tvStatus.setText("咨询等待中");
                myViewHolder.tvStatus.setTextColor(myViewHolder.tvStatus.getResources().getColor(R.color.c_FF7D3B));
                break;
            case 2:
                myViewHolder.tvStatus.setText("沟通中");
                myViewHolder.tvStatus.setTextColor(myViewHolder.tvStatus.getResources().getColor(R.color.c_FF7D3B));
                break;
            case 3:
                myViewHolder.tvStatus.setText("已关闭");
                myViewHolder.tvStatus.setTextColor(myViewHolder.tvStatus.getResources().getColor(R.color.c_CCCCCC));

                break;
        }
        // The appraise label is hidden on every bind whatever the entry holds.
        myViewHolder.tv_isAppraise.setVisibility(View.GONE);
        //显示评分
        if (dataBean.getIsAppraise() == 1) {
            myViewHolder.starBar.setVisibility(View.VISIBLE);
            myViewHolder.tvScore.setVisibility(View.VISIBLE);
            //保留一位精度
            String format = String.format(Locale.US, "%.1f", dataBean.getCarQAppraiseGrade() / 10.0);
            // The grade is stored in tenths, so 45 becomes 4.5 and formats as "4.5", which feeds
            // both the star mark and the score text. Locale.US keeps the decimal point as '.', so
            // Float.parseFloat can read the string in any device locale.
            myViewHolder.starBar.setStarMark(Float.parseFloat(format));
            myViewHolder.tvScore.setText(format);
        } else {
            myViewHolder.starBar.setVisibility(View.GONE);
            myViewHolder.tvScore.setVisibility(View.GONE);
        }

        // A null or empty nickname means no answer, so the whole answer group is hidden. Otherwise
        // the solution, the dissatisfaction reason and the first replying shop are each filled in,
        // and the last two show only when present.
        if (TextUtils.isEmpty(dataBean.getRespondMemberNickName())) {
            //没有回答，隐藏回答框
            myViewHolder.group_answer.setVisibility(View.GONE);
        } else {
            myViewHolder.group_answer.setVisibility(View.VISIBLE);
            // When there is no solution text, the placeholder 暂未解决方案 is shown so the title is
            // never blank or stale.
            if (TextUtils.isEmpty(dataBean.getSolutionDesc())) {
                myViewHolder.answertTitle.setText("暂未解决方案");
            } else {
                myViewHolder.answertTitle.setText(dataBean.getSolutionDesc());
            }
            // The reason line is hidden when empty, so text from a recycled row never appears
            // under an entry without one.
            if (!TextUtils.isEmpty(dataBean.getCarQAppraiseOtherReason())) {
                myViewHolder.answertvQsubtitle_content.setText("不满意原因：" + dataBean.getCarQAppraiseOtherReason());
                myViewHolder.answertvQsubtitle_content.setVisibility(View.VISIBLE);
            } else {
                myViewHolder.answertvQsubtitle_content.setVisibility(View.GONE);
            }

            // The shop line follows the same rule: it is labelled and shown when non-empty and
            // hidden otherwise.
            if (!TextUtils.isEmpty(dataBean.getMaintainShopName())) {
                myViewHolder.answertvQsubtitle_des.setText("首家回复门店：" + dataBean.getMaintainShopName());
                myViewHolder.answertvQsubtitle_des.setVisibility(View.VISIBLE);
            } else {
                myViewHolder.answertvQsubtitle_des.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Makes the target view visible and loads the image at index through Glide, using the view's
     * own context, with the given placeholder shown until loading finishes. The caller must keep
     * index below the entry's image count, because get(index) would throw otherwise.
     */
    private void setItemImageView(@NonNull StoreTechnologyAdapter.MyViewHolder myViewHolder,
                                  GetMyQuestionListResult.DataBean dataBean,
                                  ImageView ivOne, final int index, int placeholder) {
        ivOne.setVisibility(View.VISIBLE);
        GetMyQuestionListResult.DataBean.CarQuestionImagesBean carQuestionImagesBean = dataBean.getCarQuestionImages().get(index);
        Glide.with(ivOne.getContext()).load(carQuestionImagesBean.getImageUrl()).apply(new RequestOptions().placeholder(placeholder)).into(ivOne);

        ivOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures this entry and index, so the preview opens all of this
                // entry's images starting at the tapped one.
                clickImageView(dataBean.getCarQuestionImages(), index);
            }
        });
    }

    /**
     * Reuses the shared urllist: it clears the list, then adds every image URL in order and opens
     * the preview at index. For example, with 4 images, tapping ivTwo builds 4 URLs and starts at
     * index 1.
     */
    public void clickImageView(List<GetMyQuestionListResult.DataBean.CarQuestionImagesBean> carImageListBeans, int index) {
        if (urllist == null) {
            urllist = new ArrayList<>();
        }
        urllist.clear();

        for (GetMyQuestionListResult.DataBean.CarQuestionImagesBean carQuestionImagesBean : carImageListBeans) {
            urllist.add(carQuestionImagesBean.getImageUrl());
        }
        ImagePreviewActivity.ImagePre.startActivity(context, urllist, index);
    }

    @Override
    public int getItemCount() {
        // Throws if the list is null, so updateList and the constructor must receive a list, even
        // an empty one.
        return list.size();
    }

    /*RecyclerView Item点击事件*/
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Replaces any earlier listener; null stops row taps from being reported.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvQuestionInfo;
        TextView tvQuestionInfodes;
        TextView tvTime;
        TextView tvQuestion;
        TextView tvStatus;
        ImageView ivOne;
        ImageView ivTwo;
        ImageView ivThree;
        //获取回复的内容
        TextView answertTitle;
        TextView answertvQsubtitle_des;
        StarBar starBar;
        TextView tvScore;
        TextView answertvQsubtitle_content;
        /**
         * A ConstraintLayout Group, so one visibility call shows or hides all the answer views it
         * references together.
         */
        Group group_answer;
        TextView tv_isAppraise;

        public MyViewHolder(View view) {
            super(view);
            tvQuestionInfo = view.findViewById(R.id.tvQuestionInfo);
            tvQuestionInfodes = view.findViewById(R.id.tvQuestionInfodes);
            tvTime = view.findViewById(R.id.tvTime);
            tvQuestion = view.findViewById(R.id.tvQuestion);
            tvStatus = view.findViewById(R.id.tvStatus);
            ivOne = view.findViewById(R.id.ivOne);
            ivTwo = view.findViewById(R.id.ivTwo);
            ivThree = view.findViewById(R.id.ivThree);
            //获回答的信息
            answertTitle = view.findViewById(R.id.answertTitle);
            answertvQsubtitle_des = view.findViewById(R.id.answertvQsubtitle_des);
            starBar = view.findViewById(R.id.starBar);
            tvScore = view.findViewById(R.id.tvScore);
            answertvQsubtitle_content = view.findViewById(R.id.answertvQsubtitle_content);
            group_answer = view.findViewById(R.id.group_answer);
            tv_isAppraise = view.findViewById(R.id.tv_isAppraise);
        }
    }
}
