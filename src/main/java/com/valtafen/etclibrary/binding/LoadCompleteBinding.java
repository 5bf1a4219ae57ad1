/*
 * Wraps the root of R.layout.layout_etc_load_complete, whose children are not referenced here, so
 * the binding's only state is that root LinearLayout. inflate builds the layout, and bind checks
 * the root for null and casts it.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;

public final class LoadCompleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LoadCompleteBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params; attaching is done by the step below, and
    // only on request.
    View root = inflater.inflate(R.layout.layout_etc_load_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadCompleteBinding bind(@NonNull View rootView) {
    // Explicit check despite @NonNull: casting null succeeds, so without it a binding holding a
    // null root would be created.
    if (rootView == null) {
      throw new NullPointerException(StringCrypt.decrypt(""));
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new LoadCompleteBinding((LinearLayout) rootView);
  }
}
