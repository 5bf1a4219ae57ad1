/*
 * Binds the company information upload layout. It contains an EditText for a number with its error
 * TextView, and a business licence area made of a LinearLayout, an AppSdkEtcRoundRelativeLayout,
 * two ImageViews, and a title and subtitle. Both inflate overloads send the inflated root into
 * bind, which resolves the eight children in order and returns an instance only if each one
 * exists. A missing child ends binding with a NullPointerException naming its resource, so a
 * partly filled binding is never returned.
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

public final class EtcCompanyInfoUploadBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText companyIdCardNumber;

    @NonNull
    public final TextView companyIdCardNumberErrorText;

    @NonNull
    public final ImageView businessLicenseImage;

    @NonNull
    public final ImageView businessLicenseFrontImage;

    @NonNull
    public final LinearLayout businessLicenseLayout;

    /**
     * Bound from rv_business_license. The layout must declare the library's
     * AppSdkEtcRoundRelativeLayout class under that id.
     */
    @NonNull
    public final AppSdkEtcRoundRelativeLayout businessLicenseRound;

    @NonNull
    public final TextView businessLicenseFrontTitle;

    @NonNull
    public final TextView businessLicenseFrontSubtitle;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Stores the root and eight children. Argument order must match the call at the end of bind:
     * there are two ImageViews and several TextViews, so a swap compiles silently and binds fields
     * to the wrong views.
     */
    private EtcCompanyInfoUploadBinding(@NonNull LinearLayout rootView,
    @NonNull EditText companyIdCardNumber, @NonNull TextView companyIdCardNumberErrorText,
    @NonNull ImageView businessLicenseImage, @NonNull ImageView businessLicenseFrontImage,
    @NonNull LinearLayout businessLicenseLayout,
    @NonNull AppSdkEtcRoundRelativeLayout businessLicenseRound,
    @NonNull TextView businessLicenseFrontTitle, @NonNull TextView businessLicenseFrontSubtitle) {
        this.rootView = rootView;
        this.companyIdCardNumber = companyIdCardNumber;
        this.companyIdCardNumberErrorText = companyIdCardNumberErrorText;
        this.businessLicenseImage = businessLicenseImage;
        this.businessLicenseFrontImage = businessLicenseFrontImage;
        this.businessLicenseLayout = businessLicenseLayout;
        this.businessLicenseRound = businessLicenseRound;
        this.businessLicenseFrontTitle = businessLicenseFrontTitle;
        this.businessLicenseFrontSubtitle = businessLicenseFrontSubtitle;
    }

    @NonNull
    public static EtcCompanyInfoUploadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EtcCompanyInfoUploadBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies LayoutParams; attachToParent decides separately whether addView
        // attaches the root. This keeps the value passed to bind the layout root itself.
        View root = inflater.inflate(R.layout.layout_etc_company_info_upload, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EtcCompanyInfoUploadBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Lookups run in the same order as the fields, so when several views are missing the error
        // names the earliest one. For example, et_company_id_card_number is reported before
        // img_business_license.
        missingId: {
            id = R.id.et_company_id_card_number;
            EditText companyIdCardNumber = rootView.findViewById(id);
            if (companyIdCardNumber == null) {
                break missingId;
            }

            id = R.id.et_company_id_card_number_error_text;
            TextView companyIdCardNumberErrorText = rootView.findViewById(id);
            if (companyIdCardNumberErrorText == null) {
                break missingId;
            }

            id = R.id.img_business_license;
            ImageView businessLicenseImage = rootView.findViewById(id);
            if (businessLicenseImage == null) {
                break missingId;
            }

            id = R.id.img_business_license_front;
            ImageView businessLicenseFrontImage = rootView.findViewById(id);
            if (businessLicenseFrontImage == null) {
                break missingId;
            }

            id = R.id.ll_business_license;
            LinearLayout businessLicenseLayout = rootView.findViewById(id);
            if (businessLicenseLayout == null) {
                break missingId;
            }

            id = R.id.rv_business_license;
            // findViewById takes its return type from this variable. A view of another class under
            // this id therefore throws ClassCastException here rather than taking the missing-id
            // path.
            AppSdkEtcRoundRelativeLayout businessLicenseRound = rootView.findViewById(id);
            if (businessLicenseRound == null) {
                break missingId;
            }

            id = R.id.tv_business_license_front;
            TextView businessLicenseFrontTitle = rootView.findViewById(id);
            if (businessLicenseFrontTitle == null) {
                break missingId;
            }

            id = R.id.tv_business_license_front_subtitle;
            TextView businessLicenseFrontSubtitle = rootView.findViewById(id);
            if (businessLicenseFrontSubtitle == null) {
                break missingId;
            }

            // All eight lookups succeeded. The root must be a LinearLayout or this cast throws.
            return new EtcCompanyInfoUploadBinding((LinearLayout) rootView, companyIdCardNumber,
                    companyIdCardNumberErrorText, businessLicenseImage, businessLicenseFrontImage,
                    businessLicenseLayout, businessLicenseRound, businessLicenseFrontTitle,
                    businessLicenseFrontSubtitle);
        }
        // id holds the last id assigned before the break, so the message ends with the resource
        // name of exactly the child that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
    }
}
