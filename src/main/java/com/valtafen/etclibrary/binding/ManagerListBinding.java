/*
 * Binds a manager list layout, a LinearLayout root holding a RecyclerView, a header layout with a
 * back image, a search layout and a text at the header's right. inflate creates the views from the
 * layout resource and hands the root to bind. bind resolves the five children by id and constructs
 * the binding only if none is missing, otherwise it throws a NullPointerException naming the
 * absent id.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;

public final class ManagerListBinding implements ViewBinding {
  /**
   * Returned typed as LinearLayout by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Handed over exactly as found. No adapter or layout manager is set in this class, so the caller
   * must attach them.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView managerHeaderBackImage;

  @NonNull
  public final LinearLayout homeSearchLayout;

  @NonNull
  public final LinearLayout managerHeaderLayout;

  @NonNull
  public final TextView addManagerRightText;

  private ManagerListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull ImageView managerHeaderBackImage, @NonNull LinearLayout homeSearchLayout,
      @NonNull LinearLayout managerHeaderLayout, @NonNull TextView addManagerRightText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.managerHeaderBackImage = managerHeaderBackImage;
    this.homeSearchLayout = homeSearchLayout;
    this.managerHeaderLayout = managerHeaderLayout;
    this.addManagerRightText = addManagerRightText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManagerListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManagerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true, the addView below does it and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_app_sdk_manager_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManagerListBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still naming that view. For example, a layout without
    // ll_manager_header fails on the fourth lookup, and tv_add_manager_right is never searched.
    missingId: {
      id = R.id.etclibrary_recyclerview;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.img_manager_header_back;
      ImageView managerHeaderBackImage = rootView.findViewById(id);
      if (managerHeaderBackImage == null) {
        break missingId;
      }

      id = R.id.ll_home_search;
      LinearLayout homeSearchLayout = rootView.findViewById(id);
      if (homeSearchLayout == null) {
        break missingId;
      }

      id = R.id.ll_manager_header;
      LinearLayout managerHeaderLayout = rootView.findViewById(id);
      if (managerHeaderLayout == null) {
        break missingId;
      }

      id = R.id.tv_add_manager_right;
      TextView addManagerRightText = rootView.findViewById(id);
      if (addManagerRightText == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root.
      return new ManagerListBinding((LinearLayout) rootView, recyclerView, managerHeaderBackImage,
          homeSearchLayout, managerHeaderLayout, addManagerRightText);
    }
    // The missing id's resource name, after the result of StringCrypt.decrypt, becomes the
    // exception message.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCrypt.decrypt("").concat(resourceName));
  }
}
