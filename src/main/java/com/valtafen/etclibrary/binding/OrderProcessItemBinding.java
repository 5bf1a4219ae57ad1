/*
 * Binds one entry of the order-process list: date, time, status and reason texts, two line views,
 * and a receiving block with company, copy and number texts. inflate creates the entry from its
 * layout and passes it to bind. bind resolves ten children in a fixed order, throws naming the
 * first that is missing, and otherwise fills final fields. getRoot returns the LinearLayout root.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;

public final class OrderProcessItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout receivingLayout;

  public final TextView processDateText;

  /**
   * This is held as a plain View, so any widget type under this id is accepted, unlike the typed
   * fields.
   */
  public final View processLine;

  /**
   * This is also a plain View and is separate from processLine, so each line can be shown, hidden
   * or styled on its own.
   */
  public final View processLine0;

  public final TextView processReasonText;

  public final TextView processStatusText;

  public final TextView processTimeText;

  public final TextView receivingCompanyText;

  public final TextView receivingCopyText;

  public final TextView receivingNumberText;

  private OrderProcessItemBinding(LinearLayout rootView,
      LinearLayout receivingLayout, TextView processDateText,
      View processLine, View processLine0, TextView processReasonText,
      TextView processStatusText, TextView processTimeText,
      TextView receivingCompanyText, TextView receivingCopyText,
      TextView receivingNumberText) {
    this.rootView = rootView;
    this.receivingLayout = receivingLayout;
    this.processDateText = processDateText;
    this.processLine = processLine;
    this.processLine0 = processLine0;
    this.processReasonText = processReasonText;
    this.processStatusText = processStatusText;
    this.processTimeText = processTimeText;
    this.receivingCompanyText = receivingCompanyText;
    this.receivingCopyText = receivingCopyText;
    this.receivingNumberText = receivingNumberText;
  }

  @Override
  public View getRoot() {
    return getRootLayout();
  }

  /**
   * The entry is inflated with no parent and left detached, to be added to a container by the
   * caller.
   */
  public static OrderProcessItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it. The
   * inflater always gets attachToRoot false, so the entry itself is returned and bound.
   */
  public static OrderProcessItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_app_sdk_order_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout, and each typed lookup must find a view of its declared type,
   * or assignment throws ClassCastException. Order decides the reported id: if the receiving
   * layout is present but etclibrary_tv_order_process_date is missing, the exception names that
   * date id even if later ids are also missing.
   */
  public static OrderProcessItemBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.etclibrary_ll_order_process_receiving;
      LinearLayout receivingLayout = rootView.findViewById(id);
      if (receivingLayout == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_order_process_date;
      TextView processDateText = rootView.findViewById(id);
      if (processDateText == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_order_process_line;
      // The two line lookups assign to View, so they check only that the ids are present, not what
      // type the views are.
      View processLine = rootView.findViewById(id);
      if (processLine == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_order_process_line0;
      View processLine0 = rootView.findViewById(id);
      if (processLine0 == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_order_process_reason;
      TextView processReasonText = rootView.findViewById(id);
      if (processReasonText == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_order_process_status;
      TextView processStatusText = rootView.findViewById(id);
      if (processStatusText == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_order_process_time;
      TextView processTimeText = rootView.findViewById(id);
      if (processTimeText == null) {
        break missingId;
      }

      // The last three lookups are the receiving block's texts and are required even when that
      // block is not used, so a layout without them cannot be bound.
      id = R.id.etclibrary_tv_process_receiving_company;
      TextView receivingCompanyText = rootView.findViewById(id);
      if (receivingCompanyText == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_process_receiving_copy;
      TextView receivingCopyText = rootView.findViewById(id);
      if (receivingCopyText == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_process_receiving_number;
      TextView receivingNumberText = rootView.findViewById(id);
      if (receivingNumberText == null) {
        break missingId;
      }

      return new OrderProcessItemBinding((LinearLayout) rootView, receivingLayout, processDateText,
          processLine, processLine0, processReasonText, processStatusText, processTimeText,
          receivingCompanyText, receivingCopyText, receivingNumberText);
    }
    // id was left at the failed lookup, and its resource name is appended to the exception
    // message.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException(com.valtafen.etclibrary.StringCrypt.decrypt("").concat(resourceName));
  }

  public LinearLayout getRootLayout() {
    return rootView;
  }
}
