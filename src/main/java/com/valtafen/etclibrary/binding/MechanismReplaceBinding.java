/*
 * Gives typed access to the three named views of the activity_app_sdk_mechanism_replace layout
 * under a LinearLayout root: a next button, a top bar and a search-devices TextView. inflate
 * creates the tree, and bind resolves the three ids in order, returning an instance only when
 * every one is present.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;

public final class MechanismReplaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final AppSdkEtcTopBar topBar;

  @NonNull
  public final TextView searchDevicesText;

  private MechanismReplaceBinding(@NonNull LinearLayout rootView, @NonNull Button nextButton,
      @NonNull AppSdkEtcTopBar topBar, @NonNull TextView searchDevicesText) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.topBar = topBar;
    this.searchDevicesText = searchDevicesText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MechanismReplaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MechanismReplaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root comes back; attaching happens below only when
    // asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_app_sdk_mechanism_replace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MechanismReplaceBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id tracks the lookup in progress, so a break reports that id; if only the top bar is absent,
    // the etclibrary_btn_next lookup has passed and id is etclibrary_topbar.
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

      id = R.id.tv_search_etc_devices;
      TextView searchDevicesText = rootView.findViewById(id);
      if (searchDevicesText == null) {
        break missingId;
      }

      return new MechanismReplaceBinding((LinearLayout) rootView, nextButton, topBar,
          searchDevicesText);
    }
    // getResourceName turns the id into its resource name for the message, and throws
    // Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
  }
}
