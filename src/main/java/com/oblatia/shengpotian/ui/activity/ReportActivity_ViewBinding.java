/*
 * Binds ReportActivity's views. The constructor finds each required view under the source view,
 * casts it to the field's type and assigns it. It also attaches debouncing click listeners to the
 * back image and the submit text, and both forward to the activity's onClick, which tells them
 * apart by view id. unbind clears the fields and listeners, and it can run only once.
 */
package com.oblatia.shengpotian.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblatia.shengpotian.R;

public class ReportActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs.
   */
  private ReportActivity target;

  /**
   * Both clickable views are kept so that unbind can detach their listeners.
   */
  private View imageBackView;

  private View textSubmitView;

  public ReportActivity_ViewBinding(ReportActivity target) {
    // Searches from the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imageBack, "field 'imageBack' and method 'onClick'");
    // castView throws if the found view is not an ImageView, with a message naming the field.
    target.imageBack = Utils.castView(view, R.id.imageBack, "field 'imageBack'", ImageView.class);
    imageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call.
    target.commentEdit = Utils.findRequiredViewAsType(source, R.id.comment_edit, "field 'commentEdit'", EditText.class);
    target.contactEdit = Utils.findRequiredViewAsType(source, R.id.contact_edit, "field 'contactEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.textSubmit, "field 'textSubmit' and method 'onClick'");
    target.textSubmit = Utils.castView(view, R.id.textSubmit, "field 'textSubmit'", TextView.class);
    textSubmitView = view;
    // Same forwarding as for the back image; the shared onClick chooses the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.leftNum = Utils.findRequiredViewAsType(source, R.id.leftNum, "field 'leftNum'", TextView.class);
    target.topBar = Utils.findRequiredView(source, R.id.topBar, "field 'topBar'");
  }

  @Override
  public void unbind() {
    ReportActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageBack = null;
    target.commentEdit = null;
    target.contactEdit = null;
    target.textSubmit = null;
    target.leftNum = null;
    target.topBar = null;

    // Removing the listeners stops the views from holding references back to the activity.
    imageBackView.setOnClickListener(null);
    imageBackView = null;
    textSubmitView.setOnClickListener(null);
    textSubmitView = null;
  }
}
