/*
 * Butter Knife view binding for ExamEndActivity. The constructor looks up the five annotated
 * views, assigns them to the activity's public fields and routes clicks on the back, error, again,
 * transcript and description views to onViewClicked. unbind clears the fields and detaches the
 * five listeners, and it can run only once.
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

public class ExamEndActivity_ViewBinding implements Unbinder {
  public ExamEndActivity target;

  /**
   * The clickable views have no fields on the activity, so these five references exist only so
   * that unbind can remove their listeners.
   */
  public View backView;

  public View errorView;

  public View againView;

  public View transcriptView;

  public View descView;

  @UiThread
  public ExamEndActivity_ViewBinding(ExamEndActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamEndActivity_ViewBinding(final ExamEndActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws IllegalStateException naming the field, so
    // the layout must keep every one of these ids.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivExamEdn = Utils.findRequiredViewAsType(source, R.id.iv_exam_edn, "field 'ivExamEdn'", ImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.llDesc = Utils.findRequiredViewAsType(source, R.id.ll_desc, "field 'llDesc'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    backView = view;
    // Each listener debounces, dropping taps that come before its re-enable post runs. This sits
    // in front of the activity's own singleClick check, so both must pass for a tap to act.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_error, "method 'onViewClicked'");
    errorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_again, "method 'onViewClicked'");
    againView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_transcript, "method 'onViewClicked'");
    transcriptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_desc1, "method 'onViewClicked'");
    descView = view;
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
    ExamEndActivity target = this.target;
    // A second unbind throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields bound above are nulled. The activity's loginGuard is untouched.
    target.tvTitle = null;
    target.ivExamEdn = null;
    target.tvNum = null;
    target.ivType = null;
    target.llDesc = null;

    // Detaching the listeners drops the anonymous classes that hold the activity.
    backView.setOnClickListener(null);
    backView = null;
    errorView.setOnClickListener(null);
    errorView = null;
    againView.setOnClickListener(null);
    againView = null;
    transcriptView.setOnClickListener(null);
    transcriptView = null;
    descView.setOnClickListener(null);
    descView = null;
  }
}
