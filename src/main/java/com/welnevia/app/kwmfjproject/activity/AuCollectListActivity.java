/*
 * Lists the level's collected questions through the shared question list screen.
 */
package com.welnevia.app.kwmfjproject.activity;

import android.content.Context;
import android.content.Intent;

import com.welnevia.app.kwmfjproject.R;

/**
 * The level's collected questions (AuCollectQuestion).
 */
public class AuCollectListActivity extends QuestionListActivity {

    public AuCollectListActivity() {
        // Type 8 makes loadQuestions keep only questions that match an AuCollectQuestion row.
        super(8, R.string.my_collect);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, AuCollectListActivity.class));
    }
}
