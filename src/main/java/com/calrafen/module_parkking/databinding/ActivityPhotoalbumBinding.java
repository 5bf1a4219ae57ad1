/*
 * View binding that inflates activity_photoalbum and wraps its root and two required children.
 * inflate creates the tree and always delegates to bind, which looks the children up by ID in a
 * fixed order and throws on the first one missing; callers get a binding only when both were
 * found.
 */
package com.calrafen.module_parkking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrafen.module_parkking.R;

import sytatec.refreshlayout.RefreshLayout;

/**
 * Binds activity_photoalbum under a ConstraintLayout root. It holds a RecyclerView and a
 * RefreshLayout from sytatec.refreshlayout, and both are required.
 */
public final class ActivityPhotoalbumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewAlbum;

  /**
   * The refresh container type from sytatec.refreshlayout, reached through this field for its own
   * API.
   */
  @NonNull
  public final RefreshLayout refreshLayoutAlbum;

  private ActivityPhotoalbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewAlbum, @NonNull RefreshLayout refreshLayoutAlbum) {
    this.rootView = rootView;
    this.recyclerViewAlbum = recyclerViewAlbum;
    this.refreshLayoutAlbum = refreshLayoutAlbum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoalbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoalbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachToParent true relies on addView, so parent must then be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_photoalbum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoalbumBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block with id naming the view that was missing,
    // which the code after the block reports.
    missingId: {
      // The RecyclerView is checked first, so if both views are absent the error names
      // recyclerViewAlbum and the refresh layout is never looked up.
      id = R.id.recyclerViewAlbum;
      RecyclerView recyclerViewAlbum = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAlbum == null) {
        break missingId;
      }

      // Reached only once the RecyclerView was found; id now points at the refresh layout, so a
      // failure here names refreshLayoutAlbum.
      id = R.id.refreshLayoutAlbum;
      RefreshLayout refreshLayoutAlbum = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayoutAlbum == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout; a different root type throws ClassCastException
      // even when both children were found.
      return new ActivityPhotoalbumBinding((ConstraintLayout) rootView, recyclerViewAlbum,
          refreshLayoutAlbum);
    }
    // getResourceName turns the numeric id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
