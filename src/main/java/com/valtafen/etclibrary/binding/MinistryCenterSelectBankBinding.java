/*
 * Inflates or wraps the activity_app_sdk_ministry_center_select_bank layout and gives callers
 * typed references to its views. Both inflate overloads build the view tree and then hand it to
 * bind. bind looks up each required id under the root, wraps the two included sections in their
 * own binding classes, and builds the instance through the private constructor. If a required view
 * is absent, bind throws a NullPointerException whose message ends with that view's resource name,
 * so it never returns an instance with null fields. The root must be a LinearLayout, or the cast
 * in bind fails.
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

public final class MinistryCenterSelectBankBinding implements ViewBinding {
  /**
   * The same object that bind received, already cast to LinearLayout; it stays private and is
   * reached only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppSdkEtcTopBar topBar;

  @NonNull
  public final ImageView moreBankIcon;

  /**
   * Built by SelectBankRecycleItemBinding.bind from the view found under R.id.layout_one_bank,
   * rather than held as a plain view.
   */
  @NonNull
  public final SelectBankRecycleItemBinding oneBank;

  @NonNull
  public final LinearLayout showMoreLayout;

  @NonNull
  public final LinearLayout showMoreBottomLayout;

  @NonNull
  public final RecyclerView bankList;

  @NonNull
  public final TextView showMoreText;

  /**
   * Built by StepViewBinding.bind from the view found under R.id.view_step_layout.
   */
  @NonNull
  public final StepViewBinding stepLayout;

  private MinistryCenterSelectBankBinding(@NonNull LinearLayout rootView,
      @NonNull AppSdkEtcTopBar topBar, @NonNull ImageView moreBankIcon,
      @NonNull SelectBankRecycleItemBinding oneBank, @NonNull LinearLayout showMoreLayout,
      @NonNull LinearLayout showMoreBottomLayout, @NonNull RecyclerView bankList,
      @NonNull TextView showMoreText, @NonNull StepViewBinding stepLayout) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.moreBankIcon = moreBankIcon;
    this.oneBank = oneBank;
    this.showMoreLayout = showMoreLayout;
    this.showMoreBottomLayout = showMoreBottomLayout;
    this.bankList = bankList;
    this.showMoreText = showMoreText;
    this.stepLayout = stepLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MinistryCenterSelectBankBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MinistryCenterSelectBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the layout root itself and not the
    // parent, which bind needs for its cast; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_app_sdk_ministry_center_select_bank, parent, false);
    // A true attachToParent requires a non-null parent, because addView on a null parent throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MinistryCenterSelectBankBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the id of a missing view is left for the error message.
    int id;
    // Any failed lookup breaks out of this labelled block to the error path below. Lookups run in
    // alphabetical order of id name, so the first missing view in that order is the one reported.
    missingId: {
      id = R.id.etclibrary_topbar;
      AppSdkEtcTopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.img_show_more_bank;
      ImageView moreBankIcon = rootView.findViewById(id);
      if (moreBankIcon == null) {
        break missingId;
      }

      id = R.id.layout_one_bank;
      View oneBank = rootView.findViewById(id);
      if (oneBank == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups, so any check it makes on its own
      // children runs first.
      SelectBankRecycleItemBinding binding_oneBank = SelectBankRecycleItemBinding.bind(oneBank);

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

      id = R.id.rv_select_bank;
      RecyclerView bankList = rootView.findViewById(id);
      if (bankList == null) {
        break missingId;
      }

      id = R.id.tv_show_more_bank;
      TextView showMoreText = rootView.findViewById(id);
      if (showMoreText == null) {
        break missingId;
      }

      id = R.id.view_step_layout;
      View viewStepLayout = rootView.findViewById(id);
      if (viewStepLayout == null) {
        break missingId;
      }
      StepViewBinding binding_stepLayout = StepViewBinding.bind(viewStepLayout);

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new MinistryCenterSelectBankBinding((LinearLayout) rootView, topBar, moreBankIcon,
          binding_oneBank, showMoreLayout, showMoreBottomLayout, bankList, showMoreText,
          binding_stepLayout);
    }
    // Turns the numeric id left in id into the package:type/entry name that
    // Resources.getResourceName returns, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the StringCrypt.decrypt result with the resource name appended.
    throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
  }
}
