/*
 * Holds typed references to the eight child views of the activity_app_sdk_manager_add layout: a
 * search row with input, back and clear buttons, a result RecyclerView and a no-data layout. The
 * inflate overloads build the tree and pass its root to bind. bind resolves each child by id and
 * returns the binding only when all are present; otherwise it throws with the missing id's
 * resource name. Unlike the other screens here, this layout has no AppSdkEtcTopBar lookup.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;

public final class AppSdkManagerAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView searchDeleteButton;

  @NonNull
  public final LinearLayout searchTopLayout;

  @NonNull
  public final RecyclerView searchList;

  @NonNull
  public final TextView searchText;

  @NonNull
  public final View verticalView;

  @NonNull
  public final LinearLayout noDataLayout;

  /**
   * Constructed only by bind after all eight lookups succeed, so the public fields are never null.
   */
  private AppSdkManagerAddBinding(@NonNull LinearLayout rootView, @NonNull EditText searchInput,
      @NonNull ImageView backButton, @NonNull ImageView searchDeleteButton,
      @NonNull LinearLayout searchTopLayout, @NonNull RecyclerView searchList,
      @NonNull TextView searchText, @NonNull View verticalView,
      @NonNull LinearLayout noDataLayout) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.backButton = backButton;
    this.searchDeleteButton = searchDeleteButton;
    this.searchTopLayout = searchTopLayout;
    this.searchList = searchList;
    this.searchText = searchText;
    this.verticalView = verticalView;
    this.noDataLayout = noDataLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppSdkManagerAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the result is not attached and gets no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppSdkManagerAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the returned view is the layout root. Attaching
    // to the parent happens only through the explicit addView below.
    View root = inflater.inflate(R.layout.activity_app_sdk_manager_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppSdkManagerAddBinding bind(@NonNull View rootView) {
    int id;
    // Every step sets id before its lookup, so the failure path knows which view was missing. For
    // example, if etclibrary_rv_manager_search_list is absent, id holds that id, and searchText,
    // verticalView and noDataLayout are never searched.
    missingId: {
      id = R.id.etclibrary_edt_manager_search;
      EditText searchInput = rootView.findViewById(id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.etclibrary_img_back;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.etclibrary_img_manager_search_delete;
      ImageView searchDeleteButton = rootView.findViewById(id);
      if (searchDeleteButton == null) {
        break missingId;
      }

      id = R.id.etclibrary_lnlyt_manager_search_top;
      LinearLayout searchTopLayout = rootView.findViewById(id);
      if (searchTopLayout == null) {
        break missingId;
      }

      id = R.id.etclibrary_rv_manager_search_list;
      // Typed as RecyclerView, so the view under this id must be a RecyclerView or a subclass, or
      // the assignment throws ClassCastException.
      RecyclerView searchList = rootView.findViewById(id);
      if (searchList == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_manager_search;
      TextView searchText = rootView.findViewById(id);
      if (searchText == null) {
        break missingId;
      }

      id = R.id.etclibrary_view_vertical;
      View verticalView = rootView.findViewById(id);
      if (verticalView == null) {
        break missingId;
      }

      id = R.id.ll_have_no_data;
      LinearLayout noDataLayout = rootView.findViewById(id);
      if (noDataLayout == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout.
      return new AppSdkManagerAddBinding((LinearLayout) rootView, searchInput, backButton,
          searchDeleteButton, searchTopLayout, searchList, searchText, verticalView, noDataLayout);
    }
    // Reached only from a break. The exception message ends with the full resource name of the
    // first view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
  }
}
