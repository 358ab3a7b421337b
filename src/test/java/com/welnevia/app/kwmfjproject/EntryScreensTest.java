/*
 * Robolectric tests that drive the exam page's entry buttons over a seeded question database. Each
 * entry opens a list screen whose rows lead on to a question screen, and the tests compare the
 * shown question ids with the ids of level 562. The second test seeds records for two levels. It
 * then checks the start-up reset of counters, and that confirming the clear dialog from the
 * profile tab deletes level 562's records while level 561's remain. Screen, click and wait helpers
 * come from QuestionTestBase, and the local helpers read and click list rows.
 */
package com.welnevia.app.kwmfjproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.welnevia.app.kwmfjproject.activity.MainActivity1;
import com.welnevia.app.kwmfjproject.bean.AuCollectQuestion;
import com.welnevia.app.kwmfjproject.bean.AuErrorQuestion;
import com.welnevia.app.kwmfjproject.bean.AuxiliaryPoliceExam;
import com.welnevia.app.kwmfjproject.bean.ExanInfo;
import com.welnevia.app.kwmfjproject.bean.LastLoction;
import com.welnevia.app.kwmfjproject.fragment.MyFragment;
import com.welnevia.app.kwmfjproject.fragment.main.ExamMainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import app.helper.AppPrefs;

/**
 * The exam page's entry screens; the resets at start and by "clear records".
 */
@RunWith(RobolectricTestRunner.class)
public class EntryScreensTest extends QuestionTestBase {

    @Test
    public void entryScreensOpenTheLevelsQuestions() throws Exception {
        ExamMainFragment page = examPage(0);
        // Ids of level 562 in stored order; the second chapter is expected to hold the fourth to
        // sixth of them.
        List<Long> level = levelIds(562);
        Activity chapters = open(clickEntry(page, 0, false));
        assertEquals(Arrays.asList("第一章 辅警职责", "第二章 职业道德"), rows(chapters));
        Activity practice = open(clickRow(chapters, 1));
        assertEquals(level.subList(3, 6), shownIds(practice));

        // After a choice on the first shown question and a tap on tv_action, confirmed by the
        // collect toast, that question is listed under both entries 5 and 6.
        choose(shown(practice), false);
        click(practice.findViewById(R.id.tv_action));
        assertEquals(app.getString(R.string.question_collect_success), toast());
        // Each of entries 5 and 6 opens a list whose first row leads to just that one question,
        // index 3 of the level.
        for (int entry : new int[] {5, 6}) {
            assertEquals(level.subList(3, 4), shownIds(open(clickRow(open(clickEntry(page, entry, false)), 0))));
        }
        // A second tap on tv_action empties entry 6's list; entry 5 is not checked again.
        click(practice.findViewById(R.id.tv_action));
        assertTrue(rows(open(clickEntry(page, 6, false))).isEmpty());

        // more rows than the screen holds, so that resuming scrolls
        for (int i = 0; i < 24; i++) {
            // Adds 24 two-option questions to level 562 under a third chapter. levelIds is read
            // again afterwards, so the expected list includes them.
            db().getAuxiliaryPoliceExamDao().insert(new AuxiliaryPoliceExam(null, 562, "第三章", "题" + i, "[\"甲\",\"乙\"]", "A", "", null, 0, 0, 0));
        }
        Activity sequential = open(clickEntry(page, 1, false));
        Activity ordered = open(clickRow(sequential, 2));
        assertEquals(levelIds(562), shownIds(ordered));
        // After moving to position 4, reopening entry 1 must scroll its list back to row 4.
        turnTo(ordered, 4);
        // touch mode as after a tap: out of it the list's focus would select the first row again
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
        ListView resumed = open(clickEntry(page, 1, false)).findViewById(R.id.list_view);
        assertEquals(4, resumed.getFirstVisiblePosition());

        // Two exam results, one per level. Entry 4's transcript lists only the level 562 result,
        // with score 80 and the pass text.
        db().getExanInfoDao().insert(new ExanInfo(null, 562, 80, true, System.currentTimeMillis()));
        db().getExanInfoDao().insert(new ExanInfo(null, 561, 40, false, System.currentTimeMillis()));
        List<String> transcript = rows(open(clickEntry(page, 4, false)));
        assertEquals(1, transcript.size());
        // The third format argument is passed empty and the row is matched by prefix, so whatever
        // the real row puts there is not checked.
        assertTrue(transcript.get(0).startsWith(app.getString(R.string.question_transcript_row, 80, app.getString(R.string.question_exam_pass), "")));
    }

