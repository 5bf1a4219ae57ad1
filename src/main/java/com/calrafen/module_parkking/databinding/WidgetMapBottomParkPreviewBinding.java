/*
 * Holds typed references to the views of the widget_map_bottom_park_preview layout: a LinearLayout
 * root holding a RelativeLayout, a RecyclerView and two TextViews. Callers either use inflate,
 * which inflates the layout and then hands the root to bind, or call bind on a root that is
 * already inflated. Either path returns a binding whose view fields are all filled, or throws if a
 * required child is absent.
 */
package com.calrafen.module_parkking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrafen.module_parkking.R;

public final class WidgetMapBottomParkPreviewBinding implements ViewBinding {
  /**
   * This is what getRoot returns. bind casts the given view to LinearLayout, so a root of any
   * other type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout llNoneData;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvEndAddress;

  @NonNull
  public final TextView tvNoneData;

  private WidgetMapBottomParkPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout llNoneData, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvEndAddress, @NonNull TextView tvNoneData) {
    this.rootView = rootView;
    this.llNoneData = llNoneData;
    this.recyclerView = recyclerView;
    this.tvEndAddress = tvEndAddress;
    this.tvNoneData = tvNoneData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetMapBottomParkPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetMapBottomParkPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent, and bind looks up children under that root. The parent still supplies layout
    // parameters, and the view is attached by hand afterwards.
    View root = inflater.inflate(R.layout.widget_map_bottom_park_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetMapBottomParkPreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Each step stores its ID in id before the lookup. On the first missing child, the break
      // leaves id naming that view, and the exception text resolves it to its resource name. Later
      // children are not looked up once one is missing.
      id = R.id.ll_NoneData;
      RelativeLayout llNoneData = ViewBindings.findChildViewById(rootView, id);
      if (llNoneData == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvEndAddress;
      TextView tvEndAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvEndAddress == null) {
        break missingId;
      }

      id = R.id.tvNoneData;
      TextView tvNoneData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoneData == null) {
        break missingId;
      }

      return new WidgetMapBottomParkPreviewBinding((LinearLayout) rootView, llNoneData, recyclerView,
          tvEndAddress, tvNoneData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
