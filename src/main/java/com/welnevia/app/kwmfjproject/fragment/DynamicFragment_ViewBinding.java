/*
 * Fills DynamicFragment's list, refresh layout, no-network panel and title fields by id, and sends
 * clicks on the restart view to onViewClicked. The listener is a ButterKnife debouncing listener,
 * which ignores a click that follows another one too closely. unbind nulls the fragment's fields,
 * removes the restart listener and throws if called a second time.
 */
package com.welnevia.app.kwmfjproject.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnevia.app.kwmfjproject.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DynamicFragment_ViewBinding implements Unbinder {
  public DynamicFragment target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  public View restartView;

  @UiThread
  public DynamicFragment_ViewBinding(final DynamicFragment target, View source) {
    this.target = target;

    target.recycleDynamic = Utils.findRequiredViewAsType(source, R.id.recycle_dynamic, "field 'recycleDynamic'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.noNetwork = Utils.findRequiredViewAsType(source, R.id.no_network, "field 'noNetwork'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    restartView = Utils.findRequiredView(source, R.id.restart, "method 'onViewClicked'");
    // The listener holds the fragment through target; removing it in unbind drops that reference.
    restartView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicFragment target = this.target;
    // A null target means unbind already ran, so the view fields are not cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleDynamic = null;
    target.refresh = null;
    target.noNetwork = null;
    target.mTvTitle = null;

    restartView.setOnClickListener(null);
    restartView = null;
  }
}
