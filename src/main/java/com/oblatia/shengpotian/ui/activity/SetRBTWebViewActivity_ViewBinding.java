/*
 * Binds a SetRBTWebViewActivity to its views. The constructor finds the web view, back image and
 * top bar by ID, stores them in the activity, and forwards back-image clicks through a debouncing
 * listener to its onClick; unbind clears them again.
 */
package com.oblatia.shengpotian.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblatia.shengpotian.R;

public class SetRBTWebViewActivity_ViewBinding implements Unbinder {
  private SetRBTWebViewActivity target;

  private View imageBackView;

  public SetRBTWebViewActivity_ViewBinding(SetRBTWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetRBTWebViewActivity_ViewBinding(final SetRBTWebViewActivity target, View source) {
    this.target = target;

    View view;
    target.rBTwebView = Utils.findRequiredViewAsType(source, R.id.rBTwebView, "field 'rBTwebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.imageBack, "field 'imageBack' and method 'onClick'");
    target.imageBack = Utils.castView(view, R.id.imageBack, "field 'imageBack'", ImageView.class);
    imageBackView = view;
    // The debouncing listener drops a further click that arrives before the main thread re-enables
    // clicks, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.topBar = Utils.findRequiredView(source, R.id.topBar, "field 'topBar'");
  }

  @Override
  public void unbind() {
    SetRBTWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rBTwebView = null;
    target.imageBack = null;
    target.topBar = null;

    // imageBackView is the saved reference, because the activity's imageBack field was already
    // nulled above.
    imageBackView.setOnClickListener(null);
    imageBackView = null;
  }
}
