/*
 * Binds a branch search layout, a ConstraintLayout with a search EditText, clear, back and
 * no-result images, two linear layouts, three texts and a result view. It has no top bar field,
 * and back navigation is reached through headerBackImage. inflate builds the tree from the layout
 * resource and passes it to bind, which looks up the ten children by id and throws at the first
 * one missing. A constructed instance therefore always holds all ten views.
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
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;

public final class BranchSearchBinding implements ViewBinding {
  /**
   * Only getRoot exposes this, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from et_input_branch_enterprise, a different id from the et_input_branch used by
   * AddBranchRegisterBinding.
   */
  @NonNull
  public final EditText branchInput;

  @NonNull
  public final ImageView clearInputImage;

  @NonNull
  public final ImageView headerBackImage;

  @NonNull
  public final ImageView searchNoResultImage;

  /**
   * ll_home_search is also resolved by ManagerListBinding. Each binding finds it only within the
   * root it is given, so the two never share a view.
   */
  @NonNull
  public final LinearLayout homeSearchLayout;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final TextView searchAgentResultText;

  @NonNull
  public final TextView searchBranchEnterpriseText;

  @NonNull
  public final TextView searchNoResultText;

  /**
   * Held as plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View searchAgentResultView;

  /**
   * Private, so instances come only from bind after every lookup has passed.
   */
  private BranchSearchBinding(@NonNull ConstraintLayout rootView, @NonNull EditText branchInput,
      @NonNull ImageView clearInputImage, @NonNull ImageView headerBackImage,
      @NonNull ImageView searchNoResultImage, @NonNull LinearLayout homeSearchLayout,
      @NonNull LinearLayout searchLayout, @NonNull TextView searchAgentResultText,
      @NonNull TextView searchBranchEnterpriseText, @NonNull TextView searchNoResultText,
      @NonNull View searchAgentResultView) {
    this.rootView = rootView;
    this.branchInput = branchInput;
    this.clearInputImage = clearInputImage;
    this.headerBackImage = headerBackImage;
    this.searchNoResultImage = searchNoResultImage;
    this.homeSearchLayout = homeSearchLayout;
    this.searchLayout = searchLayout;
    this.searchAgentResultText = searchAgentResultText;
    this.searchBranchEnterpriseText = searchBranchEnterpriseText;
    this.searchNoResultText = searchNoResultText;
    this.searchAgentResultView = searchAgentResultView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BranchSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BranchSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third inflater argument is fixed to false. Attaching is done by addView below, which
    // needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_app_sdk_manager_branch_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BranchSearchBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in id-name order. If tv_search_no_result were absent, eight views would be found
    // first, id would then hold that id, and the break would skip the last lookup.
    missingId: {
      id = R.id.et_input_branch_enterprise;
      EditText branchInput = rootView.findViewById(id);
      if (branchInput == null) {
        break missingId;
      }

      id = R.id.img_clear_input_content;
      ImageView clearInputImage = rootView.findViewById(id);
      if (clearInputImage == null) {
        break missingId;
      }

      id = R.id.img_header_back_icon;
      ImageView headerBackImage = rootView.findViewById(id);
      if (headerBackImage == null) {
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

      id = R.id.tv_search_agent_result;
      TextView searchAgentResultText = rootView.findViewById(id);
      if (searchAgentResultText == null) {
        break missingId;
      }

      id = R.id.tv_search_branch_enterprise;
      TextView searchBranchEnterpriseText = rootView.findViewById(id);
      if (searchBranchEnterpriseText == null) {
        break missingId;
      }

      id = R.id.tv_search_no_result;
      TextView searchNoResultText = rootView.findViewById(id);
      if (searchNoResultText == null) {
        break missingId;
      }

      id = R.id.view_search_agent_result;
      View searchAgentResultView = rootView.findViewById(id);
      if (searchAgentResultView == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout.
      return new BranchSearchBinding((ConstraintLayout) rootView, branchInput, clearInputImage,
          headerBackImage, searchNoResultImage, homeSearchLayout, searchLayout,
          searchAgentResultText, searchBranchEnterpriseText, searchNoResultText,
          searchAgentResultView);
    }
    // The thrown message is the result of StringCrypt.decrypt followed by the missing id's full
    // resource name.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCrypt.decrypt("").concat(resourceName));
  }
}
