/*
 * Binds the views of the activity_app_sdk_sign_bank layout: a top bar and a WebView inside a
 * LinearLayout root. inflate builds the tree and calls bind. bind checks both children by id
 * before it creates the binding, so a returned binding never holds a null field.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCipher;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;

public final class SignBankBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind requires this root to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppSdkEtcTopBar topBar;

  @NonNull
  public final WebView signPaymentWebView;

  private SignBankBinding(@NonNull LinearLayout rootView, @NonNull AppSdkEtcTopBar topBar,
      @NonNull WebView signPaymentWebView) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.signPaymentWebView = signPaymentWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent without attaching returns the layout root itself. The explicit
   * addView then attaches it only when attachToParent is true.
   */
  @NonNull
  public static SignBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_app_sdk_sign_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignBankBinding bind(@NonNull View rootView) {
    // Each child view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // The top bar is checked before the WebView. If both are missing, the exception names
    // R.id.etclibrary_topbar, because the first break ends the search.
    missingId: {
      id = R.id.etclibrary_topbar;
      AppSdkEtcTopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.wv_sign_payment_h5;
      WebView signPaymentWebView = rootView.findViewById(id);
      if (signPaymentWebView == null) {
        break missingId;
      }

      return new SignBankBinding((LinearLayout) rootView, topBar, signPaymentWebView);
    }
    // id is the last value assigned before the break, so the message names the view that failed.
    String missingId = StringCipher.decryptstr("")
        .concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
