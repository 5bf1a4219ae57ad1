/*
 * Binds each driving school record into one list row: a logo loaded with Glide, the name cut to
 * nine characters, a score and star bar derived from the association grade, and a letter grade
 * with up to two extra marks. It also fills service tags plus a booking badge in a flexbox, the
 * distance, the licence types and the first class price. onCreateViewHolder inflates item_drive
 * and MyViewHolder looks its views up once; onBindViewHolder then fills them from the entry at the
 * given position. updateList swaps the backing list and redraws all rows, and the listener set
 * through setOnItemClickListener receives the tapped row view and its bound position.
 */
package com.calrafen.module_learndrive;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayout;
import com.seldenia.base.bean.GetSchoolDataResult;
import com.seldenia.base.widget.StarBar;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 学车
 */
public class LearnToDriveAdapter extends RecyclerView.Adapter<LearnToDriveAdapter.MyViewHolder> {
    private View inflater;
    private List<GetSchoolDataResult.DataBean.DataBeanBean> list;
    private List<TextView> listView=new ArrayList<>();
    DecimalFormat decimalFormat=new DecimalFormat("#.0");
    private Context context;
    private OnItemClickListener mOnItemClickListener;

    /**
     * Callback for row taps; it receives the row view and the adapter position that was captured
     * when the row was bound.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public LearnToDriveAdapter(Context context, List<GetSchoolDataResult.DataBean.DataBeanBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        inflater = LayoutInflater.from(context).inflate(R.layout.item_drive, parent, false);
        return new MyViewHolder(inflater);
    }

    /**
     * 评分 associationGrade 除以 10 后显示为分数和星级
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Binding runs only when the list is non-empty and its first entry is non-null; otherwise
        // the recycled row keeps whatever it showed before and gets no new click listener.
        if (list.size() > 0 && list.get(0) != null) {
            GetSchoolDataResult.DataBean.DataBeanBean bean = list.get(position);
            // A grade of 0 hides both score views with INVISIBLE, so they keep their space and the
            // row layout does not shift; the text and stars are still set below.
            if (bean.getAssociationGrade() == 0) {
                holder.tvScore.setVisibility(View.INVISIBLE);
                holder.starBar.setVisibility(View.INVISIBLE);
            } else {
                holder.tvScore.setVisibility(View.VISIBLE);
                holder.starBar.setVisibility(View.VISIBLE);
            }
            double aDouble = Double.valueOf(bean.getAssociationGrade());
            // US symbols force '.' as the decimal separator, which Float.parseFloat below needs,
            // since a ',' would make the parse throw. Example: grade 47 gives 4.7, formatted as
            // "4.7" and parsed to 4.7f; grade 40 gives 4.0, formatted as "4".
            DecimalFormat decimalFormat=new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.US));
            double score= aDouble/10;
            String scoreS= decimalFormat.format(score);
            Log.e("getAssociationGrade",""+bean.getAssociationGrade());
            Log.e("scorescore","\n"+"aDouble"+aDouble+"\n"+scoreS);
                // The text shows the raw double rather than the formatted string, so grade 40
                // displays as "4.0" while the stars get 4.
                holder.tvScore.setText(score+"");
            holder.starBar.setStarMark(Float.parseFloat(scoreS));
            //加载车校图片
            Glide.with(context).load(list.get(position).getSchoolHeaderImgUrl()).into(holder.ivImg);
            /**
             * 车校名称
             */
            if (list.get(position).getSchoolName().length() > 9) {
                // Names longer than nine characters are cut to their first nine plus "...", so a
                // 12-character name shows 9 characters followed by the ellipsis.
                holder.tvName.setText(list.get(position).getSchoolName().substring(0, 9) + "...");
            } else {
                holder.tvName.setText(list.get(position).getSchoolName());
            }

            Log.e("getGrade", list.get(position).getDriverLicenses() + "," + list.get(position).getGrade() + "," + list.get(position).getSchoolName() + "," + list.get(position).getDistance() + "," + (list.get(position).getServiceTags() != null ? list.get(position).getServiceTags().size() : 0));
            // One MarginLayoutParams object is shared by every tag view and by the badge added
            // below; the margins are raw pixel values, 10 on the right and 20 at the bottom.
            final ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            params.rightMargin = 10;
            params.bottomMargin = 20;
            // Clearing first is required because row views are recycled; without it, tags from
            // previously bound schools would pile up in the flexbox.
            holder.lfbServiceTag.removeAllViews();

            if (list.get(position).getServiceTags() != null && list.get(position).getServiceTags().size() > 0) {
                for (GetSchoolDataResult.DataBean.DataBeanBean.DriverServiceTag driverServiceTag : list.get(position).getServiceTags()) {
                    // Inflated with no parent, so the tag's root layout attributes from XML are
                    // not applied and the shared params decide its size and margins.
                    View mView = LayoutInflater.from(context).inflate(R.layout.item_drive_service_tag, null);
                    TextView tvService = mView.findViewById(R.id.tvService);
                    tvService.setText(driverServiceTag.text);
                    holder.lfbServiceTag.addView(mView, params);
                }
            }


            // After the service tags, exactly one badge is appended: the booking layout when
            // getIsBooking() is 1, and the other badge layout for any other value.
            if (list.get(position).getIsBooking() == 1) {
                View mView = LayoutInflater.from(context).inflate(R.layout.item_drive_service_book, null);
                holder.lfbServiceTag.addView(mView, params);
            } else {
                View mView = LayoutInflater.from(context).inflate(R.layout.item_drive_service_error_book, null);
                holder.lfbServiceTag.addView(mView, params);
            }

