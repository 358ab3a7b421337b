/*
 * Looks up the picture and title views of a main-grid tile by id and stores them in ViewHolder's
 * fields, failing at construction if either id is missing. unbind() nulls both fields and throws
 * if it is called a second time.
 */
package com.welnevia.app.kwmfjproject.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnevia.app.kwmfjproject.R;

public class ExamMainFragment$ViewHolder_ViewBinding implements Unbinder {
  public ExamMainFragment.ViewHolder target;

  @UiThread
  public ExamMainFragment$ViewHolder_ViewBinding(ExamMainFragment.ViewHolder target, View source) {
    this.target = target;

    target.itemPic = Utils.findRequiredViewAsType(source, R.id.item_pic, "field 'itemPic'", ImageView.class);
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamMainFragment.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemPic = null;
    target.itemTitle = null;
  }
}
