/*
 * Pages through the current level's questions, one fragment each, chosen by loadQuestions from the
 * "type" extra. The list screens call the same static loadQuestions and lastLocation, so row i of
 * a list opens page i here. onCreate fills questions and fragments in step and then moves to the
 * start page. Each page shown passes through onPageShown, which updates the collect label and, for
 * type 3, saves the position. Subclasses override isExam, onPageShown and onActionClicked to
 * change this screen into an exam.
 */
package com.welnevia.app.kwmfjproject.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.welnevia.app.kwmfjproject.R;
import com.welnevia.app.kwmfjproject.base.AppAppLication;
import com.welnevia.app.kwmfjproject.base.BaseActivity;
import com.welnevia.app.kwmfjproject.bean.AuCollectQuestion;
import com.welnevia.app.kwmfjproject.bean.AuErrorQuestion;
import com.welnevia.app.kwmfjproject.bean.AuxiliaryPoliceExam;
import com.welnevia.app.kwmfjproject.bean.LastLoction;
import com.welnevia.app.kwmfjproject.dao.AuCollectQuestionDao;
import com.welnevia.app.kwmfjproject.dao.AuErrorQuestionDao;
import com.welnevia.app.kwmfjproject.dao.AuxiliaryPoliceExamDao;
import com.welnevia.app.kwmfjproject.dao.LastLoctionDao;
import com.welnevia.app.kwmfjproject.fragment.QuestionInterfaceFragment;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import app.core.adapter.FragmentListPagerAdapter;
import app.helper.AppPrefs;

/**
 * Question practice: one QuestionInterfaceFragment per question of the current level chosen by
 * "type" (see loadQuestions), starting at "position". The title bar action collects the question
 * shown; in sequential practice (type 3) the page shown is kept as the level's LastLoction.
 */
public class QuestionInterfaceActivity extends BaseActivity {

    /** Questions in a daily set (type 6). */
    private static final int DAILY_COUNT = 5;

    /**
     * Kept parallel with fragments: index i of each list belongs to the same question, and the
     * pager position indexes both.
     */
    protected final List<AuxiliaryPoliceExam> questions = new ArrayList<>();
    protected final List<Fragment> fragments = new ArrayList<>();
    protected ViewPager viewPager;
    protected TextView tvAction;
    /**
     * Read from AppPrefs once in onCreate; collects and saved positions use this value while the
     * screen stays open.
     */
    protected int level;
    /**
     * Only type 3 changes behaviour after loading, by saving the position in onPageShown.
     */
    private int type;

    public static void start(Context context, Bundle bundle) {
        context.startActivity(new Intent(context, QuestionInterfaceActivity.class).putExtras(bundle));
    }

