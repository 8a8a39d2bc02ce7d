/*
 * Connects a CompleteFragment to its layout. The constructor finds myTopBar and iKunVideoView by
 * id and stores them in the fragment, and Utils throws if either is missing. unbind clears both
 * fields once and throws if called again.
 */
package com.oblatia.shengpotian.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblatia.shengpotian.R;

public class CompleteFragment_ViewBinding implements Unbinder {
  private CompleteFragment target;

  public CompleteFragment_ViewBinding(CompleteFragment target, View source) {
    this.target = target;

    target.myTopBar = Utils.findRequiredView(source, R.id.myTopBar, "field 'myTopBar'");
    target.iKunVideoView = Utils.findRequiredViewAsType(source, R.id.iKunVideoView, "field 'iKunVideoView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CompleteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myTopBar = null;
    target.iKunVideoView = null;
  }
}
