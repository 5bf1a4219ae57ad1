/*
 * Binds the ID card front upload layout. It holds a number EditText with an error TextView, an
 * error icon, and an upload area made of an AppSdkEtcRoundRelativeLayout, camera and preview
 * ImageViews, a title, a subtitle and an OCR LinearLayout. The inflate overloads hand the inflated
 * root to bind. bind checks eight children in order, throws naming the first one absent, and
 * fetches the error icon last without that check.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.widgetview.AppSdkEtcRoundRelativeLayout;

public final class EtcIdFrontUploadBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText idCardNumber;

    @NonNull
    public final TextView idCardNumberErrorText;

    @NonNull
    public final AppSdkEtcRoundRelativeLayout idCardFrontRound;

    @NonNull
    public final ImageView idCardCameraImage;

    @NonNull
    public final ImageView idCardFrontImage;

    @NonNull
    public final TextView idCardCameraTitle;

    @NonNull
    public final TextView idCardCameraSubtitle;

    @NonNull
    public final LinearLayout ocrIdCardFront;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Taken from img_id_card_error by a lookup that skips the missing-view check, so this field
     * holds whatever findViewById returned.
     */
    @NonNull
    public final ImageView idCardErrorIcon;

    /**
     * The root and nine children, with idCardErrorIcon last. Order must match the call in bind,
     * since the two ImageViews and the three TextViews could be swapped without a compile error.
     */
    private EtcIdFrontUploadBinding(@NonNull LinearLayout rootView, @NonNull EditText idCardNumber,
    @NonNull TextView idCardNumberErrorText,
    @NonNull AppSdkEtcRoundRelativeLayout idCardFrontRound, @NonNull ImageView idCardCameraImage,
    @NonNull ImageView idCardFrontImage, @NonNull TextView idCardCameraTitle,
    @NonNull TextView idCardCameraSubtitle, @NonNull LinearLayout ocrIdCardFront, @NonNull ImageView idCardErrorIcon) {
        this.rootView = rootView;
        this.idCardNumber = idCardNumber;
        this.idCardNumberErrorText = idCardNumberErrorText;
        this.idCardFrontRound = idCardFrontRound;
        this.idCardCameraImage = idCardCameraImage;
        this.idCardFrontImage = idCardFrontImage;
        this.idCardCameraTitle = idCardCameraTitle;
        this.idCardCameraSubtitle = idCardCameraSubtitle;
        this.ocrIdCardFront = ocrIdCardFront;
    this.idCardErrorIcon = idCardErrorIcon;
    }

    @NonNull
    public static EtcIdFrontUploadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EtcIdFrontUploadBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent while leaving attachToRoot false gives the root LayoutParams and
        // keeps the returned view the layout root. addView attaches it only on request.
        View root = inflater.inflate(R.layout.layout_etc_id_front_upload, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EtcIdFrontUploadBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // The number EditText is checked first, so it is the one reported when it and later
            // views are all missing.
            id = R.id.etclibrary_et_user_id_card_number;
            EditText idCardNumber = rootView.findViewById(id);
            if (idCardNumber == null) {
                break missingId;
            }

            id = R.id.etclibrary_et_user_id_card_number_error_text;
            TextView idCardNumberErrorText = rootView.findViewById(id);
            if (idCardNumberErrorText == null) {
                break missingId;
            }

            id = R.id.etclibrary_frame_id_card_front;
            // The variable's type decides the cast inside findViewById. A different view class
            // under this id throws ClassCastException rather than taking the missing-id path.
            AppSdkEtcRoundRelativeLayout idCardFrontRound = rootView.findViewById(id);
            if (idCardFrontRound == null) {
                break missingId;
            }

            id = R.id.etclibrary_img_id_card_camera_front;
            ImageView idCardCameraImage = rootView.findViewById(id);
            if (idCardCameraImage == null) {
                break missingId;
            }

            id = R.id.etclibrary_img_id_card_front;
            ImageView idCardFrontImage = rootView.findViewById(id);
            if (idCardFrontImage == null) {
                break missingId;
            }

            id = R.id.etclibrary_tv_id_card_camera_front;
            TextView idCardCameraTitle = rootView.findViewById(id);
            if (idCardCameraTitle == null) {
                break missingId;
            }

            id = R.id.etclibrary_tv_id_card_camera_front_subtitle;
            TextView idCardCameraSubtitle = rootView.findViewById(id);
            if (idCardCameraSubtitle == null) {
                break missingId;
            }

            id = R.id.ll_ocr_id_card_front;
            LinearLayout ocrIdCardFront = rootView.findViewById(id);
            if (ocrIdCardFront == null) {
                break missingId;
            }

            // This lookup sets no id and cannot break out of the block, so its result never
            // triggers the exception. It is passed to the constructor as returned.
            ImageView idCardErrorIcon = rootView.findViewById(R.id.img_id_card_error);

            // All eight checked children exist. The root must be a LinearLayout or the cast
            // throws.
            return new EtcIdFrontUploadBinding((LinearLayout) rootView, idCardNumber, idCardNumberErrorText,
                    idCardFrontRound, idCardCameraImage, idCardFrontImage, idCardCameraTitle,
                    idCardCameraSubtitle, ocrIdCardFront, idCardErrorIcon);
        }
        // id holds the id of the checked lookup that failed. Its resource name, in
        // package:type/entry form, is appended to the decrypted text to form the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
    }
}
