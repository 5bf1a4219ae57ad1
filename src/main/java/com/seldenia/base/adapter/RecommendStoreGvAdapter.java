/*
 * Grid adapter for recommended maintenance shops. Each cell shows a shop's logo, name, distance
 * and score, read from a DataListDTO in the list passed in. getView inflates a cell only when no
 * recycled view is given, caches the cell's child views in a ViewHolder stored as the view's tag,
 * and rebinds every field on each call.
 */
package com.seldenia.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.seldenia.base.R;
import com.seldenia.base.bean.MaintenanceResult;
import com.seldenia.base.widget.StarBar;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;

public class RecommendStoreGvAdapter extends BaseAdapter {
    private Context mContext;
    private List<MaintenanceResult.DataDTO.DataListDTO> dataList;
    private LayoutInflater layoutInflater;

    public RecommendStoreGvAdapter(Context context, List<MaintenanceResult.DataDTO.DataListDTO> dataList) {
        super();
        this.mContext = context;
        this.dataList = dataList;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list reports zero cells, so the grid asks for none.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so an item's id changes when items before it are added
        // or removed.
        return position;
    }
    private static class ViewHolder {
        private ImageView ivShopLogo;
        private TextView tvShopName;
        private StarBar starBar;
        private TextView tvScore;
        private TextView tvDistance;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_maintenance_recommend_store_gv, parent, false);
            viewHolder.ivShopLogo = (ImageView) convertView.findViewById(R.id.ivShopLogo);
            viewHolder.tvShopName = (TextView) convertView.findViewById(R.id.tvShopName);
            viewHolder.starBar = (StarBar) convertView.findViewById(R.id.starBar);
            viewHolder.tvScore = (TextView) convertView.findViewById(R.id.tvScore);
            viewHolder.tvDistance = (TextView) convertView.findViewById(R.id.tvDistance);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        MaintenanceResult.DataDTO.DataListDTO dataDTO = dataList.get(position);
        Glide.with(mContext).load(dataDTO.getMaintainShopHeaderImgUrl()).into(viewHolder.ivShopLogo);
        viewHolder.tvShopName.setText(dataDTO.getShopName());
        // The "#.#" pattern keeps at most one decimal and drops a trailing zero. A distance of
        // 1.26 shows as "1.3Km" and 2.0 shows as "2Km".
        viewHolder.tvDistance.setText(String.format(Locale.getDefault(), "%sKm", new DecimalFormat("#.#").format(dataDTO.getDistance())));
        // The score is read as tenths. A score of 45 becomes 4.5, shown as "4.5" and used as the
        // star mark, while 50 shows as "5".
        String tvScore = new DecimalFormat("#.#").format(dataDTO.getScore() / 10.0);
        viewHolder.tvScore.setText(tvScore);
        viewHolder.starBar.setStarMark((float) (dataDTO.getScore() / 10.0));
        return convertView;
    }
}
