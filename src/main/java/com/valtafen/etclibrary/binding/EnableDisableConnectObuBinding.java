/*
 * Binds the views of the enable/disable OBU connection screen to typed fields, so callers can
 * reach them without repeated lookups. Either inflate overload inflates the layout and passes its
 * root to bind. bind looks each view up by id and returns a binding that holds them, and getRoot
 * and getRootView both return that same root. bind checks only the first four lookups: on the
 * first one that comes back null it throws a NullPointerException naming that view's resource. The
 * remaining six views are stored as found. All fields are final, so the binding reflects the tree
 * as it was when bind ran, not views added or replaced later.
 */
package com.valtafen.etclibrary.binding;

import android.widget.ImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;

public final class EnableDisableConnectObuBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the passed root to that type; getRoot exposes the
   * same object as a plain View to satisfy the ViewBinding interface.
   */
  private final RelativeLayout rootView;

  public final AppSdkEtcTopBar topBar;

  public final TextView stateText;

  public final TextView titleText;

  public final VideoView videoView;

  @NonNull
  public final View connectedLine;

  @NonNull
  public final ImageView connectedIcon;

  @NonNull
  public final TextView connectedText;

  @NonNull
  public final ImageView initiatedIcon;

  @NonNull
  public final TextView initiatedText;

  @NonNull
  public final ImageView completedIcon;

  private EnableDisableConnectObuBinding(RelativeLayout rootView, AppSdkEtcTopBar topBar,
      TextView stateText, TextView titleText, VideoView videoView, @NonNull View connectedLine, @NonNull ImageView connectedIcon, @NonNull TextView connectedText, @NonNull ImageView initiatedIcon, @NonNull TextView initiatedText, @NonNull ImageView completedIcon) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.stateText = stateText;
    this.titleText = titleText;
    this.videoView = videoView;
    this.connectedLine = connectedLine;
    this.connectedIcon = connectedIcon;
    this.connectedText = connectedText;
    this.initiatedIcon = initiatedIcon;
    this.initiatedText = initiatedText;
    this.completedIcon = completedIcon;
  }

  @Override
  public View getRoot() {
    return getRootView();
  }

  public RelativeLayout getRootView() {
    return rootView;
  }

  public static EnableDisableConnectObuBinding inflate(LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout parameters from, so the root's
    // own layout attributes are not applied until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  public static EnableDisableConnectObuBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout parameters. Attaching is done by hand below, so bind always receives the layout's own
    // root rather than the parent. If attachToParent is true, parent must not be null or addView
    // throws.
    View root = inflater.inflate(R.layout.activity_app_sdk_enable_disable_connect_obu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EnableDisableConnectObuBinding bind(View rootView) {
    int id;
    // A labelled block: each failed lookup breaks out of it and skips the return. Control then
    // reaches the throw with id still holding the id that was not found.
    missingId: {
      id = R.id.etclibrary_topbar;
      AppSdkEtcTopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_disable_enable_state;
      TextView stateText = rootView.findViewById(id);
      if (stateText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.video_view_disable_enable;
      VideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // These six lookups have no null check, so an absent view leaves its field null and never
      // reaches the throw below.
      View connectedLine = rootView.findViewById(R.id.view_connected_line);

      ImageView connectedIcon = rootView.findViewById(R.id.img_connected);

      TextView connectedText = rootView.findViewById(R.id.tv_connected);

      ImageView initiatedIcon = rootView.findViewById(R.id.img_initiated);

      TextView initiatedText = rootView.findViewById(R.id.tv_initiated);

      ImageView completedIcon = rootView.findViewById(R.id.img_completed);

      // The cast throws ClassCastException if the view passed to bind is not a RelativeLayout,
      // even when every lookup above succeeded.
      return new EnableDisableConnectObuBinding((RelativeLayout) rootView, topBar, stateText,
          titleText, videoView, connectedLine, connectedIcon, connectedText, initiatedIcon, initiatedText, completedIcon);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // It throws Resources.NotFoundException instead if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCrypt.decode("").concat(missingId));
  }
}
