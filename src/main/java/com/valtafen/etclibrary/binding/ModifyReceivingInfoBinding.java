/*
 * Inflates or wraps the activity_app_sdk_modify_receiving_info layout and exposes twelve views as
 * typed fields: five text inputs, a button, the top bar, three LinearLayouts and two text views.
 * bind makes eleven lookups, and each missing view ends in a NullPointerException naming its
 * resource name. The twelfth view, contentLayout, is the root itself, so contentLayout and getRoot
 * return the same object. The root must therefore be a LinearLayout, which this code casts to
 * twice.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;

public final class ModifyReceivingInfoBinding implements ViewBinding {
  /**
   * The LinearLayout passed to bind; the same object as contentLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText addressInput;

  @NonNull
  public final EditText addressDetailInput;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final AppSdkEtcTopBar topBar;

  /**
   * Not looked up by id: bind assigns the root view here, so changes made through this field
   * affect the whole layout root.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout deliveryLayout;

  @NonNull
  public final LinearLayout sceneLayout;

  @NonNull
  public final TextView nameTip;

  @NonNull
  public final TextView phoneTip;

  private ModifyReceivingInfoBinding(@NonNull LinearLayout rootView,
      @NonNull EditText addressInput, @NonNull EditText addressDetailInput,
      @NonNull EditText codeInput, @NonNull EditText nameInput, @NonNull EditText phoneInput,
      @NonNull Button nextButton, @NonNull AppSdkEtcTopBar topBar,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout deliveryLayout,
      @NonNull LinearLayout sceneLayout, @NonNull TextView nameTip, @NonNull TextView phoneTip) {
    this.rootView = rootView;
    this.addressInput = addressInput;
    this.addressDetailInput = addressDetailInput;
    this.codeInput = codeInput;
    this.nameInput = nameInput;
    this.phoneInput = phoneInput;
    this.nextButton = nextButton;
    this.topBar = topBar;
    this.contentLayout = contentLayout;
    this.deliveryLayout = deliveryLayout;
    this.sceneLayout = sceneLayout;
    this.nameTip = nameTip;
    this.phoneTip = phoneTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModifyReceivingInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModifyReceivingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself, which bind casts and
    // stores twice.
    View root = inflater.inflate(R.layout.activity_app_sdk_modify_receiving_info, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModifyReceivingInfoBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the id of a missing view is left for the error message.
    int id;
    // The first ten lookups in this block run in alphabetical id order and then the contentLayout
    // assignment comes; a null result breaks to the throw below with id still naming the view that
    // was missing.
    missingId: {
      id = R.id.et_receiving_info_address;
      // The generic findViewById result is cast to EditText at this assignment, so a view of a
      // different class under this id throws ClassCastException.
      EditText addressInput = rootView.findViewById(id);
      if (addressInput == null) {
        break missingId;
      }

      id = R.id.et_receiving_info_address_detail;
      EditText addressDetailInput = rootView.findViewById(id);
      if (addressDetailInput == null) {
        break missingId;
      }

      id = R.id.et_receiving_info_code;
      EditText codeInput = rootView.findViewById(id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.et_receiving_info_name;
      EditText nameInput = rootView.findViewById(id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.et_receiving_info_phone;
      EditText phoneInput = rootView.findViewById(id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.etclibrary_btn_next;
      Button nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.etclibrary_topbar;
      AppSdkEtcTopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      // No lookup and no null check here, and id keeps the previous value. A root that is not a
      // LinearLayout throws ClassCastException at this cast before any later lookup runs.
      LinearLayout contentLayout = (LinearLayout) rootView;

      // From here on, id again tracks the current lookup, so a missing ll_receiving_info_delivery
      // is reported by its own name.
      id = R.id.ll_receiving_info_delivery;
      LinearLayout deliveryLayout = rootView.findViewById(id);
      if (deliveryLayout == null) {
        break missingId;
      }

      id = R.id.ll_receiving_info_scene;
      LinearLayout sceneLayout = rootView.findViewById(id);
      if (sceneLayout == null) {
        break missingId;
      }

      id = R.id.tv_receiving_info_name_tip;
      TextView nameTip = rootView.findViewById(id);
      if (nameTip == null) {
        break missingId;
      }

      id = R.id.tv_receiving_info_phone_tip;
      TextView phoneTip = rootView.findViewById(id);
      if (phoneTip == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as contentLayout; all eleven looked-up
      // views are non-null by this point.
      return new ModifyReceivingInfoBinding((LinearLayout) rootView, addressInput,
          addressDetailInput, codeInput, nameInput, phoneInput, nextButton, topBar, contentLayout,
          deliveryLayout, sceneLayout, nameTip, phoneTip);
    }
    // Resolves the id left in id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the StringCrypt.decrypt result followed by the resource name.
    throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
  }
}
