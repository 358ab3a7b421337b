/*
 * Binds MainActivity1 to its layout. It looks up the pager and the four radio buttons into the
 * activity's fields and gives each button a listener that forwards to onViewClicked. unbind nulls
 * those fields, detaches the listeners and may run only once.
 */
package com.welnevia.app.kwmfjproject.activity;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnevia.app.kwmfjproject.R;
import com.welnevia.app.kwmfjproject.view.NoScollViewPager;

public class MainActivity1_ViewBinding implements Unbinder {
  public MainActivity1 target;

  public View viewRb1;

  public View viewRb2;

  public View viewRb5;

  public View viewRb12;

  @UiThread
  public MainActivity1_ViewBinding(MainActivity1 target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity1_ViewBinding(final MainActivity1 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType checks that the view exists and has the NoScollViewPager type; if
    // either check fails, binding fails here.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScollViewPager.class);
    view = Utils.findRequiredView(source, R.id.rb_1, "field 'rb1' and method 'onViewClicked'");
    target.rb1 = Utils.castView(view, R.id.rb_1, "field 'rb1'", RadioButton.class);
    viewRb1 = view;
    // Suppresses rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_2, "field 'rb2' and method 'onViewClicked'");
    target.rb2 = Utils.castView(view, R.id.rb_2, "field 'rb2'", RadioButton.class);
    viewRb2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_5, "field 'rb5' and method 'onViewClicked'");
    target.rb5 = Utils.castView(view, R.id.rb_5, "field 'rb5'", RadioButton.class);
    viewRb5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rb_12 fills the field rbCourse and is kept in viewRb12 so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.rb_12, "field 'rbCourse' and method 'onViewClicked'");
    target.rbCourse = Utils.castView(view, R.id.rb_12, "field 'rbCourse'", RadioButton.class);
    viewRb12 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity1 target = this.target;
    // target is cleared before anything else, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb5 = null;
    target.rbCourse = null;

    // Removes each button's listener, which references the activity, before dropping the stored
    // view.
    viewRb1.setOnClickListener(null);
    viewRb1 = null;
    viewRb2.setOnClickListener(null);
    viewRb2 = null;
    viewRb5.setOnClickListener(null);
    viewRb5 = null;
    viewRb12.setOnClickListener(null);
    viewRb12 = null;
  }
}
