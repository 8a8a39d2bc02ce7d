/*
 * Binds RenewalActivity's views. The constructor finds each required view under the source view,
 * assigns it to the activity's fields and wires the back image's click through a debouncing
 * listener to the activity's onClick. unbind clears these fields and the listener, and it can run
 * only once.
 */
package com.oblatia.shengpotian.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblatia.shengpotian.R;

public class RenewalActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind throw.
   */
  private RenewalActivity target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View imageBackView;

  public RenewalActivity_ViewBinding(RenewalActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public RenewalActivity_ViewBinding(final RenewalActivity target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredView(source, R.id.topBar, "field 'topBar'");
    // findRequiredView throws if the id is absent, with a message naming the field and method that
    // depend on it.
    view = Utils.findRequiredView(source, R.id.imageBack, "field 'imageBack' and method 'onClick'");
    target.imageBack = Utils.castView(view, R.id.imageBack, "field 'imageBack'", ImageView.class);
    imageBackView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession before
    // forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.renewalWebView = Utils.findRequiredViewAsType(source, R.id.renewalWebView, "field 'renewalWebView'", WebView.class);
    target.txtRenewalData = Utils.findRequiredViewAsType(source, R.id.txtRenewalData, "field 'txtRenewalData'", TextView.class);
  }

  @Override
  public void unbind() {
    RenewalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.imageBack = null;
    target.renewalWebView = null;
    target.txtRenewalData = null;

    // Detaching the listener stops the view from holding a reference back to the activity.
    imageBackView.setOnClickListener(null);
    imageBackView = null;
  }
}
