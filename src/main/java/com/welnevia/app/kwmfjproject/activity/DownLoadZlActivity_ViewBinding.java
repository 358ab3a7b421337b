/*
 * Butter Knife view binding for DownLoadZlActivity. The constructor finds the eight annotated
 * views in the source hierarchy, assigns them to the activity's public fields and sends clicks on
 * the back, copy and no-data-go views to the shared onViewClicked. unbind clears those fields and
 * listeners, and a second call fails.
 */
package com.welnevia.app.kwmfjproject.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnevia.app.kwmfjproject.R;

public class DownLoadZlActivity_ViewBinding implements Unbinder {
  public DownLoadZlActivity target;

  /**
   * None of the three clickable views has a field on the activity, so these references are what
   * let unbind detach their listeners.
   */
  public View backView;

  public View copyView;

  public View noDataGoView;

  @UiThread
  public DownLoadZlActivity_ViewBinding(DownLoadZlActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownLoadZlActivity_ViewBinding(final DownLoadZlActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws IllegalStateException here, naming the
    // field, so layout mismatches surface when the screen is created.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.downloadLink = Utils.findRequiredViewAsType(source, R.id.download_link, "field 'downloadLink'", TextView.class);
    target.downloadCode = Utils.findRequiredViewAsType(source, R.id.download_code, "field 'downloadCode'", TextView.class);
    target.linerDownload = Utils.findRequiredViewAsType(source, R.id.liner_download, "field 'linerDownload'", LinearLayout.class);
    target.downloadTitle = Utils.findRequiredViewAsType(source, R.id.download_title, "field 'downloadTitle'", TextView.class);
    target.noDataImage = Utils.findRequiredViewAsType(source, R.id.no_data_image, "field 'noDataImage'", ImageView.class);
    target.noDataDesc = Utils.findRequiredViewAsType(source, R.id.no_data_desc, "field 'noDataDesc'", TextView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    backView = view;
    // Debouncing drops taps that come before its re-enable post runs, so one quick double tap on
    // copy gives a single clipboard write and toast.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.download_copy, "method 'onViewClicked'");
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view gets the same shared handler; the switch in onViewClicked decides what each id
    // does.
    view = Utils.findRequiredView(source, R.id.no_data_go, "method 'onViewClicked'");
    noDataGoView = view;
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
    DownLoadZlActivity target = this.target;
    // Guards against a double unbind; target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.downloadLink = null;
    target.downloadCode = null;
    target.linerDownload = null;
    target.downloadTitle = null;
    target.noDataImage = null;
    target.noDataDesc = null;
    target.noData = null;

    // Clearing the listeners removes the anonymous classes that capture the activity.
    backView.setOnClickListener(null);
    backView = null;
    copyView.setOnClickListener(null);
    copyView = null;
    noDataGoView.setOnClickListener(null);
    noDataGoView = null;
  }
}
