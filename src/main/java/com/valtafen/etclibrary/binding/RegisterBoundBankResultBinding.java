/*
 * Gives typed access to the result screen shown after binding a bank card. The screen has two
 * action buttons, an error message label and a top bar. inflate builds the layout and passes the
 * root to bind. bind checks four child ids and either returns the holder or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;

public final class RegisterBoundBankResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button goEtcCenterButton;

  @NonNull
  public final TextView errorMessageLabel;

  @NonNull
  public final Button rebindBankCardButton;

  @NonNull
  public final AppSdkEtcTopBar topBar;

  /**
   * The parameter order differs from the field declaration order (the error label comes last
   * here), so arguments are matched by position, as bind does.
   */
  private RegisterBoundBankResultBinding(@NonNull LinearLayout rootView,
      @NonNull Button goEtcCenterButton, @NonNull Button rebindBankCardButton,
      @NonNull AppSdkEtcTopBar topBar, @NonNull TextView errorMessageLabel) {
    this.rootView = rootView;
    this.goEtcCenterButton = goEtcCenterButton;
    this.rebindBankCardButton = rebindBankCardButton;
    this.topBar = topBar;
    this.errorMessageLabel = errorMessageLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterBoundBankResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against the parent only to resolve layout params; it attaches explicitly when asked,
   * and the parent must then be non-null.
   */
  @NonNull
  public static RegisterBoundBankResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_app_sdk_register_bound_bank_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterBoundBankResultBinding bind(@NonNull View rootView) {
    int id;
    // Four lookups, each breaking out on null. If btn_rebind_bank_card is absent, the go-to-center
    // lookup succeeds and the error names btn_rebind_bank_card.
    missingId: {
      id = R.id.btn_go_etc_center;
      Button goEtcCenterButton = rootView.findViewById(id);
      if (goEtcCenterButton == null) {
        break missingId;
      }

      id = R.id.btn_rebind_bank_card;
      Button rebindBankCardButton = rootView.findViewById(id);
      if (rebindBankCardButton == null) {
        break missingId;
      }

      id = R.id.etclibrary_topbar;
      AppSdkEtcTopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_bound_error_message;
      TextView errorMessageLabel = rootView.findViewById(id);
      if (errorMessageLabel == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other type throws ClassCastException
      // instead of the missing-view error.
      return new RegisterBoundBankResultBinding((LinearLayout) rootView, goEtcCenterButton,
          rebindBankCardButton, topBar, errorMessageLabel);
    }
    // Converts the id saved before the failed lookup into its package:id/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
  }
}
