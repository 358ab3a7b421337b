/*
 * Lists all the level's questions in id order (type 3). Each reload scrolls the list to the
 * position last saved by sequential practice.
 */
package com.welnevia.app.kwmfjproject.activity;

import android.content.Context;
import android.content.Intent;

import com.welnevia.app.kwmfjproject.R;

/**
 * Sequential practice: all the level's questions in order, scrolled to the level's LastLoction.
 */
public class SequentialListActivity extends QuestionListActivity {

    public SequentialListActivity() {
        super(3, R.string.question_sequential_title);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, SequentialListActivity.class));
    }

    @Override
    protected void loadRows() {
        super.loadRows();
        // The saved position is the last page shown in practice, so coming back from practice
        // scrolls the list to where the user stopped.
        listView.setSelection(QuestionInterfaceActivity.lastLocation(level).getPosition());
    }
}
