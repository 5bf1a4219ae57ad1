/*
 * Shows a full-width sheet at the bottom of the screen with four buttons and turns the tapped
 * button into a call on the listener. Each relationship button passes a fixed code: 1 to famirly,
 * 2 to friends and 3 to tongshi. Tapping outside closes the dialog without calling the listener's
 * cancel, which only the cancel button reaches.
 */
package com.elnorex.SHMechanics.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.elnorex.SHMechanics.R;

public class RelationshipDialog extends Dialog implements View.OnClickListener {

    private OnButtonClickListener onButtonClickListener;

    public RelationshipDialog(Context context) {
        super(context, R.style.photoDialog);
        this.setContentView(R.layout.layout_relationship);
        Window dialogWindow = getWindow();
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);

        // These ids must exist in layout_relationship, because findViewById returns null for an id
        // that is not there and the call on it would then throw.
        findViewById(R.id.btn_famirly).setOnClickListener(this);
        findViewById(R.id.btn_friend).setOnClickListener(this);
        findViewById(R.id.btn_colleague).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // A listener must be set beforehand, because there is no null check. The codes are
        // literals here, so changing one changes what every listener receives.
        switch (v.getId()) {
            case R.id.btn_cancel:
                onButtonClickListener.cancel();
                break;
            case R.id.btn_colleague:
                onButtonClickListener.tongshi(3);
                break;
            case R.id.btn_famirly:
                onButtonClickListener.famirly(1);
                break;
            case R.id.btn_friend:
                onButtonClickListener.friends(2);
                break;
            default:
                break;

        }
    }

    public interface OnButtonClickListener {
        void famirly(int realtion);

        void friends(int friends);

        void tongshi(int type);

        void cancel();
    }

    public OnButtonClickListener getOnButtonClickListener() {
        return onButtonClickListener;
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }
}
