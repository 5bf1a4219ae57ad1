/*
 * Shows one row per ConfigInfo with its text and a StarBar, and keeps the user's grades in the
 * static ItemDtos list. Each entry is one BookingAppraiseItemDtos2 built from the item's value and
 * a starting grade of "5". Because ItemDtos is static and public, every adapter instance shares
 * it, and other code can read the grades through it or through getResult. Building an adapter
 * rebuilds the list, and moving a star writes the new whole-number grade back at that row's
 * position.
 */
package com.calrafen.module_main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calrafen.module_main.R;
import com.calrafen.module_main.bean.BookingAppraiseItemDtos2;
import com.seldenia.base.bean.ConfigInfo;
import com.seldenia.base.widget.StarBar;

import java.util.ArrayList;
import java.util.List;

public class CommentStarAdapter extends RecyclerView.Adapter<CommentStarAdapter.MyViewHolder> {

    private Context context;
    private List<ConfigInfo> list;
    private View inflater;
    /**
     * Entry i matches row i of the list. Binding reads grades by position, so this list must hold
     * at least as many entries as the list being shown.
     */
    public static List<BookingAppraiseItemDtos2> ItemDtos = new ArrayList<>();

    public CommentStarAdapter(Context context, List<ConfigInfo> list) {
        this.context = context;
        this.list = list;
        getResult();
    }

    /**
     * Clears and refills ItemDtos from the current list, resetting every grade to "5". Calling it
     * again discards any grades the user has set.
     */
    public List<BookingAppraiseItemDtos2> getResult() {
        if (ItemDtos != null || ItemDtos.size() != 0)
            ItemDtos.clear();
        for (ConfigInfo configInfo : list) {
            ItemDtos.add(new BookingAppraiseItemDtos2(configInfo.getValue(), "5"));
        }
        return ItemDtos;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        inflater = LayoutInflater.from(context).inflate(R.layout.item_star, parent, false);
        return new MyViewHolder(inflater);
    }


    /**
     * ItemDtos is not rebuilt here, so the new list must keep the old one's order. Extra rows get
     * a grade of "5" appended so every bound position has an entry.
     */
    public void updateList(List<ConfigInfo> list) {
        this.list = list;
        // For example, with 3 entries and a new list of 5 items, entries are added for indexes 3
        // and 4 only.
        for (int i = ItemDtos.size(); i < list.size(); i++) {
            ItemDtos.add(new BookingAppraiseItemDtos2(list.get(i).getValue(), "5"));
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // A failure while binding, such as an unparseable grade, is printed, and the rest of that
        // row's binding is skipped.
        try {
            final ConfigInfo serviceItemsResult = list.get(position);
            holder.tvScore.setText(serviceItemsResult.getText());
            // Grades are stored as strings and parsed back here, so each must be valid float text
            // such as "5" or "3".
            holder.starBar.setStarMark(Float.parseFloat(ItemDtos.get(position).getGrade()));
            holder.starBar.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
                @Override
                public void onStarChange(float star) {
                    // Keep only the integer part of the mark
                    ItemDtos.get(position).setGrade(String.valueOf(star).substring(0, String.valueOf(star).indexOf('.')));
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvScore;
        StarBar starBar;

        public MyViewHolder(View view) {
            super(view);
            starBar = view.findViewById(R.id.starBar);
            tvScore = view.findViewById(R.id.tvScore);
        }

    }
}
