/*
 * Binds the item_recycler_view_manager_list layout, a LinearLayout root with TextViews for a
 * manager's code, name, phone and first word plus a delete ImageView. inflate builds the tree and
 * passes its root to bind, which resolves the five children by id in constructor order. The
 * binding is built only when every lookup succeeds; the first missing id ends the search with a
 * NullPointerException carrying its resource name.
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
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;

public final class ItemRecyclerViewManagerListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView managerCode;

  @NonNull
  public final TextView managerName;

  @NonNull
  public final TextView managerPhone;

  /**
   * Exposed as an ImageView; the view under img_manager_delete must be an ImageView or subclass,
   * or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView imgManagerDelete;

  @NonNull
  public final TextView firstWord;

  private ItemRecyclerViewManagerListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView managerCode, @NonNull TextView managerName, @NonNull TextView managerPhone,
      @NonNull ImageView imgManagerDelete, @NonNull TextView firstWord) {
    this.rootView = rootView;
    this.managerCode = managerCode;
    this.managerName = managerName;
    this.managerPhone = managerPhone;
    this.imgManagerDelete = imgManagerDelete;
    this.firstWord = firstWord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerViewManagerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerViewManagerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the layout root; attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_recycler_view_manager_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerViewManagerListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each step stores its id first, so a break carries the failing one out: if the delete icon is
    // missing, three TextViews are found and id equals R.id.img_manager_delete at the throw.
    missingId: {
      id = R.id.etclibrary_tv_manager_code;
      TextView managerCode = (TextView) rootView.findViewById(id);
      if (managerCode == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_manager_name;
      TextView managerName = (TextView) rootView.findViewById(id);
      if (managerName == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_manager_phone;
      TextView managerPhone = (TextView) rootView.findViewById(id);
      if (managerPhone == null) {
        break missingId;
      }

      id = R.id.img_manager_delete;
      ImageView imgManagerDelete = (ImageView) rootView.findViewById(id);
      if (imgManagerDelete == null) {
        break missingId;
      }

      // Same id name as the agent list binding uses; the lookup only searches below this root.
      id = R.id.tv_first_word;
      TextView firstWord = (TextView) rootView.findViewById(id);
      if (firstWord == null) {
        break missingId;
      }

      // All five lookups succeeded; a root that is not a LinearLayout throws ClassCastException
      // here.
      return new ItemRecyclerViewManagerListBinding((LinearLayout) rootView, managerCode,
          managerName, managerPhone, imgManagerDelete, firstWord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
  }
}
