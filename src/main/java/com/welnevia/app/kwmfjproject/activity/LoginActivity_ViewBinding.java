/*
 * Connects LoginActivity to its layout. The constructor looks up the phone, password and agreement
 * views into the activity's fields. It gives seven views click listeners that forward to
 * onViewClicked, keeping each in its own field so unbind can detach it. unbind clears the
 * activity's fields, removes the listeners and may run only once.
 */
package com.welnevia.app.kwmfjproject.activity;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnevia.app.kwmfjproject.R;

public class LoginActivity_ViewBinding implements Unbinder {
  public LoginActivity target;

  public View viewLogin;

  public View viewTvAgree;

  public View viewRegistered;

  public View viewForgetPassword;

  public View viewWeChat;

  public View viewUserAgreement;

  public View viewPrivacyPolicy;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.loginPhone = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'loginPhone'", EditText.class);
    target.loginPassword = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'loginPassword'", EditText.class);
    // tv_agree is both a field and a click target, so one lookup feeds castView, which checks the
    // CheckedTextView type, and the listener.
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'isAgree' and method 'onViewClicked'");
    target.isAgree = Utils.castView(view, R.id.tv_agree, "field 'isAgree'", CheckedTextView.class);
    viewTvAgree = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining six views only get listeners; the activity has no fields for them.
    view = Utils.findRequiredView(source, R.id.registered, "method 'onViewClicked'");
    viewRegistered = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "method 'onViewClicked'");
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_password, "method 'onViewClicked'");
    viewForgetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.we_chat, "method 'onViewClicked'");
    viewWeChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_agreement, "method 'onViewClicked'");
    viewUserAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_policy, "method 'onViewClicked'");
    viewPrivacyPolicy = view;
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
    LoginActivity target = this.target;
    // target is cleared first, so a second unbind throws here instead of touching views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so it no longer references the views after unbinding.
    target.loginPhone = null;
    target.loginPassword = null;
    target.isAgree = null;

    // Each stored view loses its listener, which references the activity, and is then dropped.
    viewTvAgree.setOnClickListener(null);
    viewTvAgree = null;
    viewRegistered.setOnClickListener(null);
    viewRegistered = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewForgetPassword.setOnClickListener(null);
    viewForgetPassword = null;
    viewWeChat.setOnClickListener(null);
    viewWeChat = null;
    viewUserAgreement.setOnClickListener(null);
    viewUserAgreement = null;
    viewPrivacyPolicy.setOnClickListener(null);
    viewPrivacyPolicy = null;
  }
}
