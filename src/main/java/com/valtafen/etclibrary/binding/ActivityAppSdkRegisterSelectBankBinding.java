/*
 * Binds the bank selection page of registration: a top bar, the bank list, a single-bank entry
 * with show-more controls, and three nested bindings. The nested bindings cover the empty-state
 * include, the one-bank item and the step bar. bind() checks nine ids in order and builds each
 * nested binding right after its include is found. The first null leaves the labelled block and
 * throws a NullPointerException ending with that resource's name.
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
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;

/**
 * getRoot() is declared to return View, while getRootLayout() returns the same root typed as
 * LinearLayout.
 */
public final class ActivityAppSdkRegisterSelectBankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppSdkEtcTopBar topBar;

  @NonNull
  public final ImageView showMoreBankImage;

  @NonNull
  public final IncludeItemEmptyBinding noMoreDataLayout;

  @NonNull
  public final SelectBankRecycleItemBinding oneBankLayout;

  @NonNull
  public final LinearLayout oneBankShowMoreLayout;

  @NonNull
  public final LinearLayout oneBankShowMoreBottomLayout;

  @NonNull
  public final RecyclerView selectBankList;

  @NonNull
  public final TextView showMoreBankText;

  @NonNull
  public final StepViewBinding stepLayout;

  /**
   * Private; bind() is the only caller and passes arguments in this parameter order.
   */
  private ActivityAppSdkRegisterSelectBankBinding(@NonNull LinearLayout rootView, @NonNull AppSdkEtcTopBar topBar,
      @NonNull ImageView showMoreBankImage, @NonNull IncludeItemEmptyBinding noMoreDataLayout,
      @NonNull SelectBankRecycleItemBinding oneBankLayout,
      @NonNull LinearLayout oneBankShowMoreLayout,
      @NonNull LinearLayout oneBankShowMoreBottomLayout, @NonNull RecyclerView selectBankList,
      @NonNull TextView showMoreBankText, @NonNull StepViewBinding stepLayout) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.showMoreBankImage = showMoreBankImage;
    this.noMoreDataLayout = noMoreDataLayout;
    this.oneBankLayout = oneBankLayout;
    this.oneBankShowMoreLayout = oneBankShowMoreLayout;
    this.oneBankShowMoreBottomLayout = oneBankShowMoreBottomLayout;
    this.selectBankList = selectBankList;
    this.showMoreBankText = showMoreBankText;
    this.stepLayout = stepLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Delegates so that both accessors return the same object.
    return getRootLayout();
  }

  @NonNull
  public static ActivityAppSdkRegisterSelectBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSdkRegisterSelectBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, shapes the layout params only; attachment is done by the addView below,
    // which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_app_sdk_register_select_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSdkRegisterSelectBankBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a missing view is reported by its resource name.
        int id;
        missingId: {
            id = R.id.etclibrary_topbar;
            // The explicit casts match the field types; a view of another class under this id
            // throws ClassCastException before the null check.
            AppSdkEtcTopBar topBar = (AppSdkEtcTopBar) rootView.findViewById(id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.img_show_more_bank;
            ImageView showMoreBankImage = (ImageView) rootView.findViewById(id);
            if (showMoreBankImage == null) {
                break missingId;
            }

            // The id is referenced exactly as spelled in R, so renaming it in the layout requires
            // changing it here too.
            id = R.id.lauout_no_more_data;
            View noMoreDataLayout = rootView.findViewById(id);
            if (noMoreDataLayout == null) {
                break missingId;
            }
            // Built only after the include's root has passed its null check, so the nested bind
            // never receives null.
            IncludeItemEmptyBinding binding_noMoreDataLayout = IncludeItemEmptyBinding.bind(noMoreDataLayout);

            id = R.id.layout_one_bank;
            View oneBankLayout = rootView.findViewById(id);
            if (oneBankLayout == null) {
                break missingId;
            }
            SelectBankRecycleItemBinding binding_oneBankLayout = SelectBankRecycleItemBinding.bind(oneBankLayout);

            id = R.id.ll_one_bank_show_more;
            LinearLayout oneBankShowMoreLayout = (LinearLayout) rootView.findViewById(id);
            if (oneBankShowMoreLayout == null) {
                break missingId;
            }

            id = R.id.ll_one_bank_show_more_bottom;
            LinearLayout oneBankShowMoreBottomLayout = (LinearLayout) rootView.findViewById(id);
            if (oneBankShowMoreBottomLayout == null) {
                break missingId;
            }

            id = R.id.rv_select_bank;
            RecyclerView selectBankList = (RecyclerView) rootView.findViewById(id);
            if (selectBankList == null) {
                break missingId;
            }

            id = R.id.tv_show_more_bank;
            TextView showMoreBankText = (TextView) rootView.findViewById(id);
            if (showMoreBankText == null) {
                break missingId;
            }

            id = R.id.view_step_layout;
            View stepLayout = rootView.findViewById(id);
            if (stepLayout == null) {
                break missingId;
            }
            StepViewBinding binding_stepLayout = StepViewBinding.bind(stepLayout);

            // Reached only when all nine lookups succeed; the root is cast to LinearLayout, the
            // field type.
            return new ActivityAppSdkRegisterSelectBankBinding((LinearLayout) rootView, topBar, showMoreBankImage,
                    binding_noMoreDataLayout, binding_oneBankLayout, oneBankShowMoreLayout,
                    oneBankShowMoreBottomLayout, selectBankList, showMoreBankText,
                    binding_stepLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the StringCrypt.decode result with the missing view's resource name
        // appended.
        throw new NullPointerException(StringCrypt.decode("").concat(missingId));
  }

  @NonNull
  public LinearLayout getRootLayout() {
    // Returns the same root as getRoot() without widening it to View, for callers that need
    // LinearLayout methods.
    return rootView;
  }
}
