/*
 * Binds the views of a RepairFragment: it looks each view up in the given source through the
 * Finder, stores it in the target's fields and wires three views to the target's onViewClicked.
 * The clicks go through DebouncingOnClickListener, which drops rapid repeated clicks. References
 * to the three clickable views are kept here so that unbind can detach their listeners after the
 * target's fields are cleared. The constructor must run before unbind, and unbind clears every
 * field it set.
 */
package com.elnorex.SHMechanics.ui.repair;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.baidu.mapapi.map.MapView;
import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.base.BaseFragment_ViewBinding;

public class RepairFragment_ViewBinding<T extends RepairFragment> extends BaseFragment_ViewBinding<T> {
  /**
   * Held only so unbind can remove this view's click listener. The bl_info view below has no
   * target field, so its reference exists only here.
   */
  private View llRepairFilterView;

  private View tvCancleView;

  private View blInfoView;

  public RepairFragment_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    // A findRequired... call throws if the id is missing from the source or the view is of another
    // type, so the layout must contain every id bound here.
    target.mMapView = finder.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
    View view;
    view = finder.findRequiredView(source, R.id.ll_repair_filter, "field 'llRepairFilter' and method 'onViewClicked'");
    target.llRepairFilter = finder.castView(view, R.id.ll_repair_filter, "field 'llRepairFilter'", LinearLayout.class);
    llRepairFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
    target.tvCancle = finder.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    tvCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lv_suggest = finder.findRequiredViewAsType(source, R.id.lv_suggest, "field 'lv_suggest'", RecyclerView.class);
    target.keyWorldsView = finder.findRequiredViewAsType(source, R.id.et_repair, "field 'keyWorldsView'", AutoCompleteTextView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = finder.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    // bl_info is bound only for its click handler; the target gets no field for it.
    view = finder.findRequiredView(source, R.id.bl_info, "method 'onViewClicked'");
    blInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind(), so the clearing below uses this reference whatever
    // the base class does with its own field.
    T target = this.target;
    super.unbind();

    target.mMapView = null;
    target.llRepairFilter = null;
    target.tvCancle = null;
    target.lv_suggest = null;
    target.keyWorldsView = null;
    target.tvTitle = null;
    target.toolbar = null;

    // The view fields are nulled right after their listeners are cleared, so a second unbind call
    // would throw a NullPointerException here; unbind must be called at most once.
    llRepairFilterView.setOnClickListener(null);
    llRepairFilterView = null;
    tvCancleView.setOnClickListener(null);
    tvCancleView = null;
    blInfoView.setOnClickListener(null);
    blInfoView = null;
  }
}
