/*
 * Binds the views of layout activity_app_sdk_agent_real_check to typed final fields, so callers
 * can reach them without their own findViewById calls. Callers get an instance in one of two ways:
 * through either inflate overload, which inflates the layout and hands its root to bind, or by
 * calling bind directly on a root they already hold. bind looks up twenty-three child ids in a
 * fixed order and passes the results to the private constructor. If any lookup returns null, bind
 * throws a NullPointerException naming that id rather than building a partial binding.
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

public final class AppSdkAgentRealCheckBinding implements ViewBinding {
  /**
   * The layout root the fields were found under, returned by getRoot; bind casts it to
   * LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  /**
   * Each of the three EditText fields pairs with a TextView bound from the same id plus an
   * _error_text suffix, for example etclibrary_et_user_id_card_address and
   * etclibrary_et_user_id_card_address_error_text.
   */
  @NonNull
  public final EditText etUserIdCardAddress;

  @NonNull
  public final TextView tvUserIdCardAddressErrorText;

  @NonNull
  public final EditText etUserIdCardName;

  @NonNull
  public final TextView tvUserIdCardNameErrorText;

  @NonNull
  public final EditText etUserIdCardNumber;

  @NonNull
  public final TextView tvUserIdCardNumberErrorText;

  /**
   * The two card frames are typed as the custom AppSdkEtcRoundRelativeLayout; if the layout
   * declares another view class under these ids, the assignment from findViewById in bind fails
   * with ClassCastException instead of a null.
   */
  @NonNull
  public final AppSdkEtcRoundRelativeLayout frameIdCardBack;

  @NonNull
  public final AppSdkEtcRoundRelativeLayout frameIdCardFront;

  @NonNull
  public final ImageView imgIdCardBack;

  @NonNull
  public final ImageView imgIdCardCameraBack;

  @NonNull
  public final ImageView imgIdCardCameraFront;

  @NonNull
  public final ImageView imgIdCardFront;

  /**
   * Typed as the custom AppSdkEtcTopBar and found under id etclibrary_topbar, so the layout must
   * use that class for it.
   */
  @NonNull
  public final AppSdkEtcTopBar topBar;

  @NonNull
  public final TextView tvIdCardCameraBack;

  @NonNull
  public final TextView tvIdCardCameraBackSubtitle;

  @NonNull
  public final TextView tvIdCardCameraFront;

  @NonNull
  public final TextView tvIdCardCameraFrontSubtitle;

  /**
   * Declared as AppCompatImageView rather than ImageView; this id and the four after it are looked
   * up without the etclibrary_ prefix that the other ids carry.
   */
  @NonNull
  public final AppCompatImageView imgIdCardType;

  @NonNull
  public final LinearLayout llIdCardType;

  @NonNull
  public final LinearLayout llOcrIdCardBack;

  @NonNull
  public final LinearLayout llOcrIdCardFront;

  @NonNull
  public final TextView tvIdCardType;

  /**
   * Private, so bind is the only caller and passes it only views that already passed their null
   * checks; as a result no field of a built binding is ever null.
   */
  private AppSdkAgentRealCheckBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull EditText etUserIdCardAddress, @NonNull TextView tvUserIdCardAddressErrorText,
      @NonNull EditText etUserIdCardName, @NonNull TextView tvUserIdCardNameErrorText,
      @NonNull EditText etUserIdCardNumber, @NonNull TextView tvUserIdCardNumberErrorText,
      @NonNull AppSdkEtcRoundRelativeLayout frameIdCardBack,
      @NonNull AppSdkEtcRoundRelativeLayout frameIdCardFront, @NonNull ImageView imgIdCardBack,
      @NonNull ImageView imgIdCardCameraBack, @NonNull ImageView imgIdCardCameraFront,
      @NonNull ImageView imgIdCardFront, @NonNull AppSdkEtcTopBar topBar,
      @NonNull TextView tvIdCardCameraBack, @NonNull TextView tvIdCardCameraBackSubtitle,
      @NonNull TextView tvIdCardCameraFront, @NonNull TextView tvIdCardCameraFrontSubtitle,
      @NonNull AppCompatImageView imgIdCardType, @NonNull LinearLayout llIdCardType,
      @NonNull LinearLayout llOcrIdCardBack, @NonNull LinearLayout llOcrIdCardFront,
      @NonNull TextView tvIdCardType) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etUserIdCardAddress = etUserIdCardAddress;
    this.tvUserIdCardAddressErrorText = tvUserIdCardAddressErrorText;
    this.etUserIdCardName = etUserIdCardName;
    this.tvUserIdCardNameErrorText = tvUserIdCardNameErrorText;
    this.etUserIdCardNumber = etUserIdCardNumber;
    this.tvUserIdCardNumberErrorText = tvUserIdCardNumberErrorText;
    this.frameIdCardBack = frameIdCardBack;
    this.frameIdCardFront = frameIdCardFront;
    this.imgIdCardBack = imgIdCardBack;
    this.imgIdCardCameraBack = imgIdCardCameraBack;
    this.imgIdCardCameraFront = imgIdCardCameraFront;
    this.imgIdCardFront = imgIdCardFront;
    this.topBar = topBar;
    this.tvIdCardCameraBack = tvIdCardCameraBack;
    this.tvIdCardCameraBackSubtitle = tvIdCardCameraBackSubtitle;
    this.tvIdCardCameraFront = tvIdCardCameraFront;
    this.tvIdCardCameraFrontSubtitle = tvIdCardCameraFrontSubtitle;
    this.imgIdCardType = imgIdCardType;
    this.llIdCardType = llIdCardType;
    this.llOcrIdCardBack = llOcrIdCardBack;
    this.llOcrIdCardFront = llOcrIdCardFront;
    this.tvIdCardType = tvIdCardType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppSdkAgentRealCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppSdkAgentRealCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here even when attaching, because inflate with true would return the parent
    // instead of the layout root, and bind needs the root.
    View root = inflater.inflate(R.layout.activity_app_sdk_agent_real_check, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so it searches the same subtree whether or not the root was
    // added to a parent.
    return bind(root);
  }

  @NonNull
  public static AppSdkAgentRealCheckBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one breaks out and is reported by its id.
    int id;
    // A break jumps past the return to the error path with id still holding the failed lookup; for
    // example, if etclibrary_et_user_id_card_name is absent, the first three lookups succeed and
    // the exception names that id.
    missingId: {
      // The lookup order decides which id is reported when several are missing, because only the
      // first failure is reported.
      id = R.id.etclibrary_btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.etclibrary_et_user_id_card_address;
      EditText etUserIdCardAddress = rootView.findViewById(id);
      if (etUserIdCardAddress == null) {
        break missingId;
      }

      id = R.id.etclibrary_et_user_id_card_address_error_text;
      TextView tvUserIdCardAddressErrorText = rootView.findViewById(id);
      if (tvUserIdCardAddressErrorText == null) {
        break missingId;
      }

      id = R.id.etclibrary_et_user_id_card_name;
      EditText etUserIdCardName = rootView.findViewById(id);
      if (etUserIdCardName == null) {
        break missingId;
      }

      id = R.id.etclibrary_et_user_id_card_name_error_text;
      TextView tvUserIdCardNameErrorText = rootView.findViewById(id);
      if (tvUserIdCardNameErrorText == null) {
        break missingId;
      }

      id = R.id.etclibrary_et_user_id_card_number;
      EditText etUserIdCardNumber = rootView.findViewById(id);
      if (etUserIdCardNumber == null) {
        break missingId;
      }

      id = R.id.etclibrary_et_user_id_card_number_error_text;
      TextView tvUserIdCardNumberErrorText = rootView.findViewById(id);
      if (tvUserIdCardNumberErrorText == null) {
        break missingId;
      }

      id = R.id.etclibrary_frame_id_card_back;
      AppSdkEtcRoundRelativeLayout frameIdCardBack = rootView.findViewById(id);
      if (frameIdCardBack == null) {
        break missingId;
      }

      id = R.id.etclibrary_frame_id_card_front;
      AppSdkEtcRoundRelativeLayout frameIdCardFront = rootView.findViewById(id);
      if (frameIdCardFront == null) {
        break missingId;
      }

      id = R.id.etclibrary_img_id_card_back;
      ImageView imgIdCardBack = rootView.findViewById(id);
      if (imgIdCardBack == null) {
        break missingId;
      }

      id = R.id.etclibrary_img_id_card_camera_back;
      ImageView imgIdCardCameraBack = rootView.findViewById(id);
      if (imgIdCardCameraBack == null) {
        break missingId;
      }

      id = R.id.etclibrary_img_id_card_camera_front;
      ImageView imgIdCardCameraFront = rootView.findViewById(id);
      if (imgIdCardCameraFront == null) {
        break missingId;
      }

      id = R.id.etclibrary_img_id_card_front;
      ImageView imgIdCardFront = rootView.findViewById(id);
      if (imgIdCardFront == null) {
        break missingId;
      }

      id = R.id.etclibrary_topbar;
      AppSdkEtcTopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_id_card_camera_back;
      TextView tvIdCardCameraBack = rootView.findViewById(id);
      if (tvIdCardCameraBack == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_id_card_camera_back_subtitle;
      TextView tvIdCardCameraBackSubtitle = rootView.findViewById(id);
      if (tvIdCardCameraBackSubtitle == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_id_card_camera_front;
      TextView tvIdCardCameraFront = rootView.findViewById(id);
      if (tvIdCardCameraFront == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_id_card_camera_front_subtitle;
      TextView tvIdCardCameraFrontSubtitle = rootView.findViewById(id);
      if (tvIdCardCameraFrontSubtitle == null) {
        break missingId;
      }

      // From here on the ids have no etclibrary_ prefix, so renaming them in the layout means
      // changing these references too.
      id = R.id.img_id_card_type;
      AppCompatImageView imgIdCardType = rootView.findViewById(id);
      if (imgIdCardType == null) {
        break missingId;
      }

      id = R.id.ll_id_card_type;
      LinearLayout llIdCardType = rootView.findViewById(id);
      if (llIdCardType == null) {
        break missingId;
      }

      id = R.id.ll_ocr_id_card_back;
      LinearLayout llOcrIdCardBack = rootView.findViewById(id);
      if (llOcrIdCardBack == null) {
        break missingId;
      }

      id = R.id.ll_ocr_id_card_front;
      LinearLayout llOcrIdCardFront = rootView.findViewById(id);
      if (llOcrIdCardFront == null) {
        break missingId;
      }

      id = R.id.tv_id_card_type;
      TextView tvIdCardType = rootView.findViewById(id);
      if (tvIdCardType == null) {
        break missingId;
      }

      // Reached only after all twenty-three lookups succeed; the cast throws ClassCastException if
      // the root is not a LinearLayout, and it does so only at this point.
      return new AppSdkAgentRealCheckBinding((LinearLayout) rootView, btnNext, etUserIdCardAddress,
          tvUserIdCardAddressErrorText, etUserIdCardName, tvUserIdCardNameErrorText,
          etUserIdCardNumber, tvUserIdCardNumberErrorText, frameIdCardBack, frameIdCardFront,
          imgIdCardBack, imgIdCardCameraBack, imgIdCardCameraFront, imgIdCardFront, topBar,
          tvIdCardCameraBack, tvIdCardCameraBackSubtitle, tvIdCardCameraFront,
          tvIdCardCameraFrontSubtitle, imgIdCardType, llIdCardType, llOcrIdCardBack,
          llOcrIdCardFront, tvIdCardType);
    }
    // Turns the int id into its package:type/entry resource name, for example ending in
    // id/etclibrary_btn_next when the button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message is the StringCrypt.getDecrypt result with the missing view's resource
    // name appended.
    throw new NullPointerException(StringCrypt.getDecrypt("").concat(missingId));
  }
}
