/*
 * Binds the renew-connect-obu layout to four typed child views: a top bar, two text views and a
 * video view. Both inflate overloads funnel into bind, which looks the four up by id in order and
 * constructs the instance only if all are present. A missing view stops the lookups and raises an
 * exception naming its resource.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;

public final class RenewConnectObuBinding implements ViewBinding {
  /**
   * Root RelativeLayout, returned by both getRoot and getRootLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppSdkEtcTopBar topBar;

  @NonNull
  public final TextView renewStateText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final VideoView renewVideoView;

  private RenewConnectObuBinding(@NonNull RelativeLayout rootView, @NonNull AppSdkEtcTopBar topBar,
      @NonNull TextView renewStateText, @NonNull TextView titleText,
      @NonNull VideoView renewVideoView) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.renewStateText = renewStateText;
    this.titleText = titleText;
    this.renewVideoView = renewVideoView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public static RenewConnectObuBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RenewConnectObuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root itself, which bind expects; parent
    // only resolves layout params.
    View root = inflater.inflate(R.layout.activity_app_sdk_renew_connect_obu, parent, false);
    // A true flag requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RenewConnectObuBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a missing view is reported by its resource name.
        int id;
        // Breaking out of this block skips the constructor and goes straight to the throw below.
        missingId: {
            id = R.id.etclibrary_topbar;
            AppSdkEtcTopBar topBar = (AppSdkEtcTopBar) rootView.findViewById(id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.etclibrary_tv_renew_state;
            TextView renewStateText = (TextView) rootView.findViewById(id);
            if (renewStateText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleText = (TextView) rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.video_view_renew;
            VideoView renewVideoView = (VideoView) rootView.findViewById(id);
            if (renewVideoView == null) {
                break missingId;
            }

            // Cast expects a RelativeLayout as the layout's root element.
            return new RenewConnectObuBinding((RelativeLayout) rootView, topBar, renewStateText,
                    titleText, renewVideoView);
        }
        // For example, a missing video_view_renew leaves id at that value after three successful
        // lookups, so the message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringCrypt.decode("").concat(missingId));
  }

  /**
   * Same object as getRoot, typed as RelativeLayout.
   */
  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }
}
