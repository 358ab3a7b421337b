/*
 * Binds ExamMainFragment's recycler views and course card views into its fields by id, and sends
 * banner taps to onViewClicked(). The constructor throws if the layout lacks any of the ids.
 * unbind() may run only once: it nulls the fields and removes the banner listener, and a second
 * call throws IllegalStateException.
 */
package com.welnevia.app.kwmfjproject.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnevia.app.kwmfjproject.R;

public class ExamMainFragment_ViewBinding implements Unbinder {
  public ExamMainFragment target;

  /**
   * The banner has no field in the fragment, so this reference is the only way unbind can reach it
   * to remove its listener.
   */
  public View viewBanner;

  @UiThread
  public ExamMainFragment_ViewBinding(final ExamMainFragment target, View source) {
    this.target = target;

    View view;
    target.mainRecycle = Utils.findRequiredViewAsType(source, R.id.main_recycle, "field 'mainRecycle'", RecyclerView.class);
    target.toDayRecycle = Utils.findRequiredViewAsType(source, R.id.to_day_recycle, "field 'toDayRecycle'", RecyclerView.class);
    target.mRlCourse = Utils.findRequiredViewAsType(source, R.id.rl_course, "field 'mRlCourse'", RelativeLayout.class);
    target.mIvCourse = Utils.findRequiredViewAsType(source, R.id.iv_course, "field 'mIvCourse'", ImageView.class);
    target.mTvCourseNum = Utils.findRequiredViewAsType(source, R.id.tv_course_num, "field 'mTvCourseNum'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_cousrse_title, "field 'mTvCourseTitle'", TextView.class);
    target.mTvAllprice = Utils.findRequiredViewAsType(source, R.id.tv_allprice, "field 'mTvAllprice'", TextView.class);
    // Looked up only for its click handler. Debouncing drops a second tap that comes before clicks
    // are re-enabled, so it cannot open the web page twice.
    view = Utils.findRequiredView(source, R.id.iv_banner, "method 'onViewClicked'");
    viewBanner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainRecycle = null;
    target.toDayRecycle = null;
    target.mRlCourse = null;
    target.mIvCourse = null;
    target.mTvCourseNum = null;
    target.mTvMoney = null;
    target.mTvCourseTitle = null;
    target.mTvAllprice = null;

    // Detaching the listener ends the banner view's reference to the fragment through the
    // anonymous callback.
    viewBanner.setOnClickListener(null);
    viewBanner = null;
  }
}
