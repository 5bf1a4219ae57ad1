/*
 * Holds typed references to ten views of the activity_app_sdk_manager_search layout, beneath a
 * LinearLayout root. Either inflate overload builds the view tree and hands it to bind, which
 * looks up each view by id in a fixed order and passes all of them to the private constructor.
 * Callers then read the public final fields and add getRoot() to their screen. The references are
 * set once and never reassigned, so one instance stays tied to the tree it was bound to. A layout
 * lacking any of the ids makes bind throw rather than return a partly filled object.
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

public final class ManagerSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View verticalDivider;

  @NonNull
  public final ImageView noResultImage;

  @NonNull
  public final LinearLayout noDataLayout;

  @NonNull
  public final TextView noResultText;

  private ManagerSearchBinding(@NonNull LinearLayout rootView, @NonNull EditText searchInput,
      @NonNull ImageView backImage, @NonNull ImageView deleteImage,
      @NonNull LinearLayout topLayout, @NonNull RecyclerView resultList,
      @NonNull TextView titleText, @NonNull View verticalDivider,
      @NonNull ImageView noResultImage, @NonNull LinearLayout noDataLayout,
      @NonNull TextView noResultText) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.backImage = backImage;
    this.deleteImage = deleteImage;
    this.topLayout = topLayout;
    this.resultList = resultList;
    this.titleText = titleText;
    this.verticalDivider = verticalDivider;
    this.noResultImage = noResultImage;
    this.noDataLayout = noDataLayout;
    this.noResultText = noResultText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManagerSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManagerSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root rather than
    // parent, while a non-null parent still supplies layout parameters; attaching is then done by
    // hand, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.activity_app_sdk_manager_search, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManagerSearchBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The labeled block lets each failed lookup jump past the constructor call. id is assigned
    // before every lookup, so after a break it holds the id that returned null; for example, if
    // the RecyclerView is absent, id is etclibrary_rv_manager_search_list and the first four
    // lookups have already succeeded.
    missingId: {
      id = R.id.etclibrary_edt_manager_search;
      EditText searchInput = rootView.findViewById(id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.etclibrary_img_back;
      ImageView backImage = rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.etclibrary_img_manager_search_delete;
      ImageView deleteImage = rootView.findViewById(id);
      if (deleteImage == null) {
        break missingId;
      }

      id = R.id.etclibrary_lnlyt_manager_search_top;
      LinearLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.etclibrary_rv_manager_search_list;
      RecyclerView resultList = rootView.findViewById(id);
      if (resultList == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_manager_search;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.etclibrary_view_vertical;
      View verticalDivider = rootView.findViewById(id);
      if (verticalDivider == null) {
        break missingId;
      }

      id = R.id.img_search_no_result;
      ImageView noResultImage = rootView.findViewById(id);
      if (noResultImage == null) {
        break missingId;
      }

      id = R.id.ll_have_no_data;
      LinearLayout noDataLayout = rootView.findViewById(id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.tv_search_no_result;
      TextView noResultText = rootView.findViewById(id);
      if (noResultText == null) {
        break missingId;
      }

      // The cast assumes the bound view is a LinearLayout; any other root type throws
      // ClassCastException here even when all ten children were found.
      return new ManagerSearchBinding((LinearLayout) rootView, searchInput, backImage, deleteImage,
          topLayout, resultList, titleText, verticalDivider, noResultImage, noDataLayout,
          noResultText);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
  }
}
