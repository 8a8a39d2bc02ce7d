/*
 * Connects the layout's views to ArticleDetailsActivity. The constructor fills five view fields on
 * the target and gives the back image and the five buttons a debouncing listener that forwards
 * each click to target.onClick, which switches on the view id. It keeps each clicked view in a
 * field so that unbind can clear the target's fields and detach every listener.
 */
package com.oblatia.shengpotian.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblatia.shengpotian.R;
import com.oblatia.shengpotian.view.RichEditor;

public class ArticleDetailsActivity_ViewBinding implements Unbinder {
  private ArticleDetailsActivity target;

  private View imageBackView;

  private View copyView;

  private View editView;

  private View sharedView;

  private View wordView;

  private View changeView;

  /**
   * Uses the window's decor view as the root, so every id must be found somewhere in the
   * activity's content.
   */
  public ArticleDetailsActivity_ViewBinding(ArticleDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ArticleDetailsActivity_ViewBinding(final ArticleDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the field when the id is absent from the layout,
    // so renaming a layout id breaks binding at startup.
    target.topBar = Utils.findRequiredView(source, R.id.topBar, "field 'topBar'");
    target.artifactGeneral = Utils.findRequiredViewAsType(source, R.id.artifactGeneral, "field 'artifactGeneral'", TextView.class);
    target.artifactTitle = Utils.findRequiredViewAsType(source, R.id.artifactTitle, "field 'artifactTitle'", TextView.class);
    target.richEditor = Utils.findRequiredViewAsType(source, R.id.richEditor, "field 'richEditor'", RichEditor.class);
    // imageBack is both a bound field and a click source, so it is looked up once, cast to
    // ImageView and then given its listener.
    view = Utils.findRequiredView(source, R.id.imageBack, "field 'imageBack' and method 'onClick'");
    target.imageBack = Utils.castView(view, R.id.imageBack, "field 'imageBack'", ImageView.class);
    imageBackView = view;
    // The debouncing listener ignores a further click that arrives before the previous one has
    // been handled, which guards onClick against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_copy, "method 'onClick'");
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit, "method 'onClick'");
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_shared, "method 'onClick'");
    sharedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_word, "method 'onClick'");
    wordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change, "method 'onClick'");
    changeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A second unbind throws because target is already null; the first one nulls the target's fields
   * and detaches all six listeners so the views no longer point at the activity.
   */
  @Override
  public void unbind() {
    ArticleDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.artifactGeneral = null;
    target.artifactTitle = null;
    target.richEditor = null;
    target.imageBack = null;

    imageBackView.setOnClickListener(null);
    imageBackView = null;
    copyView.setOnClickListener(null);
    copyView = null;
    editView.setOnClickListener(null);
    editView = null;
    sharedView.setOnClickListener(null);
    sharedView = null;
    wordView.setOnClickListener(null);
    wordView = null;
    changeView.setOnClickListener(null);
    changeView = null;
  }
}
