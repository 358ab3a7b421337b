/*
 * Drives the practice screens through the exam page entries and checks how answers, counts and
 * notes change the stored question. Each question is reloaded from the database by its fragment's
 * id argument, so every assertion sees what the screen saved. choose picks the option at the
 * answer letter, or the option after it, wrapping round. A saved note goes from NoteActivity back
 * onto the question; the test sees it both on the question row and through an EventBus subscriber
 * it registers.
 */
package com.welnevia.app.kwmfjproject;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.welnevia.app.kwmfjproject.activity.NoteActivity;
import com.welnevia.app.kwmfjproject.activity.QuestionInterfaceActivity;
import com.welnevia.app.kwmfjproject.bean.AuxiliaryPoliceExam;
import com.welnevia.app.kwmfjproject.bean.EventNote;
import com.welnevia.app.kwmfjproject.fragment.QuestionInterfaceFragment;
import com.welnevia.app.kwmfjproject.fragment.main.ExamMainFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Question practice and notes: which questions each type selects, how a choice
 * is counted, and the note's way from NoteActivity back onto the question.
 */
@RunWith(RobolectricTestRunner.class)
public class PracticeTest extends QuestionTestBase {

    /**
     * Holds the last EventNote delivered while this test is registered; it stays null until a save
     * posts one.
     */
    private EventNote posted;

    @Subscribe
    public void onEventNote(EventNote note) {
        posted = note;
    }

    @Test
    public void practiceShowsAnswersCountsChoicesAndKeepsNotes() throws Exception {
        // Page 0 is level 562, and entry 2 of a page lists every question of its level.
        ExamMainFragment page = examPage(0);
        Activity practice = open(clickEntry(page, 2, false));

        QuestionInterfaceFragment first = shown(practice);
        assertEquals(question(first).getQuestion(), text(first.tvQuestionTitle));
        assertEquals(View.GONE, first.llAnswer.getVisibility());
        // A wrong choice reveals the answer block, which shows the right letter followed by the
        // option chosen. It also counts one practice and one error, and files the question in the
        // error-question table.
        choose(first, false);
        AuxiliaryPoliceExam exam = question(first);
        assertEquals(View.VISIBLE, first.llAnswer.getVisibility());
        assertTrue(text(first.tvQuestionAnswer).startsWith(exam.getAnswer() + "（你选了"));
        assertEquals(exam.getAnalysis(), text(first.tvQuestionAnswerPars));
        assertEquals(1, exam.getPractice_times());
        assertEquals(1, exam.getError_count());
        assertEquals(exam.getId().longValue(), db().getAuErrorQuestionDao().loadAll().get(0).getExamId());

        QuestionInterfaceFragment second = turnTo(practice, 1);
        assertEquals(View.GONE, second.llAnswer.getVisibility());
        // With no choice made, the answer stays hidden until show mode is tapped, and the answer
        // text then names no chosen option.
        click(second.tvShowMode);
        assertEquals(View.VISIBLE, second.llAnswer.getVisibility());
        assertEquals(question(second).getAnswer(), text(second.tvQuestionAnswer));

        click(second.tvAddQuestionNote);
        // The note screen is started with the question id as a string extra, so the test launches
        // it from that same intent.
        Intent noteIntent = shadowOf(practice).getNextStartedActivity();
        assertEquals(String.valueOf(question(second).getId()), noteIntent.getStringExtra("id"));
        NoteActivity note = launch(NoteActivity.class, noteIntent);
        // Spaces around the text are trimmed before saving, and the note goes onto the second
        // question only; the first question's note stays null.
        note.noteEd.setText("  先看主语 ");
        click(note.findViewById(R.id.btn_save));
        assertEquals("先看主语", question(second).getNote());
        assertEquals(View.VISIBLE, second.llQuestionNote.getVisibility());
        assertEquals("先看主语", text(second.tvQuestionNote));
        assertNull(question(first).getNote());
    }

