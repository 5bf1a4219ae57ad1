/*
 * Binds the views of the enterprise edition role screen to typed fields: a next button, the top
 * bar, an image and a text for each of three roles (agent, driver, institutional manager), and an
 * agent container layout. inflate inflates the layout and passes its root to bind. bind looks up
 * each id in turn and throws a NullPointerException naming the first one it cannot find. The root
 * ConstraintLayout is stored twice, as the private rootView behind getRoot and getRootView and as
 * the public rootLayout field, and both refer to one object.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;

public final class EnterpriseEditionRoleBinding implements ViewBinding {
  /**
   * The same object as rootLayout; it is kept private and returned through getRootView so the
   * interface method and the typed getter agree.
   */
  private final ConstraintLayout rootView;

  public final Button nextButton;

  public final AppSdkEtcTopBar topBar;

  public final ImageView agentImage;

  public final ImageView driverImage;

  public final ImageView institutionalManagerImage;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it is the same object that
   * getRootView returns.
   */
  public final ConstraintLayout rootLayout;

  /**
   * The only role with a container layout in this binding; driver and institutional manager are
   * reached only through their image and text fields.
   */
  public final LinearLayout agentLayout;

  public final TextView agentText;

  public final TextView driverText;

  public final TextView institutionalManagerText;

  private EnterpriseEditionRoleBinding(ConstraintLayout rootView, Button nextButton,
      AppSdkEtcTopBar topBar, ImageView agentImage, ImageView driverImage,
      ImageView institutionalManagerImage, ConstraintLayout rootLayout, LinearLayout agentLayout,
      TextView agentText, TextView driverText, TextView institutionalManagerText) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.topBar = topBar;
    this.agentImage = agentImage;
    this.driverImage = driverImage;
    this.institutionalManagerImage = institutionalManagerImage;
    this.rootLayout = rootLayout;
    this.agentLayout = agentLayout;
    this.agentText = agentText;
    this.driverText = driverText;
    this.institutionalManagerText = institutionalManagerText;
  }

  @Override
  public View getRoot() {
    return getRootView();
  }

  public ConstraintLayout getRootView() {
    return rootView;
  }

  public static EnterpriseEditionRoleBinding inflate(LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without a parent's layout parameters and left
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  public static EnterpriseEditionRoleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout's own root, which bind then
    // casts. When attachToParent is true it is added to parent by hand, which must then be
    // non-null.
    View root = inflater.inflate(R.layout.activity_app_sdk_enterprise_edition_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EnterpriseEditionRoleBinding bind(View rootView) {
    int id;
    // Each failed check breaks out of this labelled block past the return, leaving id set to the
    // missing view's id for the throw below.
    missingId: {
      id = R.id.btn_next;
      Button nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.etclibrary_topbar;
      AppSdkEtcTopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.img_agent;
      ImageView agentImage = rootView.findViewById(id);
      if (agentImage == null) {
        break missingId;
      }

      id = R.id.img_driver;
      ImageView driverImage = rootView.findViewById(id);
      if (driverImage == null) {
        break missingId;
      }

      id = R.id.img_institutional_manager;
      ImageView institutionalManagerImage = rootView.findViewById(id);
      if (institutionalManagerImage == null) {
        break missingId;
      }

      // Taken from the root rather than found by id, so it cannot be missing and needs no check.
      // The cast runs before the remaining lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException even if a later id is also absent.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.ll_agent;
      LinearLayout agentLayout = rootView.findViewById(id);
      if (agentLayout == null) {
        break missingId;
      }

      id = R.id.tv_agent;
      TextView agentText = rootView.findViewById(id);
      if (agentText == null) {
        break missingId;
      }

      id = R.id.tv_driver;
      TextView driverText = rootView.findViewById(id);
      if (driverText == null) {
        break missingId;
      }

      id = R.id.tv_institutional_manager;
      TextView institutionalManagerText = rootView.findViewById(id);
      if (institutionalManagerText == null) {
        break missingId;
      }

      // rootView is passed both as the root and again as rootLayout, so the two constructor
      // arguments are one object.
      return new EnterpriseEditionRoleBinding((ConstraintLayout) rootView, nextButton, topBar,
          agentImage, driverImage, institutionalManagerImage, rootLayout, agentLayout, agentText,
          driverText, institutionalManagerText);
    }
    // Converts the failing id into its package:id/entry name for the message; an id unknown to
    // these resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCrypt.decode("").concat(missingId));
  }
}
