/*
 * Binds each rescue-company record from the caller's list to an inflated row showing a name, one
 * service-status tag, a credit grade and a phone number. The constructor stores the caller's list
 * reference, so its current size drives getItemCount and the bound position drives every lookup in
 * onBindViewHolder. Clicks go to the listener given to setOnItemClickListener, tagged with a
 * ViewName so one callback can tell the phone icon from the row as a whole.
 */
package com.calrafen.module_main.v2.adapter.help;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calrafen.module_main.R;
import com.seldenia.base.bean.RescueCompanyResults;
import com.module.basemvvm.widget.CreditGradeView;
import com.module.basemvvm.widget.MyFlexBoxLayout;

import java.util.ArrayList;
import java.util.List;

public class OneHelpAdapter extends RecyclerView.Adapter<OneHelpAdapter.MyViewHolder> {
    private Context context;
    private List<RescueCompanyResults.DataBean> list;
    private View inflater;
    private OnItemClickListener mOnItemClickListener;

    /**
     * Tags the clicked view: ITEM is reported by the phone icon, PRACTISE by a tap anywhere on the
     * row.
     */
    public enum ViewName {
        ITEM, PRACTISE
    }

    public OneHelpAdapter(Context context, List<RescueCompanyResults.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row layout params from the
        // RecyclerView while leaving attachment to it; the inflater field is overwritten on each
        // call, so it holds only the most recently created row.
        inflater = LayoutInflater.from(context).inflate(R.layout.item_rescue, parent, false);
        return new MyViewHolder(inflater);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        holder.tvName.setText(list.get(position).getName());
        ArrayList<MyFlexBoxLayout.Item> itemList = new ArrayList();
        // A getIsService value of exactly 1 selects the orange tag; any other value, 0 included,
        // selects the dark-gray one, so each row carries exactly one status tag.
        if (this.list.get(position).getIsService() == 1) {
            itemList.add(new MyFlexBoxLayout.Item("可服务", MyFlexBoxLayout.TextColor.White, MyFlexBoxLayout.BackgroundColor.OrangeALL));
        } else {
            itemList.add(new MyFlexBoxLayout.Item("不可服务", MyFlexBoxLayout.TextColor.White, MyFlexBoxLayout.BackgroundColor.GrayDarkALL));
        }
        // A fresh one-item list is built and passed on each bind, so a recycled holder does not
        // keep the previous record's tag.
        holder.mFlexBoxLayout.setData(itemList);

        holder.mCreditGradeView.setData(list.get(position).getGrade());
        holder.tvNumber.setText(list.get(position).getTel());

        // The phone icon reports ITEM with the position captured at bind time; dialling is left to
        // the caller.
        holder.tvTelPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(v, ViewName.ITEM, position);
            }
        });

        // The row tap reports PRACTISE and does nothing when no listener has been set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, ViewName.PRACTISE, position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        MyFlexBoxLayout mFlexBoxLayout;
        CreditGradeView mCreditGradeView;
        TextView tvNumber;
        ImageView tvTelPhone;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.name);
            mFlexBoxLayout = itemView.findViewById(R.id.mFlexBoxLayout);
            mCreditGradeView = itemView.findViewById(R.id.mCreditGradeView);
            tvNumber = itemView.findViewById(R.id.number);
            tvTelPhone = itemView.findViewById(R.id.tel_phone);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * The int argument is the adapter position captured when the row was bound.
         */
        void onItemClick(View view, ViewName viewName, int countdownItemNum);

        void onItemLongClick(View view);
    }

}
