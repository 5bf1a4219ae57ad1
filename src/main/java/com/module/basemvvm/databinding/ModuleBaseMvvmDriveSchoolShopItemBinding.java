/*
 * Binds the shop item layout: a ConstraintLayout root with a rounded logo image, a credit grade
 * view, a star view, a tag flow layout and four text views. inflate creates the root and
 * optionally attaches it to a parent. bind looks up the eight children by id in a fixed order and
 * stops at the first one missing. itemView is the root itself, cast once before the lookups, so it
 * needs no id.
 */
package com.module.basemvvm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.module.basemvvm.R;
import com.module.basemvvm.widget.CreditGradeView;
import com.module.basemvvm.widget.MyFlexBoxLayout;
import com.module.basemvvm.widget.OneStarView;
import com.module.basemvvm.widget.RoundImageView;

public final class ModuleBaseMvvmDriveSchoolShopItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a child: it is the same instance as rootView and getRoot, taken from the cast in bind.
   */
  @NonNull
  public final ConstraintLayout itemView;

  @NonNull
  public final RoundImageView ivLogo;

  @NonNull
  public final CreditGradeView mCreditGradeView;

  @NonNull
  public final MyFlexBoxLayout tagFlowLayout;

  @NonNull
  public final TextView tvClassPrice;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDistrictText;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final OneStarView tvStar;

  /**
   * Private; only bind calls it, after every lookup has returned non-null.
   */
  private ModuleBaseMvvmDriveSchoolShopItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemView, @NonNull RoundImageView ivLogo,
      @NonNull CreditGradeView mCreditGradeView, @NonNull MyFlexBoxLayout tagFlowLayout,
      @NonNull TextView tvClassPrice, @NonNull TextView tvDistance,
      @NonNull TextView tvDistrictText, @NonNull TextView tvShopName,
      @NonNull OneStarView tvStar) {
    this.rootView = rootView;
    this.itemView = itemView;
    this.ivLogo = ivLogo;
    this.mCreditGradeView = mCreditGradeView;
    this.tagFlowLayout = tagFlowLayout;
    this.tvClassPrice = tvClassPrice;
    this.tvDistance = tvDistance;
    this.tvDistrictText = tvDistrictText;
    this.tvShopName = tvShopName;
    this.tvStar = tvStar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBaseMvvmDriveSchoolShopItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBaseMvvmDriveSchoolShopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflater from attaching, so parent only shapes layout params.
    // Attaching happens through addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.module_base_mvvm_drive_school_shop_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBaseMvvmDriveSchoolShopItemBinding bind(@NonNull View rootView) {
    // Cast before any lookup, so a root that is not a ConstraintLayout throws ClassCastException
    // ahead of the missing-view check.
    ConstraintLayout itemView = (ConstraintLayout) rootView;

    // On a missing view, break out and report the id looked up last.
    int id;
    // Order decides the message. If tvDistance and tvStar are both absent, the search stops at
    // tvDistance, fifth of eight, and only that one is reported.
    missingId: {
      id = R.id.ivLogo;
      // findChildViewById searches the descendants of rootView and returns null when none has this
      // id.
      RoundImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.mCreditGradeView;
      CreditGradeView mCreditGradeView = ViewBindings.findChildViewById(rootView, id);
      if (mCreditGradeView == null) {
        break missingId;
      }

      id = R.id.tagFlowLayout;
      MyFlexBoxLayout tagFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagFlowLayout == null) {
        break missingId;
      }

      id = R.id.tvClassPrice;
      TextView tvClassPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvClassPrice == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvDistrictText;
      TextView tvDistrictText = ViewBindings.findChildViewById(rootView, id);
      if (tvDistrictText == null) {
        break missingId;
      }

      id = R.id.tvShopName;
      TextView tvShopName = ViewBindings.findChildViewById(rootView, id);
      if (tvShopName == null) {
        break missingId;
      }

      id = R.id.tvStar;
      OneStarView tvStar = ViewBindings.findChildViewById(rootView, id);
      if (tvStar == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The root is passed twice, as rootView and as
      // itemView.
      return new ModuleBaseMvvmDriveSchoolShopItemBinding((ConstraintLayout) rootView, itemView,
          ivLogo, mCreditGradeView, tagFlowLayout, tvClassPrice, tvDistance, tvDistrictText,
          tvShopName, tvStar);
    }
    // getResourceName gives the full resource name of the last id tried, which the message then
    // appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
