/*
 * Binds the activity_app_sdk_improve_vehicle_information layout, whose root must be a
 * LinearLayout, to typed fields for its inputs, their companion text views, image and camera
 * views, containers, a top bar and two included sub-layouts. The inflate overloads create the
 * layout, optionally add it to a parent and pass the new root to bind, which also works on a tree
 * inflated elsewhere. bind resolves thirty-nine ids in a fixed order inside one labeled block. The
 * first id that finds nothing ends the block, and the method throws a NullPointerException naming
 * that id. The two included containers are found as plain views and wrapped by
 * ShowMoreInfoBinding.bind and StepViewBinding.bind.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.widgetview.AppSdkEtcRoundRelativeLayout;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;

public final class VehicleInformationBinding implements ViewBinding {
    /**
     * The same object bind received, cast to LinearLayout; getRoot and getRootLayout both return
     * it.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * 品牌型号
     */
    @NonNull
    public final EditText etBrandModelNumber;

    /**
     * Bound from et_brand_model_number_error_text as a TextView, while the field above it is bound
     * as an EditText. bind checks this view second.
     */
    @NonNull
    public final TextView etBrandModelNumberErrorText;

    /**
     * 发动机号
     */
    @NonNull
    public final EditText etEngineNo;

    @NonNull
    public final TextView etEngineNoErrorText;

    /**
     * Among the et-prefixed inputs, the only one without a matching ErrorText field in this
     * binding.
     */
    @NonNull
    public final EditText etInputUserAddress;

    @NonNull
    public final EditText etUseCharacter;

    /**
     * Checked seventh, right after etUseCharacter; if both are missing, only et_use_character is
     * reported.
     */
    @NonNull
    public final TextView etUseCharacterErrorText;

    /**
     * 下一步.
     */
    @NonNull
    public final Button btnNext;

    /**
     * The five edtVehicleLicense inputs and their ErrorText views come from ids that start with
     * etclibrary_edt_vehiclelicense_. Each input is cast to EditText and each error view to
     * TextView.
     */
    @NonNull
    public final EditText edtVehicleLicenseOwner;

    @NonNull
    public final TextView edtVehicleLicenseOwnerErrorText;

    @NonNull
    public final EditText edtVehicleLicensePlate;

    @NonNull
    public final TextView edtVehicleLicensePlateErrorText;

    /**
     * Typed only as TextView, so code using this binding gets no EditText methods on it, unlike
     * the plate input above.
     */
    @NonNull
    public final TextView edtVehicleLicensePlateFirst;

    @NonNull
    public final EditText edtVehicleLicenseVehicleType;

    @NonNull
    public final TextView edtVehicleLicenseVehicleTypeErrorText;

    @NonNull
    public final EditText edtVehicleLicenseVin;

    @NonNull
    public final TextView edtVehicleLicenseVinErrorText;

    /**
     * Typed as the package's own AppSdkEtcRoundRelativeLayout. The view under
     * etclibrary_flyt_vehiclelicense_back must be that class or a subclass, or bind throws
     * ClassCastException.
     */
    @NonNull
    public final AppSdkEtcRoundRelativeLayout flytVehicleLicenseBack;

    @NonNull
    public final AppSdkEtcRoundRelativeLayout flytVehicleLicenseFront;

    /**
     * The only view here typed as AppCompatImageView rather than ImageView. The view in the layout
     * must be that class or a subclass for bind's cast to pass.
     */
    @NonNull
    public final AppCompatImageView imgRegisterEtcSelectCardColor;

    /**
     * The four ImageView fields are checked consecutively: back, camera back, camera front, then
     * front.
     */
    @NonNull
    public final ImageView imvVehicleLicenseBack;

    @NonNull
    public final ImageView imvVehicleLicenseCameraBack;

    @NonNull
    public final ImageView imvVehicleLicenseCameraFront;

    @NonNull
    public final ImageView imvVehicleLicenseFront;

    /**
     * Found under etclibrary_topbar, the same id the other bindings in this package use for their
     * AppSdkEtcTopBar.
     */
    @NonNull
    public final AppSdkEtcTopBar topBar;

    @NonNull
    public final TextView tvRegisterEtcPlateShow;

    @NonNull
    public final TextView tvRegisterEtcSelectCardColor;

    @NonNull
    public final TextView tvVehicleLicenseBack;

    @NonNull
    public final TextView tvVehicleLicenseBackSubtitle;

    @NonNull
    public final TextView tvVehicleLicenseFront;

    @NonNull
    public final TextView tvVehicleLicenseFrontSubtitle;

    /**
     * These ll-prefixed containers are kept as LinearLayout and are checked after all the text
     * views.
     */
    @NonNull
    public final LinearLayout llEtcPlateShowAll;

    @NonNull
    public final LinearLayout llEtcSelectCardColor;

    @NonNull
    public final LinearLayout llOcrVehicleBack;

    @NonNull
    public final LinearLayout llOcrVehicleFront;

    /**
     * Found under ll_show_more_info_root, a different id from the ll_show_more_info_root_include
     * container that feeds showMoreInfo.
     */
    @NonNull
    public final LinearLayout llShowMoreInfoRoot;

    /**
     * A nested binding built by ShowMoreInfoBinding.bind from the view with id
     * ll_show_more_info_root_include. Views of that sub-layout are reached through this field.
     */
    @NonNull
    public final ShowMoreInfoBinding showMoreInfo;

    /**
     * 更多信息.
     */
    @NonNull
    public final TextView tvShowMoreVehicleInfo;

    /**
     * 流程条.
     */
    @NonNull
    public final StepViewBinding stepLayout;

    /**
     * Private; bind is the only caller, and it passes each view only after that view's null check.
     */
    private VehicleInformationBinding(@NonNull LinearLayout rootView, @NonNull EditText etBrandModelNumber,
                                      @NonNull TextView etBrandModelNumberErrorText,
                                      @NonNull EditText etEngineNo, @NonNull TextView etEngineNoErrorText,
                                      @NonNull EditText etInputUserAddress,
                                      @NonNull EditText etUseCharacter, @NonNull TextView etUseCharacterErrorText,
                                      @NonNull Button btnNext,
                                      @NonNull EditText edtVehicleLicenseOwner,
                                      @NonNull TextView edtVehicleLicenseOwnerErrorText,
                                      @NonNull EditText edtVehicleLicensePlate,
                                      @NonNull TextView edtVehicleLicensePlateErrorText,
                                      @NonNull TextView edtVehicleLicensePlateFirst,
                                      @NonNull EditText edtVehicleLicenseVehicleType,
                                      @NonNull TextView edtVehicleLicenseVehicleTypeErrorText,
                                      @NonNull EditText edtVehicleLicenseVin,
                                      @NonNull TextView edtVehicleLicenseVinErrorText,
                                      @NonNull AppSdkEtcRoundRelativeLayout flytVehicleLicenseBack,
                                      @NonNull AppSdkEtcRoundRelativeLayout flytVehicleLicenseFront,
                                      @NonNull AppCompatImageView imgRegisterEtcSelectCardColor,
                                      @NonNull ImageView imvVehicleLicenseBack,
                                      @NonNull ImageView imvVehicleLicenseCameraBack,
                                      @NonNull ImageView imvVehicleLicenseCameraFront,
                                      @NonNull ImageView imvVehicleLicenseFront, @NonNull AppSdkEtcTopBar topBar,
                                      @NonNull TextView tvRegisterEtcPlateShow,
                                      @NonNull TextView tvRegisterEtcSelectCardColor,
                                      @NonNull TextView tvVehicleLicenseBack,
                                      @NonNull TextView tvVehicleLicenseBackSubtitle,
                                      @NonNull TextView tvVehicleLicenseFront,
                                      @NonNull TextView tvVehicleLicenseFrontSubtitle,
                                      @NonNull LinearLayout llEtcPlateShowAll,
                                      @NonNull LinearLayout llEtcSelectCardColor,
                                      @NonNull LinearLayout llOcrVehicleBack,
                                      @NonNull LinearLayout llOcrVehicleFront,
                                      @NonNull LinearLayout llShowMoreInfoRoot,
                                      @NonNull ShowMoreInfoBinding showMoreInfo,
                                      @NonNull TextView tvShowMoreVehicleInfo,
                                      @NonNull StepViewBinding stepLayout) {
        this.rootView = rootView;
        this.etBrandModelNumber = etBrandModelNumber;
        this.etBrandModelNumberErrorText = etBrandModelNumberErrorText;
        this.etEngineNo = etEngineNo;
        this.etEngineNoErrorText = etEngineNoErrorText;
        this.etInputUserAddress = etInputUserAddress;
        this.etUseCharacter = etUseCharacter;
        this.etUseCharacterErrorText = etUseCharacterErrorText;
        this.btnNext = btnNext;
        this.edtVehicleLicenseOwner = edtVehicleLicenseOwner;
        this.edtVehicleLicenseOwnerErrorText = edtVehicleLicenseOwnerErrorText;
        this.edtVehicleLicensePlate = edtVehicleLicensePlate;
        this.edtVehicleLicensePlateErrorText = edtVehicleLicensePlateErrorText;
        this.edtVehicleLicensePlateFirst = edtVehicleLicensePlateFirst;
        this.edtVehicleLicenseVehicleType = edtVehicleLicenseVehicleType;
        this.edtVehicleLicenseVehicleTypeErrorText = edtVehicleLicenseVehicleTypeErrorText;
        this.edtVehicleLicenseVin = edtVehicleLicenseVin;
        this.edtVehicleLicenseVinErrorText = edtVehicleLicenseVinErrorText;
        this.flytVehicleLicenseBack = flytVehicleLicenseBack;
        this.flytVehicleLicenseFront = flytVehicleLicenseFront;
        this.imgRegisterEtcSelectCardColor = imgRegisterEtcSelectCardColor;
        this.imvVehicleLicenseBack = imvVehicleLicenseBack;
        this.imvVehicleLicenseCameraBack = imvVehicleLicenseCameraBack;
        this.imvVehicleLicenseCameraFront = imvVehicleLicenseCameraFront;
        this.imvVehicleLicenseFront = imvVehicleLicenseFront;
        this.topBar = topBar;
        this.tvRegisterEtcPlateShow = tvRegisterEtcPlateShow;
        this.tvRegisterEtcSelectCardColor = tvRegisterEtcSelectCardColor;
        this.tvVehicleLicenseBack = tvVehicleLicenseBack;
        this.tvVehicleLicenseBackSubtitle = tvVehicleLicenseBackSubtitle;
        this.tvVehicleLicenseFront = tvVehicleLicenseFront;
        this.tvVehicleLicenseFrontSubtitle = tvVehicleLicenseFrontSubtitle;
        this.llEtcPlateShowAll = llEtcPlateShowAll;
        this.llEtcSelectCardColor = llEtcSelectCardColor;
        this.llOcrVehicleBack = llOcrVehicleBack;
        this.llOcrVehicleFront = llOcrVehicleFront;
        this.llShowMoreInfoRoot = llShowMoreInfoRoot;
        this.showMoreInfo = showMoreInfo;
        this.tvShowMoreVehicleInfo = tvShowMoreVehicleInfo;
        this.stepLayout = stepLayout;
    }

    /**
     * Satisfies ViewBinding by delegating to getRootLayout, so both return the same root.
     */
    @Override
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    /**
     * With a null parent and no attachment, the root's XML layout attributes have no parent to
     * build layout params from, and the view comes back unattached.
     */
    @NonNull
    public static VehicleInformationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; with true and a null parent, the
     * addView call throws NullPointerException.
     */
    @NonNull
    public static VehicleInformationBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is forced to false so the inflater builds layout params for parent but
        // returns the inflated root rather than parent, which is what bind expects.
        View root = inflater.inflate(R.layout.activity_app_sdk_improve_vehicle_information, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A root that is not a LinearLayout, or a view of another class under a checked id, raises
     * ClassCastException from the casts before any null check can report it.
     */
    @NonNull
    public static VehicleInformationBinding bind(@NonNull View rootView) {
        // Reassigned before each lookup, so after a break it holds exactly the id that was not
        // found.
        int id;
        // A break skips the return and falls through to the throw below, and only the first
        // missing view is reported. For example, if et_engine_no, checked third, and
        // etclibrary_btn_next, checked eighth, are both absent, the message names et_engine_no.
        missingId: {
            id = R.id.et_brand_model_number;
            EditText etBrandModelNumber = (EditText) rootView.findViewById(id);
            if (etBrandModelNumber == null) {
                break missingId;
            }

            id = R.id.et_brand_model_number_error_text;
            TextView etBrandModelNumberErrorText = (TextView) rootView.findViewById(id);
            if (etBrandModelNumberErrorText == null) {
                break missingId;
            }

            id = R.id.et_engine_no;
            EditText etEngineNo = (EditText) rootView.findViewById(id);
            if (etEngineNo == null) {
                break missingId;
            }

            id = R.id.et_engine_no_error_text;
            TextView etEngineNoErrorText = (TextView) rootView.findViewById(id);
            if (etEngineNoErrorText == null) {
                break missingId;
            }

            id = R.id.et_input_user_address;
            EditText etInputUserAddress = (EditText) rootView.findViewById(id);
            if (etInputUserAddress == null) {
                break missingId;
            }

            id = R.id.et_use_character;
            EditText etUseCharacter = (EditText) rootView.findViewById(id);
            if (etUseCharacter == null) {
                break missingId;
            }

            id = R.id.et_use_character_error_text;
            TextView etUseCharacterErrorText = (TextView) rootView.findViewById(id);
            if (etUseCharacterErrorText == null) {
                break missingId;
            }

            // Found under etclibrary_btn_next, the same id RollBackBinding uses for its Button.
            id = R.id.etclibrary_btn_next;
            Button btnNext = (Button) rootView.findViewById(id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.etclibrary_edt_vehiclelicense_owner;
            EditText edtVehicleLicenseOwner = (EditText) rootView.findViewById(id);
            if (edtVehicleLicenseOwner == null) {
                break missingId;
            }

            id = R.id.etclibrary_edt_vehiclelicense_owner_error_text;
            TextView edtVehicleLicenseOwnerErrorText = (TextView) rootView.findViewById(id);
            if (edtVehicleLicenseOwnerErrorText == null) {
                break missingId;
            }

            id = R.id.etclibrary_edt_vehiclelicense_plate;
            EditText edtVehicleLicensePlate = (EditText) rootView.findViewById(id);
            if (edtVehicleLicensePlate == null) {
                break missingId;
            }

            id = R.id.etclibrary_edt_vehiclelicense_plate_error_text;
            TextView edtVehicleLicensePlateErrorText = (TextView) rootView.findViewById(id);
            if (edtVehicleLicensePlateErrorText == null) {
                break missingId;
            }

            // Checked right after the plate error view; a missing plate input itself would already
            // have stopped the method two checks earlier.
            id = R.id.etclibrary_edt_vehiclelicense_plate_first;
            TextView edtVehicleLicensePlateFirst = (TextView) rootView.findViewById(id);
            if (edtVehicleLicensePlateFirst == null) {
                break missingId;
            }

            id = R.id.etclibrary_edt_vehiclelicense_vehicletype;
            EditText edtVehicleLicenseVehicleType = (EditText) rootView.findViewById(id);
            if (edtVehicleLicenseVehicleType == null) {
                break missingId;
            }

            id = R.id.etclibrary_edt_vehiclelicense_vehicletype_error_text;
            TextView edtVehicleLicenseVehicleTypeErrorText = (TextView) rootView.findViewById(id);
            if (edtVehicleLicenseVehicleTypeErrorText == null) {
                break missingId;
            }

            id = R.id.etclibrary_edt_vehiclelicense_vin;
            EditText edtVehicleLicenseVin = (EditText) rootView.findViewById(id);
            if (edtVehicleLicenseVin == null) {
                break missingId;
            }

            id = R.id.etclibrary_edt_vehiclelicense_vin_error_text;
            TextView edtVehicleLicenseVinErrorText = (TextView) rootView.findViewById(id);
            if (edtVehicleLicenseVinErrorText == null) {
                break missingId;
            }

            id = R.id.etclibrary_flyt_vehiclelicense_back;
            // A null result passes the cast unchanged and is caught by the check below; a non-null
            // view of another class fails here instead.
            AppSdkEtcRoundRelativeLayout flytVehicleLicenseBack =
                    (AppSdkEtcRoundRelativeLayout) rootView.findViewById(id);
            if (flytVehicleLicenseBack == null) {
                break missingId;
            }

            id = R.id.etclibrary_flyt_vehiclelicense_front;
            AppSdkEtcRoundRelativeLayout flytVehicleLicenseFront =
                    (AppSdkEtcRoundRelativeLayout) rootView.findViewById(id);
            if (flytVehicleLicenseFront == null) {
                break missingId;
            }

            id = R.id.etclibrary_img_register_etc_select_card_color;
            // Same pattern: an ImageView that is not an AppCompatImageView under this id throws
            // ClassCastException here rather than reaching the null check.
            AppCompatImageView imgRegisterEtcSelectCardColor = (AppCompatImageView) rootView.findViewById(id);
            if (imgRegisterEtcSelectCardColor == null) {
                break missingId;
            }

            id = R.id.etclibrary_imv_vehiclelicense_back;
            ImageView imvVehicleLicenseBack = (ImageView) rootView.findViewById(id);
            if (imvVehicleLicenseBack == null) {
                break missingId;
            }

            id = R.id.etclibrary_imv_vehiclelicense_camera_back;
            ImageView imvVehicleLicenseCameraBack = (ImageView) rootView.findViewById(id);
            if (imvVehicleLicenseCameraBack == null) {
                break missingId;
            }

            id = R.id.etclibrary_imv_vehiclelicense_camera_front;
            ImageView imvVehicleLicenseCameraFront = (ImageView) rootView.findViewById(id);
            if (imvVehicleLicenseCameraFront == null) {
                break missingId;
            }

            id = R.id.etclibrary_imv_vehiclelicense_front;
            ImageView imvVehicleLicenseFront = (ImageView) rootView.findViewById(id);
            if (imvVehicleLicenseFront == null) {
                break missingId;
            }

            id = R.id.etclibrary_topbar;
            // The top bar comes twenty-fifth in the order, so its absence is reported only if
            // every earlier view exists.
            AppSdkEtcTopBar topBar = (AppSdkEtcTopBar) rootView.findViewById(id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.etclibrary_tv_register_etc_plate_show;
            TextView tvRegisterEtcPlateShow = (TextView) rootView.findViewById(id);
            if (tvRegisterEtcPlateShow == null) {
                break missingId;
            }

            id = R.id.etclibrary_tv_register_etc_select_card_color;
            TextView tvRegisterEtcSelectCardColor = (TextView) rootView.findViewById(id);
            if (tvRegisterEtcSelectCardColor == null) {
                break missingId;
            }

            // The four vehicle-license title and subtitle views are checked in the order back,
            // back subtitle, front, front subtitle.
            id = R.id.etclibrary_tv_vehiclelicense_back;
            TextView tvVehicleLicenseBack = (TextView) rootView.findViewById(id);
            if (tvVehicleLicenseBack == null) {
                break missingId;
            }

            id = R.id.etclibrary_tv_vehiclelicense_back_subtitle;
            TextView tvVehicleLicenseBackSubtitle = (TextView) rootView.findViewById(id);
            if (tvVehicleLicenseBackSubtitle == null) {
                break missingId;
            }

            id = R.id.etclibrary_tv_vehiclelicense_front;
            TextView tvVehicleLicenseFront = (TextView) rootView.findViewById(id);
            if (tvVehicleLicenseFront == null) {
                break missingId;
            }

            id = R.id.etclibrary_tv_vehiclelicense_front_subtitle;
            TextView tvVehicleLicenseFrontSubtitle = (TextView) rootView.findViewById(id);
            if (tvVehicleLicenseFrontSubtitle == null) {
                break missingId;
            }

            id = R.id.ll_etc_plate_show_all;
            LinearLayout llEtcPlateShowAll = (LinearLayout) rootView.findViewById(id);
            if (llEtcPlateShowAll == null) {
                break missingId;
            }

            id = R.id.ll_etc_select_card_color;
            LinearLayout llEtcSelectCardColor = (LinearLayout) rootView.findViewById(id);
            if (llEtcSelectCardColor == null) {
                break missingId;
            }

            id = R.id.ll_ocr_vehicle_back;
            LinearLayout llOcrVehicleBack = (LinearLayout) rootView.findViewById(id);
            if (llOcrVehicleBack == null) {
                break missingId;
            }

            id = R.id.ll_ocr_vehicle_front;
            LinearLayout llOcrVehicleFront = (LinearLayout) rootView.findViewById(id);
            if (llOcrVehicleFront == null) {
                break missingId;
            }

            // This container is checked before its include counterpart, so if both are absent the
            // message names ll_show_more_info_root.
            id = R.id.ll_show_more_info_root;
            LinearLayout llShowMoreInfoRoot = (LinearLayout) rootView.findViewById(id);
            if (llShowMoreInfoRoot == null) {
                break missingId;
            }

            id = R.id.ll_show_more_info_root_include;
            // Fetched as a plain View and passed whole to ShowMoreInfoBinding.bind, so its class
            // is not checked here.
            View llShowMoreInfoRootInclude = rootView.findViewById(id);
            if (llShowMoreInfoRootInclude == null) {
                break missingId;
            }
            // Runs only after the container was found. Any exception from ShowMoreInfoBinding.bind
            // propagates out of this method, and the checks after it are never reached.
            ShowMoreInfoBinding showMoreInfo = ShowMoreInfoBinding.bind(llShowMoreInfoRootInclude);

            // Checked after the include is bound, so a missing tv_show_more_vehicle_info is
            // reported only when everything before it, including ShowMoreInfoBinding.bind,
            // succeeded.
            id = R.id.tv_show_more_vehicle_info;
            TextView tvShowMoreVehicleInfo = (TextView) rootView.findViewById(id);
            if (tvShowMoreVehicleInfo == null) {
                break missingId;
            }

            id = R.id.view_step_layout;
            // The last lookup: like the other include, it is found as a plain View and its class
            // is not checked.
            View viewStepLayout = rootView.findViewById(id);
            if (viewStepLayout == null) {
                break missingId;
            }
            // Any exception from StepViewBinding.bind passes straight out of this method, ahead of
            // the constructor call.
            StepViewBinding stepLayout = StepViewBinding.bind(viewStepLayout);

            // Reached only when all thirty-nine lookups succeeded. The constructor is positional,
            // so swapping two arguments of the same type would still compile but fill the wrong
            // fields; the order must follow the parameter list.
            return new VehicleInformationBinding((LinearLayout) rootView, etBrandModelNumber,
                    etBrandModelNumberErrorText, etEngineNo, etEngineNoErrorText, etInputUserAddress,
                    etUseCharacter, etUseCharacterErrorText, btnNext, edtVehicleLicenseOwner,
                    edtVehicleLicenseOwnerErrorText, edtVehicleLicensePlate, edtVehicleLicensePlateErrorText,
                    edtVehicleLicensePlateFirst, edtVehicleLicenseVehicleType,
                    edtVehicleLicenseVehicleTypeErrorText, edtVehicleLicenseVin, edtVehicleLicenseVinErrorText,
                    flytVehicleLicenseBack, flytVehicleLicenseFront, imgRegisterEtcSelectCardColor,
                    imvVehicleLicenseBack, imvVehicleLicenseCameraBack, imvVehicleLicenseCameraFront,
                    imvVehicleLicenseFront, topBar, tvRegisterEtcPlateShow, tvRegisterEtcSelectCardColor,
                    tvVehicleLicenseBack, tvVehicleLicenseBackSubtitle, tvVehicleLicenseFront,
                    tvVehicleLicenseFrontSubtitle, llEtcPlateShowAll, llEtcSelectCardColor, llOcrVehicleBack,
                    llOcrVehicleFront, llShowMoreInfoRoot, showMoreInfo, tvShowMoreVehicleInfo, stepLayout);
        }
        // Resolves the failed id to its full package:type/entry resource name, for example one
        // ending in id/view_step_layout when the step container was missing.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is whatever StringCrypt.decrypt returns for its argument, followed by that
        // resource name.
        throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
    }

    /**
     * Returns the root already typed as LinearLayout, so callers need no cast.
     */
    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }
}
