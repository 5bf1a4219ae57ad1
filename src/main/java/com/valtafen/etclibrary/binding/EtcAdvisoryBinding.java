/*
 * Wraps the FrameLayout root of fragment_app_sdk_etc_advisory with no child views bound, so bind
 * does no id lookups.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;

public final class EtcAdvisoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private EtcAdvisoryBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EtcAdvisoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EtcAdvisoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_app_sdk_etc_advisory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EtcAdvisoryBinding bind(@NonNull View rootView) {
    // The only check is on the root itself; a null root throws NullPointerException with a message
    // from StringCrypt.decrypt before the cast is tried.
    if (rootView == null) {
      throw new NullPointerException(StringCrypt.decrypt(""));
    }

    // A root of any other type fails here with ClassCastException.
    return new EtcAdvisoryBinding((FrameLayout) rootView);
  }
}
