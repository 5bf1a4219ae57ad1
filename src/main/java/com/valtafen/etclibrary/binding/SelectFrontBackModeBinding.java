/*
 * Binds the views of the activity_app_sdk_select_front_back_mode layout to typed fields. The
 * inflate methods build the view tree and pass its root to bind. bind finds the two buttons and
 * the top bar by id and hands them to the private constructor. Every field is final, so after one
 * inflate or bind call the caller reads the views straight from the fields and from getRoot.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCipher;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;

public final class SelectFrontBackModeBinding implements ViewBinding {
  /**
   * Root of the tree. bind casts its argument to LinearLayout only after every lookup succeeds, so
   * a root of another type throws ClassCastException at that point.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSelectBackMode;

  @NonNull
  public final Button btnSelectFrontMode;

  @NonNull
  public final AppSdkEtcTopBar topBar;

  private SelectFrontBackModeBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSelectBackMode, @NonNull Button btnSelectFrontMode,
      @NonNull AppSdkEtcTopBar topBar) {
    this.rootView = rootView;
    this.btnSelectBackMode = btnSelectBackMode;
    this.btnSelectFrontMode = btnSelectFrontMode;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflated root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static SelectFrontBackModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater, but attachToRoot is false, so the layout's own root comes
   * back instead of the parent. That root is then added to the parent only when asked, and bind
   * always runs on it.
   */
  @NonNull
  public static SelectFrontBackModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_app_sdk_select_front_back_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectFrontBackModeBinding bind(@NonNull View rootView) {
    // Each child view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // A break leaves this block as soon as a lookup returns null, which skips the constructor. id
    // still holds the id that failed: with the front-mode button missing, id stays at
    // R.id.btn_select_front_mode.
    missingId: {
      id = R.id.btn_select_back_mode;
      Button btnSelectBackMode = rootView.findViewById(id);
      if (btnSelectBackMode == null) {
        break missingId;
      }

      id = R.id.btn_select_front_mode;
      Button btnSelectFrontMode = rootView.findViewById(id);
      if (btnSelectFrontMode == null) {
        break missingId;
      }

      id = R.id.etclibrary_topbar;
      AppSdkEtcTopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      return new SelectFrontBackModeBinding((LinearLayout) rootView, btnSelectBackMode,
          btnSelectFrontMode, topBar);
    }
    // The message ends with the full resource name that getResourceName returns for the id that
    // failed.
    String missingId = StringCipher.decryptstr("")
        .concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
