/*
 * Subclasses fix the practice type and title in their no-argument constructors. Each onResume
 * reads the level again and refills rows through loadRows. By default loadRows runs the same
 * loadQuestions query as the practice screen, so row i opens page i. Subclasses override loadRows
 * and onRowClicked to list other data.
 */
package com.welnevia.app.kwmfjproject.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.welnevia.app.kwmfjproject.R;
import com.welnevia.app.kwmfjproject.base.BaseActivity;
import com.welnevia.app.kwmfjproject.bean.AuxiliaryPoliceExam;

import java.util.ArrayList;
import java.util.List;

import app.helper.AppPrefs;

/**
 * List screen shared by the entry screens: by default the current level's questions of one
 * practice type, where a row opens QuestionInterfaceActivity at that question. Rows are reloaded
 * each time the screen shows.
 */
public abstract class QuestionListActivity extends BaseActivity {

    /**
     * This list backs the ArrayAdapter directly; changes appear only after notifyDataSetChanged.
     */
    protected final List<String> rows = new ArrayList<>();
    protected final int type;
    protected final int titleRes;
    protected int level;
    protected ListView listView;
    private ArrayAdapter<String> adapter;

    protected QuestionListActivity(int type, int titleRes) {
        this.type = type;
        this.titleRes = titleRes;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_list);
        initTitleBar(getString(titleRes));
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        listView = findViewById(R.id.list_view);
        listView.setAdapter(adapter);
        listView.setEmptyView(findViewById(R.id.tv_empty));
        listView.setOnItemClickListener((parent, view, position, id) -> onRowClicked(position));
    }

    @Override
    public void onResume() {
        super.onResume();
        level = AppPrefs.getExamLevel(this);
        // Clearing before the reload stops a return from practice from appending a second copy of
        // the rows.
        rows.clear();
        loadRows();
        adapter.notifyDataSetChanged();
    }

    protected void loadRows() {
        List<AuxiliaryPoliceExam> questions = QuestionInterfaceActivity.loadQuestions(this, practiceBundle());
        for (int i = 0; i < questions.size(); i++) {
            // Numbering starts at 1, so position 0 shows as "1. " followed by the question text.
            rows.add((i + 1) + ". " + questions.get(i).getQuestion());
        }
    }

    protected void onRowClicked(int position) {
        Bundle bundle = practiceBundle();
        bundle.putInt("position", position);
        bundle.putString("title", getString(titleRes));
        QuestionInterfaceActivity.start(this, bundle);
    }

    /**
     * A fresh bundle on each call lets callers add keys without affecting other calls.
     */
    protected Bundle practiceBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        return bundle;
    }
}
