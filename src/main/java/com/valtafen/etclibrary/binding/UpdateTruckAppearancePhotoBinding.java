/*
 * Binds the views of the activity_app_sdk_update_truck_appearance_photo layout. The screen has a
 * next button and a top bar, two pairs of image and layout views for the negative and positive
 * photos, two custom rounded containers, and two title texts. inflate builds the tree and calls
 * bind. bind checks all ten ids in sequence and then builds the binding, or throws a
 * NullPointerException for the first id it cannot find.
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
import com.valtafen.etclibrary.StringCipher;
import com.valtafen.etclibrary.widgetview.AppSdkEtcRoundRelativeLayout;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;

public final class UpdateTruckAppearancePhotoBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout after the ten lookups succeed, so this field always holds
   * that root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final AppSdkEtcTopBar topBar;

  /**
   * The negative photo views are looked up before the positive ones, at every level: images first,
   * then layouts.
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
   * The two rounded containers use the custom AppSdkEtcRoundRelativeLayout type. A view with that
   * id but of another class fails the cast in bind.
   */
  @NonNull
  public final AppSdkEtcRoundRelativeLayout takeNavigationPhotoLayout;

  @NonNull
  public final AppSdkEtcRoundRelativeLayout takePositionPhotoLayout;

  /**
   * The title texts are the last two lookups, the back title before the front title.
   */
  @NonNull
  public final TextView uploadBackTitle;

  @NonNull
  public final TextView uploadFrontTitle;

  private UpdateTruckAppearancePhotoBinding(@NonNull LinearLayout rootView,
      @NonNull Button nextButton, @NonNull AppSdkEtcTopBar topBar,
      @NonNull ImageView truckNegativePhotoImage, @NonNull ImageView truckPositivePhotoImage,
      @NonNull LinearLayout truckNegativePhotoLayout, @NonNull LinearLayout truckPositivePhotoLayout,
      @NonNull AppSdkEtcRoundRelativeLayout takeNavigationPhotoLayout,
      @NonNull AppSdkEtcRoundRelativeLayout takePositionPhotoLayout,
      @NonNull TextView uploadBackTitle, @NonNull TextView uploadFrontTitle) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.topBar = topBar;
    this.truckNegativePhotoImage = truckNegativePhotoImage;
    this.truckPositivePhotoImage = truckPositivePhotoImage;
    this.truckNegativePhotoLayout = truckNegativePhotoLayout;
    this.truckPositivePhotoLayout = truckPositivePhotoLayout;
    this.takeNavigationPhotoLayout = takeNavigationPhotoLayout;
    this.takePositionPhotoLayout = takePositionPhotoLayout;
    this.uploadBackTitle = uploadBackTitle;
    this.uploadFrontTitle = uploadFrontTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateTruckAppearancePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed only for the inflater's use, with attachToRoot false. The root is attached
   * afterwards when requested, and bind always receives that root.
   */
  @NonNull
  public static UpdateTruckAppearancePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_app_sdk_update_truck_appearance_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateTruckAppearancePhotoBinding bind(@NonNull View rootView) {
    // Each child view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Each step assigns id before its lookup, so a break leaves id at the failing resource. With
    // only rl_take_truck_position_photo missing, seven lookups pass, the eighth breaks, and the
    // two title texts are never fetched.
    missingId: {
      id = R.id.etclibrary_btn_next;
      Button nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.etclibrary_topbar;
      AppSdkEtcTopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.img_truck_negative_photo;
      ImageView truckNegativePhotoImage = rootView.findViewById(id);
      if (truckNegativePhotoImage == null) {
        break missingId;
      }

      id = R.id.img_truck_positive_photo;
      ImageView truckPositivePhotoImage = rootView.findViewById(id);
      if (truckPositivePhotoImage == null) {
        break missingId;
      }

      id = R.id.ll_truck_negative_photo;
      LinearLayout truckNegativePhotoLayout = rootView.findViewById(id);
      if (truckNegativePhotoLayout == null) {
        break missingId;
      }

      id = R.id.ll_truck_positive_photo;
      LinearLayout truckPositivePhotoLayout = rootView.findViewById(id);
      if (truckPositivePhotoLayout == null) {
        break missingId;
      }

      // This id is rl_take_truck_navigation_photo, and it fills the field named
      // takeNavigationPhotoLayout; the next id, rl_take_truck_position_photo, fills
      // takePositionPhotoLayout.
      id = R.id.rl_take_truck_navigation_photo;
      AppSdkEtcRoundRelativeLayout takeNavigationPhotoLayout = rootView.findViewById(id);
      if (takeNavigationPhotoLayout == null) {
        break missingId;
      }

      id = R.id.rl_take_truck_position_photo;
      AppSdkEtcRoundRelativeLayout takePositionPhotoLayout = rootView.findViewById(id);
      if (takePositionPhotoLayout == null) {
        break missingId;
      }

      id = R.id.tv_upload_back_title;
      TextView uploadBackTitle = rootView.findViewById(id);
      if (uploadBackTitle == null) {
        break missingId;
      }

      id = R.id.tv_upload_front_title;
      TextView uploadFrontTitle = rootView.findViewById(id);
      if (uploadFrontTitle == null) {
        break missingId;
      }

      // Several arguments share a type: two ImageViews, two LinearLayouts, two rounded layouts and
      // two TextViews. Their positions must stay in step with the constructor, or the fields
      // receive each other's views without a compile error.
      return new UpdateTruckAppearancePhotoBinding((LinearLayout) rootView, nextButton, topBar,
          truckNegativePhotoImage, truckPositivePhotoImage, truckNegativePhotoLayout,
          truckPositivePhotoLayout, takeNavigationPhotoLayout, takePositionPhotoLayout,
          uploadBackTitle, uploadFrontTitle);
    }
    // id still holds the resource from the step that broke out, so its name forms the end of the
    // exception message.
    String missingId = StringCipher.decryptstr("")
        .concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
