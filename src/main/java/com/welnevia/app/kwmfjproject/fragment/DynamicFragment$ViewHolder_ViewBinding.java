/*
 * Fills the public view fields of one DynamicFragment.ViewHolder from a row view and later clears
 * them. The constructor looks up each field by its id in the row and casts it to the expected
 * widget type, so a row layout missing one of these ids fails at bind time. unbind drops the held
 * holder first and then nulls each field.
 */
package com.welnevia.app.kwmfjproject.fragment;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnevia.app.kwmfjproject.R;

public class DynamicFragment$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields this object filled; unbind nulls it, and a null value marks the
   * bindings as already cleared.
   */
  public DynamicFragment.ViewHolder target;

  @UiThread
  public DynamicFragment$ViewHolder_ViewBinding(DynamicFragment.ViewHolder target, View source) {
    this.target = target;

    // Each lookup names the field in its error text, so a missing id or wrong widget type in
    // item_dynamic points straight at the field that failed.
    target.headImage = Utils.findRequiredViewAsType(source, R.id.item_head_image, "field 'headImage'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.item_time, "field 'time'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.item_content, "field 'content'", TextView.class);
    target.photo = Utils.findRequiredViewAsType(source, R.id.item_photo, "field 'photo'", ImageView.class);
    target.hot = Utils.findRequiredViewAsType(source, R.id.item_hot, "field 'hot'", TextView.class);
    // A CheckedTextView is needed here because the fragment reads and sets its checked state for
    // the like toggle.
    target.fabulous = Utils.findRequiredViewAsType(source, R.id.item_fabulous, "field 'fabulous'", CheckedTextView.class);
    target.fabulousName = Utils.findRequiredViewAsType(source, R.id.item_fabulous_name, "field 'fabulousName'", TextView.class);
    target.linerLink = Utils.findRequiredViewAsType(source, R.id.item_liner_link, "field 'linerLink'", LinearLayout.class);
    target.linkPhoto = Utils.findRequiredViewAsType(source, R.id.item_link_photo, "field 'linkPhoto'", ImageView.class);
    target.linkContent = Utils.findRequiredViewAsType(source, R.id.item_link_content, "field 'linkContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicFragment.ViewHolder target = this.target;
    // A second unbind finds target null and throws, rather than clearing the fields of a holder
    // that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so even a clear that fails part way
    // leaves this binding marked as spent.
    this.target = null;

    target.headImage = null;
    target.name = null;
    target.time = null;
    target.content = null;
    target.photo = null;
    target.hot = null;
    target.fabulous = null;
    target.fabulousName = null;
    target.linerLink = null;
    target.linkPhoto = null;
    target.linkContent = null;
  }
}
