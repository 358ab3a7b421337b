/*
 * Lists the level's wrong questions, since type 4 makes loadQuestions join each question to its
 * AuErrorQuestion row.
 */
package com.welnevia.app.kwmfjproject.activity;

import com.welnevia.app.kwmfjproject.R;

/**
 * The level's wrong questions (AuErrorQuestion).
 */
public class AuErrorListActivity extends QuestionListActivity {

    public AuErrorListActivity() {
        super(4, R.string.question_error_title);
    }
}
