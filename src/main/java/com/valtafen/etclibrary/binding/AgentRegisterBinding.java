/*
 * Holds typed references to the views of the agent registration layout, so callers reach them
 * through fields instead of looking them up by id. inflate builds the view tree from
 * R.layout.activity_app_sdk_agent_register and hands its root to bind. bind resolves sixteen child
 * views by id in a fixed order and passes them, with the root, to the private constructor. The
 * view under view_step_layout is stored as its own StepViewBinding rather than as a raw view. An
 * instance only exists once every lookup has succeeded, and all fields are final after that.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;

public final class AgentRegisterBinding implements ViewBinding {
  /**
   * The layout's root, which bind requires to be a LinearLayout; it is private and handed out only
   * through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText branchCodeInput;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final EditText plateInput;

  @NonNull
  public final AppCompatImageView cardColorImage;

  @NonNull
  public final AppSdkEtcTopBar topBar;

  @NonNull
  public final TextView cardColorLabel;

  @NonNull
  public final LinearLayout affiliationLayout;

  @NonNull
  public final LinearLayout branchLayout;

  @NonNull
  public final LinearLayout searchDevicesLayout;

  @NonNull
  public final LinearLayout carColorLayout;

  @NonNull
  public final TextView affiliationText;

  @NonNull
  public final TextView branchText;

  @NonNull
  public final TextView branchCodeError;

  @NonNull
  public final TextView searchDevicesText;

  @NonNull
  public final View branchErrorDivider;

  /**
   * Binding built from the view found under view_step_layout, so callers reach that section's
   * children through a nested binding rather than through this class.
   */
  @NonNull
  public final StepViewBinding stepLayout;

  /**
   * Private, so instances come only from bind, which passes in only views whose lookups returned
   * non-null.
   */
  private AgentRegisterBinding(@NonNull LinearLayout rootView, @NonNull EditText branchCodeInput,
      @NonNull Button nextButton, @NonNull EditText plateInput,
      @NonNull AppCompatImageView cardColorImage, @NonNull AppSdkEtcTopBar topBar,
      @NonNull TextView cardColorLabel, @NonNull LinearLayout affiliationLayout,
      @NonNull LinearLayout branchLayout, @NonNull LinearLayout searchDevicesLayout,
      @NonNull LinearLayout carColorLayout, @NonNull TextView affiliationText,
      @NonNull TextView branchText, @NonNull TextView branchCodeError,
      @NonNull TextView searchDevicesText, @NonNull View branchErrorDivider,
      @NonNull StepViewBinding stepLayout) {
    this.rootView = rootView;
    this.branchCodeInput = branchCodeInput;
    this.nextButton = nextButton;
    this.plateInput = plateInput;
    this.cardColorImage = cardColorImage;
    this.topBar = topBar;
    this.cardColorLabel = cardColorLabel;
    this.affiliationLayout = affiliationLayout;
    this.branchLayout = branchLayout;
    this.searchDevicesLayout = searchDevicesLayout;
    this.carColorLayout = carColorLayout;
    this.affiliationText = affiliationText;
    this.branchText = branchText;
    this.branchCodeError = branchCodeError;
    this.searchDevicesText = searchDevicesText;
    this.branchErrorDivider = branchErrorDivider;
    this.stepLayout = stepLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that was given to bind; when inflate ran without attaching, the caller
    // adds this view to a container.
    return rootView;
  }

  @NonNull
  public static AgentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root
    // from parent without adding it, so any attaching is done by the addView call below.
    View root = inflater.inflate(R.layout.activity_app_sdk_agent_register, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgentRegisterBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this block, skipping the return, with id still holding the id
    // that failed. For example, if tv_agent_register_branch is absent, the eleven lookups before
    // it succeed, id is left at R.id.tv_agent_register_branch, and the throw below names that
    // resource.
    missingId: {
      id = R.id.et_input_branch_code;
      // findViewById searches rootView and its descendants; its generic result is cast to the
      // declared type, so a view of another class at this id throws ClassCastException.
      EditText branchCodeInput = rootView.findViewById(id);
      if (branchCodeInput == null) {
        break missingId;
      }

      id = R.id.etclibrary_btn_next;
      Button nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.etclibrary_edt_vehiclelicense_plate;
      EditText plateInput = rootView.findViewById(id);
      if (plateInput == null) {
        break missingId;
      }

      id = R.id.etclibrary_img_register_etc_select_card_color;
      AppCompatImageView cardColorImage = rootView.findViewById(id);
      if (cardColorImage == null) {
        break missingId;
      }

      id = R.id.etclibrary_topbar;
      AppSdkEtcTopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_register_etc_select_card_color;
      TextView cardColorLabel = rootView.findViewById(id);
      if (cardColorLabel == null) {
        break missingId;
      }

      id = R.id.ll_agent_register_affiliation;
      LinearLayout affiliationLayout = rootView.findViewById(id);
      if (affiliationLayout == null) {
        break missingId;
      }

      id = R.id.ll_agent_register_branch;
      LinearLayout branchLayout = rootView.findViewById(id);
      if (branchLayout == null) {
        break missingId;
      }

      id = R.id.ll_search_etc_devices;
      LinearLayout searchDevicesLayout = rootView.findViewById(id);
      if (searchDevicesLayout == null) {
        break missingId;
      }

      id = R.id.ll_select_car_color;
      LinearLayout carColorLayout = rootView.findViewById(id);
      if (carColorLayout == null) {
        break missingId;
      }

      id = R.id.tv_agent_register_affiliation;
      TextView affiliationText = rootView.findViewById(id);
      if (affiliationText == null) {
        break missingId;
      }

      id = R.id.tv_agent_register_branch;
      TextView branchText = rootView.findViewById(id);
      if (branchText == null) {
        break missingId;
      }

      id = R.id.tv_input_branch_code_error;
      TextView branchCodeError = rootView.findViewById(id);
      if (branchCodeError == null) {
        break missingId;
      }

      id = R.id.tv_search_etc_devices;
      TextView searchDevicesText = rootView.findViewById(id);
      if (searchDevicesText == null) {
        break missingId;
      }

      id = R.id.view_input_branch_error;
      View branchErrorDivider = rootView.findViewById(id);
      if (branchErrorDivider == null) {
        break missingId;
      }

      id = R.id.view_step_layout;
      View stepLayout = rootView.findViewById(id);
      if (stepLayout == null) {
        break missingId;
      }
      // Runs only after the null check, so StepViewBinding.bind never receives null here; anything
      // it throws propagates out of this bind.
      StepViewBinding binding_stepLayout = StepViewBinding.bind(stepLayout);

      // The cast throws ClassCastException if the root is not a LinearLayout, even when every
      // child was found.
      return new AgentRegisterBinding((LinearLayout) rootView, branchCodeInput, nextButton,
          plateInput, cardColorImage, topBar, cardColorLabel, affiliationLayout, branchLayout,
          searchDevicesLayout, carColorLayout, affiliationText, branchText, branchCodeError,
          searchDevicesText, branchErrorDivider, binding_stepLayout);
    }
    // getResourceName returns the full name, in the form package:id/entry, and throws
    // Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with that resource name, so a layout that lacks a required view fails here,
    // at bind time, rather than later when the field is used.
    throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
  }
}
