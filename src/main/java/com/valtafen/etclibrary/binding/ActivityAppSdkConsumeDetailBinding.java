/*
 * Finds each view of the consume detail layout by id, once, and keeps it in a final field so the
 * screen reaches it directly. inflate builds the layout and hands it to bind; bind looks up every
 * id in a fixed order and, at the first one not found, throws with that id's resource name, so a
 * returned binding never holds a null field. getRoot gives the top LinearLayout to set as a
 * screen's content or add to a parent.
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

/** View binding of layout/activity_app_sdk_consume_detail (a bill's detail). */
public final class ActivityAppSdkConsumeDetailBinding implements ViewBinding {
  /**
   * The layout's top view; bind casts the view it is given to LinearLayout, so the layout's root
   * must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The fields from here on follow the layout's ids in alphabetical order, and each is non-null
   * once bind returns.
   */
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView bankAcctDateText;

  @NonNull
  public final TextView consumeAmountText;

  @NonNull
  public final LinearLayout noTripInfoLayout;

  @NonNull
  public final TextView projectNameText;

  @NonNull
  public final TextView projectNameValueText;

  @NonNull
  public final TextView regularTextPrimary;

  @NonNull
  public final TextView regularTextSecondary;

  @NonNull
  public final TextView regularTextTertiary;

  @NonNull
  public final LinearLayout titleBarLayout;

  @NonNull
  public final TextView tradeNameText;

  @NonNull
  public final TextView tradeTimeText;

  @NonNull
  public final TextView travelOrderIdText;

  @NonNull
  public final LinearLayout tripInfoLayout;

  /**
   * Gets no adapter or layout manager here; bind only finds it.
   */
  @NonNull
  public final RecyclerView tripInfoRecyclerView;

  @NonNull
  public final LinearLayout tripInfoTitleLayout;

  @NonNull
  public final TextView txStatusText;

  @NonNull
  public final TextView txStatusTitleText;

