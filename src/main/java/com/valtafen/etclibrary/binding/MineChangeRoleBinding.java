/*
 * Binds the activity_app_sdk_mine_change_role layout, whose root is a ConstraintLayout rather than
 * a LinearLayout. Its fields hold two role buttons, a top bar, a current-role TextView and a plain
 * View. inflate builds the tree and calls bind, which looks up the five children in order and
 * constructs the instance only if all are found. getRoot then returns the ConstraintLayout that
 * owns them.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;

public final class MineChangeRoleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button roleOneButton;

  @NonNull
  public final Button roleTwoButton;

  @NonNull
  public final AppSdkEtcTopBar topBar;

  @NonNull
  public final TextView currentRoleText;

  @NonNull
  public final View dividerView;

  private MineChangeRoleBinding(@NonNull ConstraintLayout rootView, @NonNull Button roleOneButton,
      @NonNull Button roleTwoButton, @NonNull AppSdkEtcTopBar topBar,
      @NonNull TextView currentRoleText, @NonNull View dividerView) {
    this.rootView = rootView;
    this.roleOneButton = roleOneButton;
    this.roleTwoButton = roleTwoButton;
    this.topBar = topBar;
    this.currentRoleText = currentRoleText;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineChangeRoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineChangeRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the returned view stays the layout root; a true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_app_sdk_mine_change_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineChangeRoleBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each failed lookup breaks out with id still set to that lookup's id; for example, with view2
    // absent, four views are found and id is view2 when the block is left.
    missingId: {
      id = R.id.btn_change_role_one;
      Button roleOneButton = rootView.findViewById(id);
      if (roleOneButton == null) {
        break missingId;
      }

      id = R.id.btn_change_role_two;
      Button roleTwoButton = rootView.findViewById(id);
      if (roleTwoButton == null) {
        break missingId;
      }

      id = R.id.etc_top_bar;
      AppSdkEtcTopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_current_role;
      TextView currentRoleText = rootView.findViewById(id);
      if (currentRoleText == null) {
        break missingId;
      }

      id = R.id.view2;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      // The root cast is to ConstraintLayout, so binding a tree whose root is some other ViewGroup
      // throws ClassCastException after all lookups have succeeded.
      return new MineChangeRoleBinding((ConstraintLayout) rootView, roleOneButton, roleTwoButton,
          topBar, currentRoleText, dividerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
  }
}
