/*
 * Binds layout widget_module_base_mvvm_detail_content_view_list_item, whose LinearLayout root is
 * exposed both as rootView and as layoutItem. Either inflate overload builds the view tree and
 * hands its root to bind. bind takes layoutItem from the root itself and searches only for
 * tvTitle, throwing with its id if absent. The returned binding's fields are final and non-null.
 */
package com.module.basemvvm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.module.basemvvm.R;

public final class WidgetModuleBaseMvvmDetailContentViewListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind assigns the root here instead of searching for it.
   * Changes through layoutItem affect the root directly.
   */
  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, reached only from bind once tvTitle is known to be non-null.
   */
  private WidgetModuleBaseMvvmDetailContentViewListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutItem, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.layoutItem = layoutItem;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetModuleBaseMvvmDetailContentViewListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetModuleBaseMvvmDetailContentViewListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's root is returned. Adding it to parent is done below,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_module_base_mvvm_detail_content_view_list_item, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetModuleBaseMvvmDetailContentViewListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    LinearLayout layoutItem = (LinearLayout) rootView;

    // layoutItem is the root itself, so tvTitle is the only id that can be missing, and a failure
    // always reports it.
    int id;
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new WidgetModuleBaseMvvmDetailContentViewListItemBinding((LinearLayout) rootView, layoutItem,
          tvTitle);
    }
    // Converts the id to its package:type/entry name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