            //评分等级 1-3 显示 A，4 显示 B，5 显示 C
            int grade = list.get(position).getGrade();
            // Grade 1 shows "A" with both extra marks, 2 shows "A" with one mark, 3 shows "A"
            // alone, 4 shows "B" and 5 shows "C"; any other value hides all three views.
            if (grade == 1) {
                holder.tvDrgee.setText("A");
                holder.tvDrgee.setVisibility(View.VISIBLE);
                holder.tvDrgeeTwo.setVisibility(View.VISIBLE);
                holder.tvDrgeeThree.setVisibility(View.VISIBLE);
            } else if (grade == 2) {
                holder.tvDrgee.setText("A");
                holder.tvDrgee.setVisibility(View.VISIBLE);
                holder.tvDrgeeTwo.setVisibility(View.VISIBLE);
                holder.tvDrgeeThree.setVisibility(View.INVISIBLE);
            } else if (grade == 3) {
                holder.tvDrgee.setText("A");
                holder.tvDrgee.setVisibility(View.VISIBLE);
                holder.tvDrgeeTwo.setVisibility(View.INVISIBLE);
                holder.tvDrgeeThree.setVisibility(View.INVISIBLE);
            } else if (grade == 4) {
                holder.tvDrgee.setVisibility(View.VISIBLE);
                holder.tvDrgee.setText("B");
                holder.tvDrgeeTwo.setVisibility(View.INVISIBLE);
                holder.tvDrgeeThree.setVisibility(View.INVISIBLE);
            } else if (grade == 5) {
                holder.tvDrgee.setVisibility(View.VISIBLE);
                holder.tvDrgee.setText("C");
                holder.tvDrgeeTwo.setVisibility(View.INVISIBLE);
                holder.tvDrgeeThree.setVisibility(View.INVISIBLE);
            } else {
                holder.tvDrgee.setVisibility(View.INVISIBLE);
                holder.tvDrgeeTwo.setVisibility(View.INVISIBLE);
                holder.tvDrgeeThree.setVisibility(View.INVISIBLE);
            }
            // Distance is rounded to two decimals. For example, 3.14159 becomes
            // Math.round(314.159) = 314, which divided by 100.0 gives 3.14 and is shown after the
            // district text as "3.14km"; 2.5 stays "2.5km" because no zero padding is added.
            holder.tvDistance.setText(list.get(position).getDistrictText() + Math.round(list.get(position).getDistance() * 100) / (double) 100 + "km");
            String tvTag = "";
            // Licence texts are joined with "、" between entries and none after the last, so C1 and
            // C2 give "C1、C2"; with no licences the view is hidden with INVISIBLE.
            if (list.get(position).getDriverLicenses() != null && list.get(position).getDriverLicenses().size() > 0) {
                for (int i = 0; i < list.get(position).getDriverLicenses().size(); i++) {
                    tvTag += list.get(position).getDriverLicenses().get(i).text;
                    if (i != list.get(position).getDriverLicenses().size() - 1) {
                        tvTag += "、";
                    }
                }
                holder.tvType.setText(tvTag);
                holder.tvType.setVisibility(View.VISIBLE);
            } else {
                holder.tvType.setVisibility(View.INVISIBLE);
            }

            // Only the first class is shown, as its price followed by its name; with no classes
            // the view uses GONE, so unlike the other hidden fields it gives up its space.
            if (list.get(position).getClasses() != null && list.get(position).getClasses().size() != 0) {
                holder.tvInfo.setText("¥" + list.get(position).getClasses().get(0).getPrice() + "  " + list.get(position).getClasses().get(0).getName());
                holder.tvInfo.setVisibility(View.VISIBLE);
            } else {
                holder.tvInfo.setVisibility(View.GONE);
            }


            // The listener is reattached on every bind and captures this bind's position; it
            // changes only when the row is bound again.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(view, position);
                    }
                }
            });
        }
    }

    /**
     * Stores the given list by reference rather than copying it, then redraws every row.
     */
    public void updateList(List<GetSchoolDataResult.DataBean.DataBeanBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up each row view once at creation so that binding avoids repeated findViewById calls;
     * the stars and lfb_service views must be a StarBar and a FlexboxLayout, or the casts throw.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImg;
        TextView tvName;
        TextView tvDrgee, tvDrgeeTwo, tvDrgeeThree;
        TextView tvDistance, tvScore;
        TextView tvType, tvInfo;
        StarBar starBar;
        FlexboxLayout lfbServiceTag;
        public MyViewHolder(View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.ivImg);
            tvName = itemView.findViewById(R.id.tvName);
            tvDrgee = itemView.findViewById(R.id.tvDrgee);
            tvDrgeeTwo = itemView.findViewById(R.id.tvDrgeeTwo);
            tvDrgeeThree = itemView.findViewById(R.id.tvDrgeeThree);
            tvScore = itemView.findViewById(R.id.tvScore);
            tvDistance = itemView.findViewById(R.id.tvDistance);
            tvType = itemView.findViewById(R.id.tvType);
            tvInfo = itemView.findViewById(R.id.tvInfo);
            starBar = (StarBar) itemView.findViewById(R.id.stars);
            lfbServiceTag = (FlexboxLayout) itemView.findViewById(R.id.lfb_service);
        }
    }
}
