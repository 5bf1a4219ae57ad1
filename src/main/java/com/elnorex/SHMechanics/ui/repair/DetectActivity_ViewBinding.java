/*
 * Binds DetectActivity's views. After the base binding, it looks up the search box, cancel label,
 * suggestion list and map view by id, and throws if any of them is missing. It also attaches a
 * debounced click handler to the cancel label that calls onViewClicked. unbind undoes this by
 * clearing those fields and removing the listener.
 */
package com.elnorex.SHMechanics.ui.repair;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.baidu.mapapi.map.MapView;
import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.base.BaseActivity_ViewBinding;

public class DetectActivity_ViewBinding<T extends DetectActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept so that unbind can remove the click listener.
   */
  private View tvCancleView;

  public DetectActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.keyWorldsView = finder.findRequiredViewAsType(source, R.id.et_repair, "field 'keyWorldsView'", AutoCompleteTextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
    target.tvCancle = finder.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    tvCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.lv_suggest = finder.findRequiredViewAsType(source, R.id.lv_suggest, "field 'lv_suggest'", ListView.class);
    target.mMapView = finder.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is read before the base unbind runs, so its fields can still be cleared
    // afterwards.
    super.unbind();

    target.keyWorldsView = null;
    target.tvCancle = null;
    target.lv_suggest = null;
    target.mMapView = null;

    tvCancleView.setOnClickListener(null);
    tvCancleView = null;
  }
}
