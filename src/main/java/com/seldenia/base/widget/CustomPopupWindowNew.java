/*
 * Builds a full-screen popup from the pop_old_img layout with three text buttons, and forwards
 * their clicks to a listener through its own interface. Views are inflated in init before
 * setPopupWindow installs them as content, and only then does the constructor attach itself as
 * click handler. A touch released above the cl_img container closes the popup.
 */
package com.seldenia.base.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.seldenia.base.R;

//查看大图
public class CustomPopupWindowNew extends BasePopupWindow implements View.OnClickListener{
    private View mPopViewNew;
    private TextView tvSeeOldImg;
    private TextView tvRetry;
    private TextView tvCancelNew;
    private OnItemClickListenerNew mListener;

    /**
     * init must run before setPopupWindow and the listener registration, since both read the view
     * fields it fills.
     */
    public CustomPopupWindowNew(Context context) {
        super(context);
        init(context);
        setPopupWindow();
        tvSeeOldImg.setOnClickListener(this);
        tvRetry.setOnClickListener(this);
        tvCancelNew.setOnClickListener(this);
    }

    private void init(Context context) {
        mPopViewNew = LayoutInflater.from(context).inflate(R.layout.pop_old_img,null);
        tvSeeOldImg = mPopViewNew.findViewById(R.id.tvSeeOldImg);
        tvRetry = mPopViewNew.findViewById(R.id.tvRetry);
        tvCancelNew = mPopViewNew.findViewById(R.id.tvCancelNew);
    }

    private void setPopupWindow() {
        this.setContentView(mPopViewNew);
        this.setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        this.setHeight(FrameLayout.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.take_photo_anim);
        ColorDrawable dw = new ColorDrawable(0x4D000000);
        this.setBackgroundDrawable(dw);
        setClippingEnabled(false);
        mPopViewNew.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                // getTop is relative to the root view, the same space as event.getY. A release at
                // y 300 with cl_img starting at 900 dismisses; any touch inside the container area
                // does not.
                int height = mPopViewNew.findViewById(R.id.cl_img).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP && y < height) {
                    dismiss();
                }
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Does nothing until setOnItemClickListenerNew is called. Passing null there turns
        // forwarding off again.
        if (mListener != null){
            mListener.setOnItemClickNew(v);
        }
    }
    public void setOnItemClickListenerNew(OnItemClickListenerNew listenerNew) {
        this.mListener = listenerNew;
    }
    public interface OnItemClickListenerNew {
        void setOnItemClickNew(View viewNew);
    }
}