    @Test
    public void startResetsAllCountsAndClearRecordsClearsOnlyTheCurrentLevel() {
        // Seeds both levels with the same records: an exam result, an error row, a collect row and
        // a last position, plus a note and counters on the level's first question.
        for (int level : new int[] {562, 561}) {
            long id = levelIds(level).get(0);
            db().getExanInfoDao().insert(new ExanInfo(null, level, 90, true, 0L));
            db().getAuErrorQuestionDao().insert(new AuErrorQuestion(null, id, level));
            db().getAuCollectQuestionDao().insert(new AuCollectQuestion(null, id, level));
            db().getLastLoctionDao().insert(new LastLoction(null, level, 2));
            AuxiliaryPoliceExam exam = db().getAuxiliaryPoliceExamDao().load(id);
            exam.setNote("笔记");
            exam.setPractice_times(3);
            exam.setCorrect_count(1);
            exam.setError_count(2);
            db().getAuxiliaryPoliceExamDao().update(exam);
        }
        // With the clear flag set, opening the main screen zeroes every question's counters and
        // resets the flag, as the next asserts check.
        AppPrefs.setNeedClearData(true, app);
        MainActivity1 main = (MainActivity1) examPage(0).getActivity();
        for (AuxiliaryPoliceExam exam : db().getAuxiliaryPoliceExamDao().loadAll()) {
            // The sum is 0 only when all three counters are 0, provided none of them is negative.
            assertEquals(0, exam.getPractice_times() + exam.getCorrect_count() + exam.getError_count());
        }
        assertFalse(AppPrefs.isNeedClearData(main));
        click(main.findViewById(R.id.rb_5));
        click(row(fragment(main, MyFragment.class).recycle, 1));
        // tv_dialog_confirm is the confirm button of the PublicDialog opened by the profile row.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        // The dialog shown after confirming is the loading dialog. The clearing finishes
        // asynchronously, and the test waits until this dialog closes.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        TestSupport.waitFor(() -> !loading.isShowing());
        assertEquals(app.getString(R.string.question_clear_success), toast());

        // Each of the four tables keeps exactly one row, and that row belongs to level 561.
        assertEquals(Arrays.asList(561, 561, 561, 561), Arrays.asList(only(db().getExanInfoDao().loadAll()).getLevel(),
                only(db().getAuErrorQuestionDao().loadAll()).getLevel(), only(db().getAuCollectQuestionDao().loadAll()).getLevel(),
                only(db().getLastLoctionDao().loadAll()).getLevel()));
        // Notes are cleared only on the level that was cleared.
        assertNull(db().getAuxiliaryPoliceExamDao().load(levelIds(562).get(0)).getNote());
        assertEquals("笔记", db().getAuxiliaryPoliceExamDao().load(levelIds(561).get(0)).getNote());

        // the records stay locked until the screen is gone, as when it is left while they clear
        MainActivity1 again = launchMain();
        click(again.findViewById(R.id.rb_5));
        click(row(fragment(again, MyFragment.class).recycle, 1));
        int toasts = ShadowToast.shownToastCount();
        // An open transaction holds the database, so the clear cannot finish before closeScreens
        // runs. Ending the transaction lets the clear complete, and the test waits for a new toast
        // to show that the result is still reported.
        db().getDatabase().beginTransaction();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        closeScreens();
        db().getDatabase().endTransaction();
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() > toasts);
    }

    /**
     * Fails unless the list holds exactly one element, then returns it.
     */
    private static <T> T only(List<T> list) {
        assertEquals(1, list.size());
        return list.get(0);
    }

    private static List<String> rows(Activity list) {
        ListView view = list.findViewById(R.id.list_view);
        // Items are read through String.valueOf, so rows compare by their toString text.
        return IntStream.range(0, view.getCount()).mapToObj(i -> String.valueOf(view.getItemAtPosition(i))).collect(Collectors.toList());
    }

    /**
     * Settles 600 ms before and after the click so that the list is laid out and the click's work
     * has run. Returns the Intent the list screen started, or null if it started none.
     */
    private static Intent clickRow(Activity list, int position) {
        settle(600);
        shadowOf((ListView) list.findViewById(R.id.list_view)).performItemClick(position);
        settle(600);
        return shadowOf(list).getNextStartedActivity();
    }
}
