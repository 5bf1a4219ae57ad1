/*
 * Renders one titled list as a single RecyclerView row for the multitype adapter, with subclasses
 * supplying only a heading and the text lines. onCreateViewHolder builds a plain vertical
 * LinearLayout in code. onBindViewHolder fills it with one TextView for the title, followed by one
 * per line. Projects and Parts turn their model's list into those lines.
 */
package com.elnorex.SHMechanics.ui.provider;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnorex.SHMechanics.model.bean.RepairPartList;
import com.elnorex.SHMechanics.model.bean.RepairProjectList;
import com.elnorex.SHMechanics.model.beanpo.RepairPartPO;
import com.elnorex.SHMechanics.model.beanpo.RepairProjectPO;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewProvider;

/**
 * Shows one list of a repair record's detail (HealthDetailActivity) as a title and one line per
 * entry: the repair projects with their working hours, or the parts with their code and quantity.
 */
public abstract class HealthItemsProvider<C> extends ItemViewProvider<C, HealthItemsProvider.ViewHolder> {

    /**
     * Heading shown as the first TextView of every row.
     */
    protected abstract String title();

    /**
     * One string for each line after the heading; an empty list shows the heading alone.
     */
    protected abstract List<String> lines(C model);

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        LinearLayout box = new LinearLayout(parent.getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        // RecyclerView.LayoutParams is used because the box is the row itself. MATCH_PARENT width
        // spans the list, and WRAP_CONTENT height grows with the number of lines.
        box.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(box);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull C model) {
        // The lines are rebuilt on each bind, so a recycled row never keeps an earlier record's.
        holder.box.removeAllViews();
        List<String> texts = new ArrayList<>();
        texts.add(title());
        texts.addAll(lines(model));
        for (String text : texts) {
            TextView line = new TextView(holder.box.getContext());
            line.setText(text);
            // 24 dp converted to pixels and truncated: density 2.625 gives 63 px, and density 3.0
            // gives 72 px.
            line.setMinHeight((int) (24 * holder.box.getResources().getDisplayMetrics().density));
            holder.box.addView(line);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final LinearLayout box;

        ViewHolder(LinearLayout box) {
            super(box);
            this.box = box;
        }
    }

    public static class Projects extends HealthItemsProvider<RepairProjectList> {
        @Override
        protected String title() {
            return "维修项目";
        }

        @Override
        protected List<String> lines(RepairProjectList model) {
            List<String> lines = new ArrayList<>();
            // Each line is the project name, two spaces, the hours and the unit; a null
            // repairProjectPOS throws NullPointerException here.
            for (RepairProjectPO p : model.repairProjectPOS) lines.add(p.repairproject + "  " + p.workinghours + " 工时");
            return lines;
        }
    }

    public static class Parts extends HealthItemsProvider<RepairPartList> {
        @Override
        protected String title() {
            return "维修配件";
        }

        @Override
        protected List<String> lines(RepairPartList model) {
            List<String> lines = new ArrayList<>();
            // Each line is the name, then the code in full-width parentheses, then × and the
            // quantity: name "Filter", code "F1" and quantity 2 give "Filter（F1） × 2".
            for (RepairPartPO p : model.repairPartPOS) lines.add(p.partsname + "（" + p.partscode + "） × " + p.partsquantity);
            return lines;
        }
    }
}
