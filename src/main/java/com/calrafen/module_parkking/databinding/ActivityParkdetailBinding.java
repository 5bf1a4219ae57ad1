/*
 * View binding for activity_parkdetail, a LinearLayout root with a map view, an image, and a set
 * of TextViews for name, address, distance, charges, parking amounts and park time and type.
 * inflate builds the tree and always hands it to bind. bind runs twenty lookups in alphabetical
 * order of field name, throws on the first ID it cannot find, and otherwise passes every view to
 * the private constructor, so a binding never holds a null field.
 */
package com.calrafen.module_parkking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrafen.module_parkking.R;
import com.module.basemvvm.widget.MapView;

public final class ActivityParkdetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names follow the layout IDs with underscores turned into camel case, so connect_parking
   * becomes connectParking and ivOneP_TAG becomes ivOnePTAG.
   */
  @NonNull
  public final TextView connectParking;

  /**
   * This MapView comes from com.module.basemvvm.widget, not from the Baidu SDK used by the park
   * list binding, so the two map fields have different APIs.
   */
  @NonNull
  public final MapView ivDetailParkMap;

  @NonNull
  public final ImageView ivOneP;

  /**
   * Despite the iv prefix this is a TextView, bound to the ID ivOneP_TAG.
   */
  @NonNull
  public final TextView ivOnePTAG;

  @NonNull
  public final TextView tvAddressDetail;

  @NonNull
  public final TextView tvBigParkingAmountDetail;

  @NonNull
  public final TextView tvBigParkingInfoDetail;

  @NonNull
  public final TextView tvChargeOneDetail;

  /**
   * tvChargeTwo and tvChargeThree lack the Detail suffix that tvChargeOneDetail has; each name
   * matches its own layout ID, so renaming one means renaming that ID.
   */
  @NonNull
  public final TextView tvChargeThree;

  @NonNull
  public final TextView tvChargeTwo;

  @NonNull
  public final TextView tvChargeValueDetail;

  @NonNull
  public final TextView tvChargeValuePercentDetail;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvParkNameDetail;

  @NonNull
  public final TextView tvParkTime;

  @NonNull
  public final TextView tvParkTimeValue;

  @NonNull
  public final TextView tvParkType;

  @NonNull
  public final TextView tvParkTypeValue;

  @NonNull
  public final TextView tvParkingAmountDetail;

  @NonNull
  public final TextView tvSmallParkingInfoDetail;

  /**
   * Private; instances come only from bind, which has already checked every argument for null.
   */
  private ActivityParkdetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView connectParking, @NonNull MapView ivDetailParkMap, @NonNull ImageView ivOneP,
      @NonNull TextView ivOnePTAG, @NonNull TextView tvAddressDetail,
      @NonNull TextView tvBigParkingAmountDetail, @NonNull TextView tvBigParkingInfoDetail,
      @NonNull TextView tvChargeOneDetail, @NonNull TextView tvChargeThree,
      @NonNull TextView tvChargeTwo, @NonNull TextView tvChargeValueDetail,
      @NonNull TextView tvChargeValuePercentDetail, @NonNull TextView tvDistance,
      @NonNull TextView tvParkNameDetail, @NonNull TextView tvParkTime,
      @NonNull TextView tvParkTimeValue, @NonNull TextView tvParkType,
      @NonNull TextView tvParkTypeValue, @NonNull TextView tvParkingAmountDetail,
      @NonNull TextView tvSmallParkingInfoDetail) {
    this.rootView = rootView;
    this.connectParking = connectParking;
    this.ivDetailParkMap = ivDetailParkMap;
    this.ivOneP = ivOneP;
    this.ivOnePTAG = ivOnePTAG;
    this.tvAddressDetail = tvAddressDetail;
    this.tvBigParkingAmountDetail = tvBigParkingAmountDetail;
    this.tvBigParkingInfoDetail = tvBigParkingInfoDetail;
    this.tvChargeOneDetail = tvChargeOneDetail;
    this.tvChargeThree = tvChargeThree;
    this.tvChargeTwo = tvChargeTwo;
    this.tvChargeValueDetail = tvChargeValueDetail;
    this.tvChargeValuePercentDetail = tvChargeValuePercentDetail;
    this.tvDistance = tvDistance;
    this.tvParkNameDetail = tvParkNameDetail;
    this.tvParkTime = tvParkTime;
    this.tvParkTimeValue = tvParkTimeValue;
    this.tvParkType = tvParkType;
    this.tvParkTypeValue = tvParkTypeValue;
    this.tvParkingAmountDetail = tvParkingAmountDetail;
    this.tvSmallParkingInfoDetail = tvSmallParkingInfoDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityParkdetailBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParkdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding the view separately means a true attachToParent with a null
    // parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.activity_parkdetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityParkdetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every lookup sets id before searching, so a break out of this block leaves id naming the
    // view that was not found.
    missingId: {
      id = R.id.connect_parking;
      TextView connectParking = ViewBindings.findChildViewById(rootView, id);
      if (connectParking == null) {
        break missingId;
      }

      // Expected to be the com.module.basemvvm.widget MapView; a view of another type under this
      // ID fails with ClassCastException rather than taking the missing-ID path.
      id = R.id.iv_detail_park_map;
      MapView ivDetailParkMap = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailParkMap == null) {
        break missingId;
      }

      id = R.id.ivOneP;
      ImageView ivOneP = ViewBindings.findChildViewById(rootView, id);
      if (ivOneP == null) {
        break missingId;
      }

      // The ID keeps its underscore, ivOneP_TAG, while the field drops it.
      id = R.id.ivOneP_TAG;
      TextView ivOnePTAG = ViewBindings.findChildViewById(rootView, id);
      if (ivOnePTAG == null) {
        break missingId;
      }

      id = R.id.tvAddressDetail;
      TextView tvAddressDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressDetail == null) {
        break missingId;
      }

      id = R.id.tvBigParkingAmountDetail;
      TextView tvBigParkingAmountDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvBigParkingAmountDetail == null) {
        break missingId;
      }

      id = R.id.tvBigParkingInfoDetail;
      TextView tvBigParkingInfoDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvBigParkingInfoDetail == null) {
        break missingId;
      }

      id = R.id.tvChargeOneDetail;
      TextView tvChargeOneDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeOneDetail == null) {
        break missingId;
      }

      // Lookup order is alphabetical by field name with upper case before lower, which puts
      // tvChargeThree before tvChargeTwo and tvParkTypeValue before tvParkingAmountDetail; when
      // several views are missing, the error names the first in this order.
      id = R.id.tvChargeThree;
      TextView tvChargeThree = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeThree == null) {
        break missingId;
      }

      id = R.id.tvChargeTwo;
      TextView tvChargeTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeTwo == null) {
        break missingId;
      }

      id = R.id.tvChargeValueDetail;
      TextView tvChargeValueDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeValueDetail == null) {
        break missingId;
      }

      id = R.id.tvChargeValuePercentDetail;
      TextView tvChargeValuePercentDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeValuePercentDetail == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvParkNameDetail;
      TextView tvParkNameDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvParkNameDetail == null) {
        break missingId;
      }

      id = R.id.tvParkTime;
      TextView tvParkTime = ViewBindings.findChildViewById(rootView, id);
      if (tvParkTime == null) {
        break missingId;
      }

      id = R.id.tvParkTimeValue;
      TextView tvParkTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvParkTimeValue == null) {
        break missingId;
      }

      id = R.id.tvParkType;
      TextView tvParkType = ViewBindings.findChildViewById(rootView, id);
      if (tvParkType == null) {
        break missingId;
      }

      id = R.id.tvParkTypeValue;
      TextView tvParkTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvParkTypeValue == null) {
        break missingId;
      }

      id = R.id.tvParkingAmountDetail;
      TextView tvParkingAmountDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvParkingAmountDetail == null) {
        break missingId;
      }

      id = R.id.tvSmallParkingInfoDetail;
      TextView tvSmallParkingInfoDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvSmallParkingInfoDetail == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed; the root cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new ActivityParkdetailBinding((LinearLayout) rootView, connectParking, ivDetailParkMap,
          ivOneP, ivOnePTAG, tvAddressDetail, tvBigParkingAmountDetail, tvBigParkingInfoDetail,
          tvChargeOneDetail, tvChargeThree, tvChargeTwo, tvChargeValueDetail,
          tvChargeValuePercentDetail, tvDistance, tvParkNameDetail, tvParkTime, tvParkTimeValue,
          tvParkType, tvParkTypeValue, tvParkingAmountDetail, tvSmallParkingInfoDetail);
    }
    // The message carries the full resource name of the first missing view, for example the
    // connect_parking entry if that lookup failed, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
