/*
 * Holds direct references to the views of a four-step indicator layout: an icon and a label per
 * step, connector views between steps, and the root LinearLayout. The inflate overloads produce
 * the root and delegate to bind. bind looks up children by id in a fixed order and stops as soon
 * as a lookup it checks returns null, throwing a NullPointerException that names the missing id.
 * The root is stored twice, once as rootView behind getRoot and getRootLayout and once as the
 * public root field.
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

/**
 * 说明：A view binding class for etc library binding.
 */
public final class StepViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind throws before construction if img_step_view_icon_fourth is absent, so this is set
   * whenever a binding exists; iconSecond and iconThird follow the same rule.
   */
  @NonNull
  public final ImageView iconFourth;

  @NonNull
  public final ImageView iconSecond;

  @NonNull
  public final ImageView iconThird;

  /**
   * A child LinearLayout found under ll_step_root, distinct from root, which is the inflated
   * layout's own root view.
   */
  @NonNull
  public final LinearLayout llStepRoot;

  /**
   * Same object as rootView, because bind passes the cast root view for both constructor
   * arguments.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvStepViewIconFourth;

  @NonNull
  public final TextView tvStepViewIconSecond;

  @NonNull
  public final TextView tvStepViewIconThird;

  /**
   * Looked up with an untyped findViewById, so any View subclass under view_first_second_line is
   * accepted without a cast; the other connector view and viewStepViewIconFourth are found the
   * same way.
   */
  @NonNull
  public final View viewFirstSecondLine;

  @NonNull
  public final View viewSecondThirdLine;

  @NonNull
  public final View viewStepViewIconFourth;

  @NonNull
  public final ImageView iconFirst;

  @NonNull
  public final TextView tvStepViewIconFirst;

  /**
   * Only copies references; every lookup and check happens in bind, the sole caller, so instances
   * come only from bind or inflate.
   */
  private StepViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconFourth,
      @NonNull ImageView iconSecond, @NonNull ImageView iconThird,
      @NonNull LinearLayout llStepRoot, @NonNull LinearLayout root,
      @NonNull TextView tvStepViewIconFourth, @NonNull TextView tvStepViewIconSecond,
      @NonNull TextView tvStepViewIconThird, @NonNull View viewFirstSecondLine,
      @NonNull View viewSecondThirdLine, @NonNull View viewStepViewIconFourth, @NonNull ImageView iconFirst, @NonNull TextView tvStepViewIconFirst) {
    this.rootView = rootView;
    this.iconFourth = iconFourth;
    this.iconSecond = iconSecond;
    this.iconThird = iconThird;
    this.llStepRoot = llStepRoot;
    this.root = root;
    this.tvStepViewIconFourth = tvStepViewIconFourth;
    this.tvStepViewIconSecond = tvStepViewIconSecond;
    this.tvStepViewIconThird = tvStepViewIconThird;
    this.viewFirstSecondLine = viewFirstSecondLine;
    this.viewSecondThirdLine = viewSecondThirdLine;
    this.viewStepViewIconFourth = viewStepViewIconFourth;
    this.iconFirst = iconFirst;
    this.tvStepViewIconFirst = tvStepViewIconFirst;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public static StepViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StepViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against the parent without attaching lets the inflater derive layout params from
    // it, while the decision to attach stays with the addView below.
    View root = inflater.inflate(R.layout.layout_etc_step_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StepViewBinding bind(@NonNull View rootView) {
    // Reassigned before each checked lookup so that, after a break, the code following the block
    // knows which id came back null.
    int id;
    // Labeled block used as an early exit: any break skips the return and lands on the throw, so
    // the constructor runs only when every checked lookup succeeded.
    missingId: {
      // Lookups begin with the fourth icon, so when several views are missing the one reported is
      // the earliest in this sequence, not the first step shown on screen.
      id = R.id.img_step_view_icon_fourth;
      ImageView iconFourth = (ImageView) rootView.findViewById(id);
      if (iconFourth == null) {
        break missingId;
      }

      id = R.id.img_step_view_icon_second;
      ImageView iconSecond = (ImageView) rootView.findViewById(id);
      if (iconSecond == null) {
        break missingId;
      }

      id = R.id.img_step_view_icon_third;
      ImageView iconThird = (ImageView) rootView.findViewById(id);
      if (iconThird == null) {
        break missingId;
      }

      id = R.id.ll_step_root;
      LinearLayout llStepRoot = (LinearLayout) rootView.findViewById(id);
      if (llStepRoot == null) {
        break missingId;
      }

      // The cast happens after four lookups have passed, so a root that is not a LinearLayout
      // fails here with ClassCastException rather than with the missing-id exception.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tv_step_view_icon_fourth;
      TextView tvStepViewIconFourth = (TextView) rootView.findViewById(id);
      if (tvStepViewIconFourth == null) {
        break missingId;
      }

      id = R.id.tv_step_view_icon_second;
      TextView tvStepViewIconSecond = (TextView) rootView.findViewById(id);
      if (tvStepViewIconSecond == null) {
        break missingId;
      }

      id = R.id.tv_step_view_icon_third;
      TextView tvStepViewIconThird = (TextView) rootView.findViewById(id);
      if (tvStepViewIconThird == null) {
        break missingId;
      }

      id = R.id.view_first_second_line;
      View viewFirstSecondLine = rootView.findViewById(id);
      if (viewFirstSecondLine == null) {
        break missingId;
      }

      id = R.id.view_second_third_line;
      View viewSecondThirdLine = rootView.findViewById(id);
      if (viewSecondThirdLine == null) {
        break missingId;
      }

      id = R.id.view_step_view_icon_fourth;
      View viewStepViewIconFourth = rootView.findViewById(id);
      if (viewStepViewIconFourth == null) {
        break missingId;
      }

      ImageView iconFirst = rootView.findViewById(R.id.img_step_view_icon_first);

      TextView tvStepViewIconFirst = rootView.findViewById(R.id.tv_step_view_icon_first);

      // rootView and root receive the same reference.
      return new StepViewBinding(root, iconFourth, iconSecond, iconThird,
          llStepRoot, root, tvStepViewIconFourth, tvStepViewIconSecond, tvStepViewIconThird,
          viewFirstSecondLine, viewSecondThirdLine, viewStepViewIconFourth, iconFirst, tvStepViewIconFirst);
    }
    // For example, if img_step_view_icon_second is absent, the fourth-icon lookup has already
    // passed, id equals R.id.img_step_view_icon_second, and that resource name ends the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }
}
