/*
 * Binds the item_recycler_view_manager_search layout, whose LinearLayout root contains one
 * TextView. bind makes a single id lookup with no labeled block, and the root is exposed twice, as
 * getRoot() and as searchLayout.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;

public final class ItemRecyclerViewManagerSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView; no separate child is looked up for it.
   */
  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final TextView managerText;

  private ItemRecyclerViewManagerSearchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout searchLayout, @NonNull TextView managerText) {
    this.rootView = rootView;
    this.searchLayout = searchLayout;
    this.managerText = managerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerViewManagerSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerViewManagerSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recycler_view_manager_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerViewManagerSearchBinding bind(@NonNull View rootView) {
    // The root doubles as the search layout, so a root that is not a LinearLayout throws
    // ClassCastException here, before the TextView lookup.
    LinearLayout searchLayout = (LinearLayout) rootView;

    int id = R.id.etclibrary_tv_manager;

    TextView managerText = (TextView) rootView.findViewById(id);
    // When the TextView is absent, the full resource name of etclibrary_tv_manager is appended to
    // the exception message.
    if (managerText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
    }

    return new ItemRecyclerViewManagerSearchBinding((LinearLayout) rootView, searchLayout,
        managerText);
  }
}
