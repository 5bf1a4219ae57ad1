/*
 * Binds the form for an organisation's licence picture and details: a certificate type text, name,
 * id number, contact number and address inputs, a name error text, and a picture area made of a
 * round frame, an image, a cover view and a hint text. bind checks the first eight lookups and
 * throws on the first one missing. The address input and the name error text are stored as found,
 * so either can be null when the layout lacks it.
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
import com.valtafen.etclibrary.widgetview.AppSdkEtcRoundRelativeLayout;

/** View binding of layout/layout_etc_upload_root (an organisation's licence and contact). */
public final class UploadRootBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView certificateTypeText;

  @NonNull
  public final EditText contactNumberInput;

  @NonNull
  public final EditText idNumberInput;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View licenseCover;

  @NonNull
  public final AppSdkEtcRoundRelativeLayout licenseFrame;

  @NonNull
  public final TextView licenseHintText;

  @NonNull
  public final ImageView licenseImage;

  @NonNull
  public final EditText nameInput;

  /**
   * Filled from the id business_address_input, whose name differs from the field's.
   */
  @NonNull
  public final EditText addressInput;

  @NonNull
  public final TextView nameErrorText;

  /**
   * Called only by bind, after the eight checked lookups and the two unchecked ones.
   */
  private UploadRootBinding(@NonNull LinearLayout rootView, @NonNull TextView certificateTypeText, @NonNull EditText contactNumberInput, @NonNull EditText idNumberInput, @NonNull View licenseCover, @NonNull AppSdkEtcRoundRelativeLayout licenseFrame, @NonNull TextView licenseHintText, @NonNull ImageView licenseImage, @NonNull EditText nameInput, @NonNull EditText addressInput, @NonNull TextView nameErrorText) {
    this.rootView = rootView;
    this.certificateTypeText = certificateTypeText;
    this.contactNumberInput = contactNumberInput;
    this.idNumberInput = idNumberInput;
    this.licenseCover = licenseCover;
    this.licenseFrame = licenseFrame;
    this.licenseHintText = licenseHintText;
    this.licenseImage = licenseImage;
    this.nameInput = nameInput;
    this.addressInput = addressInput;
    this.nameErrorText = nameErrorText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so bind receives the layout's root, and attaches by hand
   * afterwards. A true flag with a null parent throws NullPointerException.
   */
  @NonNull
  public static UploadRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_etc_upload_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks views from certificate_type_text to name_input in order. For example, a missing
   * license_frame ends the search there, and the exception names license_frame.
   */
  @NonNull
  public static UploadRootBinding bind(@NonNull View rootView) {
    // Declared before the block so the throw can still see the id that failed.
    int id;
    missingId: {
      id = R.id.certificate_type_text;
      TextView certificateTypeText = rootView.findViewById(id);
      if (certificateTypeText == null) {
        break missingId;
      }

      id = R.id.contact_number_input;
      EditText contactNumberInput = rootView.findViewById(id);
      if (contactNumberInput == null) {
        break missingId;
      }

      id = R.id.id_number_input;
      EditText idNumberInput = rootView.findViewById(id);
      if (idNumberInput == null) {
        break missingId;
      }

      id = R.id.license_cover;
      View licenseCover = rootView.findViewById(id);
      if (licenseCover == null) {
        break missingId;
      }

      id = R.id.license_frame;
      AppSdkEtcRoundRelativeLayout licenseFrame = rootView.findViewById(id);
      if (licenseFrame == null) {
        break missingId;
      }

      id = R.id.license_hint_text;
      TextView licenseHintText = rootView.findViewById(id);
      if (licenseHintText == null) {
        break missingId;
      }

      id = R.id.license_image;
      ImageView licenseImage = rootView.findViewById(id);
      if (licenseImage == null) {
        break missingId;
      }

      id = R.id.name_input;
      EditText nameInput = rootView.findViewById(id);
      if (nameInput == null) {
        break missingId;
      }

      // These two lookups come after the last check and are not tested. A layout without
      // business_address_input or name_error_text still binds, with that field left null.
      EditText addressInput = rootView.findViewById(R.id.business_address_input);

      TextView nameErrorText = rootView.findViewById(R.id.name_error_text);

      // The cast requires the layout's root element to be a LinearLayout; any other root throws
      // ClassCastException.
      return new UploadRootBinding((LinearLayout) rootView, certificateTypeText, contactNumberInput, idNumberInput, licenseCover, licenseFrame, licenseHintText, licenseImage, nameInput, addressInput, nameErrorText);
    }
    // Reached only when one of the eight checked lookups broke out of the block.
    throw new NullPointerException(rootView.getResources().getResourceName(id));
  }
}
