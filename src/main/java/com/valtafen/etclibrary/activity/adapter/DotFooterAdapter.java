/*
 * Displays a paged list of point entities: appendDotList adds a page to the end, clear empties the
 * list, and both then refresh the whole list. getItemViewType classifies positions as header,
 * content or footer from headerCount and footerCount. However, onCreateViewHolder builds a content
 * holder for every type and onBindViewHolder binds every position from dotList, so each position,
 * including the last, shows a list entity. Rows pick their icon by searching the type name for
 * decrypted substrings. The static formatDistance divides an integer distance by 1000 and formats
 * the result, and DotDetailAdapter uses it too.
 */
package com.valtafen.etclibrary.activity.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.binding.DotListItemBinding;
import com.valtafen.etclibrary.binding.ItemFooterDotListLoadingBinding;
import com.valtafen.etclibrary.entity.AppSdkDotDetailEntity;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 点位列表适配器，支持追加数据
 *
 */
@SuppressLint("NotifyDataSetChanged")
public class DotFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType.
     */
    private static final int HEADER = 0;
    private static final int CONTENT = 1;
    private static final int FOOTER = 2;

    /**
     * While it is 0, no position is ever classified as HEADER.
     */
    private int headerCount = 0;//头部布局的数量
    /**
     * While it is 1, the last position is classified as FOOTER.
     */
    private int footerCount = 1;//尾部布局的数量
    private Context context;
    /**
     * May be replaced by appendDotList when it is empty, so it is always read through this field.
     */
    private List<AppSdkDotDetailEntity> dotList;//与列表主体部分关联的数据集合

    /**
     * Read when a row is bound, not when it is clicked.
     */
    private PositionClickListener onitemClick;
    private ItemFooterDotListLoadingBinding itemFooterDotListLoadingBinding;
    private DotListItemBinding activityAppSdkDotListItemBinding;

    /**
     * 绑定上下文和数据集
     *
     * @param context     上下文
     * @param dotList     数据源
     */
    public DotFooterAdapter(Context context, List<AppSdkDotDetailEntity> dotList) {
        this.context = context;
        this.dotList = dotList;
    }

    @Override
    public int getItemViewType(int position) {
        // With headerCount 0, footerCount 1 and 5 items, positions 0 to 3 are CONTENT and position
        // 4 is FOOTER.
        if (headerCount != 0 && headerCount > position) {
            return HEADER;
        } else if (footerCount != 0 && position >= (getItemCount() - 1)) {
            return FOOTER;
        } else {
            return CONTENT;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type is passed along but plays no part in building the holder.
        return createContentViewHolder(parent, viewType);
    }

    public DotContentViewHolder createContentViewHolder(@NonNull ViewGroup parent, int viewType) {
        activityAppSdkDotListItemBinding = DotListItemBinding.inflate(LayoutInflater.from(context), parent, false);
        return new DotContentViewHolder(activityAppSdkDotListItemBinding.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        DotContentViewHolder contentViewHolder = (DotContentViewHolder) holder;
        // Unlike DotDetailAdapter, the type name and separator are always prefixed, even when the
        // type name is empty.
        contentViewHolder.nameView.setText(dotList.get(position).getTypeName() + StringCrypt.decrypt("Sw==") + dotList.get(position).getName());
        contentViewHolder.addressView.setText(dotList.get(position).getAddress());
        // A null or non-numeric distance string throws NumberFormatException here.
        int distance = Integer.parseInt(dotList.get(position).getDistance());
        contentViewHolder.distanceView.setText(formatDistance(distance) + StringCrypt.decrypt("DSg="));
        // The two substrings are checked in order, so a type name that contains both gets the
        // first icon; a null type name throws NullPointerException.
        if ((dotList.get(position).getTypeName()).indexOf(StringCrypt.decrypt("g8Sq")) != -1) {
            contentViewHolder.iconView.setImageResource(R.mipmap.svw_icon_dot_list_parking);
        } else if ((dotList.get(position).getTypeName()).indexOf(StringCrypt.decrypt("gPeP")) != -1) {
            contentViewHolder.iconView.setImageResource(R.mipmap.svw_icon_dot_list_gas);
        } else {
            contentViewHolder.iconView.setImageResource(R.mipmap.svw_icon_dot_list_wangdian);
        }

        // A listener set after a row is bound is not attached to that row until the row is bound
        // again.
        if (onitemClick != null) {
            contentViewHolder.clickArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured at bind time.
                    onitemClick.onItemClick(position);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return dotList.size();
    }

    public class DotContentViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        TextView addressView;
        TextView distanceView;
        ImageView iconView;
        LinearLayout clickArea;

        public DotContentViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = activityAppSdkDotListItemBinding.nameText;
            addressView = activityAppSdkDotListItemBinding.addressText;
            distanceView = activityAppSdkDotListItemBinding.distanceText;
            iconView = activityAppSdkDotListItemBinding.icon;
            clickArea = activityAppSdkDotListItemBinding.itemLayout;
        }
    }

    /**
     * When the current list is null or empty, the incoming list is adopted by reference rather
     * than copied, so later appends add to the caller's list; otherwise the incoming entries are
     * appended to the existing list.
     */
    public void appendDotList(List<AppSdkDotDetailEntity> data) {
        if (dotList != null && dotList.size() != 0) {
            dotList.addAll(data);
        } else {
            dotList = data;
        }
        notifyDataSetChanged();
    }

    /**
     * Empties the list in place, so the list passed to the constructor or to appendDotList is
     * emptied as well.
     */
    public void clear() {
        if (dotList != null) {
            dotList.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Static so other adapters can share it; 1500 becomes 1.5f before it is formatted with the
     * decrypted pattern.
     */
    public static String formatDistance(int distance) {
        DecimalFormat decimalFormat = new DecimalFormat(StringCrypt.decrypt("VmsG"));//格式化小数
        return decimalFormat.format(((float) distance / (float) 1000));//返回的是String类型
    }

    /**
     * Callback that takes only the position, unlike ItemClickListener, which also takes the view.
     */
    public interface PositionClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(PositionClickListener int_on) {
        onitemClick = int_on;
    }

}
