/*
 * Connects a CodewordFragment to its inflated layout. The constructor looks up each bound view by
 * id and stores it in the fragment's fields; Utils throws if a required view is missing or has the
 * wrong type. linVipHome gets a debouncing listener that forwards to the fragment's onClick.
 * unbind reverses this once, nulling the fields and detaching the listener.
 */
package com.oblatia.shengpotian.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblatia.shengpotian.R;

public class CodewordFragment_ViewBinding implements Unbinder {
  private CodewordFragment target;

  /**
   * Kept so unbind can still reach linVipHome to remove its listener after the fragment's field
   * has been cleared.
   */
  private View linVipHomeView;

  public CodewordFragment_ViewBinding(final CodewordFragment target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredView(source, R.id.topBar, "field 'topBar'");
    target.lyricsView = Utils.findRequiredViewAsType(source, R.id.lyricsView, "field 'lyricsView'", RecyclerView.class);
    target.composingView = Utils.findRequiredViewAsType(source, R.id.composingView, "field 'composingView'", RecyclerView.class);
    target.txtTitleDate01 = Utils.findRequiredViewAsType(source, R.id.txtTitleDate01, "field 'txtTitleDate01'", TextView.class);
    target.txtTitleDate02 = Utils.findRequiredViewAsType(source, R.id.txtTitleDate02, "field 'txtTitleDate02'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linVipHome, "field 'linVipHome' and method 'onClick'");
    target.linVipHome = Utils.castView(view, R.id.linVipHome, "field 'linVipHome'", LinearLayout.class);
    linVipHomeView = view;
    // DebouncingOnClickListener ignores taps that arrive before the previous tap has been handled,
    // so a quick double tap opens the membership screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.freeView = Utils.findRequiredViewAsType(source, R.id.freeView, "field 'freeView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CodewordFragment target = this.target;
    // A second call to unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.lyricsView = null;
    target.composingView = null;
    target.txtTitleDate01 = null;
    target.txtTitleDate02 = null;
    target.linVipHome = null;
    target.freeView = null;

    linVipHomeView.setOnClickListener(null);
    linVipHomeView = null;
  }
}
