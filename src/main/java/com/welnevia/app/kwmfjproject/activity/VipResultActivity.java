package com.welnevia.app.kwmfjproject.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.welnevia.app.kwmfjproject.R;
import com.welnevia.app.kwmfjproject.base.BaseActivity;

import app.helper.AppPrefs;

/**
 * Member centre: names the plan the user holds.
 */
public class VipResultActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_result);
        initTitleBar(getString(R.string.vip_result_title));
        String plan = AppPrefs.getVipPlan(this);
        ((TextView) findViewById(R.id.tv_vip_plan)).setText(AppPrefs.isVip(this)
                ? getResources().getStringArray(R.array.vip_plan_names)[VipActivity.PLANS.indexOf(plan)]
                : getString(R.string.vip_none));
    }
}
