/*
 * Keeps typed references to the views of the activity_app_sdk_etc_replace layout: a top bar,
 * connect, get-OBU-info and write rows with a layout, icon and text each, a state text and a video
 * view. inflate creates the tree and delegates to bind, and bind can also wrap a tree already
 * inflated elsewhere. bind finds the twelve views by id in a set order and returns a binding only
 * when none is missing; the first missing id ends the search and is reported in a
 * NullPointerException. The final fields tie each binding to one fixed set of views.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;

public final class EtcReplaceBinding implements ViewBinding {
  /**
   * bind casts the given root to LinearLayout, so the layout must use one at its top.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView connectIcon;

  @NonNull
  public final ImageView getObuInfoIcon;

  @NonNull
  public final ImageView writeIcon;

  @NonNull
  public final LinearLayout connectLayout;

  @NonNull
  public final LinearLayout getObuInfoLayout;

  @NonNull
  public final LinearLayout writeLayout;

  @NonNull
  public final AppSdkEtcTopBar topBar;

  @NonNull
  public final TextView connectText;

  @NonNull
  public final TextView getObuInfoText;

  @NonNull
  public final TextView writeText;

  @NonNull
  public final TextView stateText;

  @NonNull
  public final VideoView videoView;

  /**
   * Only bind calls this, after all twelve views have been found.
   */
  private EtcReplaceBinding(@NonNull LinearLayout rootView, @NonNull ImageView connectIcon,
      @NonNull ImageView getObuInfoIcon, @NonNull ImageView writeIcon,
      @NonNull LinearLayout connectLayout, @NonNull LinearLayout getObuInfoLayout,
      @NonNull LinearLayout writeLayout, @NonNull AppSdkEtcTopBar topBar,
      @NonNull TextView connectText, @NonNull TextView getObuInfoText, @NonNull TextView writeText,
      @NonNull TextView stateText, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.connectIcon = connectIcon;
    this.getObuInfoIcon = getObuInfoIcon;
    this.writeIcon = writeIcon;
    this.connectLayout = connectLayout;
    this.getObuInfoLayout = getObuInfoLayout;
    this.writeLayout = writeLayout;
    this.topBar = topBar;
    this.connectText = connectText;
    this.getObuInfoText = getObuInfoText;
    this.writeText = writeText;
    this.stateText = stateText;
    this.videoView = videoView;
  }

  /**
   * Same root as getRootView, returned as View to satisfy ViewBinding.
   */
  @Override
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  /**
   * Uses a null parent and no attach, so the returned root is detached and has no layout
   * parameters from a parent.
   */
  @NonNull
  public static EtcReplaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true the caller must give a non-null parent, since addView is called on
   * it.
   */
  @NonNull
  public static EtcReplaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-suited layout parameters;
    // attaching is left to the addView below so it occurs once at most.
    View root = inflater.inflate(R.layout.activity_app_sdk_etc_replace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EtcReplaceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Because id is set before each lookup, a break leaves the failing id in it; if the three
    // icons are found but the connect row layout is not, id is
    // R.id.etclibrary_lyt_replace_connect.
    missingId: {
      id = R.id.etclibrary_imv_etc_replace_connect;
      ImageView connectIcon = rootView.findViewById(id);
      if (connectIcon == null) {
        break missingId;
      }

      id = R.id.etclibrary_imv_etc_replace_get_obu_info;
      ImageView getObuInfoIcon = rootView.findViewById(id);
      if (getObuInfoIcon == null) {
        break missingId;
      }

      id = R.id.etclibrary_imv_etc_replace_write;
      ImageView writeIcon = rootView.findViewById(id);
      if (writeIcon == null) {
        break missingId;
      }

      id = R.id.etclibrary_lyt_replace_connect;
      LinearLayout connectLayout = rootView.findViewById(id);
      if (connectLayout == null) {
        break missingId;
      }

      id = R.id.etclibrary_lyt_replace_get_obu_info;
      LinearLayout getObuInfoLayout = rootView.findViewById(id);
      if (getObuInfoLayout == null) {
        break missingId;
      }

      id = R.id.etclibrary_lyt_replace_write;
      LinearLayout writeLayout = rootView.findViewById(id);
      if (writeLayout == null) {
        break missingId;
      }

      // Same top bar id as the other bindings here; findViewById returns the first match found in
      // rootView's subtree.
      id = R.id.etclibrary_topbar;
      AppSdkEtcTopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_etc_replace_connect;
      TextView connectText = rootView.findViewById(id);
      if (connectText == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_etc_replace_get_obu_info;
      TextView getObuInfoText = rootView.findViewById(id);
      if (getObuInfoText == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_etc_replace_write;
      TextView writeText = rootView.findViewById(id);
      if (writeText == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_replace_etc_state;
      TextView stateText = rootView.findViewById(id);
      if (stateText == null) {
        break missingId;
      }

      id = R.id.video_view_replace;
      VideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // Only reached when all twelve lookups return views; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new EtcReplaceBinding((LinearLayout) rootView, connectIcon, getObuInfoIcon, writeIcon,
          connectLayout, getObuInfoLayout, writeLayout, topBar, connectText, getObuInfoText,
          writeText, stateText, videoView);
    }
    // Converts the int id stored at the break into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message is the decrypted prefix with the missing view's resource name after it.
    throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
  }
}
