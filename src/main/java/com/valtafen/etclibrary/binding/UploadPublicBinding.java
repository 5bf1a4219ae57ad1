/*
 * Gives typed access to the views of the upload form layout. It covers identity card photo frames
 * with camera prompts, name, number and address inputs each paired with an error text, a phone
 * number field, and an SMS verification code input with its send button, error line and error
 * text. The inflate overloads create the LinearLayout root and pass it to bind, which resolves
 * children by id and builds the binding in one constructor call. A missing checked child aborts
 * bind with a NullPointerException whose message ends with that child's resource name; getRoot and
 * getRootLayout return the root.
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

/**
 * 说明：A view binding class for etc library binding.
 */
public final class UploadPublicBinding implements ViewBinding {
  /**
   * The layout root, reached through getRootLayout and through the getRoot that ViewBinding
   * requires; it is the view bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind throws instead of returning when btn_get_sms_code is absent, so this field is set
   * whenever a binding exists; the same holds for each field declared from here through
   * tvPhoneNumberTitle.
   */
  @NonNull
  public final TextView btnGetSmsCode;

  /**
   * The code input is checked right after the button and before its error line and error text, so
   * a layout missing several of these reports whichever comes first in that order.
   */
  @NonNull
  public final EditText etInputVerificationCode;

  @NonNull
  public final View etInputVerificationCodeErrorLine;

  @NonNull
  public final TextView etInputVerificationCodeErrorText;

  /**
   * In bind each identity card input is followed immediately by its error text lookup, so for a
   * layout lacking both the address input and its error text, the exception names the address
   * input.
   */
  @NonNull
  public final EditText etUserIdCardAddress;

  @NonNull
  public final TextView etUserIdCardAddressErrorText;

  @NonNull
  public final EditText etUserIdCardName;

  @NonNull
  public final TextView etUserIdCardNameErrorText;

  @NonNull
  public final EditText etUserIdCardNumber;

  @NonNull
  public final TextView etUserIdCardNumberErrorText;

  @NonNull
  public final EditText etUserPhone;

  /**
   * Both frames are cast to AppSdkEtcRoundRelativeLayout in bind, so a view of another type under
   * these ids throws ClassCastException rather than the missing-id NullPointerException.
   */
  @NonNull
  public final AppSdkEtcRoundRelativeLayout frameIdCardBack;

  @NonNull
  public final AppSdkEtcRoundRelativeLayout frameIdCardFront;

  /**
   * The card images and camera icons are cast to ImageView in bind, so any other view type under
   * their ids fails with ClassCastException.
   */
  @NonNull
  public final ImageView imgIdCardBack;

  @NonNull
  public final ImageView imgIdCardCameraBack;

  @NonNull
  public final ImageView imgIdCardCameraFront;

  @NonNull
  public final ImageView imgIdCardFront;

  @NonNull
  public final TextView tvIdCardCameraBack;

  @NonNull
  public final TextView tvIdCardCameraBackSubtitle;

  @NonNull
  public final TextView tvIdCardCameraFront;

  @NonNull
  public final TextView tvIdCardCameraFrontSubtitle;

  /**
   * These containers are cast to LinearLayout in bind, so the layout must use that class under
   * ll_ocr_id_card_back, ll_ocr_id_card_front, ll_phone_number and ll_sms_code.
   */
  @NonNull
  public final LinearLayout llOcrIdCardBack;

  @NonNull
  public final LinearLayout llOcrIdCardFront;

  @NonNull
  public final LinearLayout llPhoneNumber;

  @NonNull
  public final LinearLayout llSmsCode;

  @NonNull
  public final TextView tvPhoneNumberTitle;

  @NonNull
  public final View verificationCodeDivider;

  @NonNull
  public final LinearLayout extraInfoFirstLayout;

  @NonNull
  public final LinearLayout extraInfoSecondLayout;

  @NonNull
  public final LinearLayout extraInfoThirdLayout;

  @NonNull
  public final EditText etIssuingAuthority;

  @NonNull
  public final EditText etValidity;

  @NonNull
  public final TextView tvCardTip;