    /**
     * The current level's questions by "type": 1 all in random order, 2 those of "chapter", 3 all
     * in order, 4 the wrong ones, 5 those with a note, 6 the daily set of the day "dayPos" days
     * back (the same set for the same day), 7 those not practised yet, 8 the collected ones.
     */
    public static List<AuxiliaryPoliceExam> loadQuestions(Context context, Bundle bundle) {
        int type = bundle.getInt("type");
        // Every type starts from the level's questions ordered by id, so the order stays stable
        // for the same data; the branches below only narrow it.
        QueryBuilder<AuxiliaryPoliceExam> query = AppAppLication.getDaoSession().getAuxiliaryPoliceExamDao().queryBuilder()
                .where(AuxiliaryPoliceExamDao.Properties.Level.eq(AppPrefs.getExamLevel(context)))
                .orderAsc(AuxiliaryPoliceExamDao.Properties.Id);
        if (type == 2) {
            query.where(AuxiliaryPoliceExamDao.Properties.Chapter.eq(bundle.getString("chapter")));
        } else if (type == 4) {
            // join keeps only questions whose id appears as an AuErrorQuestion examId; type 8
            // below does the same with collected questions.
            query.join(AuErrorQuestion.class, AuErrorQuestionDao.Properties.ExamId);
        } else if (type == 5) {
            query.where(AuxiliaryPoliceExamDao.Properties.Note.isNotNull());
        } else if (type == 7) {
            query.where(AuxiliaryPoliceExamDao.Properties.Practice_times.eq(0));
        } else if (type == 8) {
            query.join(AuCollectQuestion.class, AuCollectQuestionDao.Properties.ExamId);
        }
        // A type with no branch here, including a missing "type" (getInt gives 0), returns all the
        // level's questions in id order.
        List<AuxiliaryPoliceExam> list = query.list();
        if (type == 1) {
            Collections.shuffle(list);
        } else if (type == 6) {
            // dayPos counts days back from today, so 0 is today and 1 is yesterday.
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_MONTH, -bundle.getInt("dayPos"));
            // The seed depends only on the day: day 45 of year Y gives Y*1000+45. Day-of-year
            // never exceeds 366, so no two days share a seed, and the same day always shuffles the
            // same way.
            Collections.shuffle(list, new Random(day.get(Calendar.YEAR) * 1000L + day.get(Calendar.DAY_OF_YEAR)));
            // The sublist is copied so the result no longer views the full list. Fewer than 5
            // questions returns them all, and none returns an empty list.
            list = new ArrayList<>(list.subList(0, Math.min(DAILY_COUNT, list.size())));
        }
        return list;
    }

    /**
     * The stored sequential-practice position of the level, or a new row at 0.
     */
    public static LastLoction lastLocation(int level) {
        // unique() gives null when the level has no saved row yet.
        LastLoction last = AppAppLication.getDaoSession().getLastLoctionDao().queryBuilder()
                .where(LastLoctionDao.Properties.Level.eq(level)).unique();
        // The new row has a null id and stays unstored until onPageShown writes it with
        // insertOrReplace.
        return last != null ? last : new LastLoction(null, level, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_interface);
        // Callers must pass extras; every start path builds a bundle, and the exam subclass adds
        // its keys before super.onCreate reads them.
        Bundle bundle = getIntent().getExtras();
        type = bundle.getInt("type");
        level = AppPrefs.getExamLevel(this);
        initTitleBar(bundle.getString("title"));
        tvAction = findViewById(R.id.tv_action);
        tvAction.setOnClickListener(v -> onActionClicked());
        viewPager = findViewById(R.id.view_pager);
        questions.addAll(loadQuestions(this, bundle));
        for (AuxiliaryPoliceExam question : questions) {
            // isExam is called here, so a subclass override decides how every fragment behaves.
            fragments.add(QuestionInterfaceFragment.newInstance(question.getId(), isExam()));
        }
        viewPager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), fragments));
        // With no questions, the method returns before onPageShown, which would call
        // questions.get(0) and throw; the action is hidden for the same reason.
        if (questions.isEmpty()) {
            tvAction.setVisibility(View.GONE);
            showToast(R.string.question_empty);
            return;
        }
        // A "position" from a list row wins. Otherwise type 3 resumes the saved position, and
        // every other type starts at 0.
        int position = bundle.getInt("position", type == 3 ? lastLocation(level).getPosition() : 0);
        // Clamps a stale saved position: a saved 120 with only 100 questions opens page 99.
        viewPager.setCurrentItem(Math.min(position, questions.size() - 1));
        // The listener is added only after setCurrentItem, so the first page must be reported by
        // hand.
        onPageShown(viewPager.getCurrentItem());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onPageShown(position);
            }
        });
    }

    protected boolean isExam() {
        return false;
    }

    /**
     * Shows whether the question is collected and, in sequential practice, stores the position.
     */
    protected void onPageShown(int position) {
        // The label depends only on whether any AuCollectQuestion row exists for this question id.
        tvAction.setText(findCollect(questions.get(position).getId()) == null ? R.string.question_collect : R.string.question_collected);
        if (type == 3) {
            LastLoction last = lastLocation(level);
            last.setPosition(position);
            // insertOrReplace inserts the row the first time and replaces it by id after that, so
            // each level keeps one position row.
            AppAppLication.getDaoSession().getLastLoctionDao().insertOrReplace(last);
        }
    }

    /**
     * Collects the question shown, or uncollects it when it is collected.
     */
    protected void onActionClicked() {
        AuxiliaryPoliceExam question = questions.get(viewPager.getCurrentItem());
        AuCollectQuestion collect = findCollect(question.getId());
        if (collect == null) {
            AppAppLication.getDaoSession().getAuCollectQuestionDao().insert(new AuCollectQuestion(null, question.getId(), level));
            showToast(R.string.question_collect_success);
        } else {
            AppAppLication.getDaoSession().getAuCollectQuestionDao().delete(collect);
            showToast(R.string.question_collect_cancel);
        }
        // Refreshes the label so it matches the toggle just made.
        onPageShown(viewPager.getCurrentItem());
    }

    /**
     * unique() needs at most one row per examId; onActionClicked inserts a row only when none is
     * found, which keeps that true.
     */
    private AuCollectQuestion findCollect(long examId) {
        return AppAppLication.getDaoSession().getAuCollectQuestionDao().queryBuilder()
                .where(AuCollectQuestionDao.Properties.ExamId.eq(examId)).unique();
    }
}
