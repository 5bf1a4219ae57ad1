/*
 * Shows each driving school as one text line holding its name, using the row layout and view id
 * from the base module's resources. Tapping a row navigates through ARouter to the school detail
 * route and passes the school's id and its store labels.
 */
package com.calrafen.module_learndrive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.seldenia.base.R;
import com.seldenia.base.bean.GetSchoolDataResult;

import java.util.List;

public class QueryShopsAdapter extends RecyclerView.Adapter<QueryShopsAdapter.MyViewHolder> {

    private View inflater;
    private List<GetSchoolDataResult.DataBean.DataBeanBean> list;
    private Context context;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public QueryShopsAdapter(Context context, List<GetSchoolDataResult.DataBean.DataBeanBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        inflater = LayoutInflater.from(context).inflate(R.layout.item_article_layout, parent, false);
        return new MyViewHolder(inflater);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        GetSchoolDataResult.DataBean.DataBeanBean bean = list.get(position);
        // Only the school name is bound; the other fields of the bean are read only when the row
        // is tapped.
        holder.tvInfo.setText(bean.getSchoolName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The route gets the id as an int extra named "id" and the store labels as a
                // serializable extra named "list", and the receiving screen must read those keys.
                // bean is the entry captured when the row was bound.
                ARouter.getInstance().build("/learnSchool/driveSchoolDetail").withInt("id",bean.getId()).
                        withSerializable("list", bean.getStoreLabels())
                                .navigation();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvInfo;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvInfo = itemView.findViewById(R.id.tv_article);
        }
    }
}
