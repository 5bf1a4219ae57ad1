/*
 * Binds AnswerActivity's editor, add-image button and question text view, wires the button's
 * debounced click to onViewClicked and undoes all of this in unbind.
 */
package com.elnorex.SHMechanics.ui.doctor;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.base.BaseActivity_ViewBinding;

import io.github.sydelor.richeditor.RichTextEditor;

public class AnswerActivity_ViewBinding<T extends AnswerActivity> extends BaseActivity_ViewBinding<T> {
  private View tvAddImg;

  public AnswerActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    // The editor and tv_content are bound without listeners, so only the add-image view is kept in
    // a private field here.
    target.richTextEditor = finder.findRequiredViewAsType(source, R.id.rich_editor, "field 'richTextEditor'", RichTextEditor.class);
    view = finder.findRequiredView(source, R.id.tv_add_img, "field 'tvAddImg' and method 'onViewClicked'");
    target.tvAddImg = finder.castView(view, R.id.tv_add_img, "field 'tvAddImg'", TextView.class);
    tvAddImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no view argument, because only this one view is wired to it.
        target.onViewClicked();
      }
    });
    target.tv_content = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is read before super.unbind() so the fields below can still be cleared through it.
    T target = this.target;
    super.unbind();

    target.richTextEditor = null;
    target.tvAddImg = null;
    target.tv_content = null;

    // Detaching the listener drops the view's reference to the activity; this runs once only,
    // since tvAddImg is null afterwards.
    tvAddImg.setOnClickListener(null);
    tvAddImg = null;
  }
}
