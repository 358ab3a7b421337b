/*
 * Shows the result after an exam: pass or fail images, the rank from the "sort" extra, and a
 * description panel hidden for VIP users. Callers use start with a bundle that carries "isPass"
 * and "sort". The click handler goes to the error list, a new exam, the transcript or the VIP
 * screen, and finishes this screen for the first three. A LoginGuard popup may be shown from here,
 * and onDestroy dismisses it.
 */
package com.welnevia.app.kwmfjproject.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnevia.app.kwmfjproject.R;
import com.welnevia.app.kwmfjproject.base.BaseActivity;

import app.helper.AppPrefs;
import app.helper.WxLoginHelper;
import app.ui.popup.LoginGuard;

/**
 * description： 考试结束
 */

public class ExamEndActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_exam_edn)
    public ImageView ivExamEdn;
    @BindView(R.id.tv_num)
    public TextView tvNum;
    @BindView(R.id.iv_type)
    public ImageView ivType;
    @BindView(R.id.ll_desc)
    public LinearLayout llDesc;

    /**
     * Created with the activity and reused; onDestroy dismisses it so a popup that is showing does
     * not outlive the screen.
     */
    public LoginGuard loginGuard = new LoginGuard();


    /**
     * The bundle is copied into the intent extras and has to hold the keys that initView reads.
     */
    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, ExamEndActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_exam_end);
        ButterKnife.bind(this);

        initView();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        loginGuard.dismiss();
    }

    private void initView() {
        tvTitle.setText(R.string.exam_end_title);
        Bundle bundle = getIntent().getExtras();
        // Missing keys read as false and 0, so a bundle without "isPass" shows the fail images.
        boolean pass = bundle.getBoolean("isPass");
        // Only a fail changes the images; the pass images come from the layout.
        if (!pass) {
            ivExamEdn.setImageResource(R.mipmap.icon_no_quan);
            ivType.setImageResource(R.mipmap.icon_no_desc);
        }
        int sort = bundle.getInt("sort");
        // sort is formatted into the scort string resource.
        tvNum.setText(getString(R.string.scort, sort));

        if (AppPrefs.isVip(mContext)) {
            llDesc.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.rl_back, R.id.tv_error, R.id.tv_again, R.id.tv_transcript, R.id.rl_desc1})
    public void onViewClicked(View view) {
        // Clicks that singleClick rejects return before the switch runs.
        if (!singleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            // The error list, retry and transcript branches each finish this screen after starting
            // the next one, so going back does not return to the result.
            case R.id.tv_error:
                WxLoginHelper.startActivityWithSlide(this, AuErrorListActivity.class);
                finish();
                break;
            case R.id.tv_again:
                ExamPriorActivity.start(mContext);
                finish();
                break;
            case R.id.tv_transcript:
                TranscriptActivity.start(mContext);
                finish();
                break;
            case R.id.rl_desc1:
                // needsVip true opens the VIP screen; otherwise the login guard popup is shown and
                // this screen stays open.
                if (AppPrefs.needsVip(mContext)) {
                    WxLoginHelper.startActivityWithSlide(this, VipActivity.class);
                } else {
                    loginGuard.show(this, true);
                }
                break;
        }
    }
}
