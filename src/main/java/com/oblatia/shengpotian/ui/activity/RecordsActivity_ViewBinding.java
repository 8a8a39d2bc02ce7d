/*
 * Connects RecordsActivity to its layout. It fills the activity's view fields from required
 * lookups and sends clicks on the back image and both tab containers to its onClick(View).
 * unbind() reverses this: it nulls the fields, removes the three listeners and makes a second call
 * throw.
 */
package com.oblatia.shengpotian.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblatia.shengpotian.R;

public class RecordsActivity_ViewBinding implements Unbinder {
  private RecordsActivity target;

  private View imageBackView;

  private View linWritingWordsView;

  private View linComposingView;

  /**
   * Uses the decor view as the root, so it is valid only after setContentView; a missing or
   * wrongly typed id throws while binding.
   */
  public RecordsActivity_ViewBinding(RecordsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecordsActivity_ViewBinding(final RecordsActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredView(source, R.id.topBar, "field 'topBar'");
    View view;
    // The three clickable views are found, cast, and stored both in the activity and in a field
    // that unbind() uses to detach the listener. The debouncing listener drops further clicks
    // until the runnable it posts to the view has run, so a rapid second tab tap is not handled
    // twice.
    view = Utils.findRequiredView(source, R.id.imageBack, "field 'imageBack' and method 'onClick'");
    target.imageBack = Utils.castView(view, R.id.imageBack, "field 'imageBack'", ImageView.class);
    imageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linWritingWords, "field 'linWritingWords' and method 'onClick'");
    target.linWritingWords = Utils.castView(view, R.id.linWritingWords, "field 'linWritingWords'", LinearLayout.class);
    linWritingWordsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // txtWritingWords, txtComposing, recyclerView and none_view are field-only bindings with no
    // listener; recyclerView is found under the id file_view.
    target.txtWritingWords = Utils.findRequiredViewAsType(source, R.id.txtWritingWords, "field 'txtWritingWords'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linComposing, "field 'linComposing' and method 'onClick'");
    target.linComposing = Utils.castView(view, R.id.linComposing, "field 'linComposing'", LinearLayout.class);
    linComposingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtComposing = Utils.findRequiredViewAsType(source, R.id.txtComposing, "field 'txtComposing'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.file_view, "field 'recyclerView'", RecyclerView.class);
    target.none_view = Utils.findRequiredViewAsType(source, R.id.none_view, "field 'none_view'", LinearLayout.class);
  }

  /**
   * target is cleared first, so calling unbind twice throws IllegalStateException rather than
   * dereferencing listener fields that are already null.
   */
  @Override
  public void unbind() {
    RecordsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.imageBack = null;
    target.linWritingWords = null;
    target.txtWritingWords = null;
    target.linComposing = null;
    target.txtComposing = null;
    target.recyclerView = null;
    target.none_view = null;

    imageBackView.setOnClickListener(null);
    imageBackView = null;
    linWritingWordsView.setOnClickListener(null);
    linWritingWordsView = null;
    linComposingView.setOnClickListener(null);
    linComposingView = null;
  }
}
