package com.welnevia.app.kwmfjproject;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.welnevia.app.kwmfjproject.activity.MainActivity1;
import com.welnevia.app.kwmfjproject.base.AppAppLication;
import com.welnevia.app.kwmfjproject.bean.AuxiliaryPoliceExam;
import com.welnevia.app.kwmfjproject.dao.AuxiliaryPoliceExamDao;
import com.welnevia.app.kwmfjproject.dao.DaoSession;
import com.welnevia.app.kwmfjproject.fragment.MainFragment;
import com.welnevia.app.kwmfjproject.fragment.QuestionInterfaceFragment;
import com.welnevia.app.kwmfjproject.fragment.main.ExamMainFragment;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

/**
 * Shared steps of the question tests; screens opened are closed after each test (EventBus).
 */
public abstract class QuestionTestBase {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void startServer() {
        TestSupport.server();
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    static DaoSession db() {
        return AppAppLication.getDaoSession();
    }

    /** Lets posted work run and moves the clock past the click guards. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    static void click(View view) {
        idle();
        view.performClick();
        idle();
    }

    static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tips_toast)).getText().toString();
    }

    static String text(int resId, Object... args) {
        return RuntimeEnvironment.getApplication().getString(resId, args);
    }

    <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        idle();
        return controller.get();
    }

    /** Opens the screen that an intent names. */
    @SuppressWarnings("unchecked")
    Activity open(Intent intent) throws ClassNotFoundException {
        assertNotNull(intent);
        return open((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /** Launches the app and selects the home tab's exam page (0..3 = level 562, 561, 564, 563). */
    ExamMainFragment examPage(int page) {
        MainActivity1 main = open(MainActivity1.class, new Intent());
        MainFragment home = (MainFragment) ((FragmentPagerAdapter) main.viewPager.getAdapter()).getItem(0);
        home.viewPager.setCurrentItem(page);
        idle();
        return (ExamMainFragment) ((FragmentPagerAdapter) home.viewPager.getAdapter()).getItem(page);
    }

    /** Clicks a grid entry (or, with daily true, a daily row's button) and returns what it started. */
    static Intent clickEntry(ExamMainFragment page, int position, boolean daily) {
        RecyclerView list = daily ? page.toDayRecycle : page.mainRecycle;
        View row = list.findViewHolderForAdapterPosition(position).itemView;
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
        idle();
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
        int option = right ? answer : (answer + 1) % 4;
        click(fragment.questionOptionRecycle.findViewHolderForAdapterPosition(option).itemView);
    }

    static List<Long> levelIds(int level) {
        return db().getAuxiliaryPoliceExamDao().queryBuilder().where(AuxiliaryPoliceExamDao.Properties.Level.eq(level))
                .orderAsc(AuxiliaryPoliceExamDao.Properties.Id).list().stream().map(AuxiliaryPoliceExam::getId).collect(Collectors.toList());
    }
}
