/*
 * Inflates the vehicle detail layout, or takes one already inflated, and gives callers typed
 * references to its two buttons, axle section, top bar and eleven text views. Both inflate
 * overloads end in bind, which finds every view by id once, so callers can read and write the
 * screen through these fields without repeated lookups. bind either returns a complete binding or
 * throws. A binding object therefore never exists with one of its views missing.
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
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;

/** View binding of layout/activity_app_sdk_mine_vehicle_info_detail (a vehicle's details). */
public final class AppSdkMineVehicleInfoDetailBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot; bind fills it by casting the view it was given
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnEtcLoss;

  @NonNull
  public final Button btnEtcSell;

  @NonNull
  public final LinearLayout layoutAxle;

  @NonNull
  public final AppSdkEtcTopBar titleBar;

  @NonNull
  public final TextView tvAuthoCount;

  @NonNull
  public final TextView tvAxleCount;

  @NonNull
  public final TextView tvAxleDistance;

  @NonNull
  public final TextView tvEngineNum;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvObuStatus;

  @NonNull
  public final TextView tvPlateNo;

  @NonNull
  public final TextView tvUseCharacter;

  @NonNull
  public final TextView tvVehicleType;

  @NonNull
  public final TextView tvVin;

  @NonNull
  public final TextView tvWheelCount;

  /**
   * Private, and called only from bind after every lookup has succeeded, so each field holds a
   * found view.
   */
  private AppSdkMineVehicleInfoDetailBinding(@NonNull LinearLayout rootView, @NonNull Button btnEtcLoss, @NonNull Button btnEtcSell, @NonNull LinearLayout layoutAxle, @NonNull AppSdkEtcTopBar titleBar, @NonNull TextView tvAuthoCount, @NonNull TextView tvAxleCount, @NonNull TextView tvAxleDistance, @NonNull TextView tvEngineNum, @NonNull TextView tvModel, @NonNull TextView tvObuStatus, @NonNull TextView tvPlateNo, @NonNull TextView tvUseCharacter, @NonNull TextView tvVehicleType, @NonNull TextView tvVin, @NonNull TextView tvWheelCount) {
    this.rootView = rootView;
    this.btnEtcLoss = btnEtcLoss;
    this.btnEtcSell = btnEtcSell;
    this.layoutAxle = layoutAxle;
    this.titleBar = titleBar;
    this.tvAuthoCount = tvAuthoCount;
    this.tvAxleCount = tvAxleCount;
    this.tvAxleDistance = tvAxleDistance;
    this.tvEngineNum = tvEngineNum;
    this.tvModel = tvModel;
    this.tvObuStatus = tvObuStatus;
    this.tvPlateNo = tvPlateNo;
    this.tvUseCharacter = tvUseCharacter;
    this.tvVehicleType = tvVehicleType;
    this.tvVin = tvVin;
    this.tvWheelCount = tvWheelCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no LayoutParams from a container
   * and nothing is attached.
   */
  @NonNull
  public static AppSdkMineVehicleInfoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so that the root receives LayoutParams from it, but always with
   * attachToRoot false. Attaching is done by hand afterwards, because inflating with attachToRoot
   * true would return parent, and bind would then search and cast the wrong view.
   */
  @NonNull
  public static AppSdkMineVehicleInfoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_app_sdk_mine_vehicle_info_detail, parent, false);
    // attachToParent true with a null parent throws NullPointerException at the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up in the order below, and the first one absent from the tree ends the search.
   * For example, if tv_model is missing, the four views before it are found, the block is left at
   * the tv_model check, and the exception message names tv_model.
   */
  @NonNull
  public static AppSdkMineVehicleInfoDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that the throw after it can still read the id of the
    // failed lookup.
    int id;
    // Any break leaves this block and skips the return, so control reaches the throw only when a
    // lookup came back null.
    missingId: {
      id = R.id.btn_etc_loss;
      Button btnEtcLoss = rootView.findViewById(id);
      if (btnEtcLoss == null) {
        break missingId;
      }

      id = R.id.btn_etc_sell;
      Button btnEtcSell = rootView.findViewById(id);
      if (btnEtcSell == null) {
        break missingId;
      }

      id = R.id.layout_axle;
      LinearLayout layoutAxle = rootView.findViewById(id);
      if (layoutAxle == null) {
        break missingId;
      }

      id = R.id.title_bar;
      AppSdkEtcTopBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_autho_count;
      TextView tvAuthoCount = rootView.findViewById(id);
      if (tvAuthoCount == null) {
        break missingId;
      }

      id = R.id.tv_axle_count;
      TextView tvAxleCount = rootView.findViewById(id);
      if (tvAxleCount == null) {
        break missingId;
      }

      id = R.id.tv_axle_distance;
      TextView tvAxleDistance = rootView.findViewById(id);
      if (tvAxleDistance == null) {
        break missingId;
      }

      id = R.id.tv_engine_num;
      TextView tvEngineNum = rootView.findViewById(id);
      if (tvEngineNum == null) {
        break missingId;
      }

      id = R.id.tv_model;
      TextView tvModel = rootView.findViewById(id);
      if (tvModel == null) {
        break missingId;
      }

      id = R.id.tv_obu_status;
      TextView tvObuStatus = rootView.findViewById(id);
      if (tvObuStatus == null) {
        break missingId;
      }

      id = R.id.tv_plate_no;
      TextView tvPlateNo = rootView.findViewById(id);
      if (tvPlateNo == null) {
        break missingId;
      }

      id = R.id.tv_use_character;
      TextView tvUseCharacter = rootView.findViewById(id);
      if (tvUseCharacter == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_type;
      TextView tvVehicleType = rootView.findViewById(id);
      if (tvVehicleType == null) {
        break missingId;
      }

      id = R.id.tv_vin;
      TextView tvVin = rootView.findViewById(id);
      if (tvVin == null) {
        break missingId;
      }

      id = R.id.tv_wheel_count;
      TextView tvWheelCount = rootView.findViewById(id);
      if (tvWheelCount == null) {
        break missingId;
      }

      // Assumes the layout's root element is a LinearLayout; any other root type makes this cast
      // throw ClassCastException.
      return new AppSdkMineVehicleInfoDetailBinding((LinearLayout) rootView, btnEtcLoss, btnEtcSell, layoutAxle, titleBar, tvAuthoCount, tvAxleCount, tvAxleDistance, tvEngineNum, tvModel, tvObuStatus, tvPlateNo, tvUseCharacter, tvVehicleType, tvVin, tvWheelCount);
    }
    // Reached only by a break. getResourceName turns the numeric id into its full
    // package:type/name form for the message.
    throw new NullPointerException(rootView.getResources().getResourceName(id));
  }
}
