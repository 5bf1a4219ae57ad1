/*
 * Binds rescue company records to rows of a RecyclerView: each row shows a name, a phone number, a
 * service-available label with a matching background, and up to three standard badges chosen by
 * grade. onCreateViewHolder inflates item_rescue, and the holder caches its views and the first
 * badge's layout text; onBindViewHolder then fills them from the list element at the bound
 * position. Taps on the phone icon and on the whole row go to one listener set through
 * setOnItemClickListener, tagged ITEM or PRACTISE so a single callback can tell them apart.
 */
package com.calrafen.module_help.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.BMapManager;
import com.calrafen.module_help.R;
import com.seldenia.base.bean.RescueCompanyResults;

import java.util.List;

public class OneHelpAdapter extends RecyclerView.Adapter<OneHelpAdapter.MyViewHolder>{
    private OnItemClickListener mOnItemClickListener;
    private Context context;
    private View inflater;
    private List<RescueCompanyResults.DataBean> list;

    public OneHelpAdapter(Context context, List<RescueCompanyResults.DataBean> list) {
        this.context = context;

        // Keeps the caller's list reference rather than a copy, so later edits to that list show
        // up only after the caller notifies the adapter.
        this.list = list;

    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.tvName.setText(list.get(position).getName());
        holder.tvState.setText(list.get(position).getService());
        // Only a value of exactly 1 counts as serviceable; 0 or any other number takes the other
        // label and background.
        if (list.get(position).getIsService() == 1) {
            holder.tvState.setText("可服务");
            holder.tvState.setBackground( BMapManager.getContext().getResources().getDrawable(R.drawable.bg_cl_52d75e));
        }else{
            holder.tvState.setText("不可服务");
            holder.tvState.setBackground( BMapManager.getContext().getResources().getDrawable(R.drawable.bg_c1c1c1));
        }
        // Grade 1 shows three standard badges, 2 shows two and 3 shows one. Grades 4 and 5 show
        // one badge relabelled B or C, and other grades show no badge.
        holder.standard1.setVisibility(View.GONE);
        // Every badge is hidden first because holders are recycled: a grade 3 row reusing a holder
        // last bound at grade 1 would otherwise keep badges 2 and 3 visible.
        holder.standard2.setVisibility(View.GONE);
        holder.standard3.setVisibility(View.GONE);
        // Restores the layout's original badge text, since a recycled holder may still show the B
        // or C set for a grade 4 or 5 row.
        holder.standard1.setText(holder.standard1Text);
        if (list.get(position).getGrade() == 1){
            holder.standard1.setVisibility(View.VISIBLE);
            holder.standard2.setVisibility(View.VISIBLE);
            holder.standard3.setVisibility(View.VISIBLE);
        }else if(list.get(position).getGrade() == 2){
            holder.standard1.setVisibility(View.VISIBLE);
            holder.standard2.setVisibility(View.VISIBLE);
        }else if(list.get(position).getGrade() == 3){
            holder.standard1.setVisibility(View.VISIBLE);
        }else if(list.get(position).getGrade() == 4){
            holder.standard1.setVisibility(View.VISIBLE);
            holder.standard1.setText("B");
        }else if(list.get(position).getGrade() == 5){
            holder.standard1.setVisibility(View.VISIBLE);
            holder.standard1.setText("C");
        }
        holder.tvNumber.setText(list.get(position).getTel());
        // A new listener is attached on every bind, replacing the previous one; when no item
        // listener is registered the tap is ignored.
        holder.tvTelPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemClickListener != null){
                    mOnItemClickListener.onItemClick(v,ViewName.ITEM,position);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemClickListener != null){
                    mOnItemClickListener.onItemClick(v, ViewName.PRACTISE,position);
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the row gets the parent's layout
        // params while RecyclerView itself adds the view.
        inflater = LayoutInflater.from(
                context).inflate(R.layout.item_rescue, parent, false);
        return new MyViewHolder(inflater);
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;// 名字
        TextView tvState;// 是否可服务
        TextView standard1;
        TextView standard2;
        TextView standard3;
        CharSequence standard1Text;
        TextView tvNumber;//联系方式
        ImageView tvTelPhone;//拨打电话

        public MyViewHolder(View view) {
            super(view);

            tvName = view.findViewById(R.id.name);// 名字
            tvState = view.findViewById(R.id.state);// 是否可服务
            standard1 = view.findViewById(R.id.standard1);
            // Read right after lookup, before any bind changes it, so it holds the text defined in
            // the layout.
            standard1Text = standard1.getText();
            standard2 = view.findViewById(R.id.standard2);
            standard3 = view.findViewById(R.id.standard3);
            tvNumber = view.findViewById(R.id.number);
            tvTelPhone = view.findViewById(R.id.tel_phone);
        }
    }


    public enum ViewName{
        ITEM,
        PRACTISE
    }

    public interface OnItemClickListener {
        void onItemClick(View view, ViewName viewName, int position);
        void onItemLongClick(View view);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
