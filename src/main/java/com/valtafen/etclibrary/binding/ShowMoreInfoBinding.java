/*
 * Binds the additional vehicle fields: approved load, curb weight, displacement and total mass as
 * text inputs, plus issue and register dates, each with its own error text. Every inflate path
 * ends in bind, which resolves all eight views once by id and throws on the first one missing. A
 * returned binding therefore holds every view.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.valtafen.etclibrary.R;

/** View binding of layout/layout_etc_show_more_info (more of a vehicle's licence). */
public final class ShowMoreInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etApprovedLoad;

  @NonNull
  public final EditText etCurbWeight;

  @NonNull
  public final EditText etDisplacement;

  /**
   * Typed TextView, not EditText, despite the et prefix it shares with the inputs. The same holds
   * for the other three date and error fields.
   */
  @NonNull
  public final TextView etIssueDate;

  @NonNull
  public final TextView etIssueDateErrorText;

  @NonNull
  public final TextView etRegisterDate;

  @NonNull
  public final TextView etRegisterDateErrorText;

  @NonNull
  public final EditText etTotalMass;

  /**
   * Private, and only invoked by bind after all eight lookups have succeeded.
   */
  private ShowMoreInfoBinding(@NonNull LinearLayout rootView, @NonNull EditText etApprovedLoad, @NonNull EditText etCurbWeight, @NonNull EditText etDisplacement, @NonNull TextView etIssueDate, @NonNull TextView etIssueDateErrorText, @NonNull TextView etRegisterDate, @NonNull TextView etRegisterDateErrorText, @NonNull EditText etTotalMass) {
    this.rootView = rootView;
    this.etApprovedLoad = etApprovedLoad;
    this.etCurbWeight = etCurbWeight;
    this.etDisplacement = etDisplacement;
    this.etIssueDate = etIssueDate;
    this.etIssueDateErrorText = etIssueDateErrorText;
    this.etRegisterDate = etRegisterDate;
    this.etRegisterDateErrorText = etRegisterDateErrorText;
    this.etTotalMass = etTotalMass;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowMoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so bind gets the layout root instead of parent, then attaches
   * by hand when asked.
   */
  @NonNull
  public static ShowMoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_etc_show_more_info, parent, false);
    // attachToParent true needs a non-null parent; a null parent throws NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves et_approved_load first and et_total_mass last, and stops at the first view not found.
   * For example, if et_issue_date_error_text is absent, the first four views are found, the block
   * is left there, and the exception names et_issue_date_error_text.
   */
  @NonNull
  public static ShowMoreInfoBinding bind(@NonNull View rootView) {
    // Outside the block so the throw can still read which id failed.
    int id;
    missingId: {
      id = R.id.et_approved_load;
      EditText etApprovedLoad = rootView.findViewById(id);
      if (etApprovedLoad == null) {
        break missingId;
      }

      id = R.id.et_curb_weight;
      EditText etCurbWeight = rootView.findViewById(id);
      if (etCurbWeight == null) {
        break missingId;
      }

      id = R.id.et_displacement;
      EditText etDisplacement = rootView.findViewById(id);
      if (etDisplacement == null) {
        break missingId;
      }

      id = R.id.et_issue_date;
      TextView etIssueDate = rootView.findViewById(id);
      if (etIssueDate == null) {
        break missingId;
      }

      id = R.id.et_issue_date_error_text;
      TextView etIssueDateErrorText = rootView.findViewById(id);
      if (etIssueDateErrorText == null) {
        break missingId;
      }

      id = R.id.et_register_date;
      TextView etRegisterDate = rootView.findViewById(id);
      if (etRegisterDate == null) {
        break missingId;
      }

      id = R.id.et_register_date_error_text;
      TextView etRegisterDateErrorText = rootView.findViewById(id);
      if (etRegisterDateErrorText == null) {
        break missingId;
      }

      id = R.id.et_total_mass;
      EditText etTotalMass = rootView.findViewById(id);
      if (etTotalMass == null) {
        break missingId;
      }

      // A root element other than LinearLayout makes this cast throw ClassCastException.
      return new ShowMoreInfoBinding((LinearLayout) rootView, etApprovedLoad, etCurbWeight, etDisplacement, etIssueDate, etIssueDateErrorText, etRegisterDate, etRegisterDateErrorText, etTotalMass);
    }
    // Only reachable by a break; the message is the missing view's full resource name.
    throw new NullPointerException(rootView.getResources().getResourceName(id));
  }
}
