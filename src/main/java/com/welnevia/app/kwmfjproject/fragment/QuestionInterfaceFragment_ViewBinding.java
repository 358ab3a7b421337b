/*
 * Binds the question screen's views into QuestionInterfaceFragment's fields, and unbind() releases
 * them. The constructor looks up each view by id in the source hierarchy. Butter Knife's Utils
 * throws IllegalStateException if any id is missing, so the layout must hold every one. Two of the
 * views also get click listeners that call back into the fragment. unbind() may run only once: it
 * nulls every field, then detaches both listeners.
 */
package com.welnevia.app.kwmfjproject.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnevia.app.kwmfjproject.R;

public class QuestionInterfaceFragment_ViewBinding implements Unbinder {
  public QuestionInterfaceFragment target;

  /**
   * Kept apart from the target's field so that unbind can still remove the listener after the
   * target's references are cleared.
   */
  public View viewAddQuestionNote;

  public View viewShowMode;

  @UiThread
  public QuestionInterfaceFragment_ViewBinding(final QuestionInterfaceFragment target,
      View source) {
    this.target = target;

    // Reused for the two views that need both a field and a click handler: each is looked up once
    // untyped, then cast into the field and wired to a listener.
    View view;
    target.tvQuestionTitle = Utils.findRequiredViewAsType(source, R.id.tv_question_title, "field 'tvQuestionTitle'", TextView.class);
    target.questionOptionRecycle = Utils.findRequiredViewAsType(source, R.id.question_option_recycle, "field 'questionOptionRecycle'", RecyclerView.class);
    target.tvQuestionAnswer = Utils.findRequiredViewAsType(source, R.id.tv_question_answer, "field 'tvQuestionAnswer'", TextView.class);
    target.tvQuestionAnswerPars = Utils.findRequiredViewAsType(source, R.id.tv_question_answer_pars, "field 'tvQuestionAnswerPars'", TextView.class);
    target.tvQuestionNote = Utils.findRequiredViewAsType(source, R.id.tv_question_note, "field 'tvQuestionNote'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_question_note, "field 'tvAddQuestionNote' and method 'onViewClicked'");
    target.tvAddQuestionNote = Utils.castView(view, R.id.tv_add_question_note, "field 'tvAddQuestionNote'", TextView.class);
    viewAddQuestionNote = view;
    // Both clickable views forward to the same target.onViewClicked(v), so that method must tell
    // them apart by the view it is given. The debouncing listener drops repeat taps that arrive
    // before clicks are re-enabled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlMode = Utils.findRequiredViewAsType(source, R.id.rl_mode, "field 'rlMode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_show_mode, "field 'tvShowMode' and method 'onViewClicked'");
    target.tvShowMode = Utils.castView(view, R.id.tv_show_mode, "field 'tvShowMode'", TextView.class);
    viewShowMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llScroll = Utils.findRequiredViewAsType(source, R.id.ll_scroll, "field 'llScroll'", ScrollView.class);
    target.tvQuestionAnswerDesc = Utils.findRequiredViewAsType(source, R.id.tv_question_answer_desc, "field 'tvQuestionAnswerDesc'", TextView.class);
    target.llAnswer = Utils.findRequiredViewAsType(source, R.id.ll_answer, "field 'llAnswer'", LinearLayout.class);
    target.tvAnswerParsDesc = Utils.findRequiredViewAsType(source, R.id.tv_answer_pars_desc, "field 'tvAnswerParsDesc'", TextView.class);
    target.llAnswerPars = Utils.findRequiredViewAsType(source, R.id.ll_answer_pars, "field 'llAnswerPars'", LinearLayout.class);
    target.tvQuestionNoteDesc = Utils.findRequiredViewAsType(source, R.id.tv_question_note_desc, "field 'tvQuestionNoteDesc'", TextView.class);
    target.llQuestionNote = Utils.findRequiredViewAsType(source, R.id.ll_question_note, "field 'llQuestionNote'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionInterfaceFragment target = this.target;
    // Nulling target before clearing the fields makes any later unbind call fail here instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuestionTitle = null;
    target.questionOptionRecycle = null;
    target.tvQuestionAnswer = null;
    target.tvQuestionAnswerPars = null;
    target.tvQuestionNote = null;
    target.tvAddQuestionNote = null;
    target.rlMode = null;
    target.tvShowMode = null;
    target.llScroll = null;
    target.tvQuestionAnswerDesc = null;
    target.llAnswer = null;
    target.tvAnswerParsDesc = null;
    target.llAnswerPars = null;
    target.tvQuestionNoteDesc = null;
    target.llQuestionNote = null;

    // Removing the listeners stops the views from keeping a path back to the fragment through the
    // anonymous callbacks.
    viewAddQuestionNote.setOnClickListener(null);
    viewAddQuestionNote = null;
    viewShowMode.setOnClickListener(null);
    viewShowMode = null;
  }
}
