/*
 * Binds the extra licence fields: register and issue dates, each with an error text, axle and
 * passenger count inputs, and an institution name. Both inflate overloads pass the inflated root
 * to bind. bind stores each findViewById result as it comes back and never throws for a missing
 * view, so a view absent from the layout leaves its field null.
 */
package com.valtafen.etclibrary.binding;

import android.widget.EditText;
import android.widget.TextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.valtafen.etclibrary.R;

/** View binding of layout/layout_etc_more_info (more of a vehicle's licence). */
public final class MoreInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView registerDate;

  @NonNull
  public final TextView registerDateErrorText;

  @NonNull
  public final TextView issueDate;

  @NonNull
  public final TextView issueDateErrorText;

  @NonNull
  public final EditText axleCount;

  @NonNull
  public final EditText passengerCount;

  @NonNull
  public final TextView institutionName;

  private MoreInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView registerDate, @NonNull TextView registerDateErrorText, @NonNull TextView issueDate, @NonNull TextView issueDateErrorText, @NonNull EditText axleCount, @NonNull EditText passengerCount, @NonNull TextView institutionName) {
    this.rootView = rootView;
    this.registerDate = registerDate;
    this.registerDateErrorText = registerDateErrorText;
    this.issueDate = issueDate;
    this.issueDateErrorText = issueDateErrorText;
    this.axleCount = axleCount;
    this.passengerCount = passengerCount;
    this.institutionName = institutionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Uses parent only for LayoutParams and attaches afterwards if asked, so bind receives the
   * layout's own root. A true flag with a null parent throws NullPointerException.
   */
  @NonNull
  public static MoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_etc_more_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * None of these lookups is checked. A missing tv_register_date, for example, reaches the
   * constructor as null, and the other six are still bound.
   */
  @NonNull
  public static MoreInfoBinding bind(@NonNull View rootView) {
    TextView registerDate = rootView.findViewById(R.id.tv_register_date);

    TextView registerDateErrorText = rootView.findViewById(R.id.tv_register_date_error_text);

    TextView issueDate = rootView.findViewById(R.id.tv_issue_date);

    TextView issueDateErrorText = rootView.findViewById(R.id.tv_issue_date_error_text);

    EditText axleCount = rootView.findViewById(R.id.et_axle_count);

    EditText passengerCount = rootView.findViewById(R.id.et_passenger_count);

    TextView institutionName = rootView.findViewById(R.id.tv_institution_name);

    // The only failure bind can raise itself: ClassCastException when the root element is not a
    // LinearLayout.
    return new MoreInfoBinding((LinearLayout) rootView, registerDate, registerDateErrorText, issueDate, issueDateErrorText, axleCount, passengerCount, institutionName);
  }
}
