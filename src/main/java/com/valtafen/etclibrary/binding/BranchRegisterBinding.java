/*
 * Binds a second branch registration layout, a ConstraintLayout with two buttons, a selection
 * text, error text and error view, agent and agreement rows, two images, an agent text and a top
 * bar, thirteen children in all. inflate builds the tree from the layout resource, and bind looks
 * up each child by id in id-name order. bind constructs the binding only when every lookup
 * succeeds. Compared with AddBranchRegisterBinding it has an extra add button and
 * tv_select_branch, but no EditText, delete image or agent checkbox text.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;

public final class BranchRegisterBinding implements ViewBinding {
  /**
   * Returned by getRoot as ConstraintLayout, matching the cast done in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View chooseView;

  @NonNull
  public final View branchInputErrorView;

  /**
   * Bound from btn_add_branch_enterprise. Together with registerBranchEnterpriseButton it gives
   * this layout two buttons, where AddBranchRegisterBinding binds only the register one.
   */
  @NonNull
  public final Button addBranchEnterpriseButton;

  @NonNull
  public final Button registerBranchEnterpriseButton;

  /**
   * Found under et_input_branch_error, the same id AddBranchRegisterBinding uses, although this
   * binding carries no EditText field.
   */
  @NonNull
  public final TextView branchInputErrorText;

  @NonNull
  public final AppSdkEtcTopBar topBar;

  @NonNull
  public final ImageView checkBoxSetMineAgentImage;

  @NonNull
  public final ImageView searchAgentImage;

  @NonNull
  public final LinearLayout agentLayout;

  @NonNull
  public final LinearLayout agreementLayout;

  @NonNull
  public final LinearLayout branchLayout;

  @NonNull
  public final TextView agentText;

  /**
   * Bound from tv_select_branch, a TextView. This layout has no editable branch field, so callers
   * change its text directly.
   */
  @NonNull
  public final TextView selectBranchText;

  /**
   * Called only from bind once all thirteen views are found, so no field can hold null.
   */
  private BranchRegisterBinding(@NonNull ConstraintLayout rootView, @NonNull View chooseView,
      @NonNull View branchInputErrorView, @NonNull Button addBranchEnterpriseButton,
      @NonNull Button registerBranchEnterpriseButton, @NonNull TextView branchInputErrorText,
      @NonNull AppSdkEtcTopBar topBar, @NonNull ImageView checkBoxSetMineAgentImage,
      @NonNull ImageView searchAgentImage, @NonNull LinearLayout agentLayout,
      @NonNull LinearLayout agreementLayout, @NonNull LinearLayout branchLayout,
      @NonNull TextView agentText, @NonNull TextView selectBranchText) {
    this.rootView = rootView;
    this.chooseView = chooseView;
    this.branchInputErrorView = branchInputErrorView;
    this.addBranchEnterpriseButton = addBranchEnterpriseButton;
    this.registerBranchEnterpriseButton = registerBranchEnterpriseButton;
    this.branchInputErrorText = branchInputErrorText;
    this.topBar = topBar;
    this.checkBoxSetMineAgentImage = checkBoxSetMineAgentImage;
    this.searchAgentImage = searchAgentImage;
    this.agentLayout = agentLayout;
    this.agreementLayout = agreementLayout;
    this.branchLayout = branchLayout;
    this.agentText = agentText;
    this.selectBranchText = selectBranchText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BranchRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BranchRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. The manual addView below runs only when
    // attachToParent is true and requires a non-null parent in that case.
    View root = inflater.inflate(R.layout.activity_app_sdk_manager_branch_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BranchRegisterBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the latest lookup. For example, if btn_register_branch_enterprise
    // is missing, only the add button has been found, id points to the register id, and the break
    // makes the exception name it.
    missingId: {
      id = R.id.btn_add_branch_enterprise;
      Button addBranchEnterpriseButton = rootView.findViewById(id);
      if (addBranchEnterpriseButton == null) {
        break missingId;
      }

      id = R.id.btn_register_branch_enterprise;
      Button registerBranchEnterpriseButton = rootView.findViewById(id);
      if (registerBranchEnterpriseButton == null) {
        break missingId;
      }

      id = R.id.et_input_branch_error;
      TextView branchInputErrorText = rootView.findViewById(id);
      if (branchInputErrorText == null) {
        break missingId;
      }

      id = R.id.etc_top_bar;
      AppSdkEtcTopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.img_check_box_set_mine_agent;
      ImageView checkBoxSetMineAgentImage = rootView.findViewById(id);
      if (checkBoxSetMineAgentImage == null) {
        break missingId;
      }

      id = R.id.img_search_agent;
      ImageView searchAgentImage = rootView.findViewById(id);
      if (searchAgentImage == null) {
        break missingId;
      }

      id = R.id.ll_agent;
      LinearLayout agentLayout = rootView.findViewById(id);
      if (agentLayout == null) {
        break missingId;
      }

      id = R.id.ll_agreement;
      LinearLayout agreementLayout = rootView.findViewById(id);
      if (agreementLayout == null) {
        break missingId;
      }

      id = R.id.ll_branch;
      LinearLayout branchLayout = rootView.findViewById(id);
      if (branchLayout == null) {
        break missingId;
      }

      id = R.id.tv_agent;
      TextView agentText = rootView.findViewById(id);
      if (agentText == null) {
        break missingId;
      }

      id = R.id.tv_select_branch;
      TextView selectBranchText = rootView.findViewById(id);
      if (selectBranchText == null) {
        break missingId;
      }

      id = R.id.view_choose;
      View chooseView = rootView.findViewById(id);
      if (chooseView == null) {
        break missingId;
      }

      id = R.id.view_input_branch_error;
      View branchInputErrorView = rootView.findViewById(id);
      if (branchInputErrorView == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order rather than the lookup order. The cast
      // assumes a ConstraintLayout root.
      return new BranchRegisterBinding((ConstraintLayout) rootView, chooseView,
          branchInputErrorView, addBranchEnterpriseButton, registerBranchEnterpriseButton,
          branchInputErrorText, topBar, checkBoxSetMineAgentImage, searchAgentImage, agentLayout,
          agreementLayout, branchLayout, agentText, selectBranchText);
    }
    // The resource name of the unresolved id is appended to the result of StringCrypt.decrypt and
    // thrown as a NullPointerException.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCrypt.decrypt("").concat(resourceName));
  }
}
