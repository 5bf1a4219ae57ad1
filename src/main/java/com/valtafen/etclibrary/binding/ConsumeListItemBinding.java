/*
 * Gives typed access to one bill row's icon, inner container and five text views (amount, status,
 * subtitle, time, title), either by inflating the row layout or by binding a row already inflated.
 * Every path ends in bind, which finds each view once and throws if any is absent. A returned
 * binding therefore always holds all seven views.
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

/** View binding of layout/activity_app_sdk_consume_list_item (one bill in a list). */
public final class ConsumeListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private and reached only from bind once all seven lookups have succeeded.
   */
  private ConsumeListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon, @NonNull LinearLayout layoutItem, @NonNull TextView tvAmount, @NonNull TextView tvStatus, @NonNull TextView tvSubtitle, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.layoutItem = layoutItem;
    this.tvAmount = tvAmount;
    this.tvStatus = tvStatus;
    this.tvSubtitle = tvSubtitle;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConsumeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent only for LayoutParams and attaches by hand afterwards, so bind always receives
   * the row's own root and not the parent.
   */
  @NonNull
  public static ConsumeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_app_sdk_consume_list_item, parent, false);
    // Needs a non-null parent whenever attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks iv_icon first and tv_title last, and stops at the first view that is not found. For
   * example, a row without tv_status gets past iv_icon, layout_item and tv_amount, then throws
   * with tv_status's resource name.
   */
  @NonNull
  public static ConsumeListItemBinding bind(@NonNull View rootView) {
    // Kept outside the block so the throw can report which lookup failed.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layout_item;
      LinearLayout layoutItem = rootView.findViewById(id);
      if (layoutItem == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The row layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new ConsumeListItemBinding((LinearLayout) rootView, ivIcon, layoutItem, tvAmount, tvStatus, tvSubtitle, tvTime, tvTitle);
    }
    // Only reached through a break; the message is the full resource name of the missing id.
    throw new NullPointerException(rootView.getResources().getResourceName(id));
  }
}
