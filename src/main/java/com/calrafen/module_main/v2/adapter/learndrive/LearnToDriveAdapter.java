/*
 * Renders driving-school records as rows: a Glide-loaded image, name, an optional score with a
 * star bar derived from an integer grade, service tags inflated into a FlexboxLayout, a credit
 * grade, a distance line, licence types joined into one string, and the first class's price and
 * name. The caller's list reference is read directly and can be swapped with updateList, which
 * calls notifyDataSetChanged for a full rebind. Binding happens only when the list is non-empty
 * and its first element is non-null. Row taps go to an optional listener with the bound position.
 */
package com.calrafen.module_main.v2.adapter.learndrive;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calrafen.module_main.R;
import com.google.android.flexbox.FlexboxLayout;
import com.seldenia.base.bean.GetSchoolDataResult;
import com.seldenia.base.widget.StarBar;
import com.module.basemvvm.data.DataCenter;
import com.module.basemvvm.widget.CreditGradeView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LearnToDriveAdapter extends RecyclerView.Adapter<LearnToDriveAdapter.MyViewHolder> {
    private Context context;
    private List<GetSchoolDataResult.DataBean.DataBeanBean> list;
    private View inflater;
    private OnItemClickListener mOnItemClickListener;
    private List<TextView> listView = new ArrayList<>();

    public LearnToDriveAdapter(Context context, List<GetSchoolDataResult.DataBean.DataBeanBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        inflater = LayoutInflater.from(context).inflate(R.layout.item_drive, parent, false);
        return new MyViewHolder(inflater);

    }

    DecimalFormat decimalFormat = new DecimalFormat("#.0");

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // The check looks at element 0, not at the element for this position; when it fails
        // nothing is bound and the holder keeps the content from its previous use.
        if (list.size() > 0 && list.get(0) != null) {
            GetSchoolDataResult.DataBean.DataBeanBean bean = list.get(position);
            // An associationGrade of 0 hides both the score text and the star bar; any other value
            // shows both.
            if (bean.getAssociationGrade() == 0) {
                holder.tvScore.setVisibility(View.GONE);
                holder.starBar.setVisibility(View.GONE);
            } else {
                holder.tvScore.setVisibility(View.VISIBLE);
                holder.starBar.setVisibility(View.VISIBLE);
            }
            double aDouble = Double.valueOf(bean.getAssociationGrade());
            // The grade is held in tenths: 45 becomes 4.5 and is formatted as "4.5", and 40
            // becomes "4". The "#.#" pattern with US symbols keeps a dot as the decimal separator,
            // so Float.parseFloat below can read the result back in any device locale.
            String score = new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.US)).format(aDouble / 10);
            Log.e("getAssociationGrade", "" + bean.getAssociationGrade());
            Log.e("scorescore", "\n" + "aDouble" + aDouble + "\n" + score);
            // The text label uses plain double-to-string concatenation, so 45 shows "4.5" and 40
            // shows "4.0", unlike the star value, which comes from the formatted string.
            holder.tvScore.setText(aDouble / 10 + "");
            holder.starBar.setStarMark(Float.parseFloat(score));
            // Glide loads the image URL into ivImg, with the adapter's context as the request's
            // context.
            Glide.with(context).load(list.get(position).getSchoolHeaderImgUrl()).into(holder.ivImg);
            holder.tvName.setText(list.get(position).getSchoolName());
            /* 定义每个item之间margin的值 */
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            params.rightMargin = 10;
            params.bottomMargin = 20;
            /* 清空 */
            holder.lfbServiceTag.removeAllViews();

            if (list.get(position).getServiceTags() != null && list.get(position).getServiceTags().size() > 0) {
                for (GetSchoolDataResult.DataBean.DataBeanBean.DriverServiceTag en : list.get(position).getServiceTags()) {
                    // Each tag is inflated with a null parent, so its layout comes from the params
                    // passed to addView.
                    View viewX = LayoutInflater.from(context).inflate(R.layout.item_drive_service_tagnew, null);
                    TextView textView = viewX.findViewById(R.id.tvService);
                    textView.setText(en.text);
                    holder.lfbServiceTag.addView(viewX, params);
                }
            }

            holder.mCreditGradeView.setData(list.get(position).getGrade());
            // With no district text only the formatted distance is shown; otherwise the district
            // text is prefixed directly, with no separator between the two.
            if (TextUtils.isEmpty(list.get(position).getDistrictText())) {
                holder.tvDistance.setText(DataCenter.Companion.getInstant().getLocation().getDistance(Double.valueOf(list.get(position).getDistance())));
            } else {
                holder.tvDistance.setText(list.get(position).getDistrictText() + DataCenter.Companion.getInstant().getLocation().getDistance(Double.valueOf(list.get(position).getDistance())));
            }
            // Licence texts are joined with "、" between entries but not after the last, e.g.
            // ["C1", "C2"] becomes "C1、C2".
            String str = "";
            if (list.get(position).getDriverLicenses() != null && list.get(position).getDriverLicenses().size() > 0) {
                for (int i = 0; i < list.get(position).getDriverLicenses().size(); i++) {
                    str += list.get(position).getDriverLicenses().get(i).text;
                    if (i != list.get(position).getDriverLicenses().size() - 1) {
                        str += "、";
                    }
                }
                holder.tvType.setText(str);
                holder.tvType.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the line's space in the row when there are no licences, whereas
                // the class line below uses GONE and collapses.
                holder.tvType.setVisibility(View.INVISIBLE);
            }

            // Only the first class is shown, as "¥" followed by its price, two spaces and its
            // name; a price of 3800 gives "¥3800  " plus the name.
            if (list.get(position).getClasses() != null && list.get(position).getClasses().size() != 0) {
                holder.tvInfo.setText(
                        "¥" + list.get(position).getClasses().get(0).getPrice() + "  " +
                                list.get(position).getClasses().get(0).getName());
                holder.tvInfo.setVisibility(View.VISIBLE);
            } else {
                holder.tvInfo.setVisibility(View.GONE);
            }

            // The listener is checked when the tap happens, so a listener set after binding still
            // receives taps.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, position);
                    }
                }
            });
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView ivImg;
        TextView tvName;
        CreditGradeView mCreditGradeView;
        TextView tvScore;
        TextView tvDistance;
        TextView tvType;
        TextView tvInfo;
        StarBar starBar;
        FlexboxLayout lfbServiceTag;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.ivImg);
            tvName = itemView.findViewById(R.id.tvName);
            mCreditGradeView = itemView.findViewById(R.id.mCreditGradeView);
            tvScore = itemView.findViewById(R.id.tvScore);
            tvDistance = itemView.findViewById(R.id.tvDistance);
            tvType = itemView.findViewById(R.id.tvType);
            tvInfo = itemView.findViewById(R.id.tvInfo);
            starBar = itemView.findViewById(R.id.stars);
            lfbServiceTag = itemView.findViewById(R.id.lfb_service);
        }
    }

    /**
     * Replaces the list reference, and does not copy it, then redraws every row.
     */
    public void updateList(List<GetSchoolDataResult.DataBean.DataBeanBean> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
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
