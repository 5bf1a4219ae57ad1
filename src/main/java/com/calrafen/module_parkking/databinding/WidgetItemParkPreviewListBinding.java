/*
 * Gives typed access to the views of the widget_item_park_preview_list layout, whose root is a
 * LinearLayout. inflate creates the layout and passes the root to bind. bind resolves 33 child
 * views in a fixed order and stops at the first absent one. Only when all 33 are found does it
 * build the binding through the private constructor. Every field is final and set once, so an
 * instance is tied to one inflated view tree, and inflating again yields new view objects and a
 * new binding.
 */
package com.calrafen.module_parkking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrafen.module_parkking.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class WidgetItemParkPreviewListBinding implements ViewBinding {
  /**
   * The top-level view of the layout. bind never looks it up and only casts it, because
   * findChildViewById searches the root's children and never the root itself.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnDriverNavi;

  @NonNull
  public final TextView btnNaviSelectMode;

  @NonNull
  public final TextView btnWalkNaviByWalkMode;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ImageView imageView2;

  /**
   * imageView3 to imageView6 are declared as CircleImageView from the de.hdodenhof library, so the
   * layout must use that class or a subclass at these ids. A plain ImageView there fails the
   * implicit cast in bind.
   */
  @NonNull
  public final CircleImageView imageView3;

  @NonNull
  public final CircleImageView imageView4;

  @NonNull
  public final CircleImageView imageView5;

  @NonNull
  public final CircleImageView imageView6;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final ImageView ivShowDetail;

  /**
   * llDetail, llSelectMode and llWalkMode are typed ConstraintLayout, so the views at these ids in
   * the layout must be ConstraintLayout instances for bind to succeed.
   */
  @NonNull
  public final ConstraintLayout llDetail;

  @NonNull
  public final ConstraintLayout llSelectMode;

  @NonNull
  public final ConstraintLayout llWalkMode;

  /**
   * radioBike, radioGroup and radioWalk are each looked up on their own. The binding records no
   * parent-child link between them, so any grouping of the buttons comes from the layout tree, not
   * from this class.
   */
  @NonNull
  public final RadioButton radioBike;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioWalk;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView tvDriverDistance;

  @NonNull
  public final TextView tvDriverRedGreenLightNum;

  @NonNull
  public final TextView tvDriverTime;

  @NonNull
  public final TextView tvEndAddress;

  @NonNull
  public final TextView tvGoDetail;

  @NonNull
  public final TextView tvMidAddress;

  @NonNull
  public final TextView tvTitleMidAddress;

  @NonNull
  public final TextView tvTotalBerth;

  @NonNull
  public final TextView tvTotalDistanceAndPublic;

  @NonNull
  public final TextView tvTotalTimeAndTotalDistance;

  @NonNull
  public final TextView tvWalkAndBikeDesc;

  @NonNull
  public final TextView tvWalkDistanceByWalkMode;

  @NonNull
  public final TextView tvWalkTimeByWalkMode;

  /**
   * Receives the root first and then the 33 views, in the same order as the field declarations and
   * the lookups in bind. To add a view, change the field list, this signature, the assignments and
   * the call in bind together.
   */
  private WidgetItemParkPreviewListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnDriverNavi, @NonNull TextView btnNaviSelectMode,
      @NonNull TextView btnWalkNaviByWalkMode, @NonNull ImageView imageView11,
      @NonNull ImageView imageView2, @NonNull CircleImageView imageView3,
      @NonNull CircleImageView imageView4, @NonNull CircleImageView imageView5,
      @NonNull CircleImageView imageView6, @NonNull ImageView imageView7,
      @NonNull ImageView imageView8, @NonNull ImageView imageView9,
      @NonNull ImageView ivShowDetail, @NonNull ConstraintLayout llDetail,
      @NonNull ConstraintLayout llSelectMode, @NonNull ConstraintLayout llWalkMode,
      @NonNull RadioButton radioBike, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton radioWalk, @NonNull TextView textView7,
      @NonNull TextView tvDriverDistance, @NonNull TextView tvDriverRedGreenLightNum,
      @NonNull TextView tvDriverTime, @NonNull TextView tvEndAddress, @NonNull TextView tvGoDetail,
      @NonNull TextView tvMidAddress, @NonNull TextView tvTitleMidAddress,
      @NonNull TextView tvTotalBerth, @NonNull TextView tvTotalDistanceAndPublic,
      @NonNull TextView tvTotalTimeAndTotalDistance, @NonNull TextView tvWalkAndBikeDesc,
      @NonNull TextView tvWalkDistanceByWalkMode, @NonNull TextView tvWalkTimeByWalkMode) {
    this.rootView = rootView;
    this.btnDriverNavi = btnDriverNavi;
    this.btnNaviSelectMode = btnNaviSelectMode;
    this.btnWalkNaviByWalkMode = btnWalkNaviByWalkMode;
    this.imageView11 = imageView11;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.imageView9 = imageView9;
    this.ivShowDetail = ivShowDetail;
    this.llDetail = llDetail;
    this.llSelectMode = llSelectMode;
    this.llWalkMode = llWalkMode;
    this.radioBike = radioBike;
    this.radioGroup = radioGroup;
    this.radioWalk = radioWalk;
    this.textView7 = textView7;
    this.tvDriverDistance = tvDriverDistance;
    this.tvDriverRedGreenLightNum = tvDriverRedGreenLightNum;
    this.tvDriverTime = tvDriverTime;
    this.tvEndAddress = tvEndAddress;
    this.tvGoDetail = tvGoDetail;
    this.tvMidAddress = tvMidAddress;
    this.tvTitleMidAddress = tvTitleMidAddress;
    this.tvTotalBerth = tvTotalBerth;
    this.tvTotalDistanceAndPublic = tvTotalDistanceAndPublic;
    this.tvTotalTimeAndTotalDistance = tvTotalTimeAndTotalDistance;
    this.tvWalkAndBikeDesc = tvWalkAndBikeDesc;
    this.tvWalkDistanceByWalkMode = tvWalkDistanceByWalkMode;
    this.tvWalkTimeByWalkMode = tvWalkTimeByWalkMode;
  }

  /**
   * Returns the same LinearLayout that was passed to the constructor, on every call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetItemParkPreviewListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not turned into layout params
    // until a caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetItemParkPreviewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false and attached by hand afterwards, so the
    // value passed to bind is always this layout's LinearLayout root and never parent. parent
    // still supplies layout params when it is non-null. If attachToParent is true, parent must not
    // be null, or addView throws.
    View root = inflater.inflate(R.layout.widget_item_park_preview_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout, not only on one produced by inflate. A view from
   * another layout fails on its first missing id or on the final root cast.
   */
  @NonNull
  public static WidgetItemParkPreviewListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss. If both ll_detail and radio_bike are
      // absent, the error names only ll_detail, and radio_bike shows up only after ll_detail is
      // restored.
      id = R.id.btnDriverNavi;
      // findChildViewById is generic. A view found under this id but of another class therefore
      // throws ClassCastException at this assignment instead of taking the missing-view path.
      ImageView btnDriverNavi = ViewBindings.findChildViewById(rootView, id);
      if (btnDriverNavi == null) {
        break missingId;
      }

      id = R.id.btn_navi_select_mode;
      TextView btnNaviSelectMode = ViewBindings.findChildViewById(rootView, id);
      if (btnNaviSelectMode == null) {
        break missingId;
      }

      id = R.id.btnWalkNaviByWalkMode;
      TextView btnWalkNaviByWalkMode = ViewBindings.findChildViewById(rootView, id);
      if (btnWalkNaviByWalkMode == null) {
        break missingId;
      }

      id = R.id.imageView11;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      // Same generic lookup: a plain ImageView at imageView3 would pass the null check but fail
      // the cast to CircleImageView on assignment.
      CircleImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      CircleImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      CircleImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      CircleImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.iv_showDetail;
      ImageView ivShowDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivShowDetail == null) {
        break missingId;
      }

      id = R.id.ll_detail;
      ConstraintLayout llDetail = ViewBindings.findChildViewById(rootView, id);
      if (llDetail == null) {
        break missingId;
      }

      id = R.id.ll_select_mode;
      ConstraintLayout llSelectMode = ViewBindings.findChildViewById(rootView, id);
      if (llSelectMode == null) {
        break missingId;
      }

      id = R.id.ll_walk_mode;
      ConstraintLayout llWalkMode = ViewBindings.findChildViewById(rootView, id);
      if (llWalkMode == null) {
        break missingId;
      }

      id = R.id.radio_bike;
      RadioButton radioBike = ViewBindings.findChildViewById(rootView, id);
      if (radioBike == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radio_walk;
      RadioButton radioWalk = ViewBindings.findChildViewById(rootView, id);
      if (radioWalk == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.tvDriverDistance;
      TextView tvDriverDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverDistance == null) {
        break missingId;
      }

      id = R.id.tvDriverRedGreenLightNum;
      TextView tvDriverRedGreenLightNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverRedGreenLightNum == null) {
        break missingId;
      }

      id = R.id.tvDriverTime;
      TextView tvDriverTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverTime == null) {
        break missingId;
      }

      id = R.id.tvEndAddress;
      TextView tvEndAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvEndAddress == null) {
        break missingId;
      }

      id = R.id.tvGoDetail;
      TextView tvGoDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvGoDetail == null) {
        break missingId;
      }

      id = R.id.tvMidAddress;
      TextView tvMidAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvMidAddress == null) {
        break missingId;
      }

      id = R.id.tvTitleMidAddress;
      TextView tvTitleMidAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMidAddress == null) {
        break missingId;
      }

      id = R.id.tvTotalBerth;
      TextView tvTotalBerth = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalBerth == null) {
        break missingId;
      }

      id = R.id.tvTotalDistanceAndPublic;
      TextView tvTotalDistanceAndPublic = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDistanceAndPublic == null) {
        break missingId;
      }

      id = R.id.tvTotalTimeAndTotalDistance;
      TextView tvTotalTimeAndTotalDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTimeAndTotalDistance == null) {
        break missingId;
      }

      id = R.id.tvWalkAndBikeDesc;
      TextView tvWalkAndBikeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvWalkAndBikeDesc == null) {
        break missingId;
      }

      id = R.id.tvWalkDistanceByWalkMode;
      TextView tvWalkDistanceByWalkMode = ViewBindings.findChildViewById(rootView, id);
      if (tvWalkDistanceByWalkMode == null) {
        break missingId;
      }

      id = R.id.tvWalkTimeByWalkMode;
      TextView tvWalkTimeByWalkMode = ViewBindings.findChildViewById(rootView, id);
      if (tvWalkTimeByWalkMode == null) {
        break missingId;
      }

      // Reached only when all 33 lookups returned non-null. The cast to LinearLayout throws
      // ClassCastException if the layout's root is of another type.
      return new WidgetItemParkPreviewListBinding((LinearLayout) rootView, btnDriverNavi,
          btnNaviSelectMode, btnWalkNaviByWalkMode, imageView11, imageView2, imageView3, imageView4,
          imageView5, imageView6, imageView7, imageView8, imageView9, ivShowDetail, llDetail,
          llSelectMode, llWalkMode, radioBike, radioGroup, radioWalk, textView7, tvDriverDistance,
          tvDriverRedGreenLightNum, tvDriverTime, tvEndAddress, tvGoDetail, tvMidAddress,
          tvTitleMidAddress, tvTotalBerth, tvTotalDistanceAndPublic, tvTotalTimeAndTotalDistance,
          tvWalkAndBikeDesc, tvWalkDistanceByWalkMode, tvWalkTimeByWalkMode);
    }
    // id still holds the value assigned just before the failed lookup. For example, if tvGoDetail
    // is absent, id is R.id.tvGoDetail, and getResourceName expands it to a name ending in
    // id/tvGoDetail for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, keeps the @NonNull contract of bind and of both
    // inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
