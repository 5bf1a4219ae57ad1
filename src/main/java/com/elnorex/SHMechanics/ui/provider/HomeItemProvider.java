/*
 * Renders a row of ten tappable entries in a multi-type list, keyed by a String item; binding sets
 * only click handlers and shows nothing from the item. onCreateViewHolder inflates
 * layout_home_center and the ViewHolder fills its ten LinearLayout fields through ButterKnife.
 * onBindViewHolder gives entry n a handler that calls onCenter n on the OnEventClickListener. That
 * listener sits in one field set by setOnEventClickListener and is checked on each tap, so taps
 * before a listener is set do nothing.
 */
package com.elnorex.SHMechanics.ui.provider;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elnorex.SHMechanics.R;
import com.shizhefei.view.indicator.IndicatorViewPager;

import me.drakeet.multitype.ItemViewProvider;

public class HomeItemProvider extends ItemViewProvider<String,HomeItemProvider.ViewHolder>{
    private IndicatorViewPager indicatorViewPager;
    private LayoutInflater inflate;
    private OnEventClickListener onEventClickListener;


    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        this.inflate = inflater;
        return new ViewHolder(inflater.inflate(R.layout.layout_home_center, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull String s) {
        // Handlers are replaced on every bind, so a recycled holder keeps one per entry; each
        // checks the listener at tap time, not at bind time.
        holder.llCenter1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the tap is dropped.
                if (onEventClickListener!=null)
                    onEventClickListener.onCenter1();
            }
        });
        holder.llCenter2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onEventClickListener!=null)
                    onEventClickListener.onCenter2();
            }
        });
        holder.llCenter3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onEventClickListener!=null)
                    onEventClickListener.onCenter3();
            }
        });
        holder.llCenter4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onEventClickListener!=null)
                    onEventClickListener.onCenter4();
            }
        });
        holder.llCenter5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onEventClickListener!=null)
                    onEventClickListener.onCenter5();
            }
        });
        holder.llCenter6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onEventClickListener!=null)
                    onEventClickListener.onCenter6();
            }
        });
        holder.llCenter7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onEventClickListener!=null)
                    onEventClickListener.onCenter7();
            }
        });
        holder.llCenter8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onEventClickListener!=null)
                    onEventClickListener.onCenter8();
            }
        });
        holder.llCenter9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onEventClickListener!=null)
                    onEventClickListener.onCenter9();
            }
        });
        // This is the last of the ten; adding an entry needs a new id, field, binding line,
        // handler and interface method together.
        holder.llCenter10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onEventClickListener!=null)
                    onEventClickListener.onCenter10();
            }
        });

    }

    /**
     * The fields are package-private because HomeItemProvider$ViewHolder_ViewBinding assigns them
     * directly; making them private would stop that class from compiling.
     */
    class ViewHolder extends  RecyclerView.ViewHolder{

        @BindView(R.id.ll_center1)
        LinearLayout llCenter1;
        @BindView(R.id.ll_center2)
        LinearLayout llCenter2;
        @BindView(R.id.ll_center3)
        LinearLayout llCenter3;
        @BindView(R.id.ll_center4)
        LinearLayout llCenter4;
        @BindView(R.id.ll_center5)
        LinearLayout llCenter5;
        @BindView(R.id.ll_center6)
        LinearLayout llCenter6;
        @BindView(R.id.ll_center7)
        LinearLayout llCenter7;
        @BindView(R.id.ll_center8)
        LinearLayout llCenter8;
        @BindView(R.id.ll_center9)
        LinearLayout llCenter9;
        @BindView(R.id.ll_center10)
        LinearLayout llCenter10;



        public ViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor sets every field before onBindViewHolder runs, and a
            // missing id fails here, when the holder is created.
            ButterKnife.bind(this,itemView);
        }

    }
    /**
     * A replaced listener also takes effect for rows already bound, since their handlers read this
     * field on each tap.
     */
    public void setOnEventClickListener(OnEventClickListener onEventClickListener){
        this.onEventClickListener=onEventClickListener;
    }

    /**
     * Methods map by number to the entries: a tap on ll_center4 calls onCenter4.
     */
    public interface OnEventClickListener{
        void onCenter1();
        void onCenter2();
        void onCenter3();
        void onCenter4();
        void onCenter5();
        void onCenter6();
        void onCenter7();
        void onCenter8();
        void onCenter9();
        void onCenter10();

    }
}
