/*
 * Resolves the sixteen child views of the company vehicle list screen into final fields on a
 * ConstraintLayout root. These include a branch search input with clear and search icons, a color
 * selection layout, an empty-state layout, a SmartRefreshLayout, a RecyclerView, company name
 * texts and the top bar. inflate builds the tree, and bind walks the ids one after another. The
 * binding is constructed only when every view is present; otherwise bind throws a
 * NullPointerException naming the first absent one.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class CompanyVehicleListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText branchInput;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final TextView companySubName;

  @NonNull
  public final LinearLayout colorSelectLayout;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final TextView branchSearchText;

  @NonNull
  public final ImageView leadingIcon;

  /**
   * The layout's view with refresh_layout must be a SmartRefreshLayout or a subclass of it.
   * Otherwise the typed assignment in bind throws ClassCastException instead of the missing-view
   * NullPointerException.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final TextView selectedColorText;

  @NonNull
  public final AppSdkEtcTopBar topBar;

  @NonNull
  public final RecyclerView vehicleList;

  @NonNull
  public final LinearLayout vehicleSearchLayout;

  /**
   * This is a ConstraintLayout nested under the root and distinct from rootView. Both share a
   * type, so a swapped argument would not be caught by the compiler.
   */
  @NonNull
  public final ConstraintLayout vehicleView;

  /**
   * Sixteen view parameters follow rootView, grouped by view type rather than by field declaration
   * order. Adding a view means adding a field, a parameter, an assignment and a lookup together,
   * all in matching positions.
   */
  private CompanyVehicleListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout vehicleView, @NonNull EditText branchInput,
      @NonNull AppSdkEtcTopBar topBar, @NonNull ImageView leadingIcon,
      @NonNull ImageView clearIcon, @NonNull ImageView searchIcon,
      @NonNull LinearLayout colorSelectLayout, @NonNull LinearLayout emptyLayout,
      @NonNull LinearLayout searchLayout, @NonNull LinearLayout vehicleSearchLayout,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView vehicleList,
      @NonNull TextView companyName, @NonNull TextView companySubName,
      @NonNull TextView branchSearchText, @NonNull TextView selectedColorText) {
    this.rootView = rootView;
    this.vehicleView = vehicleView;
    this.branchInput = branchInput;
    this.topBar = topBar;
    this.leadingIcon = leadingIcon;
    this.clearIcon = clearIcon;
    this.searchIcon = searchIcon;
    this.colorSelectLayout = colorSelectLayout;
    this.emptyLayout = emptyLayout;
    this.searchLayout = searchLayout;
    this.vehicleSearchLayout = vehicleSearchLayout;
    this.refreshLayout = refreshLayout;
    this.vehicleList = vehicleList;
    this.companyName = companyName;
    this.companySubName = companySubName;
    this.branchSearchText = branchSearchText;
    this.selectedColorText = selectedColorText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompanyVehicleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompanyVehicleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching happens below when requested and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_app_sdk_company_vihical_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompanyVehicleListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Ids are tried in alphabetical order of their resource names, which is also the
      // constructor's parameter order. For example, if both ll_search and rv_vehicle_list are
      // missing, the error names ll_search, because rv_vehicle_list is never reached.
      id = R.id.cl_vehicle_view;
      ConstraintLayout vehicleView = rootView.findViewById(id);
      if (vehicleView == null) {
        break missingId;
      }

      id = R.id.et_input_branch_enterprise;
      EditText branchInput = rootView.findViewById(id);
      if (branchInput == null) {
        break missingId;
      }

      id = R.id.etc_top_bar;
      AppSdkEtcTopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView leadingIcon = rootView.findViewById(id);
      if (leadingIcon == null) {
        break missingId;
      }

      id = R.id.img_clear_input_content;
      ImageView clearIcon = rootView.findViewById(id);
      if (clearIcon == null) {
        break missingId;
      }

      id = R.id.img_search_vehicle_icon;
      ImageView searchIcon = rootView.findViewById(id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.ll_etc_select_card_color;
      LinearLayout colorSelectLayout = rootView.findViewById(id);
      if (colorSelectLayout == null) {
        break missingId;
      }

      id = R.id.ll_have_no_data;
      LinearLayout emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.ll_vehicle_list_search;
      LinearLayout vehicleSearchLayout = rootView.findViewById(id);
      if (vehicleSearchLayout == null) {
        break missingId;
      }

      // The refresh layout and the RecyclerView are separate lookups against the whole root
      // subtree, so binding does not depend on how the two are nested.
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_vehicle_list;
      RecyclerView vehicleList = rootView.findViewById(id);
      if (vehicleList == null) {
        break missingId;
      }

      id = R.id.tv_company_name;
      TextView companyName = rootView.findViewById(id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.tv_company_sub_name;
      TextView companySubName = rootView.findViewById(id);
      if (companySubName == null) {
        break missingId;
      }

      id = R.id.tv_search_branch_enterprise;
      TextView branchSearchText = rootView.findViewById(id);
      if (branchSearchText == null) {
        break missingId;
      }

      id = R.id.tv_selected_color;
      TextView selectedColorText = rootView.findViewById(id);
      if (selectedColorText == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups returned non-null; the root cast requires a
      // ConstraintLayout.
      return new CompanyVehicleListBinding((ConstraintLayout) rootView, vehicleView, branchInput,
          topBar, leadingIcon, clearIcon, searchIcon, colorSelectLayout, emptyLayout, searchLayout,
          vehicleSearchLayout, refreshLayout, vehicleList, companyName, companySubName,
          branchSearchText, selectedColorText);
    }
    // Any of the sixteen breaks lands here, with id naming the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
  }
}
