/*
 * Drives the home tab of MainActivity1 under Robolectric, using the launch, click, fragment, next,
 * row, examPage and text helpers inherited from ServerTestBase. Selecting a page records its exam
 * level in AppPrefs, which the My tab's not-done entry then reads. Switching the class type from
 * settings moves the open home pager. The remaining tests cover the share entry, the
 * customer-service chat, the once-per-date study record, the grid entries with their double-tap
 * guard, the daily rows and the banner's web screen. Each test goes through launchHome, which
 * stores the launched activity in the shared field.
 */
package com.welnevia.app.kwmfjproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;

import com.welnevia.app.kwmfjproject.activity.AuCollectListActivity;
import com.welnevia.app.kwmfjproject.activity.AuErrorListActivity;
import com.welnevia.app.kwmfjproject.activity.ChapterActivity;
import com.welnevia.app.kwmfjproject.activity.ExamPriorActivity;
import com.welnevia.app.kwmfjproject.activity.MainActivity1;
import com.welnevia.app.kwmfjproject.activity.QuestionInterfaceActivity;
import com.welnevia.app.kwmfjproject.activity.SequentialListActivity;
import com.welnevia.app.kwmfjproject.activity.SetUpActivity;
import com.welnevia.app.kwmfjproject.activity.TranscriptActivity;
import com.welnevia.app.kwmfjproject.base.AppAppLication;
import com.welnevia.app.kwmfjproject.base.BaseWebActivity;
import com.welnevia.app.kwmfjproject.bean.StudyDay;
import com.welnevia.app.kwmfjproject.dao.StudyDayDao;
import com.welnevia.app.kwmfjproject.fragment.MainFragment;
import com.welnevia.app.kwmfjproject.fragment.MyFragment;
import com.welnevia.app.kwmfjproject.fragment.main.ExamMainFragment;

import app.config.ApiUrls;
import app.helper.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;

