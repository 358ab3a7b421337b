package com.welnevia.app.kwmfjproject.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.welnevia.app.kwmfjproject.R;
import com.welnevia.app.kwmfjproject.base.AppAppLication;
import com.welnevia.app.kwmfjproject.bean.ExanInfo;
import com.welnevia.app.kwmfjproject.fragment.QuestionInterfaceFragment;

/**
 * Mock exam: the level's questions in random order without answers shown; handing in stores the
 * score as an ExanInfo row and opens ExamEndActivity.
 */
public class ExamPriorActivity extends QuestionInterfaceActivity {

    /** Lowest passing score out of 100. */
    private static final int PASS_SCORE = 60;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ExamPriorActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("type", 1).putExtra("title", getString(R.string.question_exam_title));
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean isExam() {
        return true;
    }

    @Override
    protected void onPageShown(int position) {
        tvAction.setText(R.string.question_hand_in);
    }

    /**
     * Hands in: score = right answers * 100 / questions, passed at PASS_SCORE.
     */
    @Override
    protected void onActionClicked() {
        int correct = 0;
        for (Fragment fragment : fragments) {
            if (((QuestionInterfaceFragment) fragment).isCorrect()) {
                correct++;
            }
        }
        int score = correct * 100 / questions.size();
        boolean pass = score >= PASS_SCORE;
        AppAppLication.getDaoSession().getExanInfoDao().insert(new ExanInfo(null, level, score, pass, System.currentTimeMillis()));
        Bundle bundle = new Bundle();
        bundle.putBoolean("isPass", pass);
        bundle.putInt("sort", score);
        ExamEndActivity.start(this, bundle);
        finish();
    }
}
