/*
 * Holds typed references to the ten views of the alivc_view_control layout: a seek bar with
 * position and duration text, several image views, a title text, and the two bars that contain
 * them. inflate adds the layout's views directly into a parent the caller must supply, then calls
 * bind on that parent, so the parent itself becomes the root. bind looks up each child by id and
 * builds the object only when all of them are found. Callers read the public final fields after
 * construction, and nothing reassigns them.
 */
package com.module.basemvvm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.module.basemvvm.R;

public final class AlivcViewControlBinding implements ViewBinding {
  /**
   * The view passed to bind. When the object comes from inflate, this is the caller's parent, not
   * a view created from the layout file.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout alivcInfoSmallBar;

  @NonNull
  public final TextView alivcInfoSmallDuration;

  @NonNull
  public final TextView alivcInfoSmallPosition;

  @NonNull
  public final SeekBar alivcInfoSmallSeekbar;

  @NonNull
  public final ImageView alivcPlayerState;

  @NonNull
  public final ImageView alivcScreenMode;

  @NonNull
  public final ImageView alivcTitleBack;

  @NonNull
  public final TextView alivcTitleTitle;

  @NonNull
  public final RelativeLayout controlbar;

  @NonNull
  public final LinearLayout titlebar;

  /**
   * Private, so every instance comes from bind, which has already checked that each reference is
   * non-null.
   */
  private AlivcViewControlBinding(@NonNull View rootView, @NonNull LinearLayout alivcInfoSmallBar,
      @NonNull TextView alivcInfoSmallDuration, @NonNull TextView alivcInfoSmallPosition,
      @NonNull SeekBar alivcInfoSmallSeekbar, @NonNull ImageView alivcPlayerState,
      @NonNull ImageView alivcScreenMode, @NonNull ImageView alivcTitleBack,
      @NonNull TextView alivcTitleTitle, @NonNull RelativeLayout controlbar,
      @NonNull LinearLayout titlebar) {
    this.rootView = rootView;
    this.alivcInfoSmallBar = alivcInfoSmallBar;
    this.alivcInfoSmallDuration = alivcInfoSmallDuration;
    this.alivcInfoSmallPosition = alivcInfoSmallPosition;
    this.alivcInfoSmallSeekbar = alivcInfoSmallSeekbar;
    this.alivcPlayerState = alivcPlayerState;
    this.alivcScreenMode = alivcScreenMode;
    this.alivcTitleBack = alivcTitleBack;
    this.alivcTitleTitle = alivcTitleTitle;
    this.controlbar = controlbar;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AlivcViewControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // A null parent is rejected up front because the layout is inflated straight into it and the
    // parent then serves as the root, so without one there is nothing to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent and returns parent, so its result
    // is ignored and parent is bound instead.
    inflater.inflate(R.layout.alivc_view_control, parent);
    return bind(parent);
  }

  @NonNull
  public static AlivcViewControlBinding bind(@NonNull View rootView) {
    // On a missing view, break out and report the id looked up last.
    int id;
    // Each step stores the id before the lookup, so on a break id names the view that was not
    // found. Example: if alivc_title_back is missing, the six earlier lookups succeeded, id holds
    // R.id.alivc_title_back, and the exception names that entry.
    missingId: {
      id = R.id.alivc_info_small_bar;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when nothing there has the id.
      LinearLayout alivcInfoSmallBar = ViewBindings.findChildViewById(rootView, id);
      if (alivcInfoSmallBar == null) {
        break missingId;
      }

      id = R.id.alivc_info_small_duration;
      TextView alivcInfoSmallDuration = ViewBindings.findChildViewById(rootView, id);
      if (alivcInfoSmallDuration == null) {
        break missingId;
      }

      id = R.id.alivc_info_small_position;
      TextView alivcInfoSmallPosition = ViewBindings.findChildViewById(rootView, id);
      if (alivcInfoSmallPosition == null) {
        break missingId;
      }

      id = R.id.alivc_info_small_seekbar;
      SeekBar alivcInfoSmallSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (alivcInfoSmallSeekbar == null) {
        break missingId;
      }

      id = R.id.alivc_player_state;
      ImageView alivcPlayerState = ViewBindings.findChildViewById(rootView, id);
      if (alivcPlayerState == null) {
        break missingId;
      }

      id = R.id.alivc_screen_mode;
      ImageView alivcScreenMode = ViewBindings.findChildViewById(rootView, id);
      if (alivcScreenMode == null) {
        break missingId;
      }

      id = R.id.alivc_title_back;
      ImageView alivcTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (alivcTitleBack == null) {
        break missingId;
      }

      id = R.id.alivc_title_title;
      TextView alivcTitleTitle = ViewBindings.findChildViewById(rootView, id);
      if (alivcTitleTitle == null) {
        break missingId;
      }

      id = R.id.controlbar;
      RelativeLayout controlbar = ViewBindings.findChildViewById(rootView, id);
      if (controlbar == null) {
        break missingId;
      }

      id = R.id.titlebar;
      LinearLayout titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null.
      return new AlivcViewControlBinding(rootView, alivcInfoSmallBar, alivcInfoSmallDuration,
          alivcInfoSmallPosition, alivcInfoSmallSeekbar, alivcPlayerState, alivcScreenMode,
          alivcTitleBack, alivcTitleTitle, controlbar, titlebar);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
