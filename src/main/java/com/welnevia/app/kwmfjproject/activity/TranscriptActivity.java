/*
 * Reuses the list screen to show the level's stored mock exam results, newest first, with one
 * formatted row per result; clicking a row does nothing.
 */
package com.welnevia.app.kwmfjproject.activity;

import android.content.Context;
import android.content.Intent;

import com.welnevia.app.kwmfjproject.R;
import com.welnevia.app.kwmfjproject.base.AppAppLication;
import com.welnevia.app.kwmfjproject.bean.ExanInfo;
import com.welnevia.app.kwmfjproject.dao.ExanInfoDao;

import app.helper.DateUtils;

/**
 * Transcript: the level's mock exam results (score, pass, date), newest first.
 */
public class TranscriptActivity extends QuestionListActivity {

    public TranscriptActivity() {
        // The type is never read here, because loadRows and onRowClicked are both replaced; only
        // the title is used.
        super(0, R.string.exam_transcript);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, TranscriptActivity.class));
    }

    @Override
    protected void loadRows() {
        // ExanInfo rows are written when a mock exam is handed in; descending Time puts the latest
        // result first.
        for (ExanInfo info : AppAppLication.getDaoSession().getExanInfoDao().queryBuilder()
                .where(ExanInfoDao.Properties.Level.eq(level)).orderDesc(ExanInfoDao.Properties.Time).list()) {
            rows.add(getString(R.string.question_transcript_row, info.getScore(),
                    getString(info.getPass() ? R.string.question_exam_pass : R.string.question_exam_fail),
                    DateUtils.formatTimestampOptionalTime(info.getTime(), true)));
        }
    }

    /**
     * This empty override stops the default from opening question practice.
     */
    @Override
    protected void onRowClicked(int position) {
    }
}
