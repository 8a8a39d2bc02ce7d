/*
 * Connects a HomePageFragment to its inflated layout. The constructor looks up each bound view by
 * id, casting where a specific type is needed, and installs click listeners on the play image and
 * the membership entry that forward to the fragment's onClick. unbind undoes this once by clearing
 * the fragment's view fields and removing the listeners; calling it a second time throws.
 */
package com.oblatia.shengpotian.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.oblatia.shengpotian.R;

public class HomePageFragment_ViewBinding implements Unbinder {
  private HomePageFragment target;

  /**
   * Kept so that unbind can remove the listeners after the fragment's fields have been cleared.
   */
  private View imagePlayView;

  private View linVipHomeView;

  public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
    this.target = target;

    View view;
    // Throws, using the quoted description, if the layout has no view with this id.
    target.topBar = Utils.findRequiredView(source, R.id.topBar, "field 'topBar'");
    target.scrollIndicatorView = Utils.findRequiredViewAsType(source, R.id.moretab_indicator, "field 'scrollIndicatorView'", ScrollIndicatorView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.moretab_viewPager, "field 'viewPager'", ViewPager.class);
    target.linPlay = Utils.findRequiredViewAsType(source, R.id.linPlay, "field 'linPlay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imagePlay, "field 'imagePlay' and method 'onClick'");
    target.imagePlay = Utils.castView(view, R.id.imagePlay, "field 'imagePlay'", ImageView.class);
    imagePlayView = view;
    // The debouncing listener drops a click that closely follows another, so onClick is not run
    // twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.linVipHome, "field 'linVipHome' and method 'onClick'");
    target.linVipHome = Utils.castView(view, R.id.linVipHome, "field 'linVipHome'", LinearLayout.class);
    linVipHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HomePageFragment target = this.target;
    // target is set to null first, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.scrollIndicatorView = null;
    target.viewPager = null;
    target.linPlay = null;
    target.imagePlay = null;
    target.linVipHome = null;

    imagePlayView.setOnClickListener(null);
    imagePlayView = null;
    linVipHomeView.setOnClickListener(null);
    linVipHomeView = null;
  }
}
