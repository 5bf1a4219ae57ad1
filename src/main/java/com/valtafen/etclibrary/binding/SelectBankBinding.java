/*
 * Binds the bank-selection screen: a top bar with a left button, a step indicator, a list of
 * banks, a single-bank card with show-more controls, and an empty-state block. inflate builds the
 * screen and passes it to bind. bind finds each child by id and, for three included layouts,
 * passes the found view to that layout's own binding's bind. The resulting object holds plain
 * views and nested bindings as final fields, and getRoot returns the root LinearLayout.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;

public final class SelectBankBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView showMoreImage;

  /**
   * This holds the binding for the empty-state include, built from the view found under
   * lauout_no_more_data.
   */
  public final IncludeItemEmptyBinding noMoreDataBinding;

  /**
   * This holds the binding of the single-bank card include, so its child views are reached through
   * this object.
   */
  public final SelectBankRecycleItemBinding oneBankBinding;

  public final ImageView leftButton;

  public final LinearLayout showMoreLayout;

  public final LinearLayout showMoreBottomLayout;

  public final FrameLayout topBarLayout;

  public final RecyclerView bankRecycler;

  public final TextView showMoreText;

  /**
   * This holds the binding of the step indicator include, found under view_step_layout.
   */
  public final StepViewBinding stepLayoutBinding;

  private SelectBankBinding(LinearLayout rootView, ImageView showMoreImage,
      IncludeItemEmptyBinding noMoreDataBinding,
      SelectBankRecycleItemBinding oneBankBinding, ImageView leftButton,
      LinearLayout showMoreLayout, LinearLayout showMoreBottomLayout,
      FrameLayout topBarLayout, RecyclerView bankRecycler,
      TextView showMoreText, StepViewBinding stepLayoutBinding) {
    this.rootView = rootView;
    this.showMoreImage = showMoreImage;
    this.noMoreDataBinding = noMoreDataBinding;
    this.oneBankBinding = oneBankBinding;
    this.leftButton = leftButton;
    this.showMoreLayout = showMoreLayout;
    this.showMoreBottomLayout = showMoreBottomLayout;
    this.topBarLayout = topBarLayout;
    this.bankRecycler = bankRecycler;
    this.showMoreText = showMoreText;
    this.stepLayoutBinding = stepLayoutBinding;
  }

  @Override
  public View getRoot() {
    return getRootLayout();
  }

  /**
   * The screen is inflated detached. Activities usually pass this root to setContentView.
   */
  public static SelectBankBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent requires a non-null parent. The inflater never attaches, so the binding always
   * wraps the screen's own root.
   */
  public static SelectBankBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_app_sdk_payment_select_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout. Lookups follow a fixed order and the first missing id is
   * reported: if img_show_more_bank is found but lauout_no_more_data is not, id stays at
   * R.id.lauout_no_more_data.
   */
  public static SelectBankBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.img_show_more_bank;
      ImageView showMoreImage = rootView.findViewById(id);
      if (showMoreImage == null) {
        break missingId;
      }

      id = R.id.lauout_no_more_data;
      View noMoreDataView = rootView.findViewById(id);
      if (noMoreDataView == null) {
        break missingId;
      }
      // Binding the include happens only after the null check, so a missing include is reported
      // under this screen's id and not inside the nested bind.
      IncludeItemEmptyBinding noMoreDataBinding = IncludeItemEmptyBinding.bind(noMoreDataView);

      id = R.id.layout_one_bank;
      View oneBankView = rootView.findViewById(id);
      if (oneBankView == null) {
        break missingId;
      }
      // The card view is bound before left_button is looked up, so any failure inside the nested
      // bind happens before the remaining lookups run.
      SelectBankRecycleItemBinding oneBankBinding = SelectBankRecycleItemBinding.bind(oneBankView);

      id = R.id.left_button;
      ImageView leftButton = rootView.findViewById(id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.ll_one_bank_show_more;
      LinearLayout showMoreLayout = rootView.findViewById(id);
      if (showMoreLayout == null) {
        break missingId;
      }

      id = R.id.ll_one_bank_show_more_bottom;
      LinearLayout showMoreBottomLayout = rootView.findViewById(id);
      if (showMoreBottomLayout == null) {
        break missingId;
      }

      id = R.id.ll_topbar_root;
      FrameLayout topBarLayout = rootView.findViewById(id);
      if (topBarLayout == null) {
        break missingId;
      }

      id = R.id.rv_select_bank;
      RecyclerView bankRecycler = rootView.findViewById(id);
      if (bankRecycler == null) {
        break missingId;
      }

      id = R.id.tv_show_more_bank;
      TextView showMoreText = rootView.findViewById(id);
      if (showMoreText == null) {
        break missingId;
      }

      id = R.id.view_step_layout;
      View stepLayoutView = rootView.findViewById(id);
      if (stepLayoutView == null) {
        break missingId;
      }
      // The step indicator is the last lookup, so a null here is reported only after all earlier
      // children have been found.
      StepViewBinding stepLayoutBinding = StepViewBinding.bind(stepLayoutView);

      return new SelectBankBinding((LinearLayout) rootView, showMoreImage, noMoreDataBinding,
          oneBankBinding, leftButton, showMoreLayout, showMoreBottomLayout, topBarLayout,
          bankRecycler, showMoreText, stepLayoutBinding);
    }
    // id holds the lookup that came back null, and its resource name is appended to the exception
    // message.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException(com.valtafen.etclibrary.StringCrypt.decrypt("").concat(resourceName));
  }

  public LinearLayout getRootLayout() {
    return rootView;
  }
}
