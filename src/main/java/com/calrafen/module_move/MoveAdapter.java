/*
 * Binds a list of moving-company records to item_move rows in a RecyclerView, showing name,
 * service state, a set of grade badges, a star score, service area and phone number.
 * onCreateViewHolder inflates a row and MyViewHolder looks up its views once. onBindViewHolder
 * then fills them for one position and attaches two click handlers: one dials the company's phone,
 * and one forwards the row tap to the listener given to setOnItemClickListener. The list is kept
 * by reference, so the row count and bound data follow what the caller's list holds when each row
 * binds.
 */
package com.calrafen.module_move;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.BMapManager;
import com.seldenia.base.bean.MovingCompanyListResult;
import com.seldenia.base.util.IntToDouble;
import com.seldenia.base.util.PhoneUtil;
import com.seldenia.base.util.ToastUtil;
import com.seldenia.base.widget.StarBar;

import java.util.List;

public class MoveAdapter extends RecyclerView.Adapter<MoveAdapter.MyViewHolder> {
    /**
     * Holds only the most recently inflated row, since each onCreateViewHolder call overwrites it.
     */
    private View inflater;
    private Context context;
    private OnItemClickListener mOnItemClickListener;
    private List<MovingCompanyListResult.DataBean> list;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * The context is used to inflate rows, show toasts and place the phone call. The list is
     * stored as given, not copied.
     */
    public MoveAdapter(Context context, List<MovingCompanyListResult.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        inflater = LayoutInflater.from(context).inflate(R.layout.item_move, parent, false);
        return new MyViewHolder(inflater);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.tvCompanyName.setText(list.get(position).getName());
        // Only an isService value of 1 counts as serviceable, with the bg_52d75e background. Any
        // other value, including 0, gets the 不可服务 text and the bg_c1c1c1 background.
        if (list.get(position).getIsService() == 1) {
            holder.tvServiceState.setText("可服务");
            holder.tvServiceState.setBackground(BMapManager.getContext().getResources().getDrawable(R.drawable.bg_52d75e));
        } else {
            holder.tvServiceState.setText("不可服务");
            holder.tvServiceState.setBackground(BMapManager.getContext().getResources().getDrawable(R.drawable.bg_c1c1c1));
        }

        // Grade selects the badges. 1 shows three A's, 2 shows two A's, 3 shows one A, 4 shows one
        // B and 5 shows one C. Any other grade hides all three. Every branch sets the visibility
        // of all three views because holders are recycled, and a branch that skipped one would
        // keep the previous row's state.
        if (list.get(position).getGrade() == 1) {
            holder.tvStandard1.setVisibility(View.VISIBLE);
            holder.tvStandard1.setText("A");
            holder.tvStandard2.setVisibility(View.VISIBLE);
            holder.tvStandard2.setText("A");
            holder.tvStandard3.setVisibility(View.VISIBLE);
            holder.tvStandard3.setText("A");

        } else if (list.get(position).getGrade() == 2) {
            holder.tvStandard1.setVisibility(View.VISIBLE);
            holder.tvStandard1.setText("A");
            holder.tvStandard2.setVisibility(View.VISIBLE);
            holder.tvStandard2.setText("A");
            holder.tvStandard3.setVisibility(View.GONE);

        } else if (list.get(position).getGrade() == 3) {
            holder.tvStandard1.setText("A");
            holder.tvStandard1.setVisibility(View.VISIBLE);
            holder.tvStandard2.setVisibility(View.GONE);
            holder.tvStandard3.setVisibility(View.GONE);

        } else if (list.get(position).getGrade() == 4) {
            holder.tvStandard1.setVisibility(View.VISIBLE);
            holder.tvStandard1.setText("B");
            holder.tvStandard2.setVisibility(View.GONE);
            holder.tvStandard3.setVisibility(View.GONE);

        } else if (list.get(position).getGrade() == 5) {
            holder.tvStandard1.setVisibility(View.VISIBLE);
            holder.tvStandard1.setText("C");
            holder.tvStandard2.setVisibility(View.GONE);
            holder.tvStandard3.setVisibility(View.GONE);

        } else {
            holder.tvStandard1.setVisibility(View.GONE);
            holder.tvStandard2.setVisibility(View.GONE);
            holder.tvStandard3.setVisibility(View.GONE);
        }


        // The integer score is turned into a string once. That string is parsed to a float for the
        // star bar and also shown as text. Float.parseFloat throws NumberFormatException if the
        // string is not numeric.
        String score = IntToDouble.getDouble(list.get(position).getScore());
        holder.tvStars.setStarMark(Float.parseFloat(score));
        holder.tvScore.setText(score);
        holder.tvArea.setText("服务区域:" + list.get(position).getServiceArea());
        holder.tvPhoneNumber.setText(list.get(position).getTel());

        // position is final and captured at bind time, so the handler reads the list entry at that
        // index when it is tapped.
        holder.ivPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Null is checked first so equals is never called on a null tel. A null or empty
                // number shows a toast instead of starting a call.
                if (list.get(position).getTel() == null || list.get(position).getTel().equals("")) {
                    ToastUtil.INSTANCE.showToast(context, "获取搬家公司电话失败~");
                } else {
                    PhoneUtil.callPhonePermisstion(context, list.get(position).getTel());
                }
            }
        });
        // The row tap is ignored when no listener has been set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the live size of the constructor's list and throws NullPointerException if that
        // list was null.
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvCompanyName;
        TextView tvServiceState;
        TextView tvStandard1;
        TextView tvStandard2;
        TextView tvStandard3;
        TextView tvStandard4;
        TextView tvStandard5;
        /**
         * A StarBar, not a TextView, despite its prefix. setStarMark takes the parsed score.
         */
        StarBar tvStars;
        TextView tvScore;
        TextView tvArea;
        TextView tvPhoneNumber;
        ImageView ivPhone;

        public MyViewHolder(View view) {
            super(view);
            tvCompanyName = view.findViewById(R.id.tvCompanyName);
            tvServiceState = view.findViewById(R.id.service_state);
            tvStandard1 = view.findViewById(R.id.standard1);
            tvStandard2 = view.findViewById(R.id.standard2);
            tvStandard3 = view.findViewById(R.id.standard3);
            tvStars = view.findViewById(R.id.stars);
            tvScore = view.findViewById(R.id.tvScore);
            tvArea = view.findViewById(R.id.tvArea);
            tvPhoneNumber = view.findViewById(R.id.tvPhoneNumber);
            ivPhone = view.findViewById(R.id.ivPhone);
        }
    }

    /**
     * Callback for row taps. position is the adapter index captured when the row was bound.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


}