    @Test
    public void noteRefusesBlankAndPostsText() {
        // Registers this test so that onEventNote captures whatever the save posts.
        EventBus.getDefault().register(this);
        NoteActivity note = launch(NoteActivity.class, new Intent(app, NoteActivity.class)
                .putExtra("content", "旧笔记").putExtra("id", "7"));
        assertEquals("旧笔记", text(note.noteEd));
        // Spaces and a newline count as blank: a toast appears, the screen stays open and nothing
        // is posted.
        note.noteEd.setText("   \n");
        click(note.findViewById(R.id.btn_save));
        assertEquals(app.getString(R.string.note_null), toast());
        assertFalse(note.isFinishing());
        assertNull(posted);
        note.noteEd.setText("新笔记");
        click(note.findViewById(R.id.btn_save));
        // The posted event carries the id extra exactly as given, "7", and the screen finishes
        // after saving.
        assertEquals("新笔记", posted.getNote());
        assertEquals("7", posted.getId());
        assertEquals(app.getString(R.string.note_success), toast());
        assertTrue(note.isFinishing());
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void eachTypeSelectsItsQuestionsOfTheLevel() throws Exception {
        ExamMainFragment page = examPage(2);
        // Page 2 is level 564, and the ids come in ascending order, so level.get(2) is the level's
        // third question.
        List<Long> level = levelIds(564);
        AuxiliaryPoliceExam noted = db().getAuxiliaryPoliceExamDao().load(level.get(2));
        noted.setNote("笔记");
        // Giving that question a note and one practice makes it the only result of entry 7 and
        // removes it from entry 0.
        noted.setPractice_times(1);
        db().getAuxiliaryPoliceExamDao().update(noted);

        // Entry 2 returns the whole level; the results are compared as sets because their order is
        // not checked.
        assertEquals(new HashSet<>(level), new HashSet<>(idsFrom(page, 2, false)));
        assertEquals(level.subList(2, 3), idsFrom(page, 7, false));
        // The daily row gives five questions of the level, and gives the same five in the same
        // order when it is opened again.
        List<Long> daily = idsFrom(page, 0, true);
        assertEquals(5, daily.size());
        assertTrue(level.containsAll(daily));
        assertEquals(daily, idsFrom(page, 0, true));

        List<Long> notPractised = new ArrayList<>(level);
        notPractised.remove(level.get(2));
        // Entry 0 keeps id order and leaves out only the question that was given a practice.
        assertEquals(notPractised, idsFrom(page, 0, false));
    }

    @Test
    public void onlyTheFirstChoiceCountsAndAWrongOneIsFiledOnce() {
        // Each row is one launch of type 3, and the counts build up on one question. Screen 1
        // chooses right, then wrong, giving 1 practice, 1 correct and 0 errors, so only the first
        // choice counts. Screens 2 and 3 each add one practice and one error, while the error
        // table stays at one row.
        boolean[][] screens = {{true, false}, {false}, {false}};
        int[][] expected = {{1, 1, 0}, {2, 1, 1}, {3, 1, 2}};
        for (int i = 0; i < screens.length; i++) {
            QuestionInterfaceFragment fragment = shown(launch(QuestionInterfaceActivity.class,
                    new Intent(app, QuestionInterfaceActivity.class).putExtra("type", 3)));
            for (boolean right : screens[i]) {
                choose(fragment, right);
            }
            AuxiliaryPoliceExam exam = question(fragment);
            assertArrayEquals(expected[i], new int[] {exam.getPractice_times(), exam.getCorrect_count(), exam.getError_count()});
            assertEquals(i == 0 ? 0 : 1, db().getAuErrorQuestionDao().count());
        }
    }

    /**
     * Opens the screen an entry starts and returns its question ids in page order.
     */
    private List<Long> idsFrom(ExamMainFragment page, int position, boolean daily) throws Exception {
        return shownIds(open(clickEntry(page, position, daily)));
    }
}
