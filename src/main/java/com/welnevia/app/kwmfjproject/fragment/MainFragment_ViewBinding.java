/*
 * Connects a MainFragment to its layout: finds the tab strip, pager and share row and stores them
 * in its fields, and sends clicks on the share and service rows to onViewClicked. The clicked
 * views are kept so unbind can remove their listeners and clear the fragment's fields.
 */
package com.welnevia.app.kwmfjproject.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.welnevia.app.kwmfjproject.R;

public class MainFragment_ViewBinding implements Unbinder {
  public MainFragment target;

  public View viewRlWeChat;

  public View viewRlKf;

  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, so a broken layout fails here,
    // not later.
    target.tl1 = Utils.findRequiredViewAsType(source, R.id.tl_1, "field 'tl1'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.rlWeChat, "field 'rlWeChat' and method 'onViewClicked'");
    target.rlWeChat = Utils.castView(view, R.id.rlWeChat, "field 'rlWeChat'", RelativeLayout.class);
    viewRlWeChat = view;
    // The debouncing listener drops clicks that follow too closely, which keeps a double tap from
    // opening two dialogs or share screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // rlKf has no fragment field; it is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.rlKf, "method 'onViewClicked'");
    viewRlKf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tl1 = null;
    target.viewPager = null;
    target.rlWeChat = null;

    // Removing the listeners drops the views' references to the fragment.
    viewRlWeChat.setOnClickListener(null);
    viewRlWeChat = null;
    viewRlKf.setOnClickListener(null);
    viewRlKf = null;
  }
}
