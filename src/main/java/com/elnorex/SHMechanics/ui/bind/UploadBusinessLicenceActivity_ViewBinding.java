/*
 * Connects the activity's fields and click handling to its layout. The constructor first lets the
 * base binding run, then looks up each view by id, casts it to the field's type and stores it on
 * the target. The seven clickable views also get a debouncing listener that forwards to
 * onViewClick, and this object keeps them in its own fields. unbind undoes both steps by clearing
 * the target's fields and detaching the listeners from the kept views, so it can run only once
 * after the constructor.
 */
package com.elnorex.SHMechanics.ui.bind;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.base.BaseActivity_ViewBinding;

public class UploadBusinessLicenceActivity_ViewBinding<T extends UploadBusinessLicenceActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept only so that unbind can remove the listener from the same view it was set on;
   * tvUploadView has no matching target field because the upload button is bound to the method
   * alone.
   */
  private View ivCardBusinssView;

  private View tvTakePhotoBusinssView;

  private View ivCardRegisterView;

  private View tvTakePhotoRegisterView;

  private View tvUpdateBusinessView;

  private View tvUpdateRegisterView;

  private View tvUploadView;

  public UploadBusinessLicenceActivity_ViewBinding(final T target, Finder finder,
      Object source) {
    // The base binding runs first with the same finder and source, before any lookup in this
    // class.
    super(target, finder, source);

    View view;
    // findRequiredView fails with this description if the id is missing from the layout; the text
    // names both the field and onViewClick, so the error shows what needs the view.
    view = finder.findRequiredView(source, R.id.iv_card_businss, "field 'ivCardBusinss' and method 'onViewClick'");
    // castView checks that the found view is an ImageView and otherwise fails with a message
    // naming the field.
    target.ivCardBusinss = finder.castView(view, R.id.iv_card_businss, "field 'ivCardBusinss'", ImageView.class);
    ivCardBusinssView = view;
    // DebouncingOnClickListener drops a further click that arrives before the previous one has
    // been released on the main thread, so a quick double tap runs onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_take_photo_businss, "field 'tvTakePhotoBusinss' and method 'onViewClick'");
    target.tvTakePhotoBusinss = finder.castView(view, R.id.tv_take_photo_businss, "field 'tvTakePhotoBusinss'", TextView.class);
    tvTakePhotoBusinssView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_card_registerition, "field 'ivCardRegister' and method 'onViewClick'");
    target.ivCardRegister = finder.castView(view, R.id.iv_card_registerition, "field 'ivCardRegister'", ImageView.class);
    ivCardRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_take_photo_registerition, "field 'tvTakePhotoRegister' and method 'onViewClick'");
    target.tvTakePhotoRegister = finder.castView(view, R.id.tv_take_photo_registerition, "field 'tvTakePhotoRegister'", TextView.class);
    tvTakePhotoRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which does the lookup and the cast
    // in one step and keeps no extra reference.
    target.lnBusiness = finder.findRequiredViewAsType(source, R.id.ln_businesslicence, "field 'lnBusiness'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.tv_update_businesslicence, "field 'tvUpdateBusiness' and method 'onViewClick'");
    target.tvUpdateBusiness = finder.castView(view, R.id.tv_update_businesslicence, "field 'tvUpdateBusiness'", TextView.class);
    tvUpdateBusinessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvNameBusinesslicence = finder.findRequiredViewAsType(source, R.id.tv_name_businesslicence, "field 'tvNameBusinesslicence'", TextView.class);
    target.tvOwnerBusiness = finder.findRequiredViewAsType(source, R.id.tv_owner_businesslicence, "field 'tvOwnerBusiness'", TextView.class);
    target.tvIdBusiness = finder.findRequiredViewAsType(source, R.id.tv_id_businesslicence, "field 'tvIdBusiness'", TextView.class);
    target.lnScanRegister = finder.findRequiredViewAsType(source, R.id.ln_scan_registerition, "field 'lnScanRegister'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.tv_update_registerition, "field 'tvUpdateRegister' and method 'onViewClick'");
    target.tvUpdateRegister = finder.castView(view, R.id.tv_update_registerition, "field 'tvUpdateRegister'", TextView.class);
    tvUpdateRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvNameRegister = finder.findRequiredViewAsType(source, R.id.tv_name_rigesterition, "field 'tvNameRegister'", TextView.class);
    target.tvIdRegister = finder.findRequiredViewAsType(source, R.id.tv_id_registerition, "field 'tvIdRegister'", TextView.class);
    target.tvVinRegister = finder.findRequiredViewAsType(source, R.id.tv_vin_registerition, "field 'tvVinRegister'", TextView.class);
    target.tvDateRegister = finder.findRequiredViewAsType(source, R.id.tv_no_registerition, "field 'tvDateRegister'", TextView.class);
    // Only a method is bound here, so the description mentions just onViewClick and no target
    // field is set.
    view = finder.findRequiredView(source, R.id.tv_upload, "method 'onViewClick'");
    tvUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before super.unbind, so the fields below are cleared on the
    // reference held at entry.
    T target = this.target;
    super.unbind();

    // Nulling these fields drops the activity's references to the views; any later read of them
    // from the activity gets null.
    target.ivCardBusinss = null;
    target.tvTakePhotoBusinss = null;
    target.ivCardRegister = null;
    target.tvTakePhotoRegister = null;
    target.lnBusiness = null;
    target.tvUpdateBusiness = null;
    target.tvNameBusinesslicence = null;
    target.tvOwnerBusiness = null;
    target.tvIdBusiness = null;
    target.lnScanRegister = null;
    target.tvUpdateRegister = null;
    target.tvNameRegister = null;
    target.tvIdRegister = null;
    target.tvVinRegister = null;
    target.tvDateRegister = null;

    // Listeners are removed through the kept views, because the target fields were just cleared.
    // The kept views are then nulled, so a second unbind would fail at the first
    // setOnClickListener call.
    ivCardBusinssView.setOnClickListener(null);
    ivCardBusinssView = null;
    tvTakePhotoBusinssView.setOnClickListener(null);
    tvTakePhotoBusinssView = null;
    ivCardRegisterView.setOnClickListener(null);
    ivCardRegisterView = null;
    tvTakePhotoRegisterView.setOnClickListener(null);
    tvTakePhotoRegisterView = null;
    tvUpdateBusinessView.setOnClickListener(null);
    tvUpdateBusinessView = null;
    tvUpdateRegisterView.setOnClickListener(null);
    tvUpdateRegisterView = null;
    tvUploadView.setOnClickListener(null);
    tvUploadView = null;
  }
}
