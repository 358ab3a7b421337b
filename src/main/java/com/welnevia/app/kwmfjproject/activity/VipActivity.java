/*
 * Builds one button per name in vip_plan_names, mapping index i to letter i of PLANS. A click
 * posts the stored phone and that plan letter to the pay URL. The server's message is shown for
 * every reply, and only status 1 triggers refreshVipInfo to read membership again for that phone.
 */
package com.welnevia.app.kwmfjproject.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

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
 * Member offer: one purchase button per plan (A, B, C, named by vip_plan_names). The server's
 * billing decides; membership is read back from it only when it reports the payment done.
 */
public class VipActivity extends BaseActivity {

    /**
     * Letter i is the plan code for vip_plan_names[i]. VipResultActivity maps a stored plan back
     * with indexOf, so the letter order must match the array order.
     */
    public static final String PLANS = "ABC";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);
        initTitleBar(getString(R.string.no_data_go));
        LinearLayout plans = findViewById(R.id.ll_plans);
        String[] names = getResources().getStringArray(R.array.vip_plan_names);
        for (int i = 0; i < names.length; i++) {
            // charAt(i) throws if the array holds more names than PLANS has letters.
            final String plan = String.valueOf(PLANS.charAt(i));
            Button button = new Button(this);
            button.setText(getString(R.string.vip_buy, names[i]));
            button.setOnClickListener(v -> {
                if (singleClick()) {
                    pay(plan);
                }
            });
            plans.addView(button);
        }
    }

    private void pay(String plan) {
        // The phone is read once here, so the later refresh uses the same phone that was sent with
        // the payment.
        final String phone = AppPrefs.getPhone(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("plan", plan);
        HttpClient.post(this, ApiUrls.VIP_PAY_URL, params, new StringCallback<String>() {
            @Override
            public void onFailure(Request request, Exception e) {
                showToast(R.string.net_exception);
            }

            @Override
            public void onSuccess(String response) {
                // The info message is shown whatever the status, so declined payments also explain
                // themselves.
                showToast(JsonParser.getInfo(response));
                if (JsonParser.getStatus(response) == 1) {
                    WxLoginHelper.refreshVipInfo(phone, VipActivity.this);
                }
            }
        }, this);
    }
}
