/*
 * Shows a list of GetDrResultList.DataBean entries as RecyclerView rows inflated from
 * item_question, each with a photo loaded through Glide and four text fields. The adapter keeps
 * the list reference it is given. updateList swaps that reference and redraws every row through
 * notifyDataSetChanged. Row clicks go to an optional OnItemClickListener, and with no listener set
 * a click does nothing.
 */
package com.calrafen.module_main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calrafen.module_main.R;
import com.seldenia.base.bean.GetDrResultList;

import java.util.List;

public class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.MyViewHolder> {
    private Context context;
    /**
     * Backing data for every row: getItemCount returns its size and onBindViewHolder reads it by
     * position, so it must be non-null.
     */
    private List<GetDrResultList.DataBean> list;
    /**
     * Null until setOnItemClickListener is called, and each click checks it again, so a listener
     * set after rows were bound still receives clicks.
     */
    private OnItemClickListener mOnItemClickListener;
    private View inflater;

    public QuestionAdapter(Context context, List<GetDrResultList.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so the RecyclerView adds the row to parent itself.
        inflater = LayoutInflater.from(context).inflate(R.layout.item_question, parent, false);
        return new MyViewHolder(inflater);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, final int position) {
        // The photo is loaded through Glide only when the bean has a non-empty photo string. With
        // an empty or null photo, any pending load is cleared and the image view is emptied.
        if (!TextUtils.isEmpty(list.get(position).getPhoto())) {
            Glide.with(context).load(list.get(position).getPhoto()).into(myViewHolder.ivImg);

        } else {
            Glide.with(context).clear(myViewHolder.ivImg);
            myViewHolder.ivImg.setImageDrawable(null);
        }
        // Each text field is set on every bind because holders are recycled, and an unset field
        // would keep the previous row's text.
        myViewHolder.tvName.setText(list.get(position).getName());
        myViewHolder.tvExpert.setText(list.get(position).getProfessor());
        myViewHolder.tvCompany.setText(list.get(position).getCompanyName());
        myViewHolder.tvInfo.setText(list.get(position).getGoodAt());
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // getAdapterPosition is read at click time rather than using the bound
                    // position, so the reported index follows inserts or removals made after
                    // binding.
                    mOnItemClickListener.onItemClick(v, myViewHolder.getAdapterPosition());
                }
            }
        });
    }
    public void updateList(List<GetDrResultList.DataBean> list) {
        // The caller's list becomes the backing list as it stands, and notifyDataSetChanged then
        // rebinds all visible rows from it.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {//继承的一个ViewHolder

        ImageView ivImg;
        TextView tvName;
        TextView tvExpert;
        TextView tvSenior;
        TextView tvCompany;
        TextView tvInfo;

        /**
         * Looks up the row views once per holder so that each bind reuses them.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.ivImg);
            tvName = itemView.findViewById(R.id.tvName);
            tvExpert = itemView.findViewById(R.id.tvExpert);
            tvSenior = itemView.findViewById(R.id.tvSenior);
            tvCompany = itemView.findViewById(R.id.tvCompany);
            tvInfo = itemView.findViewById(R.id.tvInfo);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
