/*
 * Turns the consume-list layout into one object of typed, non-null view references, so callers
 * reach each widget through a field instead of looking it up by id. Both inflate methods create
 * the view tree and then hand it to bind, and a caller can also pass an already inflated tree to
 * bind directly. bind looks up twelve child views by id in a fixed order and throws on the first
 * one it cannot find, so no instance ever holds a null field. The object keeps no state beyond
 * these final references, so an instance stays tied to the one tree it was bound to.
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

/** View binding of layout/activity_app_sdk_consume_list (the bills). */
public final class ActivityAppSdkConsumeListBinding implements ViewBinding {
  /**
   * Top-level view of the layout, reachable only through getRoot; bind casts the tree root to
   * LinearLayout, so a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout consumeListTimeLayout;

  @NonNull
  public final LinearLayout consumeListTypeLayout;

  /**
   * Only the view reference is held; this class sets no adapter on it.
   */
  @NonNull
  public final RecyclerView consumeRecordRecyclerView;

  @NonNull
  public final LinearLayout consumeRecordTipLayout;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final LinearLayout rightButtonLayout;

  @NonNull
  public final ImageView serviceTypeArrowImage;

  @NonNull
  public final TextView serviceTypeText;

  @NonNull
  public final ImageView timeRangeArrowImage;

  @NonNull
  public final TextView timeRangeText;

  @NonNull
  public final LinearLayout titleBarLayout;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already passed
   * its null check there.
   */
  private ActivityAppSdkConsumeListBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton, @NonNull LinearLayout consumeListTimeLayout, @NonNull LinearLayout consumeListTypeLayout, @NonNull RecyclerView consumeRecordRecyclerView, @NonNull LinearLayout consumeRecordTipLayout, @NonNull LinearLayout emptyView, @NonNull LinearLayout rightButtonLayout, @NonNull ImageView serviceTypeArrowImage, @NonNull TextView serviceTypeText, @NonNull ImageView timeRangeArrowImage, @NonNull TextView timeRangeText, @NonNull LinearLayout titleBarLayout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.consumeListTimeLayout = consumeListTimeLayout;
    this.consumeListTypeLayout = consumeListTypeLayout;
    this.consumeRecordRecyclerView = consumeRecordRecyclerView;
    this.consumeRecordTipLayout = consumeRecordTipLayout;
    this.emptyView = emptyView;
    this.rightButtonLayout = rightButtonLayout;
    this.serviceTypeArrowImage = serviceTypeArrowImage;
    this.serviceTypeText = serviceTypeText;
    this.timeRangeArrowImage = timeRangeArrowImage;
    this.timeRangeText = timeRangeText;
    this.titleBarLayout = titleBarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the very view that bind received, so getRoot().findViewById reaches the same
    // children the fields point to.
    return rootView;
  }

  @NonNull
  public static ActivityAppSdkConsumeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a parent and is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSdkConsumeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes attachToRoot as false while still passing parent, so the parent only supplies
    // layout params; attaching separately below keeps root as this layout's own top view, which
    // bind needs, rather than the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.activity_app_sdk_consume_list, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSdkConsumeListBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to the single throw after it; id always holds
    // the most recent lookup's id, so the exception names the first view that was missing.
    missingId: {
      id = R.id.back_button;
      // findViewById searches rootView itself and all its descendants; a view with this id that is
      // not an ImageView makes the assignment throw ClassCastException before the null check runs.
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.consume_list_time_layout;
      LinearLayout consumeListTimeLayout = rootView.findViewById(id);
      if (consumeListTimeLayout == null) {
        break missingId;
      }

      id = R.id.consume_list_type_layout;
      LinearLayout consumeListTypeLayout = rootView.findViewById(id);
      if (consumeListTypeLayout == null) {
        break missingId;
      }

      id = R.id.consume_record_recycler_view;
      RecyclerView consumeRecordRecyclerView = rootView.findViewById(id);
      if (consumeRecordRecyclerView == null) {
        break missingId;
      }

      id = R.id.consume_record_tip_layout;
      LinearLayout consumeRecordTipLayout = rootView.findViewById(id);
      if (consumeRecordTipLayout == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.right_button_layout;
      LinearLayout rightButtonLayout = rootView.findViewById(id);
      if (rightButtonLayout == null) {
        break missingId;
      }

      id = R.id.service_type_arrow_image;
      ImageView serviceTypeArrowImage = rootView.findViewById(id);
      if (serviceTypeArrowImage == null) {
        break missingId;
      }

      id = R.id.service_type_text;
      TextView serviceTypeText = rootView.findViewById(id);
      if (serviceTypeText == null) {
        break missingId;
      }

      id = R.id.time_range_arrow_image;
      ImageView timeRangeArrowImage = rootView.findViewById(id);
      if (timeRangeArrowImage == null) {
        break missingId;
      }

      id = R.id.time_range_text;
      TextView timeRangeText = rootView.findViewById(id);
      if (timeRangeText == null) {
        break missingId;
      }

      id = R.id.title_bar_layout;
      LinearLayout titleBarLayout = rootView.findViewById(id);
      if (titleBarLayout == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeeded.
      return new ActivityAppSdkConsumeListBinding((LinearLayout) rootView, backButton, consumeListTimeLayout, consumeListTypeLayout, consumeRecordRecyclerView, consumeRecordTipLayout, emptyView, rightButtonLayout, serviceTypeArrowImage, serviceTypeText, timeRangeArrowImage, timeRangeText, titleBarLayout);
    }
    // Example: if back_button is found but consume_list_time_layout is not, id still equals
    // R.id.consume_list_time_layout, so the message is a resource name ending in
    // id/consume_list_time_layout and the later ten lookups never run.
    throw new NullPointerException(rootView.getResources().getResourceName(id));
  }
}