  /**
   * Private and called only from bind, so every instance comes from a root that passed bind's
   * lookups; it copies references and checks nothing itself.
   */
  private UploadPublicBinding(@NonNull LinearLayout rootView, @NonNull TextView btnGetSmsCode,
      @NonNull EditText etInputVerificationCode, @NonNull View etInputVerificationCodeErrorLine,
      @NonNull TextView etInputVerificationCodeErrorText, @NonNull EditText etUserIdCardAddress,
      @NonNull TextView etUserIdCardAddressErrorText, @NonNull EditText etUserIdCardName,
      @NonNull TextView etUserIdCardNameErrorText, @NonNull EditText etUserIdCardNumber,
      @NonNull TextView etUserIdCardNumberErrorText, @NonNull EditText etUserPhone,
      @NonNull AppSdkEtcRoundRelativeLayout frameIdCardBack,
      @NonNull AppSdkEtcRoundRelativeLayout frameIdCardFront, @NonNull ImageView imgIdCardBack,
      @NonNull ImageView imgIdCardCameraBack, @NonNull ImageView imgIdCardCameraFront,
      @NonNull ImageView imgIdCardFront, @NonNull TextView tvIdCardCameraBack,
      @NonNull TextView tvIdCardCameraBackSubtitle, @NonNull TextView tvIdCardCameraFront,
      @NonNull TextView tvIdCardCameraFrontSubtitle, @NonNull LinearLayout llOcrIdCardBack,
      @NonNull LinearLayout llOcrIdCardFront, @NonNull LinearLayout llPhoneNumber,
      @NonNull LinearLayout llSmsCode, @NonNull TextView tvPhoneNumberTitle, @NonNull View verificationCodeDivider, @NonNull LinearLayout extraInfoFirstLayout, @NonNull LinearLayout extraInfoSecondLayout, @NonNull LinearLayout extraInfoThirdLayout, @NonNull EditText etIssuingAuthority, @NonNull EditText etValidity, @NonNull TextView tvCardTip) {
    this.rootView = rootView;
    this.btnGetSmsCode = btnGetSmsCode;
    this.etInputVerificationCode = etInputVerificationCode;
    this.etInputVerificationCodeErrorLine = etInputVerificationCodeErrorLine;
    this.etInputVerificationCodeErrorText = etInputVerificationCodeErrorText;
    this.etUserIdCardAddress = etUserIdCardAddress;
    this.etUserIdCardAddressErrorText = etUserIdCardAddressErrorText;
    this.etUserIdCardName = etUserIdCardName;
    this.etUserIdCardNameErrorText = etUserIdCardNameErrorText;
    this.etUserIdCardNumber = etUserIdCardNumber;
    this.etUserIdCardNumberErrorText = etUserIdCardNumberErrorText;
    this.etUserPhone = etUserPhone;
    this.frameIdCardBack = frameIdCardBack;
    this.frameIdCardFront = frameIdCardFront;
    this.imgIdCardBack = imgIdCardBack;
    this.imgIdCardCameraBack = imgIdCardCameraBack;
    this.imgIdCardCameraFront = imgIdCardCameraFront;
    this.imgIdCardFront = imgIdCardFront;
    this.tvIdCardCameraBack = tvIdCardCameraBack;
    this.tvIdCardCameraBackSubtitle = tvIdCardCameraBackSubtitle;
    this.tvIdCardCameraFront = tvIdCardCameraFront;
    this.tvIdCardCameraFrontSubtitle = tvIdCardCameraFrontSubtitle;
    this.llOcrIdCardBack = llOcrIdCardBack;
    this.llOcrIdCardFront = llOcrIdCardFront;
    this.llPhoneNumber = llPhoneNumber;
    this.llSmsCode = llSmsCode;
    this.tvPhoneNumberTitle = tvPhoneNumberTitle;
    this.verificationCodeDivider = verificationCodeDivider;
    this.extraInfoFirstLayout = extraInfoFirstLayout;
    this.extraInfoSecondLayout = extraInfoSecondLayout;
    this.extraInfoThirdLayout = extraInfoThirdLayout;
    this.etIssuingAuthority = etIssuingAuthority;
    this.etValidity = etValidity;
    this.tvCardTip = tvCardTip;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Delegates to getRootLayout, returning the same LinearLayout under the View type that
    // ViewBinding declares.
    return getRootLayout();
  }

