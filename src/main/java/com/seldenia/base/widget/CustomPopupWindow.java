/*
 * Builds a full-screen popup from the pop_changeimg layout with three text buttons, and passes
 * each button click on to one optional listener. The constructor inflates the views first, then
 * sets up the window, then registers itself as click handler for the buttons. Releasing a touch
 * above the cl_img container dismisses the popup.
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

//修改头像弹窗
public class CustomPopupWindow extends BasePopupWindow implements View.OnClickListener{
    private View mPopView;
    private TextView btnTakePhoto;
    private TextView btnSelect;
    private TextView btnCancel;
    private OnItemClickListener mListener;

    /**
     * Order matters: setPopupWindow and the setOnClickListener calls use the views that init
     * assigns, so running them first would hit null fields.
     */
    public CustomPopupWindow(Context context) {
        super(context);
        init(context);
        setPopupWindow();
        btnTakePhoto.setOnClickListener(this);
        btnSelect.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    private void init(Context context) {
        mPopView = LayoutInflater.from(context).inflate(R.layout.pop_changeimg,null);
        btnTakePhoto = mPopView.findViewById(R.id.tvTakePhoto);
        btnSelect = mPopView.findViewById(R.id.tvSelectImg);
        btnCancel = mPopView.findViewById(R.id.tvCancel);
    }

    private void setPopupWindow() {
        this.setContentView(mPopView);
        this.setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        this.setHeight(FrameLayout.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.take_photo_anim);
        ColorDrawable dw = new ColorDrawable(0x4D000000);
        this.setBackgroundDrawable(dw);
        setClippingEnabled(false);
        mPopView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                // Both values are in the root view's coordinates. With cl_img's top at 1200 px,
                // lifting a finger at y 800 dismisses and lifting at 1300 does not. Returning true
                // consumes every touch that reaches the root view.
                int height = mPopView.findViewById(R.id.cl_img).getTop();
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
        // With no listener set, clicks on the three buttons do nothing. The clicked view is passed
        // along so the caller can tell the buttons apart by id.
        if (mListener != null){
            mListener.setOnItemClick(v);
        }
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }
    public interface OnItemClickListener {
        void setOnItemClick(View view);
    }
}
