/*
 * Binds layout item_footer_dot_list_loading, exposing a ProgressBar and a TextView beneath a
 * LinearLayout root. inflate creates the root unattached, adds it to the parent only when asked,
 * and then calls bind. bind checks the two child ids in order and throws a NullPointerException
 * naming the first one that is absent.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;

public final class ItemFooterDotListLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both children come from ids with the etclibrary_ prefix: etclibrary_pb_loadmore and
   * etclibrary_tv_load.
   */
  @NonNull
  public final ProgressBar pbLoadMore;

  @NonNull
  public final TextView tvLoad;

  private ItemFooterDotListLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar pbLoadMore, @NonNull TextView tvLoad) {
    this.rootView = rootView;
    this.pbLoadMore = pbLoadMore;
    this.tvLoad = tvLoad;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFooterDotListLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFooterDotListLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root rather than the parent, so bind searches from
    // the right view.
    View root = inflater.inflate(R.layout.item_footer_dot_list_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFooterDotListLoadingBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one breaks out and is reported by its id.
    int id;
    missingId: {
      // If both ids are missing, only this first one is named in the exception.
      id = R.id.etclibrary_pb_loadmore;
      ProgressBar pbLoadMore = rootView.findViewById(id);
      if (pbLoadMore == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_load;
      TextView tvLoad = rootView.findViewById(id);
      if (tvLoad == null) {
        break missingId;
      }

      // Built only after both lookups succeed; the root must be a LinearLayout, or the cast throws
      // ClassCastException.
      return new ItemFooterDotListLoadingBinding((LinearLayout) rootView, pbLoadMore, tvLoad);
    }
    // Appends the missing id's resource name to the StringCrypt.getDecrypt result to form the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCrypt.getDecrypt("").concat(missingId));
  }
}
