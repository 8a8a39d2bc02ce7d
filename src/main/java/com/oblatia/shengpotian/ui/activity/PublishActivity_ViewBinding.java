/*
 * Connects PublishActivity to its layout. It looks up each required view under a root view, stores
 * it in the activity's fields, and routes clicks from fifteen views to the activity's single
 * onClick(View) method, which must tell the buttons apart by view id. A binding is built after the
 * content view exists and lives until unbind(). unbind() clears every view field it set, detaches
 * every listener it installed and drops its own references. Any failed lookup throws during
 * construction, so a layout change that removes or retypes one of these ids fails at bind time
 * rather than later as a null field.
 */
package com.oblatia.shengpotian.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblatia.shengpotian.R;
import com.oblatia.shengpotian.view.RichEditor;

public class PublishActivity_ViewBinding implements Unbinder {
  private PublishActivity target;

  /**
   * Each *View field keeps the exact view that received a listener, including iv_back,
   * button_rich_do, button_rich_undo and color_button_confirm, which have no matching activity
   * field, so unbind() can detach listeners without going through the activity.
   */
  private View txtPublishView;

  private View buttonBoldView;

  private View buttonUnderlineView;

  private View buttonListUlView;

  private View buttonListOlView;

  private View button_imageView;

  private View buttonFontSizeView;

  private View buttonItalicView;

  private View buttonJustifyLeftView;

  private View buttonJustifyCenterView;

  private View buttonJustifyRightView;

  private View ivBackView;

  private View buttonRichDoView;

  private View buttonRichUndoView;

  private View colorButtonConfirmView;

