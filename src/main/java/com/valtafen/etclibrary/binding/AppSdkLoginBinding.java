/*
 * Wraps the views of the activity_app_sdk_login layout in typed final fields, so callers reach
 * them without repeated lookups. Both inflate overloads build the view tree and pass its root to
 * bind. bind looks up each of the eight required children by id and builds the binding only when
 * every one is found. If any is absent it throws, naming that view's resource. getRoot returns the
 * layout's top-level LinearLayout, which a caller hands to setContentView or adds to a container.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;

public final class AppSdkLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final FrameLayout loginLayout;

  @NonNull
  public final View loginIndicator;

  @NonNull
  public final View registerIndicator;

  @NonNull
  public final LinearLayout switchTitleLayout;

  @NonNull
  public final TextView loginText;

  @NonNull
  public final TextView registerText;

  @NonNull
  public final AppSdkEtcTopBar topBar;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling here.
   */
  private AppSdkLoginBinding(@NonNull LinearLayout rootView, @NonNull AppSdkEtcTopBar topBar,
      @NonNull FrameLayout contentLayout, @NonNull FrameLayout loginLayout,
      @NonNull View loginIndicator, @NonNull View registerIndicator,
      @NonNull LinearLayout switchTitleLayout, @NonNull TextView loginText,
      @NonNull TextView registerText) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.contentLayout = contentLayout;
    this.loginLayout = loginLayout;
    this.loginIndicator = loginIndicator;
    this.registerIndicator = registerIndicator;
    this.switchTitleLayout = switchTitleLayout;
    this.loginText = loginText;
    this.registerText = registerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppSdkLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppSdkLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because LayoutInflater would otherwise return the parent
    // instead of the layout root, and bind needs the root. A non-null parent still supplies layout
    // params for the root before the optional addView.
    View root = inflater.inflate(R.layout.activity_app_sdk_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppSdkLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break out of this labelled block leaves id
    // holding the first id not found, in the order written. For example, if fl_content is absent,
    // id is R.id.fl_content and the later lookups never run.
    missingId: {
      id = R.id.etclibrary_topbar;
      AppSdkEtcTopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.fl_login;
      FrameLayout loginLayout = rootView.findViewById(id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.indicator_login;
      View loginIndicator = rootView.findViewById(id);
      if (loginIndicator == null) {
        break missingId;
      }

      id = R.id.indicator_register;
      View registerIndicator = rootView.findViewById(id);
      if (registerIndicator == null) {
        break missingId;
      }

      id = R.id.ll_switch_title;
      LinearLayout switchTitleLayout = rootView.findViewById(id);
      if (switchTitleLayout == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView loginText = rootView.findViewById(id);
      if (loginText == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView registerText = rootView.findViewById(id);
      if (registerText == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new AppSdkLoginBinding((LinearLayout) rootView, topBar, contentLayout, loginLayout,
          loginIndicator, registerIndicator, switchTitleLayout, loginText, registerText);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, and that name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
  }
}
