/*
 * Binds CommonTitleBar's arrow, title and root fields from its own view tree and routes root
 * clicks to onViewClicked. The one-argument constructor uses the bar as both target and source.
 * unbind nulls the fields, detaches the click listener and throws if called twice.
 */
package com.oblatia.shengpotian.util;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblatia.shengpotian.R;

public class CommonTitleBar_ViewBinding implements Unbinder {
  private CommonTitleBar target;

  private View rootView;

  public CommonTitleBar_ViewBinding(CommonTitleBar target) {
    this(target, target);
  }

  public CommonTitleBar_ViewBinding(final CommonTitleBar target, View source) {
    this.target = target;

    View view;
    target.arrowView = Utils.findRequiredViewAsType(source, R.id.arrow_view, "field 'arrowView'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.root, "field 'root' and method 'onViewClicked'");
    target.root = Utils.castView(view, R.id.root, "field 'root'", RelativeLayout.class);
    // Kept so that unbind can remove the click listener from the same view.
    rootView = view;
    // The debouncing listener drops further clicks until the next frame after one is accepted.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CommonTitleBar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.arrowView = null;
    target.titleView = null;
    target.root = null;

    rootView.setOnClickListener(null);
    rootView = null;
  }
}
