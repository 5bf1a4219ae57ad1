/*
 * Binds the views of the ETC dot detail screen to typed fields: the top bar, a picture, name,
 * business, address, phone and service texts, and three clickable container layouts for
 * navigation, phone and service. The inflate overloads inflate the detail layout and pass its root
 * to bind. bind looks up all ten views by id in a fixed order and throws a NullPointerException
 * naming the first one it cannot find. A returned binding therefore has every field set, with the
 * LinearLayout root reachable through getRoot and getRootView.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;

public final class EtcDotDetailBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Bound as a LinearLayout even though its id reads as a button; whatever view carries
   * etclibrary_btn_dot_navigation in the layout must be a LinearLayout.
   */
  public final LinearLayout navigationLayout;

  public final LinearLayout phoneLayout;

  public final ImageView pictureImage;

  public final LinearLayout serviceLayout;

  public final AppSdkEtcTopBar topBar;

  /**
   * A single text view whose id covers both address and distance, so both values share this one
   * field.
   */
  public final TextView addressText;

  public final TextView businessText;

  public final TextView nameText;

  public final TextView phoneText;

  public final TextView serviceText;

  private EtcDotDetailBinding(LinearLayout rootView, LinearLayout navigationLayout,
      LinearLayout phoneLayout, ImageView pictureImage, LinearLayout serviceLayout,
      AppSdkEtcTopBar topBar, TextView addressText, TextView businessText, TextView nameText,
      TextView phoneText, TextView serviceText) {
    this.rootView = rootView;
    this.navigationLayout = navigationLayout;
    this.phoneLayout = phoneLayout;
    this.pictureImage = pictureImage;
    this.serviceLayout = serviceLayout;
    this.topBar = topBar;
    this.addressText = addressText;
    this.businessText = businessText;
    this.nameText = nameText;
    this.phoneText = phoneText;
    this.serviceText = serviceText;
  }

  @Override
  public View getRoot() {
    return getRootView();
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  public static EtcDotDetailBinding inflate(LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the caller gets a detached root whose own layout
    // attributes are not applied yet.
    return inflate(inflater, null, false);
  }

  public static EtcDotDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached so bind receives the layout's own root; when attachToParent is true the
    // root is added by hand, and a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_app_sdk_etc_dot_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EtcDotDetailBinding bind(View rootView) {
    int id;
    // The labelled block lets any failed check jump straight to the throw below, with id holding
    // the id of the view that was not found.
    missingId: {
      id = R.id.etclibrary_btn_dot_navigation;
      // findViewById's result is cast to the declared type on assignment, so a view of another
      // type under this id throws ClassCastException rather than reaching the null check.
      LinearLayout navigationLayout = rootView.findViewById(id);
      if (navigationLayout == null) {
        break missingId;
      }

      id = R.id.etclibrary_btn_dot_phone;
      LinearLayout phoneLayout = rootView.findViewById(id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.etclibrary_img_dot_detail_picture;
      ImageView pictureImage = rootView.findViewById(id);
      if (pictureImage == null) {
        break missingId;
      }

      // The service container and the service text use separate ids; both must be present, each
      // checked on its own.
      id = R.id.etclibrary_lnlyt_dot_etc_detail_service;
      LinearLayout serviceLayout = rootView.findViewById(id);
      if (serviceLayout == null) {
        break missingId;
      }

      id = R.id.etclibrary_topbar;
      AppSdkEtcTopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_dot_detail_address_and_distance;
      TextView addressText = rootView.findViewById(id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_dot_detail_buss;
      TextView businessText = rootView.findViewById(id);
      if (businessText == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_dot_detail_name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_dot_detail_phone;
      TextView phoneText = rootView.findViewById(id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_dot_etc_detail_service;
      TextView serviceText = rootView.findViewById(id);
      if (serviceText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even after all ten
      // lookups succeeded.
      return new EtcDotDetailBinding((LinearLayout) rootView, navigationLayout, phoneLayout,
          pictureImage, serviceLayout, topBar, addressText, businessText, nameText, phoneText,
          serviceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the decoded prefix followed by the full package:id/entry name, for example
    // ending in id/etclibrary_tv_dot_detail_phone when the phone text is the first view absent.
    throw new NullPointerException(StringCrypt.decode("").concat(missingId));
  }
}
