/*
 * A horizontal bar with a tip text that fills the row and a switch label at its end. setData
 * stores the city and rewrites the tip; a tap on the switch label passes that stored city to the
 * listener.
 */
package com.seldenia.base.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldenia.base.bean.GetAreaResult;

/** The bar that offers to switch to the city the user is in. */
public class NavTopView extends LinearLayout {

    public interface OnSwitchListener {
        void onSwitch(GetAreaResult.DataBean areaBean);
    }

    private final TextView tips;
    /**
     * The city last given to setData; it may be null, and a tap then passes null to the listener.
     */
    private GetAreaResult.DataBean city;
    private OnSwitchListener listener;

    public NavTopView(Context context) {
        this(context, null);
    }

    public NavTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.parseColor("#FFF4E5"));
        // 12 dp at the sides and half that at top and bottom: at density 2 this is 24 px and 12
        // px.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad / 2, pad, pad / 2);
        tips = new TextView(context);
        tips.setTextColor(Color.parseColor("#333333"));
        // Width 0 with weight 1 lets the tip take all the room the switch label leaves.
        addView(tips, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView switchButton = new TextView(context);
        switchButton.setText("切换");
        switchButton.setTextColor(Color.parseColor("#FF813B"));
        switchButton.setOnClickListener(v -> {
            // Taps made before a listener is set do nothing.
            if (listener != null) listener.onSwitch(city);
        });
        addView(switchButton);
    }

    public void setData(GetAreaResult.DataBean city) {
        this.city = city;
        // A null city empties the tip; otherwise the tip names the city through getAreaName.
        tips.setText(city == null ? "" : "定位到您在" + city.getAreaName() + "，是否切换？");
    }

    public void setOnSwitchListener(OnSwitchListener listener) {
        this.listener = listener;
    }
}
