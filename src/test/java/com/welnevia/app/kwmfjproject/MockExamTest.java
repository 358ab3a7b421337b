/*
 * Exercises the mock exam through QuestionTestBase helpers: examPage, clickEntry, open, shown,
 * pager, turnTo, choose, db and levelIds. handIn answers every page and taps the action button,
 * then returns the intent started for the result. The tests check the stored ExanInfo and the
 * score and pass rule, along with ExamEndActivity's images, its buttons and its member offer for
 * each login and plan state.
 */
package com.welnevia.app.kwmfjproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.welnevia.app.kwmfjproject.activity.AuErrorListActivity;
import com.welnevia.app.kwmfjproject.activity.ExamEndActivity;
import com.welnevia.app.kwmfjproject.activity.ExamPriorActivity;
import com.welnevia.app.kwmfjproject.activity.TranscriptActivity;
import com.welnevia.app.kwmfjproject.activity.VipActivity;
import com.welnevia.app.kwmfjproject.bean.ExanInfo;
import com.welnevia.app.kwmfjproject.fragment.QuestionInterfaceFragment;
import com.welnevia.app.kwmfjproject.view.PublicDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import app.helper.AppPrefs;

/**
 * Mock exam: handing in scores and stores the result; exam result screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MockExamTest extends QuestionTestBase {

    @Test
    public void handingInStoresTheScoreAndOpensTheResult() throws Exception {
        // Grid entry 3 of page 0 is the one that opens ExamPriorActivity.
        Activity exam = open(clickEntry(examPage(0), 3, false));
        QuestionInterfaceFragment first = shown(exam);
        // The exam screen hides the mode switch.
        assertEquals(View.GONE, first.rlMode.getVisibility());
        Intent end = handIn(exam, 4);
        assertEquals(View.GONE, first.llAnswer.getVisibility());
        ExanInfo info = db().getExanInfoDao().loadAll().get(0);
        // The stored row has level 562, score 66 for 4 right answers and pass true. The score is
        // the share of right answers rounded down, as the next test shows with 20 points per
        // answer.
        assertEquals(Arrays.asList(562, 66, true), Arrays.asList(info.getLevel(), info.getScore(), info.getPass()));
        assertTrue(end.getBooleanExtra("isPass", false));
        assertEquals(66, end.getIntExtra("sort", 0));
        assertTrue(exam.isFinishing());
    }

    @Test
    public void scoreIsTheShareRightAndPassesFromSixty() {
        // Deleting one question of level 562 leaves an exam in which each right answer is worth
        // 20.
        db().getAuxiliaryPoliceExamDao().deleteByKey(levelIds(562).get(0));
        for (int right : new int[] {3, 2}) {
            Intent end = handIn(launch(ExamPriorActivity.class), right);
            assertEquals(right * 20, end.getIntExtra("sort", -1));
            // Three right gives 60, which passes; two right gives 40, which fails. The pass line
            // is therefore at 60.
            assertEquals(right >= 3, end.getBooleanExtra("isPass", false));
        }
    }

    @Test
    public void resultShowsImagesScoreAndOpensItsScreens() {
        ExamEndActivity fail = result(false, 40);
        assertEquals(app.getString(R.string.scort, 40), text(fail.tvNum));
        assertImage(R.mipmap.icon_no_quan, fail.ivExamEdn);
        assertImage(R.mipmap.icon_no_desc, fail.ivType);
        ExamEndActivity pass = result(true, 80);
        assertImage(R.mipmap.icon_quan, pass.ivExamEdn);
        assertImage(R.mipmap.icon_desc, pass.ivType);
        Object[][] buttons = {{R.id.tv_error, AuErrorListActivity.class}, {R.id.tv_again, ExamPriorActivity.class},
                {R.id.tv_transcript, TranscriptActivity.class}};
        for (Object[] button : buttons) {
            ExamEndActivity end = result(true, 80);
            // Each button is tried on a fresh result screen, because the click finishes the
            // screen.
            click(end.findViewById((Integer) button[0]));
            next((Class<?>) button[1]);
            assertTrue(end.isFinishing());
        }
    }

    @Test
    public void memberOfferIsHiddenForMembersElseOffersLoginOrPurchase() {
        ExamEndActivity loggedOut = result(false, 0);
        click(loggedOut.findViewById(R.id.rl_desc1));
        assertTrue(ShadowDialog.getLatestDialog() instanceof PublicDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Logged out, the dialog is shown and no screen is started.
        assertNull(shadowOf(loggedOut).getNextStartedActivity());

        AppPrefs.setLoggedIn(true, app);
        ExamEndActivity loggedIn = result(false, 0);
        click(loggedIn.findViewById(R.id.rl_desc1));
        next(VipActivity.class);

        AppPrefs.saveVipInfo("{\"plan\":\"B\"}", app);
        // With a saved plan the offer block is hidden.
        assertEquals(View.GONE, result(false, 0).llDesc.getVisibility());
    }

    /** Answers every question, the first right ones rightly, and hands in. */
    private static Intent handIn(Activity exam, int right) {
        // Question i is answered rightly only while i < right, so the first right questions are
        // correct and the rest are wrong.
        for (int i = 0; i < pager(exam).getAdapter().getCount(); i++) {
            choose(turnTo(exam, i), i < right);
        }
        click(exam.findViewById(R.id.tv_action));
        // The result intent is taken from the exam activity's shadow, because the result screen is
        // started from there.
        return shadowOf(exam).getNextStartedActivity();
    }

    private ExamEndActivity result(boolean pass, int score) {
        return launch(ExamEndActivity.class, new Intent(app, ExamEndActivity.class).putExtra("isPass", pass).putExtra("sort", score));
    }

    private static void assertImage(int resId, ImageView view) {
        // Drawables are compared by ConstantState, because each load returns a new Drawable
        // object.
        assertEquals(view.getContext().getDrawable(resId).getConstantState(), view.getDrawable().getConstantState());
    }
}
