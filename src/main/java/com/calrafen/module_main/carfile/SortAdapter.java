/*
 * Builds each row in code as a grey letter header above the brand name. A brand's section is the
 * upper-cased first character of its pinyin, or '#' when there is none. The header shows only on
 * the first row of each section, which getPositionForSection finds by a scan from the top. The
 * same method turns a SideBar letter, passed as its char, into the position to scroll to, giving
 * -1 when no brand has that letter. The adapter keeps the list it is given, so headers are right
 * only if the list is already grouped by letter.
 */
package com.calrafen.module_main.carfile;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.seldenia.base.bean.GetAllBrandResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The brand list in pinyin order: each brand's name, under its letter where a letter's first
 * brand stands.
 */
public class SortAdapter extends RecyclerView.Adapter<SortAdapter.ViewHolder> {
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context context;
    private List<GetAllBrandResult.DataBean> list;
    private OnItemClickListener listener;

    public SortAdapter(Context context, List<GetAllBrandResult.DataBean> list) {
        this.context = context;
        // A null list becomes an empty one, so the count starts at 0.
        this.list = list == null ? new ArrayList<>() : list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void updateList(List<GetAllBrandResult.DataBean> list) {
        this.list = list;
        // All rows are rebound, so every header is worked out again for the new list.
        notifyDataSetChanged();
    }

    private static int section(GetAllBrandResult.DataBean bean) {
        String pinyin = bean.getPinyin();
        // Example: pinyin "aodi" gives 'A'; null or "" gives '#'. A first character that is not a
        // letter, such as '1', is kept as it is, and no SideBar label matches it.
        return pinyin == null || pinyin.isEmpty() ? '#' : Character.toUpperCase(pinyin.charAt(0));
    }

    /** The first position whose brand's letter is the given one, or -1 when none is. */
    public int getPositionForSection(int section) {
        // A linear scan, so binding a row costs a pass over the rows before it.
        for (int i = 0; i < list.size(); i++) {
            if (section(list.get(i)) == section) return i;
        }
        return -1;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // 12 dp converted to pixels; the header uses a third of it vertically. Example: at density
        // 3 that is 36 px, with 12 px above and below the letter.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        TextView letter = new TextView(context);
        letter.setBackgroundColor(Color.parseColor("#F5F5F5"));
        letter.setTextColor(Color.parseColor("#999999"));
        letter.setPadding(pad, pad / 3, pad, pad / 3);
        TextView name = new TextView(context);
        name.setTextColor(Color.parseColor("#333333"));
        name.setPadding(pad, pad, pad, pad);
        row.addView(letter);
        row.addView(name);
        return new ViewHolder(row, letter, name);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GetAllBrandResult.DataBean bean = list.get(position);
        int section = section(bean);
        // Example: for brands "aodi", "audi", "benchi", rows 0 and 2 show the headers "A" and "B",
        // and row 1 hides its header because the first A is at 0.
        holder.letter.setVisibility(position == getPositionForSection(section) ? View.VISIBLE : View.GONE);
        // The text is set even while hidden, so a recycled row never keeps another section's
        // letter.
        holder.letter.setText(String.valueOf((char) section));
        holder.name.setText(bean.getName());
        holder.itemView.setOnClickListener(v -> {
            // Reads the position at click time, so a row that moved since binding reports where it
            // now is.
            if (listener != null) listener.onItemClick(v, holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView letter;
        final TextView name;

        ViewHolder(View itemView, TextView letter, TextView name) {
            super(itemView);
            this.letter = letter;
            this.name = name;
        }
    }
}
