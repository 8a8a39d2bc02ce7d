/*
 * Fills AtlasFragment's view fields from a root view and sends taps on six layouts to the
 * fragment's onClick. The constructor looks up each required id, casting to the needed type, and
 * stores the result in the fragment. For each clickable layout it also keeps the View in a private
 * field and attaches a debouncing listener. unbind, called once when the fragment's view goes
 * away, nulls those fields and removes the listeners, and a second call throws.
 */
package com.oblatia.shengpotian.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblatia.shengpotian.R;
import com.oblatia.shengpotian.view.LabelGridLayout;

public class AtlasFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private AtlasFragment target;

  /**
   * The six *View fields keep each clickable view so unbind can remove its listener even after the
   * fragment's own field is nulled.
   */
  private View linRecordsView;

  private View linWritingWordsView;

  private View linComposingView;

  private View linEmptyView;

  private View linGenerateView;

  private View linVipToView;

  /**
   * findRequiredView throws when an id is missing from source, using the quoted text to name the
   * field in the message; a cast to the wrong type also throws.
   */
  public AtlasFragment_ViewBinding(final AtlasFragment target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredView(source, R.id.topBar, "field 'topBar'");
    target.lglLabel = Utils.findRequiredViewAsType(source, R.id.lgl_label, "field 'lglLabel'", LabelGridLayout.class);
    // One lookup serves both the field and the listener, which is why the text names both the
    // field and the method.
    view = Utils.findRequiredView(source, R.id.linRecords, "field 'linRecords' and method 'onClick'");
    target.linRecords = Utils.castView(view, R.id.linRecords, "field 'linRecords'", LinearLayout.class);
    linRecordsView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six layouts share target.onClick, which has to tell them apart by the view's id.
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
    view = Utils.findRequiredView(source, R.id.linComposing, "field 'linComposing' and method 'onClick'");
    target.linComposing = Utils.castView(view, R.id.linComposing, "field 'linComposing'", LinearLayout.class);
    linComposingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are only stored; they get no listener and need no entry among the *View fields.
    target.txtWritingWords = Utils.findRequiredViewAsType(source, R.id.txtWritingWords, "field 'txtWritingWords'", TextView.class);
    target.txtComposing = Utils.findRequiredViewAsType(source, R.id.txtComposing, "field 'txtComposing'", TextView.class);
    target.editMeritName = Utils.findRequiredViewAsType(source, R.id.editMeritName, "field 'editMeritName'", EditText.class);
    target.editMeritData = Utils.findRequiredViewAsType(source, R.id.editMeritData, "field 'editMeritData'", EditText.class);
    target.editMeritResult = Utils.findRequiredViewAsType(source, R.id.editMeritResult, "field 'editMeritResult'", EditText.class);
    view = Utils.findRequiredView(source, R.id.linEmpty, "field 'linEmpty' and method 'onClick'");
    target.linEmpty = Utils.castView(view, R.id.linEmpty, "field 'linEmpty'", LinearLayout.class);
    linEmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linGenerate, "field 'linGenerate' and method 'onClick'");
    target.linGenerate = Utils.castView(view, R.id.linGenerate, "field 'linGenerate'", LinearLayout.class);
    linGenerateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtWritingStyle = Utils.findRequiredViewAsType(source, R.id.txtWritingStyle, "field 'txtWritingStyle'", TextView.class);
    target.txtKeynote = Utils.findRequiredViewAsType(source, R.id.txtKeynote, "field 'txtKeynote'", TextView.class);
    target.txtLyricsTheme = Utils.findRequiredViewAsType(source, R.id.txtLyricsTheme, "field 'txtLyricsTheme'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linVipTo, "field 'linVipTo' and method 'onClick'");
    target.linVipTo = Utils.castView(view, R.id.linVipTo, "field 'linVipTo'", LinearLayout.class);
    linVipToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'txtDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    AtlasFragment target = this.target;
    // A second unbind, or one after the binding was cleared, throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any access to these fragment fields sees null, so code running after the view is
    // destroyed must check for it.
    target.topBar = null;
    target.lglLabel = null;
    target.linRecords = null;
    target.linWritingWords = null;
    target.linComposing = null;
    target.txtWritingWords = null;
    target.txtComposing = null;
    target.editMeritName = null;
    target.editMeritData = null;
    target.editMeritResult = null;
    target.linEmpty = null;
    target.linGenerate = null;
    target.txtWritingStyle = null;
    target.txtKeynote = null;
    target.txtLyricsTheme = null;
    target.linVipTo = null;
    target.txtDescription = null;

    // Each anonymous listener captures target, so removing it from the view drops that reference
    // to the fragment along with the click routing.
    linRecordsView.setOnClickListener(null);
    linRecordsView = null;
    linWritingWordsView.setOnClickListener(null);
    linWritingWordsView = null;
    linComposingView.setOnClickListener(null);
    linComposingView = null;
    linEmptyView.setOnClickListener(null);
    linEmptyView = null;
    linGenerateView.setOnClickListener(null);
    linGenerateView = null;
    linVipToView.setOnClickListener(null);
    linVipToView = null;
  }
}
