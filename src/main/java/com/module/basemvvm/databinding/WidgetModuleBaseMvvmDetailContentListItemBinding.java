/*
 * Binds layout widget_module_base_mvvm_detail_content_list_item, a RelativeLayout holding two
 * TextViews, tvContent and tvTitle. Callers inflate through either inflate overload, or call bind
 * on an existing root. bind fetches both views by id and throws a NullPointerException naming the
 * first one missing, so a returned binding always has both fields set.
 */
package com.module.basemvvm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.module.basemvvm.R;

public final class WidgetModuleBaseMvvmDetailContentListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to get an instance.
   */
  private WidgetModuleBaseMvvmDetailContentListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetModuleBaseMvvmDetailContentListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetModuleBaseMvvmDetailContentListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not the parent, comes back for binding.
    // Attaching happens after, only if asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_module_base_mvvm_detail_content_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetModuleBaseMvvmDetailContentListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // tvContent is checked before tvTitle. If both are missing, the error names tvContent, since
    // the search stops at the first null.
    missingId: {
      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast requires rootView to be a RelativeLayout, otherwise ClassCastException.
      return new WidgetModuleBaseMvvmDetailContentListItemBinding((RelativeLayout) rootView, tvContent,
          tvTitle);
    }
    // getResourceName resolves the failing id to its package:type/entry string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
