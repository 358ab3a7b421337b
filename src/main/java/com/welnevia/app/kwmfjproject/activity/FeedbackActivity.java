/*
 * Sends the typed feedback, together with the phone stored in AppPrefs, to the feedback URL. The
 * screen closes only when the server reports status 1. Otherwise the server's info message or a
 * network toast is shown, and the text stays for another try.
 */
package com.welnevia.app.kwmfjproject.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.welnevia.app.kwmfjproject.R;
import com.welnevia.app.kwmfjproject.base.BaseActivity;

import app.config.ApiUrls;
import app.helper.AppPrefs;
import app.helper.JsonParser;
import app.helper.WxLoginHelper;
import app.shared.lib.core.net.HttpClient;
import app.shared.lib.core.net.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Request;

/**
 * Feedback: sends the text with the user's phone to the server.
 */
public class FeedbackActivity extends BaseActivity {

    private EditText contentEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        initTitleBar(getString(R.string.feedback_title));
        contentEdit = findViewById(R.id.feedback_content);
        findViewById(R.id.feedback_submit).setOnClickListener(v -> {
            // singleClick blocks quick repeated taps from sending the same feedback more than
            // once.
            if (singleClick()) {
                submit();
            }
        });
    }

    private void submit() {
        String content = WxLoginHelper.getEditTextValue(contentEdit);
        // Empty text is rejected locally, without any request.
        if (content.isEmpty()) {
            showToast(R.string.feedback_empty);
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("content", content);
        params.put("phone", AppPrefs.getPhone(this));
        HttpClient.post(this, ApiUrls.FEEDBACK_URL, params, new StringCallback<String>() {
            @Override
            public void onFailure(Request request, Exception e) {
                showToast(R.string.net_exception);
            }

            @Override
            public void onSuccess(String response) {
                // Status 1 means the feedback was stored; any other status shows the server's own
                // message instead.
                if (JsonParser.getStatus(response) == 1) {
                    showToast(R.string.feedback_success);
                    finish();
                } else {
                    showToast(JsonParser.getInfo(response));
                }
            }
        }, this);
    }
}
