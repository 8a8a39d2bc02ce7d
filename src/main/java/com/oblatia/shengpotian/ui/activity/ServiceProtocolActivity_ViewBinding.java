/*
 * Connects a ServiceProtocolActivity to its layout: the constructor looks up each required view by
 * ID, casts it and stores it in the activity's fields, and routes clicks on the back image to the
 * activity's onClick. unbind undoes this once, clearing the fields and detaching the listener.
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

public class ServiceProtocolActivity_ViewBinding implements Unbinder {
  private ServiceProtocolActivity target;

  private View imageBackView;

  public ServiceProtocolActivity_ViewBinding(ServiceProtocolActivity target) {
    // Uses the window's decor view as the search root, so this must be created after
    // setContentView, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ServiceProtocolActivity_ViewBinding(final ServiceProtocolActivity target, View source) {
    this.target = target;

    View view;
    target.webPrivacy = Utils.findRequiredViewAsType(source, R.id.web_common_view, "field 'webPrivacy'", WebView.class);
    view = Utils.findRequiredView(source, R.id.imageBack, "field 'imageBack' and method 'onClick'");
    target.imageBack = Utils.castView(view, R.id.imageBack, "field 'imageBack'", ImageView.class);
    // Kept so that unbind can detach the listener after the activity's imageBack field has been
    // nulled.
    imageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.topBar = Utils.findRequiredView(source, R.id.topBar, "field 'topBar'");
    target.txtFrequently = Utils.findRequiredViewAsType(source, R.id.txtFrequently, "field 'txtFrequently'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ServiceProtocolActivity target = this.target;
    // Bindings can be cleared only once; a second call throws because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webPrivacy = null;
    target.imageBack = null;
    target.topBar = null;
    target.txtFrequently = null;
    target.txtTitle = null;

    imageBackView.setOnClickListener(null);
    imageBackView = null;
  }
}
