/*
 * Shows a popup for typing a license plate with LicensePlateView, whose on-screen keyboard is
 * placed in the popup's container layout. Confirming posts the entered plate on the "key_bord"
 * LiveEventBus channel once it has at least seven characters; otherwise a toast asks for the full
 * plate, and the popup stays open in both cases. A clear button empties the entry, setNumber
 * pre-fills it, and releasing a touch above the keyboard container dismisses the popup.
 */
package com.calrafen.module_main.carfile;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrafen.module_main.R;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.seldenia.base.util.ToastUtil;
import com.seldenia.base.widget.BasePopupWindow;
import com.winterpei.LicensePlateView;

public class TakePhotoPopWin extends BasePopupWindow implements LicensePlateView.InputListener {

    private Context mContext;
    private TextView tvClear;
    private TextView tvSure;
    private RelativeLayout mContainer;
    private LicensePlateView mPlateView;

    private AddressNoListener addressNoListener;

    private View view;
    public TakePhotoPopWin(Context mContext) {

        view = LayoutInflater.from(mContext).inflate(R.layout.pop_licenseinformation, null);
        mPlateView = view.findViewById(R.id.activity_lpv);
        mContainer = view.findViewById(R.id.main_rl_container);
        tvClear = view.findViewById(R.id.tvClear);
        tvSure = view.findViewById(R.id.tvSure);
        // This class receives the plate view's input callbacks and supplies the layout that hosts
        // its keyboard.
        mPlateView.setInputListener(this);
        mPlateView.setKeyboardContainerLayout(mContainer);
        mPlateView.showLastView();
        mPlateView.onSetTextColor(R.color.colorAccent);
        tvClear.setOnClickListener(view -> mPlateView.clearEditText());
        tvSure.setOnClickListener(view -> {
            Log.e("mPlateView", mPlateView.getEditContent());
            // Seven characters is the minimum accepted: a seven-character plate is posted, while
            // six characters only raise the toast.
            if (mPlateView.getEditContent() != null && mPlateView.getEditContent().length() >= 7) {
                LiveEventBus.get("key_bord").post(mPlateView.getEditContent());
            }
            else {
                ToastUtil.INSTANCE.showToast(mContext,"请输入完整的车牌号");
            }
        });

        setOutsideTouchable(true);
        view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss

                int height = view.findViewById(R.id.main_rl_container).getTop();
                int y = (int) event.getY();
                // Example: with the container's top at 300 px, lifting a finger at y = 120
                // dismisses, while y = 400 falls inside the keyboard area and does nothing.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }

        });

        setContentView(view);
        // Height is a fixed 1000 pixels rather than wrapping the content, while the width spans
        // the parent.
        setHeight(1000);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        setFocusable(true);

        ColorDrawable dw = new ColorDrawable(mContext.getResources().getColor(R.color.cl_ededed));
        setBackgroundDrawable(dw);
        setAnimationStyle(R.style.take_photo_anim);

    }

    /**
     * Clears the current entry and then loads number; any exception from the plate view is printed
     * and not rethrown.
     */
    public void setNumber(String number) {
        try {
            mPlateView.clearEditText();
            mPlateView.setEditContent(number);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Both input callbacks are empty, so finishing or deleting input has no effect beyond the
     * plate view itself.
     */
    @Override
    public void inputComplete(String content) {

    }

    @Override
    public void deleteContent() {

    }

    public AddressNoListener getAddressNoListener() {
        return addressNoListener;
    }

    public void setAddressNoListener(AddressNoListener addressNoListener) {
        this.addressNoListener = addressNoListener;
    }

    public interface AddressNoListener {
        void addressNo(String address);
    }
}
