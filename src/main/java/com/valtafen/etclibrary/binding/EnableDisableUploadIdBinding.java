/*
 * Binds the nine required child views of the
 * activity_app_sdk_ministry_center_enable_disable_upload_id layout to public final fields; these
 * include a round frame, two images and three text views. inflate builds the tree and delegates to
 * bind. bind looks up each id in a fixed order inside a labeled block and constructs the binding
 * only after all lookups succeed, so no field of a returned instance is null. The lookups and
 * fields match LossReportUploadIdBinding; only the inflated layout differs.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.widgetview.AppSdkEtcRoundRelativeLayout;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;

public final class EnableDisableUploadIdBinding implements ViewBinding {
    /**
     * The root is private and exposed only through getRoot, as the ViewBinding interface requires.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnNext;

    @NonNull
    public final AppSdkEtcRoundRelativeLayout frameIdCardFront;

    @NonNull
    public final ImageView cameraFrontImage;

    @NonNull
    public final TextView cameraFrontSubtitle;

    @NonNull
    public final TextView cameraFrontText;

    @NonNull
    public final ImageView idCardFrontImage;

    @NonNull
    public final LinearLayout ocrIdCardFrontLayout;

    @NonNull
    public final TextView indentingTypeTitle;

    @NonNull
    public final AppSdkEtcTopBar topBar;

    /**
     * Arguments arrive in lookup order rather than field order. With two ImageViews and three
     * TextViews of the same type, bind must keep this order exactly, since a swap compiles and
     * silently binds the wrong view.
     */
    private EnableDisableUploadIdBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
                                         @NonNull AppSdkEtcRoundRelativeLayout frameIdCardFront, @NonNull ImageView cameraFrontImage,
                                         @NonNull ImageView idCardFrontImage, @NonNull AppSdkEtcTopBar topBar,
                                         @NonNull TextView cameraFrontText, @NonNull TextView cameraFrontSubtitle,
                                         @NonNull LinearLayout ocrIdCardFrontLayout, @NonNull TextView indentingTypeTitle) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.frameIdCardFront = frameIdCardFront;
        this.cameraFrontImage = cameraFrontImage;
        this.idCardFrontImage = idCardFrontImage;
        this.topBar = topBar;
        this.cameraFrontText = cameraFrontText;
        this.cameraFrontSubtitle = cameraFrontSubtitle;
        this.ocrIdCardFrontLayout = ocrIdCardFrontLayout;
        this.indentingTypeTitle = indentingTypeTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EnableDisableUploadIdBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): the root is created detached and without a
        // parent to resolve its layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EnableDisableUploadIdBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout parameters because attachToRoot is false;
        // attaching is done below with addView, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_app_sdk_ministry_center_enable_disable_upload_id, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EnableDisableUploadIdBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the fixed order below and each writes id first. A null result breaks out
        // of the block and skips the remaining lookups, so only the first absent view is reported
        // even if several are missing.
        missingId:
        {
            id = R.id.etclibrary_btn_next;
            Button btnNext = rootView.findViewById(id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.etclibrary_frame_id_card_front;
            AppSdkEtcRoundRelativeLayout frameIdCardFront = rootView.findViewById(id);
            if (frameIdCardFront == null) {
                break missingId;
            }

            id = R.id.etclibrary_img_id_card_camera_front;
            ImageView cameraFrontImage = rootView.findViewById(id);
            if (cameraFrontImage == null) {
                break missingId;
            }

            id = R.id.etclibrary_img_id_card_front;
            ImageView idCardFrontImage = rootView.findViewById(id);
            if (idCardFrontImage == null) {
                break missingId;
            }

            // The etclibrary_topbar id is looked up in every binding of this package, so each of
            // their layouts must declare it.
            id = R.id.etclibrary_topbar;
            AppSdkEtcTopBar topBar = rootView.findViewById(id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.etclibrary_tv_id_card_camera_front;
            TextView cameraFrontText = rootView.findViewById(id);
            if (cameraFrontText == null) {
                break missingId;
            }

            id = R.id.etclibrary_tv_id_card_camera_front_subtitle;
            TextView cameraFrontSubtitle = rootView.findViewById(id);
            if (cameraFrontSubtitle == null) {
                break missingId;
            }

            id = R.id.ll_ocr_id_card_front;
            LinearLayout ocrIdCardFrontLayout = rootView.findViewById(id);
            if (ocrIdCardFrontLayout == null) {
                break missingId;
            }

            id = R.id.tv_show_indenting_type_title;
            TextView indentingTypeTitle = rootView.findViewById(id);
            if (indentingTypeTitle == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException if the layout's outermost element is not
            // a LinearLayout.
            return new EnableDisableUploadIdBinding((LinearLayout) rootView, btnNext, frameIdCardFront,
                    cameraFrontImage, idCardFrontImage, topBar, cameraFrontText, cameraFrontSubtitle,
                    ocrIdCardFrontLayout, indentingTypeTitle);
        }
        // For a missing ll_ocr_id_card_front, for example, getResourceName yields a name ending in
        // id/ll_ocr_id_card_front, which is appended to the StringCrypt.decrypt result as the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
    }
}
