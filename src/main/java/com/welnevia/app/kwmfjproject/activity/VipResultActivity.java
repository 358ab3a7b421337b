/*
 * Names the plan the user holds: the stored letter's indexOf in PLANS picks the array entry, so
 * "B" gives index 1, the second name in vip_plan_names. A letter missing from PLANS gives -1, and
 * the array lookup throws.
 */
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
        ((TextView) findViewById(R.id.tv_vip_plan)).setText(
                getResources().getStringArray(R.array.vip_plan_names)[VipActivity.PLANS.indexOf(AppPrefs.getVipPlan(this))]);
    }
}
