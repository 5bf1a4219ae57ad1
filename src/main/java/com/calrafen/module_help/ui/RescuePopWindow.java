/*
 * Full-screen popup window built from the base module's pop_rescue layout. Tapping the view with
 * id view reports to the caller through OnPopListener.onBtn1 and then closes the popup.
 */
package com.calrafen.module_help.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.seldenia.base.R;
import com.seldenia.base.bean.RescueCompanyInfo;

public class RescuePopWindow extends PopupWindow implements View.OnClickListener {

    private View pop;
    private OnPopListener listener;

    /**
     * The layout is inflated with no parent and sized MATCH_PARENT in both directions, so the
     * popup covers the whole window.
     */
    public RescuePopWindow(RescueCompanyInfo rescueCompanyInfo, Context context, OnPopListener listener) {
        super(context);
        this.listener = listener;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        pop = inflater.inflate(R.layout.pop_rescue, null);
        setContentView(pop);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.findViewById(R.id.view).setOnClickListener(this);


        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // A fully transparent drawable (alpha 0x00) serves as the background, so only the inflated
        // layout is visible. Focusable and outside-touchable let touches outside the popup reach
        // its dismissal handling.
        this.setBackgroundDrawable(new ColorDrawable(0x00ffffff));
    }

    @Override
    public void onClick(View v) {
        // The listener is called before dismiss, and it must not be null, or this click throws.
        if (v.getId() == R.id.view) {
            listener.onBtn1();
            dismiss();
        }

    }

    public interface OnPopListener {
        void onBtn1();
    }
}
