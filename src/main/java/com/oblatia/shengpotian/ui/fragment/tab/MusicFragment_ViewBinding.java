/*
 * Binds the fragment's music list: the constructor looks up the required RecyclerView by id and
 * stores it in the fragment's field. unbind clears that field and throws if called a second time.
 */
package com.oblatia.shengpotian.ui.fragment.tab;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblatia.shengpotian.R;

public class MusicFragment_ViewBinding implements Unbinder {
  private MusicFragment target;

  public MusicFragment_ViewBinding(MusicFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not a RecyclerView.
    target.musicView = Utils.findRequiredViewAsType(source, R.id.musicView, "field 'musicView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MusicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.musicView = null;
  }
}
