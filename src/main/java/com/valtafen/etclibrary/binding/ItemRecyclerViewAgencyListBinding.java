/*
 * Binds the item_recycler_view_agency_list layout, a LinearLayout root holding one ImageView and
 * three TextViews. inflate builds the view tree, optionally adds it to a parent, and hands it to
 * bind. bind finds the four children by id and stops at the first absent one with a
 * NullPointerException naming it. The returned instance exposes those children as final public
 * fields.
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
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;

public final class ItemRecyclerViewAgencyListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agentName;

  @NonNull
  public final TextView branchName;

  @NonNull
  public final TextView installCode;

  @NonNull
  public final ImageView imgRefresh;

  /**
   * Takes the ImageView before the TextViews, an order that differs from the field declarations;
   * bind passes arguments in this constructor order.
   */
  private ItemRecyclerViewAgencyListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgRefresh, @NonNull TextView agentName, @NonNull TextView branchName,
      @NonNull TextView installCode) {
    this.rootView = rootView;
    this.imgRefresh = imgRefresh;
    this.agentName = agentName;
    this.branchName = branchName;
    this.installCode = installCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerViewAgencyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerViewAgencyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout root is returned; attachToParent true then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_recycler_view_agency_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerViewAgencyListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Lookups run refresh image, agent name, branch name, install code. Because id is set before
    // each, a missing branch name leaves id equal to R.id.etclibrary_tv_branch_name after two
    // successful finds.
    missingId: {
      id = R.id.etclibrary_img_refresh;
      ImageView imgRefresh = (ImageView) rootView.findViewById(id);
      if (imgRefresh == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_agent_name;
      TextView agentName = (TextView) rootView.findViewById(id);
      if (agentName == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_branch_name;
      TextView branchName = (TextView) rootView.findViewById(id);
      if (branchName == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_install_code;
      TextView installCode = (TextView) rootView.findViewById(id);
      if (installCode == null) {
        break missingId;
      }

      // Reached only when all four views were found; throws ClassCastException if the root is not
      // a LinearLayout.
      return new ItemRecyclerViewAgencyListBinding((LinearLayout) rootView, imgRefresh, agentName,
          branchName, installCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
  }
}
