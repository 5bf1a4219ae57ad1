/*
 * Binds layout widget_module_base_mvvm_global_search_title_bar, a LinearLayout root with ten
 * required descendants. These are a cancel TextView, an EditText, a clean ImageView, a
 * RelativeLayout, a SearchHistoryView, a VerticalDivideLineGridView, two LinearLayouts and two
 * more TextViews. Callers get a binding through the inflate overloads, which build the tree from
 * the layout and pass its root to bind, or by calling bind on a tree they inflated. bind searches
 * for each id in declaration order and stops at the first one missing, throwing with its resource
 * name. A returned binding therefore has all ten fields set and final.
 */
package com.module.basemvvm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.module.basemvvm.R;
import com.module.basemvvm.widget.SearchHistoryView;
import com.module.basemvvm.widget.VerticalDivideLineGridView;

public final class WidgetModuleBaseMvvmGlobalSearchTitleBarBinding implements ViewBinding {
  /**
   * The LinearLayout passed to bind. It is cast rather than searched, so an id lookup never fails
   * on it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view below is assigned once from bind's lookups and is non-null on any constructed
   * instance.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivClean;

  @NonNull
  public final RelativeLayout rl;

  /**
   * bind assigns this field and the grid below from findChildViewById by their declared types. A
   * view with the matching id but another type throws ClassCastException in bind instead of taking
   * the missing-id path.
   */
  @NonNull
  public final SearchHistoryView searchHistoryView;

  @NonNull
  public final VerticalDivideLineGridView searchTagGridView;

  @NonNull
  public final LinearLayout searchTagLayout;

  @NonNull
  public final LinearLayout searchTagPickedLayout;

  @NonNull
  public final TextView tvCitySelectCar;

  @NonNull
  public final TextView tvPickSearchTag;

  /**
   * Private, so every instance has passed all ten null checks in bind.
   */
  private WidgetModuleBaseMvvmGlobalSearchTitleBarBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancel, @NonNull EditText etInput, @NonNull ImageView ivClean,
      @NonNull RelativeLayout rl, @NonNull SearchHistoryView searchHistoryView,
      @NonNull VerticalDivideLineGridView searchTagGridView, @NonNull LinearLayout searchTagLayout,
      @NonNull LinearLayout searchTagPickedLayout, @NonNull TextView tvCitySelectCar,
      @NonNull TextView tvPickSearchTag) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.etInput = etInput;
    this.ivClean = ivClean;
    this.rl = rl;
    this.searchHistoryView = searchHistoryView;
    this.searchTagGridView = searchTagGridView;
    this.searchTagLayout = searchTagLayout;
    this.searchTagPickedLayout = searchTagPickedLayout;
    this.tvCitySelectCar = tvCitySelectCar;
    this.tvPickSearchTag = tvPickSearchTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetModuleBaseMvvmGlobalSearchTitleBarBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetModuleBaseMvvmGlobalSearchTitleBarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root, not the parent, and that
    // root is what bind receives.
    View root = inflater.inflate(R.layout.widget_module_base_mvvm_global_search_title_bar, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetModuleBaseMvvmGlobalSearchTitleBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each of the ten searches, so a break leaves it on the first view not found,
    // and later views are not searched.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.ivClean;
      ImageView ivClean = ViewBindings.findChildViewById(rootView, id);
      if (ivClean == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.searchHistoryView;
      // A SearchHistoryView is needed here. A plain view with this id would fail the assignment
      // with ClassCastException.
      SearchHistoryView searchHistoryView = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryView == null) {
        break missingId;
      }

      id = R.id.searchTagGridView;
      // As above, the view with this id must be a VerticalDivideLineGridView.
      VerticalDivideLineGridView searchTagGridView = ViewBindings.findChildViewById(rootView, id);
      if (searchTagGridView == null) {
        break missingId;
      }

      id = R.id.searchTagLayout;
      LinearLayout searchTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchTagLayout == null) {
        break missingId;
      }

      id = R.id.searchTagPickedLayout;
      LinearLayout searchTagPickedLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchTagPickedLayout == null) {
        break missingId;
      }

      id = R.id.tvCitySelectCar;
      TextView tvCitySelectCar = ViewBindings.findChildViewById(rootView, id);
      if (tvCitySelectCar == null) {
        break missingId;
      }

      id = R.id.tvPickSearchTag;
      TextView tvPickSearchTag = ViewBindings.findChildViewById(rootView, id);
      if (tvPickSearchTag == null) {
        break missingId;
      }

      // Reached only when all ten searches found a view. The root cast throws ClassCastException
      // if the root is not a LinearLayout.
      return new WidgetModuleBaseMvvmGlobalSearchTitleBarBinding((LinearLayout) rootView, btnCancel,
          etInput, ivClean, rl, searchHistoryView, searchTagGridView, searchTagLayout,
          searchTagPickedLayout, tvCitySelectCar, tvPickSearchTag);
    }
    // For example, if btnCancel through searchTagPickedLayout are found but tvCitySelectCar is
    // not, id holds R.id.tvCitySelectCar. The message then ends with that entry name, and
    // tvPickSearchTag is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
