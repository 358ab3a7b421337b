/*
 * Checks the input in a fixed order (phone present, phone valid, password present) and toasts the
 * first failure. It then posts the phone, the MD5 hex of the password and the type extra to the
 * register URL. On status 1, LoginActivity opens with the phone as "account" and the typed
 * password so the user can log in at once. Any other status shows the server's info message.
 */
package com.welnevia.app.kwmfjproject.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.welnevia.app.kwmfjproject.R;
import com.welnevia.app.kwmfjproject.base.BaseActivity;

import app.config.ApiUrls;
import app.helper.JsonParser;
import app.helper.Md5Util;
import app.helper.WxLoginHelper;
import app.shared.lib.core.net.HttpClient;
import app.shared.lib.core.net.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Request;

/**
 * Registration (type 1) or password reset (type 2) of a phone; on success the login screen opens
 * with the phone and password filled in.
 */
public class RegisteredActivity extends BaseActivity {

    private EditText phoneEdit;
    private EditText passwordEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registered);
        initTitleBar(getIntent().getStringExtra("title"));
        phoneEdit = findViewById(R.id.register_phone);
        passwordEdit = findViewById(R.id.register_password);
        // The phone may come prefilled from the caller, for example when resetting the password of
        // a known account.
        phoneEdit.setText(getIntent().getStringExtra("phone"));
        findViewById(R.id.register_submit).setOnClickListener(v -> {
            if (singleClick()) {
                submit();
            }
        });
    }

    private void submit() {
        if (WxLoginHelper.isEditTextEmpty(phoneEdit)) {
            showToast(R.string.toast_account_not_null);
        } else if (WxLoginHelper.isInvalidPhone(phoneEdit)) {
            showToast(R.string.toast_account_is_error);
        } else if (WxLoginHelper.isEditTextEmpty(passwordEdit)) {
            showToast(R.string.toast_password_not_null);
        } else {
            final String phone = WxLoginHelper.getEditTextValue(phoneEdit);
            final String password = WxLoginHelper.getEditTextValue(passwordEdit);
            HashMap<String, String> params = new HashMap<>();
            params.put("phone", phone);
            // Only the hash is sent. The plain password stays in a local variable so it can fill
            // the login form afterwards.
            params.put("password", Md5Util.md5Hex(password));
            // The type extra defaults to 1, registration, when the caller sets none.
            params.put("type", String.valueOf(getIntent().getIntExtra("type", 1)));
            HttpClient.post(this, ApiUrls.REGISTER_URL, params, new StringCallback<String>() {
                @Override
                public void onFailure(Request request, Exception e) {
                    showToast(R.string.net_exception);
                }

                @Override
                public void onSuccess(String response) {
                    if (JsonParser.getStatus(response) == 1) {
                        Bundle bundle = new Bundle();
                        bundle.putString("account", phone);
                        // The login screen receives the password as typed, not the hash sent to
                        // the server.
                        bundle.putString("password", password);
                        WxLoginHelper.startActivityWithBundle(RegisteredActivity.this, LoginActivity.class, bundle);
                        // Finishing here means back from the login screen does not return to this
                        // form.
                        finish();
                    } else {
                        showToast(JsonParser.getInfo(response));
                    }
                }
            }, this);
        }
    }
}
