/*
 * ButterKnife binding for StartActivity: the constructor looks up two required FrameLayouts and
 * assigns them to the activity's fields, and unbind() clears them again.
 */
package com.oblatia.shengpotian.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblatia.shengpotian.R;

public class StartActivity_ViewBinding implements Unbinder {
  private StartActivity target;

  public StartActivity_ViewBinding(StartActivity target) {
    // With no source view given, lookups run over the window's decor view, so the activity's
    // content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public StartActivity_ViewBinding(StartActivity target, View source) {
    this.target = target;

    target.mSplashContainer = Utils.findRequiredViewAsType(source, R.id.start_splash_container, "field 'mSplashContainer'", FrameLayout.class);
    target.rl_splash = Utils.findRequiredViewAsType(source, R.id.main_view, "field 'rl_splash'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    StartActivity target = this.target;
    // A second unbind() throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSplashContainer = null;
    target.rl_splash = null;
  }
}
