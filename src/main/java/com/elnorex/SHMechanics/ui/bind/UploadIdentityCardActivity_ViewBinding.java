/*
 * Binds the identity-card upload screen's views to fields of its activity through ButterKnife and
 * routes their clicks to the activity's single onViewClick handler. The constructor looks up each
 * view in the source by id and checks its type. Clickable views also get a debounced listener, and
 * each of these views is kept in a private field here. unbind later clears the activity's fields
 * and detaches those listeners, so the activity no longer holds on to the view tree.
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

/**
 * Generic over T so a subclass of the activity can reuse this binding; the base binding handles
 * the fields that BaseActivity declares.
 */
public class UploadIdentityCardActivity_ViewBinding<T extends UploadIdentityCardActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Each private View below is a view that got a click listener, kept only so unbind can remove
   * that listener again; views bound without a listener need no entry.
   */
  private View tvTakePhotoZheng;

  private View tvTakePhotoFan;

  private View tvTakePhotoRegisterition;

  private View ivCardZheng;

  private View ivCardFan;

  private View ivCardRegisterition;

  private View tvUpdateZheng;

  private View tvUpdateFan;

  private View tvUpdateRegisterition;

  private View tvUpload;

  public UploadIdentityCardActivity_ViewBinding(final T target, Finder finder, Object source) {
    // The base binding runs first, so the inherited views are bound before this screen's own
    // views.
    super(target, finder, source);

    View view;
    // findRequiredView fails with an error if the layout lacks this id; the description string
    // names the field and method in that error.
    view = finder.findRequiredView(source, R.id.tv_take_photo_zheng, "field 'tvTakePhotoZheng' and method 'onViewClick'");
    // castView checks that the view really is a TextView before it is stored in the activity's
    // field.
    target.tvTakePhotoZheng = finder.castView(view, R.id.tv_take_photo_zheng, "field 'tvTakePhotoZheng'", TextView.class);
    tvTakePhotoZheng = view;
    // ButterKnife's debouncing listener drops a click that follows the previous one too quickly,
    // so a fast double tap does not run onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view on this screen calls the same onViewClick, which has to tell them
        // apart by the id of the view it is passed.
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_take_photo_fan, "field 'tvTakePhotoFan' and method 'onViewClick'");
    target.tvTakePhotoFan = finder.castView(view, R.id.tv_take_photo_fan, "field 'tvTakePhotoFan'", TextView.class);
    tvTakePhotoFan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_take_photo_registerition, "field 'tvTakePhotoRegisterition' and method 'onViewClick'");
    target.tvTakePhotoRegisterition = finder.castView(view, R.id.tv_take_photo_registerition, "field 'tvTakePhotoRegisterition'", TextView.class);
    tvTakePhotoRegisterition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_card_zheng, "field 'ivCardZheng' and method 'onViewClick'");
    target.ivCardZheng = finder.castView(view, R.id.iv_card_zheng, "field 'ivCardZheng'", ImageView.class);
    ivCardZheng = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_card_fan, "field 'ivCardFan' and method 'onViewClick'");
    target.ivCardFan = finder.castView(view, R.id.iv_card_fan, "field 'ivCardFan'", ImageView.class);
    ivCardFan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_card_registerition, "field 'ivCardRegisterition' and method 'onViewClick'");
    target.ivCardRegisterition = finder.castView(view, R.id.iv_card_registerition, "field 'ivCardRegisterition'", ImageView.class);
    ivCardRegisterition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The scan layouts and the text fields below only get fields set on the activity, with no
    // listener, so this class keeps no reference to them.
    target.lnScanZheng = finder.findRequiredViewAsType(source, R.id.ln_scan_zheng, "field 'lnScanZheng'", LinearLayout.class);
    target.lnScanFan = finder.findRequiredViewAsType(source, R.id.ln_scan_fan, "field 'lnScanFan'", LinearLayout.class);
    target.lnScanRegisterition = finder.findRequiredViewAsType(source, R.id.ln_scan_registerition, "field 'lnScanRegisterition'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.tv_update_zheng, "field 'tvUpdateZheng' and method 'onViewClick'");
    target.tvUpdateZheng = finder.castView(view, R.id.tv_update_zheng, "field 'tvUpdateZheng'", TextView.class);
    tvUpdateZheng = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvNameZheng = finder.findRequiredViewAsType(source, R.id.tv_name_zheng, "field 'tvNameZheng'", TextView.class);
    target.tvIdZheng = finder.findRequiredViewAsType(source, R.id.tv_id_zheng, "field 'tvIdZheng'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_update_fan, "field 'tvUpdateFan' and method 'onViewClick'");
    target.tvUpdateFan = finder.castView(view, R.id.tv_update_fan, "field 'tvUpdateFan'", TextView.class);
    tvUpdateFan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvAddressFan = finder.findRequiredViewAsType(source, R.id.tv_address_fan, "field 'tvAddressFan'", TextView.class);
    target.tvDateFan = finder.findRequiredViewAsType(source, R.id.tv_date_fan, "field 'tvDateFan'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_update_registerition, "field 'tvUpdateRegisterition' and method 'onViewClick'");
    target.tvUpdateRegisterition = finder.castView(view, R.id.tv_update_registerition, "field 'tvUpdateRegisterition'", TextView.class);
    tvUpdateRegisterition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvNameRegisterition = finder.findRequiredViewAsType(source, R.id.tv_name_rigesterition, "field 'tvNameRegisterition'", TextView.class);
    target.tvIdRegisterition = finder.findRequiredViewAsType(source, R.id.tv_id_registerition, "field 'tvIdRegisterition'", TextView.class);
    target.tvVinRegisterition = finder.findRequiredViewAsType(source, R.id.tv_vin_registerition, "field 'tvVinRegisterition'", TextView.class);
    target.tvDateRegisterition = finder.findRequiredViewAsType(source, R.id.tv_no_registerition, "field 'tvDateRegisterition'", TextView.class);
    // The upload button has no field on the activity, only a click handler, so this class is the
    // only place that holds it.
    view = finder.findRequiredView(source, R.id.tv_upload, "method 'onViewClick'");
    tvUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is read before super.unbind() so it can still be used for the clearing below,
    // whatever the base binding does with its own reference.
    T target = this.target;
    super.unbind();

    // After this, any use of these activity fields throws a NullPointerException, so the activity
    // must not touch its views once it has been unbound.
    target.tvTakePhotoZheng = null;
    target.tvTakePhotoFan = null;
    target.tvTakePhotoRegisterition = null;
    target.ivCardZheng = null;
    target.ivCardFan = null;
    target.ivCardRegisterition = null;
    target.lnScanZheng = null;
    target.lnScanFan = null;
    target.lnScanRegisterition = null;
    target.tvUpdateZheng = null;
    target.tvNameZheng = null;
    target.tvIdZheng = null;
    target.tvUpdateFan = null;
    target.tvAddressFan = null;
    target.tvDateFan = null;
    target.tvUpdateRegisterition = null;
    target.tvNameRegisterition = null;
    target.tvIdRegisterition = null;
    target.tvVinRegisterition = null;
    target.tvDateRegisterition = null;

    // Removing the listeners drops each view's reference to the activity through the anonymous
    // listener; unbind may run only once, because a second call would hit these fields already set
    // to null.
    tvTakePhotoZheng.setOnClickListener(null);
    tvTakePhotoZheng = null;
    tvTakePhotoFan.setOnClickListener(null);
    tvTakePhotoFan = null;
    tvTakePhotoRegisterition.setOnClickListener(null);
    tvTakePhotoRegisterition = null;
    ivCardZheng.setOnClickListener(null);
    ivCardZheng = null;
    ivCardFan.setOnClickListener(null);
    ivCardFan = null;
    ivCardRegisterition.setOnClickListener(null);
    ivCardRegisterition = null;
    tvUpdateZheng.setOnClickListener(null);
    tvUpdateZheng = null;
    tvUpdateFan.setOnClickListener(null);
    tvUpdateFan = null;
    tvUpdateRegisterition.setOnClickListener(null);
    tvUpdateRegisterition = null;
    tvUpload.setOnClickListener(null);
    tvUpload = null;
  }
}
