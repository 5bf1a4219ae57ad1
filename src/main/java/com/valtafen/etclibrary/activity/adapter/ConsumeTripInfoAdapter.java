/*
 * Draws a vertical trip timeline of provinces, where each row shows a province name beside a
 * circle with connector lines above and below. onBindViewHolder first resets a row to the
 * middle-row look, then changes the circle drawable and hides the outer line for the first and
 * last rows. setTripEntities replaces the list and redraws every row.
 */
package com.valtafen.etclibrary.activity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.binding.ConsumeTripInfoItemBinding;
import com.valtafen.etclibrary.entity.ProvinceFee;

import java.util.ArrayList;

/**
 * 行程视图适配器
 */
public class ConsumeTripInfoAdapter extends RecyclerView.Adapter<ConsumeTripInfoAdapter.ConsumeTripViewHolder> {
    private ArrayList<ProvinceFee> tripEntities;// 行程数据集合
    /**
     * Set by each onCreateViewHolder and read by the holder constructor, so a holder must be
     * created right after its own inflate and bind.
     */
    private ConsumeTripInfoItemBinding consumeTripInfoItemBinding;

    public void setTripEntities(ArrayList<ProvinceFee> trips) {
        this.tripEntities = trips;
        notifyDataSetChanged();
    }

    public ConsumeTripInfoAdapter(ArrayList<ProvinceFee> trips) {
        this.tripEntities = trips;
    }

    @NonNull
    @Override
    public ConsumeTripViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        consumeTripInfoItemBinding = ConsumeTripInfoItemBinding.bind(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_app_sdk_consume_trip_info_item, parent, false)
        );
        return new ConsumeTripViewHolder(consumeTripInfoItemBinding.getRootView());
    }

    @Override
    public void onBindViewHolder(@NonNull ConsumeTripViewHolder holder, int position) {
        // The middle-row defaults are applied first because a reused view that was once the first
        // or last row would otherwise keep its hidden line and end-circle drawable.
        holder.tvConsumeTripItemCircle.setBackgroundResource(R.drawable.shape_app_sdk_consume_detail_circle);
        holder.tvConsumeTripItemLine1.setVisibility(View.VISIBLE);
        holder.tvConsumeTripItemLine2.setVisibility(View.VISIBLE);
        // 第一个元素
        if (tripEntities.size() > 0 && position == 0) {
            // This is the first row, so there is no line above it. When the list has one item,
            // that row is also the last one, so the line below is hidden too. For example, size 1
            // at position 0 hides both lines.
            holder.tvConsumeTripItemCircle.setBackgroundResource(R.drawable.shape_app_sdk_consume_detail_circle2);
            holder.tvConsumeTripItemLine1.setVisibility(View.INVISIBLE);
            if (tripEntities.size()==1) {
                holder.tvConsumeTripItemLine2.setVisibility(View.INVISIBLE);
            }
        }
        // list里的最后一个元素（只会有一个）
        if (tripEntities.size() > 1 && position == tripEntities.size() - 1) {
            // This handles the last row only when there are at least two rows, since a single row
            // was already handled above. For example, size 3 at position 2 hides only line2.
            holder.tvConsumeTripItemCircle.setBackgroundResource(R.drawable.shape_app_sdk_consume_detail_circle2);
            holder.tvConsumeTripItemLine2.setVisibility(View.INVISIBLE);
        }
        // String concatenation turns a null province name into the text "null" instead of passing
        // null to setText.
        holder.tvConsumeTripItemStation.setText(""+tripEntities.get(position).getProvinceName());
    }

    @Override
    public int getItemCount() {
        return tripEntities.size();
    }

    public class ConsumeTripViewHolder extends RecyclerView.ViewHolder {
        private TextView tvConsumeTripItemStation;
        private TextView tvConsumeTripItemCircle;
        private View tvConsumeTripItemLine1;
        private View tvConsumeTripItemLine2;

        public ConsumeTripViewHolder(@NonNull View itemView) {
            super(itemView);
            tvConsumeTripItemStation = consumeTripInfoItemBinding.station;
            tvConsumeTripItemCircle = consumeTripInfoItemBinding.circle;
            tvConsumeTripItemLine1 = consumeTripInfoItemBinding.line1;
            tvConsumeTripItemLine2 = consumeTripInfoItemBinding.line2;
        }
    }

}