  /**
   * Searches from the window's decor view, so this must run after the activity has called
   * setContentView; before that the ids are not in the hierarchy and the first required lookup
   * throws.
   */
  public PublishActivity_ViewBinding(PublishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Plain fields use findRequiredViewAsType. Views that also get a click handler are found once
   * with findRequiredView, cast into the activity field, remembered in a *View field and then
   * given a listener. The description strings only appear in the exception message when an id is
   * missing or has the wrong type.
   */
  public PublishActivity_ViewBinding(final PublishActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredView(source, R.id.topBar, "field 'topBar'");
    target.richEditor = Utils.findRequiredViewAsType(source, R.id.rich_Editor, "field 'richEditor'", RichEditor.class);
    View view;
    view = Utils.findRequiredView(source, R.id.txt_publish, "field 'txtPublish' and method 'onClick'");
    target.txtPublish = Utils.castView(view, R.id.txt_publish, "field 'txtPublish'", TextView.class);
    txtPublishView = view;
    // DebouncingOnClickListener ignores further clicks on any view bound this way until a runnable
    // it posts to the view has run, so a quick double tap on txt_publish reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards the clicked view to the same onClick, so behaviour per button
        // depends entirely on how that method branches on ids.
        target.onClick(p0);
      }
    });
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.loading_item = Utils.findRequiredViewAsType(source, R.id.loading_item, "field 'loading_item'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.button_bold, "field 'buttonBold' and method 'onClick'");
    target.buttonBold = Utils.castView(view, R.id.button_bold, "field 'buttonBold'", ImageView.class);
    buttonBoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_underline, "field 'buttonUnderline' and method 'onClick'");
    target.buttonUnderline = Utils.castView(view, R.id.button_underline, "field 'buttonUnderline'", ImageView.class);
    buttonUnderlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_list_ul, "field 'buttonListUl' and method 'onClick'");
    target.buttonListUl = Utils.castView(view, R.id.button_list_ul, "field 'buttonListUl'", ImageView.class);
    buttonListUlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_list_ol, "field 'buttonListOl' and method 'onClick'");
    target.buttonListOl = Utils.castView(view, R.id.button_list_ol, "field 'buttonListOl'", ImageView.class);
    buttonListOlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_image, "field 'button_image' and method 'onClick'");
    target.button_image = Utils.castView(view, R.id.button_image, "field 'button_image'", ImageView.class);
    button_imageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // sub_button_item and, below, edit_title are only assigned, with no click handler, so they
    // have no *View field and unbind() clears them through the activity alone.
    target.sub_button_item = Utils.findRequiredViewAsType(source, R.id.sub_button_item, "field 'sub_button_item'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.button_font_size, "field 'buttonFontSize' and method 'onClick'");
    target.buttonFontSize = Utils.castView(view, R.id.button_font_size, "field 'buttonFontSize'", ImageView.class);
    buttonFontSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_italic, "field 'buttonItalic' and method 'onClick'");
    target.buttonItalic = Utils.castView(view, R.id.button_italic, "field 'buttonItalic'", ImageView.class);
    buttonItalicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_justify_left, "field 'buttonJustifyLeft' and method 'onClick'");
    target.buttonJustifyLeft = Utils.castView(view, R.id.button_justify_left, "field 'buttonJustifyLeft'", ImageView.class);
    buttonJustifyLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_justify_center, "field 'buttonJustifyCenter' and method 'onClick'");
    target.buttonJustifyCenter = Utils.castView(view, R.id.button_justify_center, "field 'buttonJustifyCenter'", ImageView.class);
    buttonJustifyCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_justify_right, "field 'buttonJustifyRight' and method 'onClick'");
    target.buttonJustifyRight = Utils.castView(view, R.id.button_justify_right, "field 'buttonJustifyRight'", ImageView.class);
    buttonJustifyRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edit_title = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'edit_title'", TextView.class);
    // From here on the views are bound for clicks only: the lookup string names just the method,
    // the activity receives no field for them, and the *View field is the only reference used to
    // detach the listener later.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_rich_do, "method 'onClick'");
    buttonRichDoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_rich_undo, "method 'onClick'");
    buttonRichUndoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.color_button_confirm, "method 'onClick'");
    colorButtonConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clearing this.target before anything else makes the method single-use: a second call finds
   * null and throws IllegalStateException instead of calling setOnClickListener on fields that are
   * already null.
   */
  @Override
  public void unbind() {
    PublishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every activity field set in the constructor, so after unbinding any access to these
    // views inside the activity sees null.
    target.topBar = null;
    target.richEditor = null;
    target.txtPublish = null;
    target.editName = null;
    target.loading_item = null;
    target.buttonBold = null;
    target.buttonUnderline = null;
    target.buttonListUl = null;
    target.buttonListOl = null;
    target.button_image = null;
    target.sub_button_item = null;
    target.buttonFontSize = null;
    target.buttonItalic = null;
    target.buttonJustifyLeft = null;
    target.buttonJustifyCenter = null;
    target.buttonJustifyRight = null;
    target.edit_title = null;

    // Each listener is removed before its reference is dropped, because the anonymous listeners
    // capture the activity and would otherwise keep it reachable through the view.
    txtPublishView.setOnClickListener(null);
    txtPublishView = null;
    buttonBoldView.setOnClickListener(null);
    buttonBoldView = null;
    buttonUnderlineView.setOnClickListener(null);
    buttonUnderlineView = null;
    buttonListUlView.setOnClickListener(null);
    buttonListUlView = null;
    buttonListOlView.setOnClickListener(null);
    buttonListOlView = null;
    button_imageView.setOnClickListener(null);
    button_imageView = null;
    buttonFontSizeView.setOnClickListener(null);
    buttonFontSizeView = null;
    buttonItalicView.setOnClickListener(null);
    buttonItalicView = null;
    buttonJustifyLeftView.setOnClickListener(null);
    buttonJustifyLeftView = null;
    buttonJustifyCenterView.setOnClickListener(null);
    buttonJustifyCenterView = null;
    buttonJustifyRightView.setOnClickListener(null);
    buttonJustifyRightView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    buttonRichDoView.setOnClickListener(null);
    buttonRichDoView = null;
    buttonRichUndoView.setOnClickListener(null);
    buttonRichUndoView = null;
    colorButtonConfirmView.setOnClickListener(null);
    colorButtonConfirmView = null;
  }
}
