/*
 * Wraps the item_header_dot_list layout, a FrameLayout root with no child views exposed, so the
 * binding holds only that root. inflate builds the tree and passes it to bind, which checks for
 * null and casts.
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

public final class ItemHeaderDotListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemHeaderDotListBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderDotListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderDotListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_header_dot_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderDotListBinding bind(@NonNull View rootView) {
    // No child ids are looked up, so a null root is the only case checked; a root that is not a
    // FrameLayout fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException(StringCrypt.decrypt(""));
    }

    return new ItemHeaderDotListBinding((FrameLayout) rootView);
  }
}
