/*
 * Lists system messages from SystemMessageResults.DataBean, showing the publish time formatted by
 * DateUtil, the title and the message body. Bodies longer than 72 characters start collapsed to
 * their first 72 characters plus "...", with an expand label and icon in llOpen. Tapping llOpen
 * toggles between the full text and the shortened one. Each row's open state is read back from its
 * label text on every tap, so the shared isOpen field only ever holds the state of the last tapped
 * row.
 */
package com.calrafen.module_main.v2.adapter.msg;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrafen.module_main.R;
import com.seldenia.base.bean.SystemMessageResults;
import com.seldenia.base.util.DateUtil;

import java.util.ArrayList;

public class SystemMessageAdapter extends RecyclerView.Adapter<SystemMessageAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<SystemMessageResults.DataBean> list;
    private View inflater;
    /**
     * Shared by all rows and overwritten on every tap, so it reflects only the most recently
     * toggled row.
     */
    private boolean isOpen = false;

    public SystemMessageAdapter(Context context, ArrayList<SystemMessageResults.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public SystemMessageAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        inflater = LayoutInflater.from(context).inflate(R.layout.item_msg, parent, false);

        return new SystemMessageAdapter.MyViewHolder(inflater);
    }

    @Override
    public void onBindViewHolder(SystemMessageAdapter.MyViewHolder holder, final int position) {
        holder.tvTime.setText(DateUtil.stampToTimeMills("" + list.get(position).getPublishTime()));
        holder.tvTitle.setText(list.get(position).getTitle());

        // For example, a 100-character message shows characters 0 to 71 followed by "..." with the
        // expand label, while a 72-character one shows in full and hides both toggle views.
        if (list.get(position).getMsg().length() > 72) {
            holder.tvOpen.setVisibility(View.VISIBLE);
            holder.ivOpen.setVisibility(View.VISIBLE);
            holder.tvInfo.setText(list.get(position).getMsg().substring(0, 72) + "...");
            holder.tvOpen.setText("展开");
            holder.ivOpen.setBackgroundResource(R.drawable.ic_open);
        } else {
            holder.tvOpen.setVisibility(View.GONE);
            holder.ivOpen.setVisibility(View.GONE);
            holder.tvInfo.setText(list.get(position).getMsg());
        }

        //点击接口
        holder.llOpen.setOnClickListener(view -> {

            // The label text is the per-row state: if it reads the collapse label the row is
            // currently expanded, so this tap collapses it.
            isOpen = "收起".contentEquals(holder.tvOpen.getText());
            if (!isOpen) {

                holder.tvInfo.setText(list.get(position).getMsg());
                holder.tvOpen.setText("收起");
                holder.ivOpen.setBackgroundResource(R.drawable.ic_put);
                isOpen = true;

            } else {

                // Collapsing repeats the truncation done at bind time, so both paths show the same
                // 72-character prefix.
                holder.tvInfo.setText(list.get(position).getMsg().substring(0, 72) + "...");
                holder.tvOpen.setText("展开");
                holder.ivOpen.setBackgroundResource(R.drawable.ic_open);
                isOpen = false;

            }


        });


    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvTime;
        TextView tvTitle;
        TextView tvInfo;
        TextView tvOpen;
        ImageView ivOpen;
        LinearLayout llOpen;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvTime = (TextView) itemView.findViewById(R.id.tvTime);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvInfo = (TextView) itemView.findViewById(R.id.tvInfo);
            tvOpen = (TextView) itemView.findViewById(R.id.tvOpen);
            ivOpen = (ImageView) itemView.findViewById(R.id.ivOpen);
            llOpen = (LinearLayout) itemView.findViewById(R.id.llOpen);

        }
    }


}
