/*
 * Binds the vehicle licence front upload layout. It holds a plate EditText with an error TextView,
 * a further TextView under etclibrary_edt_vehiclelicense_plate_first, an error icon, and an upload
 * area. That area is made of an AppSdkEtcRoundRelativeLayout, camera and preview ImageViews, a
 * title, a subtitle and an OCR LinearLayout. inflate passes the inflated root to bind, which
 * checks nine children in order and throws, naming the first one absent. The plate error icon is
 * fetched last and is the only child bind accepts without that check.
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

public final class EtcDrivingLicenceFrontUploadBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText vehiclePlateEdit;

    @NonNull
    public final TextView vehiclePlateErrorText;

    @NonNull
    public final TextView vehiclePlateFirst;

    @NonNull
    public final AppSdkEtcRoundRelativeLayout vehicleFrontRound;

    @NonNull
    public final ImageView vehicleFrontCameraImage;

    @NonNull
    public final ImageView vehicleFrontImage;

    @NonNull
    public final TextView vehicleFrontTitle;

    @NonNull
    public final TextView vehicleFrontSubtitle;

    @NonNull
    public final LinearLayout ocrVehicleFront;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Filled from img_plate_error, which bind looks up without the missing-view check. This field
     * therefore holds whatever findViewById returned for that id.
     */
    @NonNull
    public final ImageView plateErrorIcon;

    /**
     * Takes the root and ten children, with plateErrorIcon last. Order must match the call in
     * bind, because three TextViews and three ImageViews share types and a swap would not fail to
     * compile.
     */
    private EtcDrivingLicenceFrontUploadBinding(@NonNull LinearLayout rootView,
    @NonNull EditText vehiclePlateEdit, @NonNull TextView vehiclePlateErrorText,
    @NonNull TextView vehiclePlateFirst, @NonNull AppSdkEtcRoundRelativeLayout vehicleFrontRound,
    @NonNull ImageView vehicleFrontCameraImage, @NonNull ImageView vehicleFrontImage,
    @NonNull TextView vehicleFrontTitle, @NonNull TextView vehicleFrontSubtitle,
    @NonNull LinearLayout ocrVehicleFront, @NonNull ImageView plateErrorIcon) {
        this.rootView = rootView;
        this.vehiclePlateEdit = vehiclePlateEdit;
        this.vehiclePlateErrorText = vehiclePlateErrorText;
        this.vehiclePlateFirst = vehiclePlateFirst;
        this.vehicleFrontRound = vehicleFrontRound;
        this.vehicleFrontCameraImage = vehicleFrontCameraImage;
        this.vehicleFrontImage = vehicleFrontImage;
        this.vehicleFrontTitle = vehicleFrontTitle;
        this.vehicleFrontSubtitle = vehicleFrontSubtitle;
        this.ocrVehicleFront = ocrVehicleFront;
    this.plateErrorIcon = plateErrorIcon;
    }

    @NonNull
    public static EtcDrivingLicenceFrontUploadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EtcDrivingLicenceFrontUploadBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies LayoutParams only. Attachment is left to addView so that bind always
        // receives the inflated root rather than the parent.
        View root = inflater.inflate(R.layout.layout_etc_driving_licence_front_upload, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EtcDrivingLicenceFrontUploadBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // The plate EditText is checked first. If it is absent, the error reports
            // etclibrary_edt_vehiclelicense_plate even when later views are also missing.
            id = R.id.etclibrary_edt_vehiclelicense_plate;
            EditText vehiclePlateEdit = rootView.findViewById(id);
            if (vehiclePlateEdit == null) {
                break missingId;
            }

            id = R.id.etclibrary_edt_vehiclelicense_plate_error_text;
            TextView vehiclePlateErrorText = rootView.findViewById(id);
            if (vehiclePlateErrorText == null) {
                break missingId;
            }

            id = R.id.etclibrary_edt_vehiclelicense_plate_first;
            TextView vehiclePlateFirst = rootView.findViewById(id);
            if (vehiclePlateFirst == null) {
                break missingId;
            }

            id = R.id.etclibrary_flyt_vehiclelicense_front;
            // The variable type fixes what findViewById returns. A view under this id that is not
            // an AppSdkEtcRoundRelativeLayout throws ClassCastException here instead of breaking
            // out of the block.
            AppSdkEtcRoundRelativeLayout vehicleFrontRound = rootView.findViewById(id);
            if (vehicleFrontRound == null) {
                break missingId;
            }

            id = R.id.etclibrary_imv_vehiclelicense_camera_front;
            ImageView vehicleFrontCameraImage = rootView.findViewById(id);
            if (vehicleFrontCameraImage == null) {
                break missingId;
            }

            id = R.id.etclibrary_imv_vehiclelicense_front;
            ImageView vehicleFrontImage = rootView.findViewById(id);
            if (vehicleFrontImage == null) {
                break missingId;
            }

            id = R.id.etclibrary_tv_vehiclelicense_front;
            TextView vehicleFrontTitle = rootView.findViewById(id);
            if (vehicleFrontTitle == null) {
                break missingId;
            }

            id = R.id.etclibrary_tv_vehiclelicense_front_subtitle;
            TextView vehicleFrontSubtitle = rootView.findViewById(id);
            if (vehicleFrontSubtitle == null) {
                break missingId;
            }

            id = R.id.ll_ocr_vehicle_front;
            LinearLayout ocrVehicleFront = rootView.findViewById(id);
            if (ocrVehicleFront == null) {
                break missingId;
            }

            // This lookup neither assigns id nor breaks out of the block, so it can never lead to
            // the exception below. The binding is built with whatever it returns.
            ImageView plateErrorIcon = rootView.findViewById(R.id.img_plate_error);

            // Reached after the nine checked lookups succeed. The root must be a LinearLayout or
            // the cast throws.
            return new EtcDrivingLicenceFrontUploadBinding((LinearLayout) rootView, vehiclePlateEdit,
                    vehiclePlateErrorText, vehiclePlateFirst, vehicleFrontRound, vehicleFrontCameraImage,
                    vehicleFrontImage, vehicleFrontTitle, vehicleFrontSubtitle, ocrVehicleFront, plateErrorIcon);
        }
        // id still holds the id of the checked lookup that failed, so its resource name finishes
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
    }
}
