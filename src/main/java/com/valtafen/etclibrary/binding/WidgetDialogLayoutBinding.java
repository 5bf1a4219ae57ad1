/*
 * Gives typed access to the views of a dialog layout. It holds title and content text, a custom
 * image, and confirm and cancel buttons in a button row. It also holds frames for progress,
 * success, error and warning states, including the custom AppSdkEtcProgressWheel and
 * AppSdkEtcSuccessTickView. The inflate overloads create the LinearLayout root and pass it to
 * bind, which resolves all seventeen children by id in a fixed order. Any missing child aborts
 * bind with a NullPointerException naming it, so every public field is set on a returned binding.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.widgetview.AppSdkEtcProgressWheel;
import com.valtafen.etclibrary.widgetview.AppSdkEtcSuccessTickView;

/**
 * 说明：A view binding class for etc library binding.
 */
public final class WidgetDialogLayoutBinding implements ViewBinding {
  /**
   * The layout root returned by getRootLayout and getRoot; it is the view bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both buttons are cast to Button in bind, so a view of another type under cancel_button or
   * confirm_button throws ClassCastException instead of the missing-id exception.
   */
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ImageView customImage;

  @NonNull
  public final FrameLayout errorFrame;

  @NonNull
  public final ImageView errorX;

  @NonNull
  public final LinearLayout llBtnLayout;

  @NonNull
  public final LinearLayout loading;

  /**
   * The mask views use an untyped findViewById, so any View subclass under mask_left and
   * mask_right is accepted.
   */
  @NonNull
  public final View maskLeft;

  @NonNull
  public final View maskRight;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout progressDialog;

  /**
   * Cast to the custom AppSdkEtcProgressWheel in bind, so the view under the progressWheel id must
   * be that class or a subclass of it.
   */
  @NonNull
  public final AppSdkEtcProgressWheel progressWheel;

  @NonNull
  public final FrameLayout successFrame;

  /**
   * Cast to the custom AppSdkEtcSuccessTickView in bind, under the same rule as progressWheel.
   */
  @NonNull
  public final AppSdkEtcSuccessTickView successTick;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout warningFrame;

  /**
   * Private and called only from bind, which passes all seventeen views after checking each one;
   * it copies references and checks nothing itself.
   */
  private WidgetDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button cancelButton,
      @NonNull Button confirmButton, @NonNull TextView contentText,
      @NonNull ImageView customImage, @NonNull FrameLayout errorFrame,
      @NonNull ImageView errorX, @NonNull LinearLayout llBtnLayout,
      @NonNull LinearLayout loading, @NonNull View maskLeft, @NonNull View maskRight,
      @NonNull ProgressBar progressBar, @NonNull FrameLayout progressDialog,
      @NonNull AppSdkEtcProgressWheel progressWheel, @NonNull FrameLayout successFrame,
      @NonNull AppSdkEtcSuccessTickView successTick, @NonNull TextView titleText,
      @NonNull FrameLayout warningFrame) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.contentText = contentText;
    this.customImage = customImage;
    this.errorFrame = errorFrame;
    this.errorX = errorX;
    this.llBtnLayout = llBtnLayout;
    this.loading = loading;
    this.maskLeft = maskLeft;
    this.maskRight = maskRight;
    this.progressBar = progressBar;
    this.progressDialog = progressDialog;
    this.progressWheel = progressWheel;
    this.successFrame = successFrame;
    this.successTick = successTick;
    this.titleText = titleText;
    this.warningFrame = warningFrame;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Delegates to getRootLayout, returning the same LinearLayout under the View type that
    // ViewBinding declares.
    return getRootLayout();
  }

  @NonNull
  public static WidgetDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root has no parent-derived layout params and
    // the caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the inflater derive layout params from
    // it, while attaching stays with the addView below.
    View root = inflater.inflate(R.layout.layout_etc_widget_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDialogLayoutBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup so that, after a break, it holds the id that came back null.
    int id;
    // Labeled block used as an early exit: a break skips the constructor and lands on the throw
    // after the block, so a binding is returned only when all seventeen lookups succeed.
    missingId: {
      id = R.id.cancel_button;
      Button cancelButton = (Button) rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      Button confirmButton = (Button) rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.content_text;
      TextView contentText = (TextView) rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.custom_image;
      ImageView customImage = (ImageView) rootView.findViewById(id);
      if (customImage == null) {
        break missingId;
      }

      id = R.id.error_frame;
      FrameLayout errorFrame = (FrameLayout) rootView.findViewById(id);
      if (errorFrame == null) {
        break missingId;
      }

      id = R.id.error_x;
      ImageView errorX = (ImageView) rootView.findViewById(id);
      if (errorX == null) {
        break missingId;
      }

      id = R.id.ll_btn_layout;
      LinearLayout llBtnLayout = (LinearLayout) rootView.findViewById(id);
      if (llBtnLayout == null) {
        break missingId;
      }

      id = R.id.loading;
      LinearLayout loading = (LinearLayout) rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.mask_left;
      View maskLeft = rootView.findViewById(id);
      if (maskLeft == null) {
        break missingId;
      }

      id = R.id.mask_right;
      View maskRight = rootView.findViewById(id);
      if (maskRight == null) {
        break missingId;
      }

      // The resource names progressBar and progressWheel are camel case, unlike the other ids
      // here, so the layout must declare them exactly so.
      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_dialog;
      FrameLayout progressDialog = (FrameLayout) rootView.findViewById(id);
      if (progressDialog == null) {
        break missingId;
      }

      id = R.id.progressWheel;
      AppSdkEtcProgressWheel progressWheel = (AppSdkEtcProgressWheel) rootView.findViewById(id);
      if (progressWheel == null) {
        break missingId;
      }

      id = R.id.success_frame;
      FrameLayout successFrame = (FrameLayout) rootView.findViewById(id);
      if (successFrame == null) {
        break missingId;
      }

      id = R.id.success_tick;
      AppSdkEtcSuccessTickView successTick = (AppSdkEtcSuccessTickView) rootView.findViewById(id);
      if (successTick == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.warning_frame;
      FrameLayout warningFrame = (FrameLayout) rootView.findViewById(id);
      if (warningFrame == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child lookup, so a root of another type
      // fails here with ClassCastException.
      return new WidgetDialogLayoutBinding((LinearLayout) rootView, cancelButton, confirmButton,
          contentText, customImage, errorFrame, errorX, llBtnLayout, loading, maskLeft, maskRight,
          progressBar, progressDialog, progressWheel, successFrame, successTick, titleText,
          warningFrame);
    }
    // For example, if success_tick is absent, the thirteen earlier lookups have passed, id equals
    // R.id.success_tick, and getResourceName returns its package-qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the result of StringCrypt.decrypt with the resource name appended by concat,
    // so the name always ends the message.
    throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }
}
