/*
 * Binds CourseFragment's five layout views (list, refresh layout, title, no-network panel and
 * reload text) to its public fields, failing fast if any id is missing or has the wrong view type,
 * and clears them again on unbind.
 */
package com.welnevia.app.kwmfjproject.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnevia.app.kwmfjproject.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CourseFragment_ViewBinding implements Unbinder {
  public CourseFragment target;

  @UiThread
  public CourseFragment_ViewBinding(CourseFragment target, View source) {
    this.target = target;

    target.recycleContent = Utils.findRequiredViewAsType(source, R.id.recycle_content, "field 'recycleContent'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.noNetwork = Utils.findRequiredViewAsType(source, R.id.no_network, "field 'noNetwork'", RelativeLayout.class);
    // The reload text is looked up under the id restart, not under a name matching the field.
    target.mTvReload = Utils.findRequiredViewAsType(source, R.id.restart, "field 'mTvReload'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseFragment target = this.target;
    // Guards against a second unbind, since the first one sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleContent = null;
    target.refresh = null;
    target.mTvTitle = null;
    target.noNetwork = null;
    target.mTvReload = null;
  }
}
