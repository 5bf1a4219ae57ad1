/*
 * Keeps typed references to the views of layout widget_module_base_mvvm_car_info_detail, so
 * callers can reach them without repeated findViewById calls. Callers get an instance from an
 * inflate overload, which builds the view tree from the layout and passes its root to bind, or by
 * calling bind on a tree they already inflated. bind looks up eight required descendants by id in
 * a fixed order. It builds the instance only when all eight are found, and otherwise throws with
 * the first missing id. Once built, every field is final and non-null, and getRoot returns the top
 * RelativeLayout.
 */
package com.module.basemvvm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.module.basemvvm.R;

public final class WidgetModuleBaseMvvmCarInfoDetailBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the view it is given to RelativeLayout, so a root of any
   * other type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view below is set once in the constructor. bind refuses to construct when any
   * lookup returns null, so none of these fields is null on a built instance.
   */
  @NonNull
  public final ImageView ivCar;

  @NonNull
  public final ImageView ivCarType;

  @NonNull
  public final TextView tvDateOfRegistration;

  @NonNull
  public final TextView tvDefault;

  @NonNull
  public final TextView tvFindingsOfAudit;

  @NonNull
  public final TextView tvLicensePlate;

  @NonNull
  public final TextView tvMileage;

  @NonNull
  public final TextView tvSetDefault;

  /**
   * Private, so bind is the only way to get an instance and its null checks always run first.
   */
  private WidgetModuleBaseMvvmCarInfoDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCar, @NonNull ImageView ivCarType,
      @NonNull TextView tvDateOfRegistration, @NonNull TextView tvDefault,
      @NonNull TextView tvFindingsOfAudit, @NonNull TextView tvLicensePlate,
      @NonNull TextView tvMileage, @NonNull TextView tvSetDefault) {
    this.rootView = rootView;
    this.ivCar = ivCar;
    this.ivCarType = ivCarType;
    this.tvDateOfRegistration = tvDateOfRegistration;
    this.tvDefault = tvDefault;
    this.tvFindingsOfAudit = tvFindingsOfAudit;
    this.tvLicensePlate = tvLicensePlate;
    this.tvMileage = tvMileage;
    this.tvSetDefault = tvSetDefault;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetModuleBaseMvvmCarInfoDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attaching: the returned root is detached, and the caller adds it to a
    // hierarchy when needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetModuleBaseMvvmCarInfoDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than the
    // parent. The parent, when given, only supplies layout params, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.widget_module_base_mvvm_car_info_detail, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetModuleBaseMvvmCarInfoDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so breaking out of this block leaves id on the
    // first view not found. Lookups stop at that first miss.
    missingId: {
      id = R.id.iv_car;
      ImageView ivCar = ViewBindings.findChildViewById(rootView, id);
      if (ivCar == null) {
        break missingId;
      }

      id = R.id.ivCarType;
      ImageView ivCarType = ViewBindings.findChildViewById(rootView, id);
      if (ivCarType == null) {
        break missingId;
      }

      id = R.id.tvDateOfRegistration;
      TextView tvDateOfRegistration = ViewBindings.findChildViewById(rootView, id);
      if (tvDateOfRegistration == null) {
        break missingId;
      }

      id = R.id.tvDefault;
      TextView tvDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvDefault == null) {
        break missingId;
      }

      id = R.id.tvFindingsOfAudit;
      TextView tvFindingsOfAudit = ViewBindings.findChildViewById(rootView, id);
      if (tvFindingsOfAudit == null) {
        break missingId;
      }

      id = R.id.tv_license_plate;
      TextView tvLicensePlate = ViewBindings.findChildViewById(rootView, id);
      if (tvLicensePlate == null) {
        break missingId;
      }

      id = R.id.tvMileage;
      TextView tvMileage = ViewBindings.findChildViewById(rootView, id);
      if (tvMileage == null) {
        break missingId;
      }

      id = R.id.tvSetDefault;
      TextView tvSetDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvSetDefault == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view.
      return new WidgetModuleBaseMvvmCarInfoDetailBinding((RelativeLayout) rootView, ivCar, ivCarType,
          tvDateOfRegistration, tvDefault, tvFindingsOfAudit, tvLicensePlate, tvMileage,
          tvSetDefault);
    }
    // getResourceName gives the package:type/entry form of the id. For example, if ivCar,
    // ivCarType and tvDateOfRegistration are found but tvDefault is not, id still holds
    // R.id.tvDefault and the message ends in id/tvDefault.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
