/*
 * Binds the monthly bill screen: a top bar, two selector rows (month and type), each made of a
 * container, a text and an arrow, the bill RecyclerView and an empty-state container. The inflate
 * overloads both hand the inflated root to bind, which resolves all nine views once. bind throws
 * rather than return a partial binding, so every field of a returned object refers to a found
 * view.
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
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;

/** View binding of layout/activity_app_sdk_consume_list_month (the bills of a month). */
public final class ConsumeListMonthBinding implements ViewBinding {
  /**
   * Returned by getRoot; it comes from casting the view bind receives.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView consumeRecyclerView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final ImageView monthArrow;

  @NonNull
  public final TextView monthContent;

  @NonNull
  public final LinearLayout monthLayout;

  @NonNull
  public final AppSdkEtcTopBar titleBar;

  @NonNull
  public final ImageView typeArrow;

  @NonNull
  public final TextView typeContent;

  @NonNull
  public final LinearLayout typeLayout;

  /**
   * Only bind calls this, after all nine lookups have returned non-null.
   */
  private ConsumeListMonthBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView consumeRecyclerView, @NonNull LinearLayout emptyView, @NonNull ImageView monthArrow, @NonNull TextView monthContent, @NonNull LinearLayout monthLayout, @NonNull AppSdkEtcTopBar titleBar, @NonNull ImageView typeArrow, @NonNull TextView typeContent, @NonNull LinearLayout typeLayout) {
    this.rootView = rootView;
    this.consumeRecyclerView = consumeRecyclerView;
    this.emptyView = emptyView;
    this.monthArrow = monthArrow;
    this.monthContent = monthContent;
    this.monthLayout = monthLayout;
    this.titleBar = titleBar;
    this.typeArrow = typeArrow;
    this.typeContent = typeContent;
    this.typeLayout = typeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's layout_ attributes are not turned into LayoutParams and the view
   * stays detached.
   */
  @NonNull
  public static ConsumeListMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot fixed at false so the returned view is the layout's own root.
   * Attaching happens after inflation if asked, and then bind runs on that root.
   */
  @NonNull
  public static ConsumeListMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_app_sdk_consume_list_month, parent, false);
    // A true flag with a null parent fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks views up from consume_recycler_view through type_layout and gives up at the first one
   * missing. For example, a layout lacking month_content finds the recycler, empty view and month
   * arrow, then throws naming month_content. Views after it are never looked up.
   */
  @NonNull
  public static ConsumeListMonthBinding bind(@NonNull View rootView) {
    // The id is kept outside the block so the failing one is still known at the throw.
    int id;
    missingId: {
      id = R.id.consume_recycler_view;
      RecyclerView consumeRecyclerView = rootView.findViewById(id);
      if (consumeRecyclerView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.month_arrow;
      ImageView monthArrow = rootView.findViewById(id);
      if (monthArrow == null) {
        break missingId;
      }

      id = R.id.month_content;
      TextView monthContent = rootView.findViewById(id);
      if (monthContent == null) {
        break missingId;
      }

      id = R.id.month_layout;
      LinearLayout monthLayout = rootView.findViewById(id);
      if (monthLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      AppSdkEtcTopBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.type_arrow;
      ImageView typeArrow = rootView.findViewById(id);
      if (typeArrow == null) {
        break missingId;
      }

      id = R.id.type_content;
      TextView typeContent = rootView.findViewById(id);
      if (typeContent == null) {
        break missingId;
      }

      id = R.id.type_layout;
      LinearLayout typeLayout = rootView.findViewById(id);
      if (typeLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a LinearLayout.
      return new ConsumeListMonthBinding((LinearLayout) rootView, consumeRecyclerView, emptyView, monthArrow, monthContent, monthLayout, titleBar, typeArrow, typeContent, typeLayout);
    }
    // Reached only by a break, and reports the missing view by its full resource name.
    throw new NullPointerException(rootView.getResources().getResourceName(id));
  }
}
