/*
 * Butter Knife view binding for DetailDynamicActivity. The constructor looks up each annotated
 * view in the source hierarchy, stores it in the activity's public fields and routes clicks on the
 * photo, like and back views to onViewClicked. unbind reverses that by clearing the fields and the
 * listeners, and it can succeed only once per binding.
 */
package com.welnevia.app.kwmfjproject.activity;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnevia.app.kwmfjproject.R;

public class DetailDynamicActivity_ViewBinding implements Unbinder {
  public DetailDynamicActivity target;

  /**
   * Kept so that unbind can remove this view's click listener.
   */
  public View photoView;

  public View fabulousView;

  /**
   * The back view has no field on the activity, so this is the only reference through which its
   * listener can be removed.
   */
  public View backView;

  @UiThread
  public DetailDynamicActivity_ViewBinding(DetailDynamicActivity target) {
    // Binding against the window's decor view lets the lookups find any view in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailDynamicActivity_ViewBinding(final DetailDynamicActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field when the id is missing or
    // has another view type, so a layout change shows up here at bind time.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleText'", TextView.class);
    target.headImage = Utils.findRequiredViewAsType(source, R.id.head_image, "field 'headImage'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.photo, "field 'photo' and method 'onViewClicked'");
    target.photo = Utils.castView(view, R.id.photo, "field 'photo'", ImageView.class);
    photoView = view;
    // DebouncingOnClickListener drops extra taps that arrive before its re-enable post runs, so a
    // quick double tap on the like view toggles only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hot = Utils.findRequiredViewAsType(source, R.id.hot, "field 'hot'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fabulous, "field 'fabulous' and method 'onViewClicked'");
    target.fabulous = Utils.castView(view, R.id.fabulous, "field 'fabulous'", CheckedTextView.class);
    fabulousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailDynamicActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.headImage = null;
    target.name = null;
    target.time = null;
    target.content = null;
    target.photo = null;
    target.hot = null;
    target.fabulous = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reference it.
    photoView.setOnClickListener(null);
    photoView = null;
    fabulousView.setOnClickListener(null);
    fabulousView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
