package com.welnevia.app.kwmfjproject;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.welnevia.app.kwmfjproject.base.AppAppLication;
import com.welnevia.app.kwmfjproject.bean.AuxiliaryPoliceExam;
import com.welnevia.app.kwmfjproject.dao.AuxiliaryPoliceExamDao;
import com.welnevia.app.kwmfjproject.dao.DaoSession;
import com.welnevia.app.kwmfjproject.fragment.MainFragment;
import com.welnevia.app.kwmfjproject.fragment.QuestionInterfaceFragment;
import com.welnevia.app.kwmfjproject.fragment.main.ExamMainFragment;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

/**
 * Shared steps of the question tests: the exam pages, the practice screen's pages and the database.
 */
public abstract class QuestionTestBase extends ServerTestBase {

    static DaoSession db() {
        return AppAppLication.getDaoSession();
    }

    /** Opens the screen that an intent names. */
    @SuppressWarnings("unchecked")
    Activity open(Intent intent) throws ClassNotFoundException {
        assertNotNull(intent);
        return launch((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /** Launches the app and selects the home tab's exam page (0..3 = level 562, 561, 564, 563). */
    ExamMainFragment examPage(int page) {
        MainFragment home = fragment(launchMain(), MainFragment.class);
        home.viewPager.setCurrentItem(page);
        settle(600);
        return examPage(home, page);
    }

    /** Clicks a grid entry (or, with daily true, a daily row's button) and returns what it started. */
    static Intent clickEntry(ExamMainFragment page, int position, boolean daily) {
        View row = row(daily ? page.toDayRecycle : page.mainRecycle, position);
        click(daily ? row.findViewById(R.id.item_to_day_btn) : row);
        return shadowOf(page.getActivity()).getNextStartedActivity();
    }

    static ViewPager pager(Activity practice) {
        return practice.findViewById(R.id.view_pager);
    }

    /** The fragment of the page shown. */
    static QuestionInterfaceFragment shown(Activity practice) {
        ViewPager pager = pager(practice);
        return (QuestionInterfaceFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }

    static QuestionInterfaceFragment turnTo(Activity practice, int position) {
        pager(practice).setCurrentItem(position);
        settle(600);
        return shown(practice);
    }

    /** Ids of the questions the practice screen pages through, in order. */
    static List<Long> shownIds(Activity practice) {
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager(practice).getAdapter();
        return IntStream.range(0, adapter.getCount()).mapToObj(i -> adapter.getItem(i).requireArguments().getLong("id"))
                .collect(Collectors.toList());
    }

    static AuxiliaryPoliceExam question(QuestionInterfaceFragment fragment) {
        return db().getAuxiliaryPoliceExamDao().load(fragment.requireArguments().getLong("id"));
    }

    /** Chooses the right option, or else one that is wrong. */
    static void choose(QuestionInterfaceFragment fragment, boolean right) {
        int answer = question(fragment).getAnswer().charAt(0) - 'A';
        click(row(fragment.questionOptionRecycle, right ? answer : (answer + 1) % 4));
    }

    static List<Long> levelIds(int level) {
        return db().getAuxiliaryPoliceExamDao().queryBuilder().where(AuxiliaryPoliceExamDao.Properties.Level.eq(level))
                .orderAsc(AuxiliaryPoliceExamDao.Properties.Id).list().stream().map(AuxiliaryPoliceExam::getId).collect(Collectors.toList());
    }
}
