/*
 * Gives typed access to the nine TextViews of the item_header_consume_month layout, whose root is
 * a LinearLayout. Both inflate overloads build the view tree from that layout and pass its root to
 * bind. bind looks up each child by id in a fixed order and either wraps all of them in a new
 * instance or throws NullPointerException naming the first id it could not find. Callers fill the
 * public fields with text and place getRoot() on screen; the instance holds no other state.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;

public final class ItemHeaderConsumeMonthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView developCount;

  @NonNull
  public final TextView developFee;

  @NonNull
  public final TextView rechargeCount;

  @NonNull
  public final TextView rechargeFee;

  @NonNull
  public final TextView refundCount;

  @NonNull
  public final TextView refundFee;

  @NonNull
  public final TextView totalData;

  @NonNull
  public final TextView wayCount;

  @NonNull
  public final TextView wayFee;

  private ItemHeaderConsumeMonthBinding(@NonNull LinearLayout rootView,
      @NonNull TextView developCount, @NonNull TextView developFee,
      @NonNull TextView rechargeCount, @NonNull TextView rechargeFee,
      @NonNull TextView refundCount, @NonNull TextView refundFee, @NonNull TextView totalData,
      @NonNull TextView wayCount, @NonNull TextView wayFee) {
    this.rootView = rootView;
    this.developCount = developCount;
    this.developFee = developFee;
    this.rechargeCount = rechargeCount;
    this.rechargeFee = rechargeFee;
    this.refundCount = refundCount;
    this.refundFee = refundFee;
    this.totalData = totalData;
    this.wayCount = wayCount;
    this.wayFee = wayFee;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderConsumeMonthBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the layout root gets no layout params from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderConsumeMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root rather than the parent; a
    // non-null parent only supplies layout params. Attaching happens by hand below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_header_consume_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderConsumeMonthBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is set before each lookup, so a break leaves it holding the id that failed: if
    // tv_refundCount is absent, the first four lookups succeed and id equals R.id.tv_refundCount
    // at the throw.
    missingId: {
      id = R.id.tv_developCount;
      TextView developCount = (TextView) rootView.findViewById(id);
      if (developCount == null) {
        break missingId;
      }

      id = R.id.tv_developFee;
      TextView developFee = (TextView) rootView.findViewById(id);
      if (developFee == null) {
        break missingId;
      }

      id = R.id.tv_rechargeCount;
      TextView rechargeCount = (TextView) rootView.findViewById(id);
      if (rechargeCount == null) {
        break missingId;
      }

      id = R.id.tv_rechargeFee;
      TextView rechargeFee = (TextView) rootView.findViewById(id);
      if (rechargeFee == null) {
        break missingId;
      }

      id = R.id.tv_refundCount;
      TextView refundCount = (TextView) rootView.findViewById(id);
      if (refundCount == null) {
        break missingId;
      }

      id = R.id.tv_refundFee;
      TextView refundFee = (TextView) rootView.findViewById(id);
      if (refundFee == null) {
        break missingId;
      }

      id = R.id.tv_total_data;
      TextView totalData = (TextView) rootView.findViewById(id);
      if (totalData == null) {
        break missingId;
      }

      id = R.id.tv_wayCount;
      TextView wayCount = (TextView) rootView.findViewById(id);
      if (wayCount == null) {
        break missingId;
      }

      id = R.id.tv_wayFee;
      TextView wayFee = (TextView) rootView.findViewById(id);
      if (wayFee == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned non-null; the cast throws ClassCastException
      // if the layout root is not a LinearLayout.
      return new ItemHeaderConsumeMonthBinding((LinearLayout) rootView, developCount, developFee,
          rechargeCount, rechargeFee, refundCount, refundFee, totalData, wayCount, wayFee);
    }
    // getResourceName gives the id in package:type/entry form, which is appended to the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
  }
}
