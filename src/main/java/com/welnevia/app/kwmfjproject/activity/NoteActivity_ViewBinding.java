/*
 * Binds NoteActivity to its layout. It fills tvTitle and noteEd, and gives the back and save views
 * listeners that forward to onViewClicked. unbind reverses this once; a second call throws.
 */
package com.welnevia.app.kwmfjproject.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnevia.app.kwmfjproject.R;

public class NoteActivity_ViewBinding implements Unbinder {
  public NoteActivity target;

  public View viewRlBack;

  public View viewBtnSave;

  @UiThread
  public NoteActivity_ViewBinding(NoteActivity target) {
    // Uses the window's decor view as the root for lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoteActivity_ViewBinding(final NoteActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.noteEd = Utils.findRequiredViewAsType(source, R.id.note_ed, "field 'noteEd'", EditText.class);
    // rl_back and btn_save have no activity fields; the views are stored only so unbind can remove
    // their listeners.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    viewBtnSave = view;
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
    NoteActivity target = this.target;
    // target is cleared first, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.noteEd = null;

    // Detaches both listeners, which reference the activity, then drops the views.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
  }
}
