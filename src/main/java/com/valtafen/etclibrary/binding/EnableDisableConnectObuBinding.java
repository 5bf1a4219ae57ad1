package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;

public final class EnableDisableConnectObuBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final AppSdkEtcTopBar topBar;

  public final TextView stateText;

  public final TextView titleText;

  public final VideoView videoView;

  private EnableDisableConnectObuBinding(RelativeLayout rootView, AppSdkEtcTopBar topBar,
      TextView stateText, TextView titleText, VideoView videoView) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.stateText = stateText;
    this.titleText = titleText;
    this.videoView = videoView;
  }

  @Override
  public View getRoot() {
    return getRootView();
  }

  public RelativeLayout getRootView() {
    return rootView;
  }

  public static EnableDisableConnectObuBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EnableDisableConnectObuBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_app_sdk_enable_disable_connect_obu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EnableDisableConnectObuBinding bind(View rootView) {
    int id;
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

      return new EnableDisableConnectObuBinding((RelativeLayout) rootView, topBar, stateText,
          titleText, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCrypt.decode("").concat(missingId));
  }
}
