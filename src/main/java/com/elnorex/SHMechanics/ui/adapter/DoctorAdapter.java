/*
 * Lists Question items as rows showing content, a time-and-category line, the asker's name and
 * view and answer counts. A row may also show a grid of images and a preview of one answer. Row
 * taps report the question id and image taps report the image list and index, both through one
 * OnItemClickListener that may be null. Rows without images or without answer content hide that
 * section, which matters because holders are reused.
 */
package com.elnorex.SHMechanics.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.model.bean.Question;
import com.elnorex.SHMechanics.util.FullyGridLayoutManager;
import com.elnorex.SHMechanics.util.TimeUtil;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.zzhoujay.richtext.RichText;

import java.util.List;

public class DoctorAdapter extends SuperBaseAdapter<Question> {
    private OnItemClickListener onItemClickListener;
    /**
     * These three fields hold only the views and picture adapter of the most recently bound row.
     * Each click handler captures item instead, so nothing depends on these fields after convert
     * returns.
     */
    private LinearLayout ll_item;
    private PictureAdapter adapter;
    private RecyclerView recyclerView;
    private Context context;

    public DoctorAdapter(Context context, List<Question> datas) {
        super(context, datas);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, final Question item, int position) {
        // createTime must be a decimal long string, or Long.parseLong throws
        // NumberFormatException.
        holder.setText(R.id.tv_content, item.quesContent)
                .setText(R.id.tv_date, TimeUtil.getSpaceTime(Long.parseLong(item.createTime)) + " · " + item.categoryName)
                .setText(R.id.tv_name, item.userName)
                .setText(R.id.tv_answer, item.viewNumber + "浏览·" + item.answerCounts + "回答");
        recyclerView = (RecyclerView) holder.getView(R.id.lv_item);
        ll_item = (LinearLayout) holder.getView(R.id.ll_item);
        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItem(item.quesId);
                }
            }
        });
        // On every bind a new PictureAdapter and a four-column FullyGridLayoutManager are created.
        // The grid is hidden when images is null or empty, so a reused row does not show old
        // pictures.
        if (item.images != null && item.images.size() > 0) {
            holder.setVisible(R.id.lv_item,true);
            adapter = new PictureAdapter(context, item.images);
            recyclerView.setLayoutManager(new FullyGridLayoutManager(context, 4));
            recyclerView.setAdapter(adapter);
            // The inner callback gives only a position within this row's images, so item.images is
            // sent along to say which list the index refers to.
            adapter.setOnItemClickListener(new PictureAdapter.OnItemClickListener() {
                @Override
                public void onAttend(int postion) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onAttend(item.images, postion);
                    }
                }
            });
        }else {
            holder.setVisible(R.id.lv_item,false);
        }
        // The answer block appears only when both the answer and its content exist. answerUserName
        // must be non-null because isEmpty is called on it. An empty name drops the prefix; a name
        // "x" with content "y" renders as "x:y".
        if (item.answer!=null&&item.answer.answerContent!=null){
            holder.setVisible(R.id.ll_answer,true);
            RichText.from((item.answer.answerUserName.isEmpty()?"":item.answer.answerUserName + ":") + item.answer.answerContent)
                    .singleLoad(false)
                    .into((TextView) holder.getView(R.id.tv_status));
        }else {
            holder.setVisible(R.id.ll_answer,false);
        }

    }

    @Override
    protected int getItemViewLayoutId(int position, Question item) {
        return R.layout.item_doctor;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onAttend(List<String> imageList, int postion);

        void onItem(int id);
    }


}
