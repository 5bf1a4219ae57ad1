/*
 * Binds the truck appearance photo layout to ten typed child views plus one nested binding for an
 * included view. Both inflate overloads end in bind, which looks up each view by id in a fixed
 * order. The nested binding is created right after its container view is found. The instance is
 * built only when all eleven lookups succeed; the first missing id stops the rest and is reported
 * in an exception. All references are final and set once in the private constructor.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.widgetview.AppSdkEtcRoundRelativeLayout;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;

public final class TruckAppearancePhotoBinding implements ViewBinding {
  /**
   * Root LinearLayout of the screen, shared by getRoot and getRootLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final AppSdkEtcTopBar topBar;

  /**
   * Found under img_truck_negative_photo; truckPositivePhotoImage is its counterpart under
   * img_truck_positive_photo.
   */
  @NonNull
  public final ImageView truckNegativePhotoImage;

  @NonNull
  public final ImageView truckPositivePhotoImage;

  @NonNull
  public final LinearLayout truckNegativePhotoLayout;

  @NonNull
  public final LinearLayout truckPositivePhotoLayout;

  /**
   * Custom layout type; bind casts the view under rl_take_truck_navigation_photo to it, so the
   * layout must declare that class there.
   */
  @NonNull
  public final AppSdkEtcRoundRelativeLayout takeTruckNavigationPhotoLayout;

  /**
   * Same custom type, looked up under rl_take_truck_position_photo.
   */
  @NonNull
  public final AppSdkEtcRoundRelativeLayout takeTruckPositionPhotoLayout;

  @NonNull
  public final TextView uploadBackTitle;

  @NonNull
  public final TextView uploadFrontTitle;

  /**
   * Nested binding over the view found under view_step_layout.
   */
  @NonNull
  public final StepViewBinding stepLayout;

  private TruckAppearancePhotoBinding(@NonNull LinearLayout rootView, @NonNull Button nextButton,
      @NonNull AppSdkEtcTopBar topBar, @NonNull ImageView truckNegativePhotoImage,
      @NonNull ImageView truckPositivePhotoImage, @NonNull LinearLayout truckNegativePhotoLayout,
      @NonNull LinearLayout truckPositivePhotoLayout,
      @NonNull AppSdkEtcRoundRelativeLayout takeTruckNavigationPhotoLayout,
      @NonNull AppSdkEtcRoundRelativeLayout takeTruckPositionPhotoLayout,
      @NonNull TextView uploadBackTitle, @NonNull TextView uploadFrontTitle,
      @NonNull StepViewBinding stepLayout) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.topBar = topBar;
    this.truckNegativePhotoImage = truckNegativePhotoImage;
    this.truckPositivePhotoImage = truckPositivePhotoImage;
    this.truckNegativePhotoLayout = truckNegativePhotoLayout;
    this.truckPositivePhotoLayout = truckPositivePhotoLayout;
    this.takeTruckNavigationPhotoLayout = takeTruckNavigationPhotoLayout;
    this.takeTruckPositionPhotoLayout = takeTruckPositionPhotoLayout;
    this.uploadBackTitle = uploadBackTitle;
    this.uploadFrontTitle = uploadFrontTitle;
    this.stepLayout = stepLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public static TruckAppearancePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; attaching the result is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TruckAppearancePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root bind needs; the parent only
    // provides layout params.
    View root = inflater.inflate(R.layout.activity_app_sdk_register_truck_appearance_photo, parent, false);
    // A true flag needs a non-null parent because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TruckAppearancePhotoBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a missing view is reported by its resource name.
        int id;
        // Any failed lookup breaks out of this block to the throw, so a partly filled instance is
        // never created.
        missingId: {
            id = R.id.etclibrary_btn_next;
            Button nextButton = (Button) rootView.findViewById(id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.etclibrary_topbar;
            AppSdkEtcTopBar topBar = (AppSdkEtcTopBar) rootView.findViewById(id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.img_truck_negative_photo;
            ImageView truckNegativePhotoImage = (ImageView) rootView.findViewById(id);
            if (truckNegativePhotoImage == null) {
                break missingId;
            }

            id = R.id.img_truck_positive_photo;
            ImageView truckPositivePhotoImage = (ImageView) rootView.findViewById(id);
            if (truckPositivePhotoImage == null) {
                break missingId;
            }

            id = R.id.ll_truck_negative_photo;
            LinearLayout truckNegativePhotoLayout = (LinearLayout) rootView.findViewById(id);
            if (truckNegativePhotoLayout == null) {
                break missingId;
            }

            id = R.id.ll_truck_positive_photo;
            LinearLayout truckPositivePhotoLayout = (LinearLayout) rootView.findViewById(id);
            if (truckPositivePhotoLayout == null) {
                break missingId;
            }

            id = R.id.rl_take_truck_navigation_photo;
            // The cast fails if the view under this id is not an AppSdkEtcRoundRelativeLayout.
            AppSdkEtcRoundRelativeLayout takeTruckNavigationPhotoLayout = (AppSdkEtcRoundRelativeLayout) rootView.findViewById(id);
            if (takeTruckNavigationPhotoLayout == null) {
                break missingId;
            }

            id = R.id.rl_take_truck_position_photo;
            AppSdkEtcRoundRelativeLayout takeTruckPositionPhotoLayout = (AppSdkEtcRoundRelativeLayout) rootView.findViewById(id);
            if (takeTruckPositionPhotoLayout == null) {
                break missingId;
            }

            id = R.id.tv_upload_back_title;
            TextView uploadBackTitle = (TextView) rootView.findViewById(id);
            if (uploadBackTitle == null) {
                break missingId;
            }

            id = R.id.tv_upload_front_title;
            TextView uploadFrontTitle = (TextView) rootView.findViewById(id);
            if (uploadFrontTitle == null) {
                break missingId;
            }

            id = R.id.view_step_layout;
            // Looked up as a plain View since only the binding built from it is stored.
            View stepLayout = rootView.findViewById(id);
            if (stepLayout == null) {
                break missingId;
            }
            // Built after the null check, so the nested bind never receives null.
            StepViewBinding binding_stepLayout = StepViewBinding.bind(stepLayout);

            // Cast expects the layout's root element to be a LinearLayout.
            return new TruckAppearancePhotoBinding((LinearLayout) rootView, nextButton, topBar,
                    truckNegativePhotoImage, truckPositivePhotoImage, truckNegativePhotoLayout,
                    truckPositivePhotoLayout, takeTruckNavigationPhotoLayout,
                    takeTruckPositionPhotoLayout, uploadBackTitle, uploadFrontTitle,
                    binding_stepLayout);
        }
        // For example, if only tv_upload_front_title is missing, the nine earlier lookups pass, id
        // holds that id, and the message ends with its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringCrypt.decode("").concat(missingId));
  }

  /**
   * Same object as getRoot, typed as LinearLayout.
   */
  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }
}
