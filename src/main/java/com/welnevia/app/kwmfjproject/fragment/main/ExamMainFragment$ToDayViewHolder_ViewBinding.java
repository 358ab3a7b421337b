/*
 * Connects the four text views of a today-list row to ToDayViewHolder's fields by id. Construction
 * throws if the row layout lacks any of the ids. unbind() clears the fields, and it may run only
 * once, because a second call finds target null and throws IllegalStateException.
 */
package com.welnevia.app.kwmfjproject.fragment.main;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnevia.app.kwmfjproject.R;

public class ExamMainFragment$ToDayViewHolder_ViewBinding implements Unbinder {
  public ExamMainFragment.ToDayViewHolder target;

  @UiThread
  public ExamMainFragment$ToDayViewHolder_ViewBinding(ExamMainFragment.ToDayViewHolder target, View source) {
    this.target = target;

    target.itemToDayTitle = Utils.findRequiredViewAsType(source, R.id.item_to_day_title, "field 'itemToDayTitle'", TextView.class);
    target.itemToDayBtn = Utils.findRequiredViewAsType(source, R.id.item_to_day_btn, "field 'itemToDayBtn'", TextView.class);
    target.itemTodayDifficulty = Utils.findRequiredViewAsType(source, R.id.item_today_difficulty, "field 'itemTodayDifficulty'", TextView.class);
    target.itemToDayDate = Utils.findRequiredViewAsType(source, R.id.item_to_day_date, "field 'itemToDayDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamMainFragment.ToDayViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that this null check rejects any repeated unbind.
    this.target = null;

    target.itemToDayTitle = null;
    target.itemToDayBtn = null;
    target.itemTodayDifficulty = null;
    target.itemToDayDate = null;
  }
}
