/*
 * Connects MainActivity's annotated fields to views found by id and routes clicks on imgStop and
 * imgComplain to MainActivity.onClick through a debouncing listener. The two clickable views are
 * also kept here so unbind can remove their listeners. unbind nulls every bound field and clears
 * the listeners, and a second call throws IllegalStateException.
 */
package com.oblatia.shengpotian.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lzy.widget.AlphaIndicator;
import com.oblatia.shengpotian.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View imgStopView;

  private View imgComplainView;

  public MainActivity_ViewBinding(MainActivity target) {
    // With no root given, views are looked up from the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.alphaIndicator01 = Utils.findRequiredViewAsType(source, R.id.alphaIndicator01, "field 'alphaIndicator01'", AlphaIndicator.class);
    target.alphaIndicator02 = Utils.findRequiredViewAsType(source, R.id.alphaIndicator02, "field 'alphaIndicator02'", AlphaIndicator.class);
    target.linComplain = Utils.findRequiredViewAsType(source, R.id.linComplain, "field 'linComplain'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imgStop, "field 'imgStop' and method 'onClick'");
    target.imgStop = Utils.castView(view, R.id.imgStop, "field 'imgStop'", ImageView.class);
    imgStopView = view;
    // DebouncingOnClickListener passes rapid repeated taps through only once before forwarding to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgComplain, "field 'imgComplain' and method 'onClick'");
    target.imgComplain = Utils.castView(view, R.id.imgComplain, "field 'imgComplain'", ImageView.class);
    imgComplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A cleared target marks the binding as already released, so calling unbind twice fails
    // instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.alphaIndicator01 = null;
    target.alphaIndicator02 = null;
    target.linComplain = null;
    target.imgStop = null;
    target.imgComplain = null;

    imgStopView.setOnClickListener(null);
    imgStopView = null;
    imgComplainView.setOnClickListener(null);
    imgComplainView = null;
  }
}
