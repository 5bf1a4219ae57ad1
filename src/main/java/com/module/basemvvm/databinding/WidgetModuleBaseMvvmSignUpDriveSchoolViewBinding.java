/*
 * Binds the sign-up driving-school widget layout to typed view references, so callers can reach
 * its coach, trip and school sections without repeated lookups. Either inflate overload builds the
 * view tree and hands it to bind. bind finds every required child by ID in a fixed order and stops
 * at the first one that is absent. The included school section is wrapped in its own nested
 * binding. Every reference is final and set once in the private constructor, so an instance stays
 * tied to the one view tree it was bound from.
 */
package com.module.basemvvm.databinding;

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

import com.module.basemvvm.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class WidgetModuleBaseMvvmSignUpDriveSchoolViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCall;

  @NonNull
  public final CircleImageView ivCoachHeadImg;

  @NonNull
  public final LinearLayout layoutMyCoach;

  @NonNull
  public final LinearLayout layoutMyTrip;

  @NonNull
  public final ModuleBaseMvvmDriveSchoolShopItemBinding layoutSchool;

  @NonNull
  public final TextView moduleBaseMvvmTextview2;

  @NonNull
  public final TextView moduleBaseMvvmTextview3;

  @NonNull
  public final TextView tvCoachName;

  @NonNull
  public final TextView tvMySchoolTitle;

  private WidgetModuleBaseMvvmSignUpDriveSchoolViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCall, @NonNull CircleImageView ivCoachHeadImg,
      @NonNull LinearLayout layoutMyCoach, @NonNull LinearLayout layoutMyTrip,
      @NonNull ModuleBaseMvvmDriveSchoolShopItemBinding layoutSchool,
      @NonNull TextView moduleBaseMvvmTextview2, @NonNull TextView moduleBaseMvvmTextview3,
      @NonNull TextView tvCoachName, @NonNull TextView tvMySchoolTitle) {
    this.rootView = rootView;
    this.ivCall = ivCall;
    this.ivCoachHeadImg = ivCoachHeadImg;
    this.layoutMyCoach = layoutMyCoach;
    this.layoutMyTrip = layoutMyTrip;
    this.layoutSchool = layoutSchool;
    this.moduleBaseMvvmTextview2 = moduleBaseMvvmTextview2;
    this.moduleBaseMvvmTextview3 = moduleBaseMvvmTextview3;
    this.tvCoachName = tvCoachName;
    this.tvMySchoolTitle = tvMySchoolTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetModuleBaseMvvmSignUpDriveSchoolViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetModuleBaseMvvmSignUpDriveSchoolViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot set to false lets the inflater build layout params from the
    // parent, while attaching is left to the explicit addView below. When attachToParent is true,
    // parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.widget_module_base_mvvm_sign_up_drive_school_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetModuleBaseMvvmSignUpDriveSchoolViewBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so after any break it still names the view that was not
    // found. For example, if layoutMyTrip is absent, id equals R.id.layoutMyTrip and the exception
    // message names that resource.
    int id;
    missingId: {
      id = R.id.ivCall;
      ImageView ivCall = ViewBindings.findChildViewById(rootView, id);
      if (ivCall == null) {
        break missingId;
      }

      id = R.id.ivCoachHeadImg;
      CircleImageView ivCoachHeadImg = ViewBindings.findChildViewById(rootView, id);
      if (ivCoachHeadImg == null) {
        break missingId;
      }

      id = R.id.layoutMyCoach;
      LinearLayout layoutMyCoach = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyCoach == null) {
        break missingId;
      }

      id = R.id.layoutMyTrip;
      LinearLayout layoutMyTrip = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyTrip == null) {
        break missingId;
      }

      id = R.id.layoutSchool;
      // Found as a plain View because its typed wrapper comes from the nested binding created on
      // the next line.
      View layoutSchool = ViewBindings.findChildViewById(rootView, id);
      if (layoutSchool == null) {
        break missingId;
      }
      ModuleBaseMvvmDriveSchoolShopItemBinding binding_layoutSchool = ModuleBaseMvvmDriveSchoolShopItemBinding.bind(layoutSchool);

      id = R.id.module_base_mvvm_textview2;
      TextView moduleBaseMvvmTextview2 = ViewBindings.findChildViewById(rootView, id);
      if (moduleBaseMvvmTextview2 == null) {
        break missingId;
      }

      id = R.id.module_base_mvvm_textview3;
      TextView moduleBaseMvvmTextview3 = ViewBindings.findChildViewById(rootView, id);
      if (moduleBaseMvvmTextview3 == null) {
        break missingId;
      }

      id = R.id.tvCoachName;
      TextView tvCoachName = ViewBindings.findChildViewById(rootView, id);
      if (tvCoachName == null) {
        break missingId;
      }

      id = R.id.tvMySchoolTitle;
      TextView tvMySchoolTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMySchoolTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The cast throws ClassCastException if the
      // layout's top element is not a LinearLayout.
      return new WidgetModuleBaseMvvmSignUpDriveSchoolViewBinding((LinearLayout) rootView, ivCall,
          ivCoachHeadImg, layoutMyCoach, layoutMyTrip, binding_layoutSchool, moduleBaseMvvmTextview2,
          moduleBaseMvvmTextview3, tvCoachName, tvMySchoolTitle);
    }
    // Turns the numeric id into its resource name, which makes the error message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
