/*
 * Binds a list of expert entries into the item_expert row layout. Each row shows the expert's
 * name, employer, specialty and circular photo, plus a flow layout of professor tags. Two click
 * targets per row report the bound item to the single registered OnItemClickListener. The row
 * itself reports through onDetail, and the ask button reports through onAsk.
 */
package com.elnorex.SHMechanics.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.component.ImageLoader;
import com.elnorex.SHMechanics.model.bean.ExpertBean;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class ExpertListAdapter extends SuperBaseAdapter<ExpertBean> {

    /**
     * Optional callback. Each click checks it for null, so clicks do nothing until
     * setOnItemClickListener is called.
     */
    private ExpertListAdapter.OnItemClickListener onItemClickListener;
    private Context context;
    /**
     * Holds the flow layout of the row bound most recently. It is overwritten on every convert
     * call.
     */
    TagFlowLayout idFlowlayout;
    private TagAdapter<String> tagAdapter;

    public ExpertListAdapter(Context context, List<ExpertBean> datas) {
        super(context, datas);
        this.context = context;
    }

    /**
     * Called for each visible row. It rebinds the text, photo, tags and both click listeners, so a
     * recycled row never keeps the previous item's values.
     */
    @Override
    protected void convert(BaseViewHolder holder, final ExpertBean item, final int position) {
        holder.setText(R.id.tv_name, item.name)
                .setText(R.id.tv_company, item.empUnit)
                .setText(R.id.tv_major, item.goodAt);
        ImageLoader.loadCircle(context, item.photo, (ImageView) holder.getView(R.id.iv_logo));
        idFlowlayout = (TagFlowLayout) holder.getView(R.id.id_flowlayout);
        // A new tag adapter is built per bind from item.professor, with one tag view per string in
        // that list.
        tagAdapter = new TagAdapter<String>(item.professor) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // The inflation parent is read from the field at the time the tag view is built.
                // Because attachToRoot is false, the parent only supplies layout params and the
                // TextView is returned unattached.
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.layout_expert_professor, idFlowlayout, false);
                tv.setText(s);
                return tv;
            }
        };
        idFlowlayout.setAdapter(tagAdapter);
        // The listeners capture the final item, so a click reports the entry bound to that row at
        // bind time.
        holder.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ExpertListAdapter.this.onItemClickListener != null) {
                    ExpertListAdapter.this.onItemClickListener.onDetail(item);
                }
            }
        });
        holder.setOnClickListener(R.id.tv_ask, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ExpertListAdapter.this.onItemClickListener != null) {
                    ExpertListAdapter.this.onItemClickListener.onAsk(item);
                }
            }
        });
    }

    @Override
    protected int getItemViewLayoutId(int viewType, ExpertBean item) {
        return R.layout.item_expert;
    }

    public interface OnItemClickListener {
        void onDetail(ExpertBean expertBean);
        void onAsk(ExpertBean expertBean);
    }

    public void setOnItemClickListener(ExpertListAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
