/*
 * Ties the views of the agent search card layout to typed fields, so callers can reach them
 * without their own lookups. Either inflate overload creates the layout and hands its root to
 * bind. bind finds nine child views by id under that root and stops at the first one that is
 * absent, reporting it by resource name. If all nine are found, bind builds the binding through
 * the private constructor. The fields are final and set once, so a binding keeps the views of the
 * tree it was bound to.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;

public final class AgentSearchCardBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to ConstraintLayout; getRoot returns it so a caller can
   * set it as content or add it to a parent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText inputVehicleNumber;

  @NonNull
  public final ImageView clearInputContent;

  @NonNull
  public final ImageView headerBackIcon;

  @NonNull
  public final ImageView searchNoResultImage;

  @NonNull
  public final LinearLayout homeSearchLayout;

  @NonNull
  public final LinearLayout searchLayout;

  /**
   * The results list is only located here; no adapter or layout manager is set, so the caller must
   * supply both before any items appear.
   */
  @NonNull
  public final RecyclerView vehicleList;

  @NonNull
  public final TextView searchNoResultText;

  @NonNull
  public final TextView searchVehiclePlateText;

  private AgentSearchCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText inputVehicleNumber, @NonNull ImageView clearInputContent,
      @NonNull ImageView headerBackIcon, @NonNull ImageView searchNoResultImage,
      @NonNull LinearLayout homeSearchLayout, @NonNull LinearLayout searchLayout,
      @NonNull RecyclerView vehicleList, @NonNull TextView searchNoResultText,
      @NonNull TextView searchVehiclePlateText) {
    this.rootView = rootView;
    this.inputVehicleNumber = inputVehicleNumber;
    this.clearInputContent = clearInputContent;
    this.headerBackIcon = headerBackIcon;
    this.searchNoResultImage = searchNoResultImage;
    this.homeSearchLayout = homeSearchLayout;
    this.searchLayout = searchLayout;
    this.vehicleList = vehicleList;
    this.searchNoResultText = searchNoResultText;
    this.searchVehiclePlateText = searchVehiclePlateText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgentSearchCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a parent and stays detached; the
    // caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgentSearchCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // the parent's type without adding it yet. Adding happens below only on request, and bind runs
    // on the root either way.
    View root = inflater.inflate(R.layout.activity_app_sdk_agent_search_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgentSearchCardBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so when a lookup fails and the block is left, id still holds
    // the id that was not found.
    int id;
    // Lookups run in a fixed order and the first null result ends the block. For example, if both
    // the clear icon and the list are missing, only img_clear_input_content is reported.
    missingId: {
      id = R.id.et_input_vehicle_number;
      EditText inputVehicleNumber = rootView.findViewById(id);
      if (inputVehicleNumber == null) {
        break missingId;
      }

      id = R.id.img_clear_input_content;
      ImageView clearInputContent = rootView.findViewById(id);
      if (clearInputContent == null) {
        break missingId;
      }

      id = R.id.img_header_back_icon;
      ImageView headerBackIcon = rootView.findViewById(id);
      if (headerBackIcon == null) {
        break missingId;
      }

      id = R.id.img_search_no_result;
      ImageView searchNoResultImage = rootView.findViewById(id);
      if (searchNoResultImage == null) {
        break missingId;
      }

      id = R.id.ll_home_search;
      LinearLayout homeSearchLayout = rootView.findViewById(id);
      if (homeSearchLayout == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.rv_vehilce_list_result;
      RecyclerView vehicleList = rootView.findViewById(id);
      if (vehicleList == null) {
        break missingId;
      }

      id = R.id.tv_search_no_result;
      TextView searchNoResultText = rootView.findViewById(id);
      if (searchNoResultText == null) {
        break missingId;
      }

      id = R.id.tv_search_vehicle_plate;
      TextView searchVehiclePlateText = rootView.findViewById(id);
      if (searchVehiclePlateText == null) {
        break missingId;
      }

      // Reaching this line means all nine views were found. The cast expects the layout's root to
      // be a ConstraintLayout and throws ClassCastException otherwise.
      return new AgentSearchCardBinding((ConstraintLayout) rootView, inputVehicleNumber,
          clearInputContent, headerBackIcon, searchNoResultImage, homeSearchLayout, searchLayout,
          vehicleList, searchNoResultText, searchVehiclePlateText);
    }
    // getResourceName turns the missing id into its full package:type/entry name, which is
    // appended to the decrypted prefix to form the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
  }
}
