/*
 * Builds a full-width popup from the pop_editinfo layout whose height wraps its content, with a
 * solid background colour and the take_photo_anim animation. It closes when the user touches
 * outside it, or when a finger is lifted above the main_rl_container view.
 */
package popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calrafen.module_maintenance.R;
import com.seldenia.base.widget.BasePopupWindow;

/**
 * Des:    //编辑预约内容
 */
public class EditAppointmentInfoPop extends BasePopupWindow {

    private ConstraintLayout mContainer;
    private Context mContext;
    private View view;

    public EditAppointmentInfoPop(final Context context) {
        super();
        view = LayoutInflater.from(context).inflate(R.layout.pop_editinfo, null);
        mContainer = view.findViewById(R.id.main_rl_container);
        setOutsideTouchable(true);
        // Coordinates from getY are relative to the inflated root, so comparing them with the
        // container's getTop tells whether the finger was above the container. Returning true
        // claims the gesture, so the later ACTION_UP is delivered here.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // dismiss when the touch is released above the content container
                int top = view.findViewById(R.id.main_rl_container).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Example: with the container's top at 300, a release at y 120 dismisses the
                    // popup, but a release at y 450 does not.
                    if (y < top) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        setContentView(view);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);

        // Focusable lets the popup take input focus, so focusable content such as text fields
        // inside it can receive input.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.cl_ededed)));
        setAnimationStyle(R.style.take_photo_anim);
    }
}
