/*
 * Creates, configures and shows a PickPhotoDialog in one call, returning it so the caller can
 * dismiss it later. Gravity and the enter animation are set on the window before show(), outside
 * taps and back cancel it, and isCut and chooseCount go straight to setCutImg.
 */
package com.elnorex.SHMechanics.util;

import android.app.Activity;
import android.view.Window;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.exts.dialog.PickPhotoDialog;

public class PickDialogTool {

    public static PickPhotoDialog showPickDialog(Activity activity, int gravity, boolean isCut,
                                                 int chooseCount, PickPhotoDialog.OnPhotoResultListener pickerDialogListener){
        PickPhotoDialog pickPhotoDialog= new PickPhotoDialog(activity,activity);
        pickPhotoDialog.setCanceledOnTouchOutside(true);
        Window window = pickPhotoDialog.getWindow();
        window.setGravity(gravity);
        pickPhotoDialog.setCancelable(true);
        window.setWindowAnimations(R.style.DialogEnter);
        pickPhotoDialog.setCutImg(isCut, chooseCount);
        pickPhotoDialog.setOnPhotoResultListener(pickerDialogListener);
        pickPhotoDialog.show();
        return pickPhotoDialog;
    }
}
