/*
 * Lists the distinct chapter names of the current level instead of questions. A row opens chapter
 * practice (type 2), filtered by the chapter name in that row.
 */
package com.welnevia.app.kwmfjproject.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welnevia.app.kwmfjproject.R;
import com.welnevia.app.kwmfjproject.base.AppAppLication;
import com.welnevia.app.kwmfjproject.bean.AuxiliaryPoliceExam;
import com.welnevia.app.kwmfjproject.dao.AuxiliaryPoliceExamDao;

/**
 * Chapter practice: the level's chapters; a row opens that chapter's questions.
 */
public class ChapterActivity extends QuestionListActivity {

    public ChapterActivity() {
        super(2, R.string.question_chapter_title);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, ChapterActivity.class));
    }

    @Override
    protected void loadRows() {
        // Questions come sorted by id, so chapters appear in the order their first question was
        // inserted from the question bank.
        for (AuxiliaryPoliceExam exam : AppAppLication.getDaoSession().getAuxiliaryPoliceExamDao().queryBuilder()
                .where(AuxiliaryPoliceExamDao.Properties.Level.eq(level)).orderAsc(AuxiliaryPoliceExamDao.Properties.Id).list()) {
            // This check keeps one row per chapter in first-seen order; without it, every question
            // of a chapter would add its own row.
            if (!rows.contains(exam.getChapter())) {
                rows.add(exam.getChapter());
            }
        }
    }

    @Override
    protected void onRowClicked(int position) {
        Bundle bundle = practiceBundle();
        // The row text is the chapter name itself, so it serves as both the query filter and the
        // practice title.
        bundle.putString("chapter", rows.get(position));
        bundle.putString("title", rows.get(position));
        QuestionInterfaceActivity.start(this, bundle);
    }
}
