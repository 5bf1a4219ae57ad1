/*
 * Gives typed access to the views of the agency search layout, so callers need not look each one
 * up by id. Both inflate overloads build the view tree from that layout and hand its root to bind.
 * bind looks up every required child by id and builds the holder, or throws a NullPointerException
 * naming the first id it could not find. All fields are fixed once the constructor runs, and
 * getRoot returns the top LinearLayout.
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

public final class AgencySearchBinding implements ViewBinding {
  /**
   * Top view of the inflated layout; it is private and reached only through getRoot, while the
   * child views below are public final fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView clearImage;

  @NonNull
  public final ImageView noResultImage;

  @NonNull
  public final LinearLayout noDataLayout;

  @NonNull
  public final TextView noResultLabel;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView searchLabel;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final LinearLayout searchTopLayout;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private AgencySearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView backImage,
      @NonNull ImageView clearImage, @NonNull ImageView noResultImage,
      @NonNull LinearLayout noDataLayout, @NonNull TextView noResultLabel,
      @NonNull RecyclerView resultList, @NonNull View dividerView, @NonNull TextView searchLabel,
      @NonNull EditText searchInput, @NonNull LinearLayout searchTopLayout) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.clearImage = clearImage;
    this.noResultImage = noResultImage;
    this.noDataLayout = noDataLayout;
    this.noResultLabel = noResultLabel;
    this.resultList = resultList;
    this.dividerView = dividerView;
    this.searchLabel = searchLabel;
    this.searchInput = searchInput;
    this.searchTopLayout = searchTopLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static AgencySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgencySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false lets the inflater size the root's layout
    // params from the parent; attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_app_sdk_agency_search, parent, false);
    // The parent is used here only when attaching is requested, and it must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgencySearchBinding bind(@NonNull View rootView) {
    // Each lookup assigns id first, so after a break it still holds the id of the view that was
    // not found.
    int id;
    // Labeled block: any failed lookup breaks to the error path after it. Reaching the return
    // means all ten views were found. If etclibrary_img_back is absent, the first two lookups
    // succeed, id is set to that id, and control jumps out.
    missingId: {
      id = R.id.etclibrary_edt_agency_search;
      EditText searchInput = rootView.findViewById(id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.etclibrary_img_agency_search_delete;
      ImageView clearImage = rootView.findViewById(id);
      if (clearImage == null) {
        break missingId;
      }

      id = R.id.etclibrary_img_back;
      ImageView backImage = rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.etclibrary_lnlyt_agency_search_top;
      LinearLayout searchTopLayout = rootView.findViewById(id);
      if (searchTopLayout == null) {
        break missingId;
      }

      id = R.id.etclibrary_rv_agency_search_list;
      RecyclerView resultList = rootView.findViewById(id);
      if (resultList == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_agency_search;
      TextView searchLabel = rootView.findViewById(id);
      if (searchLabel == null) {
        break missingId;
      }

      id = R.id.etclibrary_view_vertical;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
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
      TextView noResultLabel = rootView.findViewById(id);
      if (noResultLabel == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type throws ClassCastException
      // rather than the missing-view error.
      return new AgencySearchBinding((LinearLayout) rootView, backImage, clearImage, noResultImage,
          noDataLayout, noResultLabel, resultList, dividerView, searchLabel, searchInput,
          searchTopLayout);
    }
    // getResourceName turns the saved int id into its full package:id/name form, so the message
    // names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with that resource name, which points straight at the view the layout
    // lacks.
    throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
  }
}
