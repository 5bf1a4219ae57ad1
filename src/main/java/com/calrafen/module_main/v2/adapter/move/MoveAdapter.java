/*
 * Binds moving-company records to rows showing a name, a service-status tag, a credit grade, the
 * service area and a phone number. The phone icon handles its own tap: it passes the record's
 * number to PhoneUtil.callPhonePermisstion when the number is non-empty, and shows a toast
 * otherwise. A tap elsewhere on the row goes to the optional listener with its position. The
 * constructor stores the caller's list reference, so that list's size and contents when binding
 * decide what appears.
 */
package com.calrafen.module_main.v2.adapter.move;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calrafen.module_main.R;
import com.seldenia.base.bean.MovingCompanyListResult;
import com.seldenia.base.util.PhoneUtil;
import com.seldenia.base.util.ToastUtil;
import com.module.basemvvm.widget.CreditGradeView;
import com.module.basemvvm.widget.MyFlexBoxLayout;

import java.util.ArrayList;
import java.util.List;

public class MoveAdapter extends RecyclerView.Adapter<MoveAdapter.MyViewHolder> {
    private Context context;
    private List<MovingCompanyListResult.DataBean> list;
    private View inflater;
    private OnItemClickListener mOnItemClickListener;

    public MoveAdapter(Context context, List<MovingCompanyListResult.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        inflater = LayoutInflater.from(context).inflate(R.layout.item_move, parent, false);
        return new MyViewHolder(inflater);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        holder.tvCompanyName.setText(list.get(position).getName());
        ArrayList<MyFlexBoxLayout.Item> itemList = new ArrayList();
        // A getIsService value of exactly 1 gives the orange tag; any other value gives the
        // dark-gray one. The list is rebuilt on each bind, so recycled rows show only the current
        // status.
        if (this.list.get(position).getIsService() == 1) {
            itemList.add(new MyFlexBoxLayout.Item("可服务", MyFlexBoxLayout.TextColor.White, MyFlexBoxLayout.BackgroundColor.OrangeALL));
        } else {
            itemList.add(new MyFlexBoxLayout.Item("不可服务", MyFlexBoxLayout.TextColor.White, MyFlexBoxLayout.BackgroundColor.GrayDarkALL));
        }
        holder.stateFlexBoxLayout.setData(itemList);
        holder.mCreditGradeView.setData(list.get(position).getGrade());
        // The area is prefixed with a fixed label through string concatenation, so a null area
        // shows as the text "null".
        holder.tvArea.setText("服务区域:"+list.get(position).getServiceArea());
        holder.tvPhoneNumber.setText(list.get(position).getTel());
        // The number is read from the list when the tap happens, not when the row was bound, so
        // the call uses whatever record is at that position then.
        holder.ivPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转电话
                if(list.get(position).getTel()!=null && !list.get(position).getTel().equals("")){
                    PhoneUtil.callPhonePermisstion(context,list.get(position).getTel());
                }else{
                    ToastUtil.INSTANCE.showToast(context,"获取搬家公司电话失败~");
                }

            }
        });

        // The row tap does nothing until a listener is set; only the phone icon acts on its own.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvCompanyName;
        MyFlexBoxLayout stateFlexBoxLayout;
        CreditGradeView mCreditGradeView;
        TextView tvArea;
        TextView tvPhoneNumber;
        ImageView ivPhone;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvCompanyName = itemView.findViewById(R.id.tvCompanyName);
            stateFlexBoxLayout = itemView.findViewById(R.id.stateFlexBoxLayout);
            mCreditGradeView = itemView.findViewById(R.id.mCreditGradeView);
            tvArea = itemView.findViewById(R.id.tvArea);
            tvPhoneNumber = itemView.findViewById(R.id.tvPhoneNumber);
            ivPhone = itemView.findViewById(R.id.ivPhone);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * The int argument is the adapter position captured when the row was bound.
         */
        void onItemClick(View view, int countdownItemNum);
    }
}
