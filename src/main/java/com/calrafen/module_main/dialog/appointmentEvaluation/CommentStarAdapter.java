/*
 * Binds a list of ConfigInfo items to item_star rows, each showing the item's text beside a
 * StarBar. Ratings live in the static ItemDtos list, kept parallel to the items by position. The
 * constructor and updateList refill it at five stars per item, onBindViewHolder shows the stored
 * grade, and each star change writes back the grade's whole-number part. Other code can read the
 * chosen grades from ItemDtos.
 */
package com.calrafen.module_main.dialog.appointmentEvaluation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrafen.module_main.R;
import com.seldenia.base.bean.ConfigInfo;
import com.seldenia.base.widget.StarBar;

import java.util.ArrayList;
import java.util.List;

public class CommentStarAdapter extends RecyclerView.Adapter<CommentStarAdapter.MyViewHolder> {
    private Context context;
    private List<ConfigInfo> list;
    private  View inflater;

    public CommentStarAdapter(Context context, List<ConfigInfo> list) {
        this.context = context;
        this.list = list;
        this.getResult();
    }

    /**
     * Static, so every adapter instance and any outside reader share one ratings list; entry i
     * pairs with list item i.
     */
    public static List<BookingAppraiseItemDtos2> ItemDtos = new ArrayList<>();

    /**
     * Refills ItemDtos with one entry per item, each with grade "5", so every bar starts at five
     * stars. updateList calls this too, so a new list starts again at five stars.
     */
    public List<BookingAppraiseItemDtos2> getResult() {
        if (ItemDtos != null || ItemDtos.size() != 0) {
            ItemDtos.clear();
        }

        for (ConfigInfo d : list) {
            ItemDtos.add(new BookingAppraiseItemDtos2(d.getValue(), "5"));
        }
        return ItemDtos;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        inflater  = LayoutInflater.from(context).inflate(R.layout.item_star,viewGroup,false);
        return new MyViewHolder(inflater);
    }

    public void updateList(List<ConfigInfo> list) {
        this.list = list;
        this.getResult();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, final int position) {

        // Any exception while binding is printed, and the row keeps whatever was set on it before
        // the failing step.
        try {
            final ConfigInfo info = list.get(position);
            myViewHolder.tvScore.setText(info.getText());

            // The grade is held as a string, so it is parsed back to a float here; "5" becomes
            // 5.0.
            myViewHolder.starBar.setStarMark(Float.parseFloat(ItemDtos.get(position).getGrade()));
            myViewHolder.starBar.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
                @Override
                public void onStarChange(float mark) {
                    // Keeps only the text before the decimal point, so a mark of 3.5 is stored as
                    // "3" and 4.0 as "4".
                    ItemDtos.get(position).setGrade(String.valueOf(mark).substring(0, String.valueOf(mark).indexOf('.')));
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
        StarBar starBar;
        TextView tvScore;

        public MyViewHolder(View itemView) {
            super(itemView);
            starBar = (StarBar) itemView.findViewById(R.id.starBar);
            tvScore = (TextView) itemView.findViewById(R.id.tvScore);
        }
    }
}
