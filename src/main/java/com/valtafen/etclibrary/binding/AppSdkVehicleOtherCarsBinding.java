/*
 * Binds the views of layout fragment_app_sdk_vehicle_other_cars to typed final fields. Each
 * inflate overload inflates the layout unattached, optionally adds the root to a parent, and then
 * calls bind. bind looks up fifteen child ids in order and hands them to the private constructor.
 * The first null lookup ends the search with a NullPointerException naming that id.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class AppSdkVehicleOtherCarsBinding implements ViewBinding {
  /**
   * The LinearLayout root that getRoot returns; bind casts whatever root it receives to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInputVehicleNumber;

  /**
   * Despite its field name, this view is found under layout id imageView2, so the field and that
   * id must change together.
   */
  @NonNull
  public final ImageView ivSearchHint;

  @NonNull
  public final ImageView imgClearInputContent;

  @NonNull
  public final ImageView imgSearchVehicleIcon;

  @NonNull
  public final LinearLayout llCompanySubName;

  @NonNull
  public final LinearLayout llEtcSelectCardColor;

  @NonNull
  public final LinearLayout llHaveNoData;

  @NonNull
  public final LinearLayout llHomeSearch;

  @NonNull
  public final LinearLayout llSearch;

  /**
   * Both the refresh wrapper and the list are third-party classes (SmartRefreshLayout and
   * SwipeRecyclerView); the layout must declare exactly these classes under these ids, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final SwipeRecyclerView rvVehicleListResult;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvCompanySubName;

  @NonNull
  public final TextView tvSearchVehiclePlate;

  @NonNull
  public final TextView tvSelectedColor;

  /**
   * Private, and bind calls it only once every lookup has returned non-null.
   */
  private AppSdkVehicleOtherCarsBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etInputVehicleNumber, @NonNull ImageView ivSearchHint,
      @NonNull ImageView imgClearInputContent, @NonNull ImageView imgSearchVehicleIcon,
      @NonNull LinearLayout llCompanySubName, @NonNull LinearLayout llEtcSelectCardColor,
      @NonNull LinearLayout llHaveNoData, @NonNull LinearLayout llHomeSearch,
      @NonNull LinearLayout llSearch, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull SwipeRecyclerView rvVehicleListResult, @NonNull TextView tvCompanyName,
      @NonNull TextView tvCompanySubName, @NonNull TextView tvSearchVehiclePlate,
      @NonNull TextView tvSelectedColor) {
    this.rootView = rootView;
    this.etInputVehicleNumber = etInputVehicleNumber;
    this.ivSearchHint = ivSearchHint;
    this.imgClearInputContent = imgClearInputContent;
    this.imgSearchVehicleIcon = imgSearchVehicleIcon;
    this.llCompanySubName = llCompanySubName;
    this.llEtcSelectCardColor = llEtcSelectCardColor;
    this.llHaveNoData = llHaveNoData;
    this.llHomeSearch = llHomeSearch;
    this.llSearch = llSearch;
    this.refreshLayout = refreshLayout;
    this.rvVehicleListResult = rvVehicleListResult;
    this.tvCompanyName = tvCompanyName;
    this.tvCompanySubName = tvCompanySubName;
    this.tvSearchVehiclePlate = tvSearchVehiclePlate;
    this.tvSelectedColor = tvSelectedColor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppSdkVehicleOtherCarsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppSdkVehicleOtherCarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the return value the layout root rather than the parent; attaching, if
    // requested, happens on the next lines instead.
    View root = inflater.inflate(R.layout.fragment_app_sdk_vehicle_other_cars, parent, false);
    // Attaching needs a non-null parent, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppSdkVehicleOtherCarsBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one breaks out and is reported by its id.
    int id;
    // Every failed lookup breaks out of this block, leaving id set to that lookup's id for the
    // error path below.
    missingId: {
      id = R.id.et_input_vehicle_number;
      EditText etInputVehicleNumber = rootView.findViewById(id);
      if (etInputVehicleNumber == null) {
        break missingId;
      }

      // The lookup uses imageView2 exactly as it stands in the layout, not a name derived from
      // ivSearchHint.
      id = R.id.imageView2;
      ImageView ivSearchHint = rootView.findViewById(id);
      if (ivSearchHint == null) {
        break missingId;
      }

      id = R.id.img_clear_input_content;
      ImageView imgClearInputContent = rootView.findViewById(id);
      if (imgClearInputContent == null) {
        break missingId;
      }

      id = R.id.img_search_vehicle_icon;
      ImageView imgSearchVehicleIcon = rootView.findViewById(id);
      if (imgSearchVehicleIcon == null) {
        break missingId;
      }

      id = R.id.ll_company_sub_name;
      LinearLayout llCompanySubName = rootView.findViewById(id);
      if (llCompanySubName == null) {
        break missingId;
      }

      id = R.id.ll_etc_select_card_color;
      LinearLayout llEtcSelectCardColor = rootView.findViewById(id);
      if (llEtcSelectCardColor == null) {
        break missingId;
      }

      id = R.id.ll_have_no_data;
      LinearLayout llHaveNoData = rootView.findViewById(id);
      if (llHaveNoData == null) {
        break missingId;
      }

      id = R.id.ll_home_search;
      LinearLayout llHomeSearch = rootView.findViewById(id);
      if (llHomeSearch == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The id is spelled rv_vehilce_list_result, which differs from the field name
      // rvVehicleListResult; it must match the layout's id character for character.
      id = R.id.rv_vehilce_list_result;
      SwipeRecyclerView rvVehicleListResult = rootView.findViewById(id);
      if (rvVehicleListResult == null) {
        break missingId;
      }

      id = R.id.tv_company_name;
      TextView tvCompanyName = rootView.findViewById(id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tv_company_sub_name;
      TextView tvCompanySubName = rootView.findViewById(id);
      if (tvCompanySubName == null) {
        break missingId;
      }

      id = R.id.tv_search_vehicle_plate;
      TextView tvSearchVehiclePlate = rootView.findViewById(id);
      if (tvSearchVehiclePlate == null) {
        break missingId;
      }

      id = R.id.tv_selected_color;
      TextView tvSelectedColor = rootView.findViewById(id);
      if (tvSelectedColor == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the root cast throws ClassCastException
      // if the layout's top element is not a LinearLayout.
      return new AppSdkVehicleOtherCarsBinding((LinearLayout) rootView, etInputVehicleNumber,
          ivSearchHint, imgClearInputContent, imgSearchVehicleIcon, llCompanySubName,
          llEtcSelectCardColor, llHaveNoData, llHomeSearch, llSearch, refreshLayout,
          rvVehicleListResult, tvCompanyName, tvCompanySubName, tvSearchVehiclePlate,
          tvSelectedColor);
    }
    // Converts the failed id to its resource name and appends it to the StringCrypt.getDecrypt
    // result as the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCrypt.getDecrypt("").concat(missingId));
  }
}