  @NonNull
  public static UploadPublicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params derived from a
    // parent and must be added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadPublicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater create layout params from the
    // parent while leaving the view detached, so attaching stays with the addView below.
    View root = inflater.inflate(R.layout.layout_etc_upload_public, parent, false);
    // Attaching happens after inflation and before bind, so when this is true the returned
    // binding's root is already a child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadPublicBinding bind(@NonNull View rootView) {
    // Reassigned before each checked lookup so that, after a break, it holds the id whose lookup
    // returned null.
    int id;
    // Labeled block used as an early exit: each break skips the constructor call and lands on the
    // code after the block, which throws; the return inside is reached only when all checked
    // lookups succeed.
    missingId: {
      // Checks run in the order written, so the first absent view in this sequence is the one
      // reported, whatever its place on screen.
      id = R.id.btn_get_sms_code;
      TextView btnGetSmsCode = (TextView) rootView.findViewById(id);
      if (btnGetSmsCode == null) {
        break missingId;
      }

      id = R.id.et_input_verification_code;
      EditText etInputVerificationCode = (EditText) rootView.findViewById(id);
      if (etInputVerificationCode == null) {
        break missingId;
      }

      id = R.id.et_input_verification_code_error_line;
      View etInputVerificationCodeErrorLine = rootView.findViewById(id);
      if (etInputVerificationCodeErrorLine == null) {
        break missingId;
      }

      id = R.id.et_input_verification_code_error_text;
      TextView etInputVerificationCodeErrorText = (TextView) rootView.findViewById(id);
      if (etInputVerificationCodeErrorText == null) {
        break missingId;
      }

      id = R.id.etclibrary_et_user_id_card_address;
      EditText etUserIdCardAddress = (EditText) rootView.findViewById(id);
      if (etUserIdCardAddress == null) {
        break missingId;
      }

      id = R.id.etclibrary_et_user_id_card_address_error_text;
      TextView etUserIdCardAddressErrorText = (TextView) rootView.findViewById(id);
      if (etUserIdCardAddressErrorText == null) {
        break missingId;
      }

      id = R.id.etclibrary_et_user_id_card_name;
      EditText etUserIdCardName = (EditText) rootView.findViewById(id);
      if (etUserIdCardName == null) {
        break missingId;
      }

      id = R.id.etclibrary_et_user_id_card_name_error_text;
      TextView etUserIdCardNameErrorText = (TextView) rootView.findViewById(id);
      if (etUserIdCardNameErrorText == null) {
        break missingId;
      }

      id = R.id.etclibrary_et_user_id_card_number;
      EditText etUserIdCardNumber = (EditText) rootView.findViewById(id);
      if (etUserIdCardNumber == null) {
        break missingId;
      }

      id = R.id.etclibrary_et_user_id_card_number_error_text;
      TextView etUserIdCardNumberErrorText = (TextView) rootView.findViewById(id);
      if (etUserIdCardNumberErrorText == null) {
        break missingId;
      }

      // The resource name here is etclibrary_et_userPhone, so the layout must declare exactly that
      // id for the phone input to be found.
      id = R.id.etclibrary_et_userPhone;
      EditText etUserPhone = (EditText) rootView.findViewById(id);
      if (etUserPhone == null) {
        break missingId;
      }

      // A cast to the custom AppSdkEtcRoundRelativeLayout; the view found under this id must be
      // that class or a subclass of it.
      id = R.id.etclibrary_frame_id_card_back;
      AppSdkEtcRoundRelativeLayout frameIdCardBack = (AppSdkEtcRoundRelativeLayout) rootView.findViewById(id);
      if (frameIdCardBack == null) {
        break missingId;
      }

      id = R.id.etclibrary_frame_id_card_front;
      AppSdkEtcRoundRelativeLayout frameIdCardFront = (AppSdkEtcRoundRelativeLayout) rootView.findViewById(id);
      if (frameIdCardFront == null) {
        break missingId;
      }

      id = R.id.etclibrary_img_id_card_back;
      ImageView imgIdCardBack = (ImageView) rootView.findViewById(id);
      if (imgIdCardBack == null) {
        break missingId;
      }

      id = R.id.etclibrary_img_id_card_camera_back;
      ImageView imgIdCardCameraBack = (ImageView) rootView.findViewById(id);
      if (imgIdCardCameraBack == null) {
        break missingId;
      }

      id = R.id.etclibrary_img_id_card_camera_front;
      ImageView imgIdCardCameraFront = (ImageView) rootView.findViewById(id);
      if (imgIdCardCameraFront == null) {
        break missingId;
      }

      id = R.id.etclibrary_img_id_card_front;
      ImageView imgIdCardFront = (ImageView) rootView.findViewById(id);
      if (imgIdCardFront == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_id_card_camera_back;
      TextView tvIdCardCameraBack = (TextView) rootView.findViewById(id);
      if (tvIdCardCameraBack == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_id_card_camera_back_subtitle;
      TextView tvIdCardCameraBackSubtitle = (TextView) rootView.findViewById(id);
      if (tvIdCardCameraBackSubtitle == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_id_card_camera_front;
      TextView tvIdCardCameraFront = (TextView) rootView.findViewById(id);
      if (tvIdCardCameraFront == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_id_card_camera_front_subtitle;
      TextView tvIdCardCameraFrontSubtitle = (TextView) rootView.findViewById(id);
      if (tvIdCardCameraFrontSubtitle == null) {
        break missingId;
      }

      // LinearLayout casts follow for the four container ids; a view of another type under any of
      // them throws ClassCastException at its cast.
      id = R.id.ll_ocr_id_card_back;
      LinearLayout llOcrIdCardBack = (LinearLayout) rootView.findViewById(id);
      if (llOcrIdCardBack == null) {
        break missingId;
      }

      id = R.id.ll_ocr_id_card_front;
      LinearLayout llOcrIdCardFront = (LinearLayout) rootView.findViewById(id);
      if (llOcrIdCardFront == null) {
        break missingId;
      }

      id = R.id.ll_phone_number;
      LinearLayout llPhoneNumber = (LinearLayout) rootView.findViewById(id);
      if (llPhoneNumber == null) {
        break missingId;
      }

      id = R.id.ll_sms_code;
      LinearLayout llSmsCode = (LinearLayout) rootView.findViewById(id);
      if (llSmsCode == null) {
        break missingId;
      }

      id = R.id.tv_phone_number_title;
      TextView tvPhoneNumberTitle = (TextView) rootView.findViewById(id);
      if (tvPhoneNumberTitle == null) {
        break missingId;
      }

      View verificationCodeDivider = rootView.findViewById(R.id.view_verification_code_divider);

      LinearLayout extraInfoFirstLayout = rootView.findViewById(R.id.ll_extra_info_first);

      LinearLayout extraInfoSecondLayout = rootView.findViewById(R.id.ll_extra_info_second);

      LinearLayout extraInfoThirdLayout = rootView.findViewById(R.id.ll_extra_info_third);

      EditText etIssuingAuthority = rootView.findViewById(R.id.et_issuing_authority);

      EditText etValidity = rootView.findViewById(R.id.et_validity);

      TextView tvCardTip = rootView.findViewById(R.id.tv_card_tip);

      // The root is cast to LinearLayout only here, after all lookups, so a root of another type
      // fails with ClassCastException even when every child was found.
      return new UploadPublicBinding((LinearLayout) rootView, btnGetSmsCode, etInputVerificationCode,
          etInputVerificationCodeErrorLine, etInputVerificationCodeErrorText, etUserIdCardAddress,
          etUserIdCardAddressErrorText, etUserIdCardName, etUserIdCardNameErrorText,
          etUserIdCardNumber, etUserIdCardNumberErrorText, etUserPhone, frameIdCardBack,
          frameIdCardFront, imgIdCardBack, imgIdCardCameraBack, imgIdCardCameraFront,
          imgIdCardFront, tvIdCardCameraBack, tvIdCardCameraBackSubtitle, tvIdCardCameraFront,
          tvIdCardCameraFrontSubtitle, llOcrIdCardBack, llOcrIdCardFront, llPhoneNumber, llSmsCode,
          tvPhoneNumberTitle, verificationCodeDivider, extraInfoFirstLayout, extraInfoSecondLayout, extraInfoThirdLayout, etIssuingAuthority, etValidity, tvCardTip);
    }
    // Reached only through a break; for example, if ll_sms_code is absent, every checked lookup up
    // to ll_phone_number has passed, id equals R.id.ll_sms_code, and getResourceName returns its
    // package-qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the result of StringCrypt.decrypt with that name appended by concat, so the
    // resource name always ends the message.
    throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }
}
