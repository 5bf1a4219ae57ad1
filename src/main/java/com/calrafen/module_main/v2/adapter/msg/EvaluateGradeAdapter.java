/*
 * Builds a rating list in which each ConfigInfo becomes a row with its text and a StarBar.
 * GradeList holds one EvaluateGrade per row, pairing the config value with a grade string that
 * starts at "5". The two lists stay index-aligned because the constructor and updateList both
 * rebuild GradeList from the same config list, and each star change writes into the entry at its
 * row position. GradeList is public and holds the current grades.
 */
package com.calrafen.module_main.v2.adapter.msg;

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

public class EvaluateGradeAdapter extends RecyclerView.Adapter<EvaluateGradeAdapter.MyViewHolder> {
    private Context context;
    private List<ConfigInfo> list;
    private View inflater;
    public List<EvaluateGrade> GradeList;

    public EvaluateGradeAdapter(Context context, List<ConfigInfo> list) {
        this.context = context;
        GradeList = new ArrayList<>();
        this.list = list;
        for (int i = 0; i < list.size(); i++) {
            GradeList.add(new EvaluateGrade(list.get(i).getValue(), "5"));
        }

    }

    /**
     * Rebuilding resets every grade to "5", so ratings chosen before an update are lost.
     */
    public void updateList(List<ConfigInfo> list) {
        this.list = list;
        GradeList.clear();
        for (int i = 0; i < list.size(); i++) {
            GradeList.add(new EvaluateGrade(list.get(i).getValue(), "5"));
        }
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        inflater = LayoutInflater.from(context).inflate(R.layout.item_grade, parent, false);

        return new MyViewHolder(inflater);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.tvQualityEvaluateDetail.setText(list.get(position).getText());
        // Set on every bind, so a recycled holder writes into the grade of its current position.
        holder.starsQuality.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {
                // Keeps only the first character of the float's text. For example, 4.0f gives
                // "4.0" and then "4", and 3.5f gives "3", so half stars are truncated down.
                GradeList.get(position).setGrade(String.valueOf(mark).substring(0, 1));
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvQualityEvaluateDetail;
        StarBar starsQuality;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvQualityEvaluateDetail = (TextView) itemView.findViewById(R.id.tvQualityEvaluateDetail);
            starsQuality = (StarBar) itemView.findViewById(R.id.starsQuality);
        }
    }

    public class EvaluateGrade {
        private String appraise;
        private String grade;

        public EvaluateGrade(String appraise, String grade) {
            this.appraise = appraise;
            this.grade = grade;
        }

        public String getAppraise() {
            return appraise;
        }

        public String getGrade() {
            return grade;
        }

        public void setAppraise(String appraise) {
            this.appraise = appraise;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }
    }
}