/**
 * The home tab (MainFragment) and its exam pages (ExamMainFragment apart from the server), with
 * the web screen the banner opens.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest extends ServerTestBase {

    /**
     * Replaced on every launchHome call, so after two launches it refers to the newer screen.
     */
    private MainActivity1 activity;

    @Test
    public void pagesAreTitledAndSelectingOneRecordsItsLevel() {
        MainFragment home = launchHome();
        String[] titles = activity.getResources().getStringArray(R.array.exam_main_titles);
        // levels[page] is the level expected once the page at that index is selected; index 0
        // gives 562, which is also the level before any tap.
        int[] levels = {562, 561, 564, 563};
        assertEquals(562, AppPrefs.getExamLevel(activity));
        assertEquals(4, home.tl1.getTabCount());
        MyFragment my = fragment(activity, MyFragment.class);
        for (int k = 1; k <= 4; k++) {
            // For k = 1..4 this visits pages 1, 2, 3 and then 0, so the last round has to move the
            // stored level from 563 back to 562.
            int page = k % 4;
            assertEquals(titles[page], text(home.tl1.getTitleView(page)));
            // The previous round ended on the My tab, so the home tab is brought back before its
            // title is tapped.
            click(activity.rb1);
            // The title view's parent, the whole tab item, receives the click rather than the text
            // itself.
            click((View) home.tl1.getTitleView(page).getParent());
            assertEquals(page, home.viewPager.getCurrentItem());
            assertEquals(levels[page], AppPrefs.getExamLevel(activity));
            for (int other = 0; other < 4; other++) {
                if (other != page) {
                    // The selected title must be drawn larger than every other title.
                    assertTrue(home.tl1.getTitleView(other).getTextSize() < home.tl1.getTitleView(page).getTextSize());
                }
            }
            // The My tab's not-done practice is titled by the level recorded here.
            click(activity.rb5);
            click(my.getView().findViewById(R.id.tvNotDo));
            Intent notDone = next(QuestionInterfaceActivity.class);
            assertEquals(7, notDone.getIntExtra("type", 0));
            assertEquals(activity.getString(R.string.not_do_exam_title) + "(" + titles[page] + ")", notDone.getStringExtra("title"));
        }
    }

    @Test
    public void switchingClassTypeMovesTheHomeTabToItsPage() {
        MainFragment home = launchHome();
        // SetUpActivity opens on top, while the home fragment launched above stays the one whose
        // pager is checked.
        SetUpActivity setUp = launch(SetUpActivity.class);
        setUp.findViewById(R.id.tv_switch_level).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(Color.WHITE, dialog.getWindow().getStatusBarColor());
        dialog.findViewById(R.id.line_test).performClick();
        // line_test selects page 3 and level 563, the same pair as levels[3] in the paging test.
        assertEquals(3, home.viewPager.getCurrentItem());
        assertEquals(563, AppPrefs.getExamLevel(activity));
    }

    @Test
    public void shareEntryFollowsTheSettingAndSendsTheHomePageLink() {
        // Sharing is switched on before launch because the entry's visibility is settled when the
        // fragment is made, as the second half of this test shows.
        AppPrefs.setIsOpenShare(true, app);
        MainFragment home = launchHome();
        assertEquals(View.VISIBLE, home.rlWeChat.getVisibility());
        click(home.rlWeChat);
        // The chooser wraps a SEND intent, and that intent's text ends with the home page link.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(ApiUrls.HOME_PAGE_URL));
        // Once the server's settings are in, a home tab made with sharing off hides the entry.
        TestSupport.waitFor(() -> activity.getSharedPreferences("kwmfj", Context.MODE_PRIVATE).contains("times"));
        AppPrefs.setIsOpenShare(false, activity);
        MainFragment noShare = new MainFragment();
        // commitNow adds the fragment synchronously, so its view, and rlWeChat with it, exists on
        // the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, noShare).commitNow();
        assertEquals(View.GONE, noShare.rlWeChat.getVisibility());
    }

    @Test
    public void customerServiceConfirmOpensTheQqChat() {
        MainFragment home = launchHome();
        click(home.getView().findViewById(R.id.rlKf));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_dialog_confirm).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("mqqwpa", chat.getData().getScheme());
        // The chat intent uses the mqqwpa scheme and carries the service number from resources as
        // its uin query parameter.
        assertEquals(activity.getString(R.string.service_qq), chat.getData().getQueryParameter("uin"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void studyDayIsStoredOncePerDate() {
        StudyDayDao days = AppAppLication.getDaoSession().getStudyDayDao();
        // Seeds one row for yesterday with id 1, so the expected count of 2 means the two launches
        // today added exactly one row.
        days.insert(new StudyDay(1L, day(-1)));
        launchHome();
        launchHome();
        assertEquals(2, days.count());
        // The stored day uses the same yyyy-MM-dd form that day(0) produces, and today appears
        // once.
        assertEquals(1, days.queryBuilder().where(StudyDayDao.Properties.Day.eq(day(0))).count());
    }

    @Test
    public void gridEntriesOpenTheirScreens() {
        MainFragment home = launchHome();
        ExamMainFragment exam = examPage(home, 0);
        // Index i is the grid position i. Positions 2 and 7 both open QuestionInterfaceActivity
        // and differ only by type, 1 versus 5.
        Class<?>[] screens = {ChapterActivity.class, SequentialListActivity.class, QuestionInterfaceActivity.class,
                ExamPriorActivity.class, TranscriptActivity.class, AuErrorListActivity.class,
                AuCollectListActivity.class, QuestionInterfaceActivity.class};
        for (int i = 0; i < screens.length; i++) {
            View entry = row(exam.mainRecycle, i);
            entry.performClick();
            Intent intent = next(screens[i]);
            if (i == 2 || i == 7) {
                assertEquals(i == 2 ? 1 : 5, intent.getIntExtra("type", 0));
            }
            // A second tap within 500 ms is dropped.
            entry.performClick();
            // No activity starts for the immediate second tap.
            assertNull(shadowOf(activity).getNextStartedActivity());
            // Moving the shadow clock 600 ms, past the 500 ms window, lets the next entry's first
            // tap through.
            ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        }
        // The third page (type 3) starts with not-done practice instead of chapters.
        View notDone = row(examPage(home, 2).mainRecycle, 0);
        assertEquals(activity.getString(R.string.not_do_exam_title), text(notDone.findViewById(R.id.item_title)));
        notDone.performClick();
        assertEquals(7, next(QuestionInterfaceActivity.class).getIntExtra("type", 0));
    }

    @Test
    public void dailyRowsCountBackFromTodayAndBannerOpensTheWebPage() {
        ExamMainFragment exam = examPage(launchHome(), 0);
        String[] difficulties = activity.getResources().getStringArray(R.array.to_day_difficult);
        assertEquals(difficulties.length, exam.toDayRecycle.getAdapter().getItemCount());
        for (int i = 0; i < difficulties.length; i++) {
            View row = row(exam.toDayRecycle, i);
            // substring(5) drops the "yyyy-" prefix, so row i must begin with the MM-dd of the
            // date i days back; row 0 is today.
            assertTrue(text(row.findViewById(R.id.item_to_day_title)).startsWith(day(-i).substring(5)));
            assertTrue(text(row.findViewById(R.id.item_today_difficulty)).contains(difficulties[i]));
            row.findViewById(R.id.item_to_day_btn).performClick();
            Intent daily = next(QuestionInterfaceActivity.class);
            assertEquals(6, daily.getIntExtra("type", 0));
            // dayPos equals the row index, so row 0 asks for today's daily set.
            assertEquals(i, daily.getIntExtra("dayPos", -1));
        }
        click(exam.getView().findViewById(R.id.iv_banner));
        Intent web = next(BaseWebActivity.class);
        // The banner intent is launched so its title text and the URL the WebView loaded can be
        // checked.
        BaseWebActivity page = launch(BaseWebActivity.class, web);
        assertEquals(activity.getString(R.string.banner_desc), text(page.findViewById(R.id.tv_title)));
        assertEquals(activity.getString(R.string.banner_url), shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    private MainFragment launchHome() {
        activity = launchMain();
        return fragment(activity, MainFragment.class);
    }

    /**
     * Returns the local date offset days from today as yyyy-MM-dd. A negative offset goes back,
     * and Calendar.add carries across month and year ends.
     */
    private static String day(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }
}
