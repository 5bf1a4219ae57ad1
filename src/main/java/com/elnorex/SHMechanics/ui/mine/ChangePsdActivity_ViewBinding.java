/*
 * Binds the password screen's three input fields and submit button to the activity. Clicks on the
 * button go to onViewClicked. Missing or mistyped views fail in Finder with the quoted
 * description. unbind clears the fields and detaches the listener.
 */
package com.elnorex.SHMechanics.ui.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.base.BaseActivity_ViewBinding;

public class ChangePsdActivity_ViewBinding<T extends ChangePsdActivity>
    extends BaseActivity_ViewBinding<T> {

  private View llRewuestView;

  public ChangePsdActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    target.etOldpass = finder.findRequiredViewAsType(source, R.id.et_oldpass, "field 'etOldpass'", EditText.class);
    target.etNewspass = finder.findRequiredViewAsType(source, R.id.et_newspass, "field 'etNewspass'", EditText.class);
    target.etAgainpass = finder.findRequiredViewAsType(source, R.id.et_againpass, "field 'etAgainpass'", EditText.class);
    view = finder.findRequiredView(source, R.id.ll_rewuest, "field 'llRewuest' and method 'onViewClicked'");
    target.llRewuest = finder.castView(view, R.id.ll_rewuest, "field 'llRewuest'", Button.class);
    llRewuestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no argument, because only this one view is routed to it.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();
    target.etOldpass = null;
    target.etNewspass = null;
    target.etAgainpass = null;
    target.llRewuest = null;

    // Removing the listener stops the button from holding the activity through the captured
    // target.
    llRewuestView.setOnClickListener(null);
    llRewuestView = null;
  }
}
