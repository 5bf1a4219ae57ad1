/*
 * Holds the views of the activity_app_sdk_agent_list layout in typed final fields, so callers
 * reach them without repeated lookups. Either inflate overload builds the view tree and passes its
 * root to bind. bind looks up each required child view by id and hands them to the private
 * constructor. bind either returns a complete instance or throws, so every public field is
 * non-null once an object exists.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;

public final class AgentListBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the view it is given to LinearLayout, so
   * the layout's top element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView etclibraryRecyclerview;

  @NonNull
  public final LinearLayout lLHaveNoData;

  @NonNull
  public final LinearLayout lnlytAgentSearch;

  @NonNull
  public final AppSdkEtcTopBar etclibraryTopbar;

  @NonNull
  public final ImageView imgSearchNoResult;

  @NonNull
  public final TextView tvSearchNoResult;

  private AgentListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView etclibraryRecyclerview, @NonNull LinearLayout lLHaveNoData,
      @NonNull LinearLayout lnlytAgentSearch, @NonNull AppSdkEtcTopBar etclibraryTopbar,
      @NonNull ImageView imgSearchNoResult, @NonNull TextView tvSearchNoResult) {
    this.rootView = rootView;
    this.etclibraryRecyclerview = etclibraryRecyclerview;
    this.lLHaveNoData = lLHaveNoData;
    this.lnlytAgentSearch = lnlytAgentSearch;
    this.etclibraryTopbar = etclibraryTopbar;
    this.imgSearchNoResult = imgSearchNoResult;
    this.tvSearchNoResult = tvSearchNoResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout parameters; attaching is
    // done by addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_app_sdk_agent_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgentListBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before calling findViewById, so a break leaves id holding the first
    // view not found, in the order listed here.
    missingId: {
      id = R.id.etclibrary_lnlyt_agent_search;
      LinearLayout lnlytAgentSearch = rootView.findViewById(id);
      if (lnlytAgentSearch == null) {
        break missingId;
      }

      id = R.id.etclibrary_recyclerview;
      RecyclerView etclibraryRecyclerview = rootView.findViewById(id);
      if (etclibraryRecyclerview == null) {
        break missingId;
      }

      id = R.id.etclibrary_topbar;
      AppSdkEtcTopBar etclibraryTopbar = rootView.findViewById(id);
      if (etclibraryTopbar == null) {
        break missingId;
      }

      id = R.id.img_search_no_result;
      ImageView imgSearchNoResult = rootView.findViewById(id);
      if (imgSearchNoResult == null) {
        break missingId;
      }

      id = R.id.ll_have_no_data;
      LinearLayout lLHaveNoData = rootView.findViewById(id);
      if (lLHaveNoData == null) {
        break missingId;
      }

      id = R.id.tv_search_no_result;
      TextView tvSearchNoResult = rootView.findViewById(id);
      if (tvSearchNoResult == null) {
        break missingId;
      }

      // Runs only after every lookup succeeded; the cast throws ClassCastException if the root
      // view is not a LinearLayout.
      return new AgentListBinding((LinearLayout) rootView, etclibraryRecyclerview, lLHaveNoData,
          lnlytAgentSearch, etclibraryTopbar, imgSearchNoResult, tvSearchNoResult);
    }
    // Reached only when a required view is missing; report it by resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the resource name in the package:type/entry form returned by
    // getResourceName, so the missing view can be traced to the layout.
    throw new NullPointerException(StringCrypt.decrypt("")
          .concat(missingId));
  }
}