  /**
   * Private, so every instance comes from bind, which checks all 18 views first.
   */
  private ActivityAppSdkConsumeDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton, @NonNull TextView bankAcctDateText, @NonNull TextView consumeAmountText, @NonNull LinearLayout noTripInfoLayout, @NonNull TextView projectNameText, @NonNull TextView projectNameValueText, @NonNull TextView regularTextPrimary, @NonNull TextView regularTextSecondary, @NonNull TextView regularTextTertiary, @NonNull LinearLayout titleBarLayout, @NonNull TextView tradeNameText, @NonNull TextView tradeTimeText, @NonNull TextView travelOrderIdText, @NonNull LinearLayout tripInfoLayout, @NonNull RecyclerView tripInfoRecyclerView, @NonNull LinearLayout tripInfoTitleLayout, @NonNull TextView txStatusText, @NonNull TextView txStatusTitleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bankAcctDateText = bankAcctDateText;
    this.consumeAmountText = consumeAmountText;
    this.noTripInfoLayout = noTripInfoLayout;
    this.projectNameText = projectNameText;
    this.projectNameValueText = projectNameValueText;
    this.regularTextPrimary = regularTextPrimary;
    this.regularTextSecondary = regularTextSecondary;
    this.regularTextTertiary = regularTextTertiary;
    this.titleBarLayout = titleBarLayout;
    this.tradeNameText = tradeNameText;
    this.tradeTimeText = tradeTimeText;
    this.travelOrderIdText = travelOrderIdText;
    this.tripInfoLayout = tripInfoLayout;
    this.tripInfoRecyclerView = tripInfoRecyclerView;
    this.tripInfoTitleLayout = tripInfoTitleLayout;
    this.txStatusText = txStatusText;
    this.txStatusTitleText = txStatusTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root on every call; the binding holds no other state.
    return rootView;
  }

  @NonNull
  public static ActivityAppSdkConsumeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's own layout_ width and height attributes are dropped,
    // as there is no parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSdkConsumeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds by hand when asked, keeping the layout params made from
    // parent during inflation; attachToParent true needs a non-null parent, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_app_sdk_consume_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSdkConsumeDetailBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so that after a break the thrown message names the view that
    // was not found.
    int id;
    // Labelled block: any failed lookup breaks out to the throw below, and getting through every
    // lookup returns the binding.
    missingId: {
      // findViewById searches rootView itself and all its descendants, so each id may sit at any
      // depth.
      id = R.id.back_button;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      // Each step repeats the pattern of setting the id, looking it up and breaking on null; the
      // order decides which missing id is reported when several are absent.
      id = R.id.bank_acct_date_text;
      TextView bankAcctDateText = rootView.findViewById(id);
      if (bankAcctDateText == null) {
        break missingId;
      }

      id = R.id.consume_amount_text;
      TextView consumeAmountText = rootView.findViewById(id);
      if (consumeAmountText == null) {
        break missingId;
      }

      id = R.id.no_trip_info_layout;
      LinearLayout noTripInfoLayout = rootView.findViewById(id);
      if (noTripInfoLayout == null) {
        break missingId;
      }

      id = R.id.project_name_text;
      TextView projectNameText = rootView.findViewById(id);
      if (projectNameText == null) {
        break missingId;
      }

      id = R.id.project_name_value_text;
      TextView projectNameValueText = rootView.findViewById(id);
      if (projectNameValueText == null) {
        break missingId;
      }

      id = R.id.regular_text_primary;
      TextView regularTextPrimary = rootView.findViewById(id);
      if (regularTextPrimary == null) {
        break missingId;
      }

      id = R.id.regular_text_secondary;
      TextView regularTextSecondary = rootView.findViewById(id);
      if (regularTextSecondary == null) {
        break missingId;
      }

      id = R.id.regular_text_tertiary;
      TextView regularTextTertiary = rootView.findViewById(id);
      if (regularTextTertiary == null) {
        break missingId;
      }

      id = R.id.title_bar_layout;
      LinearLayout titleBarLayout = rootView.findViewById(id);
      if (titleBarLayout == null) {
        break missingId;
      }

      id = R.id.trade_name_text;
      TextView tradeNameText = rootView.findViewById(id);
      if (tradeNameText == null) {
        break missingId;
      }

      id = R.id.trade_time_text;
      TextView tradeTimeText = rootView.findViewById(id);
      if (tradeTimeText == null) {
        break missingId;
      }

      id = R.id.travel_order_id_text;
      TextView travelOrderIdText = rootView.findViewById(id);
      if (travelOrderIdText == null) {
        break missingId;
      }

      id = R.id.trip_info_layout;
      LinearLayout tripInfoLayout = rootView.findViewById(id);
      if (tripInfoLayout == null) {
        break missingId;
      }

      id = R.id.trip_info_recycler_view;
      // The type comes from findViewById's generic return, so a view of another type under this id
      // throws ClassCastException here.
      RecyclerView tripInfoRecyclerView = rootView.findViewById(id);
      if (tripInfoRecyclerView == null) {
        break missingId;
      }

      id = R.id.trip_info_title_layout;
      LinearLayout tripInfoTitleLayout = rootView.findViewById(id);
      if (tripInfoTitleLayout == null) {
        break missingId;
      }

      id = R.id.tx_status_text;
      TextView txStatusText = rootView.findViewById(id);
      if (txStatusText == null) {
        break missingId;
      }

      id = R.id.tx_status_title_text;
      TextView txStatusTitleText = rootView.findViewById(id);
      if (txStatusTitleText == null) {
        break missingId;
      }

      // Reached only when all 18 lookups succeeded; the root cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ActivityAppSdkConsumeDetailBinding((LinearLayout) rootView, backButton, bankAcctDateText, consumeAmountText, noTripInfoLayout, projectNameText, projectNameValueText, regularTextPrimary, regularTextSecondary, regularTextTertiary, titleBarLayout, tradeNameText, tradeTimeText, travelOrderIdText, tripInfoLayout, tripInfoRecyclerView, tripInfoTitleLayout, txStatusText, txStatusTitleText);
    }
    // getResourceName gives the id's full package:type/entry name, so the message shows which view
    // the layout lacks.
    throw new NullPointerException(rootView.getResources().getResourceName(id));
  }
}
