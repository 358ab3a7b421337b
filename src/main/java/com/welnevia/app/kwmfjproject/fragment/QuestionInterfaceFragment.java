/*
 * Shows one stored question, loaded by id from the greenDAO session, and lets the user pick an
 * option. The option adapter colours each row from the fragment's chosen index and its
 * answer-visible state, so every change to those ends in showAnswerState, which refreshes the
 * adapter. The first pick updates the question's counters and may insert an error record; later
 * picks are ignored. Notes saved elsewhere arrive through EventBus, which is registered only while
 * the view exists, and are written back to the question row.
 */
package com.welnevia.app.kwmfjproject.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.welnevia.app.kwmfjproject.R;
import com.welnevia.app.kwmfjproject.activity.NoteActivity;
import com.welnevia.app.kwmfjproject.base.AppAppLication;
import com.welnevia.app.kwmfjproject.base.BaseFragment;
import com.welnevia.app.kwmfjproject.bean.AuErrorQuestion;
import com.welnevia.app.kwmfjproject.bean.AuxiliaryPoliceExam;
import com.welnevia.app.kwmfjproject.bean.EventNote;
import com.welnevia.app.kwmfjproject.dao.AuErrorQuestionDao;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import app.core.adapter.BaseListAdapter;
import app.core.adapter.ItemViewHolder;
import app.helper.JsonParser;

/**
 * One question of the practice pager. A choice counts the practice on the row and files a wrong
 * answer; the answer and analysis show once chosen or in the show mode. In an exam the choice is
 * only marked and the mode switch is hidden.
 */
public class QuestionInterfaceFragment extends BaseFragment {

    public TextView tvQuestionTitle;
    public RecyclerView questionOptionRecycle;
    public TextView tvQuestionAnswer;
    public TextView tvQuestionAnswerPars;
    public TextView tvQuestionNote;
    public TextView tvAddQuestionNote;
    public LinearLayout rlMode;
    public TextView tvShowMode;
    public ScrollView llScroll;
    public TextView tvQuestionAnswerDesc;
    public LinearLayout llAnswer;
    public TextView tvAnswerParsDesc;
    public LinearLayout llAnswerPars;
    public TextView tvQuestionNoteDesc;
    public LinearLayout llQuestionNote;

    private AuxiliaryPoliceExam exam;
    private boolean examMode;
    private boolean showAnswer;
    /** Index of the chosen option, -1 before a choice. */
    private int chosen = -1;
    private BaseListAdapter<String> optionAdapter;

    /**
     * Only the row id and the mode go into the arguments, so after recreation the fragment reloads
     * the question itself instead of carrying the entity in the Bundle.
     */
    public static QuestionInterfaceFragment newInstance(long examId, boolean examMode) {
        Bundle bundle = new Bundle();
        bundle.putLong("id", examId);
        bundle.putBoolean("exam", examMode);
        QuestionInterfaceFragment fragment = new QuestionInterfaceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_question_interface, container, false);
        ButterKnife.bind(this, view);
        // greenDAO's load gives null for an unknown id, and every later line reads exam, so the id
        // must name a stored question.
        exam = AppAppLication.getDaoSession().getAuxiliaryPoliceExamDao().load(requireArguments().getLong("id"));
        examMode = requireArguments().getBoolean("exam");
        // The show-answer switch is hidden in an exam, where isAnswerShown is false whatever the
        // switch says.
        rlMode.setVisibility(examMode ? View.GONE : View.VISIBLE);
        tvQuestionTitle.setText(exam.getQuestion());
        tvQuestionAnswerPars.setText(exam.getAnalysis());
        // Options are stored as a JSON array of strings, and position i is labelled with letter i,
        // so a two-item array shows as "A. …" and "B. …".
        List<String> options = JsonParser.fromJsonList(exam.getOptions(), String.class);
        optionAdapter = new BaseListAdapter<String>(options, R.layout.item_question_option, mContext) {
            @Override
            public ItemViewHolder createViewHolder(View itemView, int viewType) {
                return new ItemViewHolder(itemView);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, String item) {
                TextView option = (TextView) holder.itemView;
                option.setText(letter(position) + ". " + item);
                int color = R.color.black_font;
                // The right letter is tested first, so once answers show it keeps the right colour
                // even when it is also the chosen row. For example, with answer B and choice A in
                // practice, A is coloured wrong and B right. In an exam only the chosen row
                // changes colour.
                if (isAnswerShown() && letter(position).equals(exam.getAnswer())) {
                    color = R.color.question_right;
                } else if (position == chosen) {
                    color = examMode ? R.color.colorPrimary : R.color.question_wrong;
                }
                option.setTextColor(getResources().getColor(color));
            }
        };
        // Every tap goes through choose, which ignores all taps after the first.
        optionAdapter.setItemClickListener((position, itemView) -> choose(position));
        questionOptionRecycle.setLayoutManager(new LinearLayoutManager(mContext));
        questionOptionRecycle.setAdapter(optionAdapter);
        // showAnswerState calls refreshData on optionAdapter, so it must run after the adapter is
        // built.
        showAnswerState();
        showNote();
        // Registered here and unregistered in onDestroyView, so notes only arrive while the views
        // they update exist.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only the add-note view is told apart by id; any other view passed here toggles the show
     * mode.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_add_question_note) {
            Bundle bundle = new Bundle();
            bundle.putString("content", exam.getNote());
            // The id is sent as text because onEventNote compares it against String.valueOf of
            // this question's id.
            bundle.putString("id", String.valueOf(exam.getId()));
            NoteActivity.startNoteActivity(mContext, bundle);
        } else {
            showAnswer = !showAnswer;
            showAnswerState();
        }
    }

    /**
     * Stores a note saved in NoteActivity for this question and shows it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventNote(EventNote event) {
        // Every page in the pager receives the event, so this id check keeps a note from landing
        // on other questions.
        if (String.valueOf(exam.getId()).equals(event.getId())) {
            exam.setNote(event.getNote());
            // Written to the database at once, so the note survives leaving the screen.
            AppAppLication.getDaoSession().getAuxiliaryPoliceExamDao().update(exam);
            showNote();
        }
    }

    /**
     * True when an option was chosen and it is the right one.
     */
    public boolean isCorrect() {
        // Compares letters: chosen 1 gives "B", which matches an answer stored as "B". With no
        // choice yet the result is false.
        return chosen >= 0 && letter(chosen).equals(exam.getAnswer());
    }

    /**
     * The first choice counts: practice_times and correct_count or error_count go up, and a wrong
     * answer is filed once as an AuErrorQuestion.
     */
    private void choose(int position) {
        // Only the first pick counts; later taps neither recount nor move the marked option.
        if (chosen >= 0) {
            return;
        }
        chosen = position;
        // Every first pick raises practice_times together with exactly one of correct_count or
        // error_count, so their sum keeps pace with practice_times.
        exam.setPractice_times(exam.getPractice_times() + 1);
        if (isCorrect()) {
            exam.setCorrect_count(exam.getCorrect_count() + 1);
        } else {
            exam.setError_count(exam.getError_count() + 1);
            AuErrorQuestionDao errorDao = AppAppLication.getDaoSession().getAuErrorQuestionDao();
            // The count query keeps at most one error row per question, however often it is
            // answered wrongly across visits.
            if (errorDao.queryBuilder().where(AuErrorQuestionDao.Properties.ExamId.eq(exam.getId())).count() == 0) {
                errorDao.insert(new AuErrorQuestion(null, exam.getId(), exam.getLevel()));
            }
        }
        // The counters are saved before the screen refreshes, so they persist even if the view
        // goes away right after.
        AppAppLication.getDaoSession().getAuxiliaryPoliceExamDao().update(exam);
        showAnswerState();
    }

    private boolean isAnswerShown() {
        // In an exam nothing is revealed, neither by a choice nor by the switch; in practice
        // either one reveals the answer.
        return !examMode && (chosen >= 0 || showAnswer);
    }

    private void showAnswerState() {
        int visibility = isAnswerShown() ? View.VISIBLE : View.GONE;
        llAnswer.setVisibility(visibility);
        llAnswerPars.setVisibility(visibility);
        // The label follows the switch alone, not whether a choice has revealed the answer.
        tvShowMode.setText(showAnswer ? R.string.question_mode_on : R.string.question_mode_off);
        // Before a choice the answer line holds only the right letter. After one it uses the right
        // or wrong format with the right letter and the chosen one: answer A with choice C gives
        // the wrong-answer text filled with A and C.
        if (chosen < 0) {
            tvQuestionAnswer.setText(exam.getAnswer());
        } else {
            tvQuestionAnswer.setText(getString(isCorrect() ? R.string.question_answer_right : R.string.question_answer_wrong,
                    exam.getAnswer(), letter(chosen)));
        }
        // Rebinds the options so their colours follow the new chosen and show state.
        optionAdapter.refreshData();
    }

    private void showNote() {
        // The note block is hidden for a null or empty note.
        llQuestionNote.setVisibility(TextUtils.isEmpty(exam.getNote()) ? View.GONE : View.VISIBLE);
        tvQuestionNote.setText(exam.getNote());
    }

    /**
     * Adds the position to the code of 'A', so 0 gives A, 1 gives B and 2 gives C.
     */
    private static String letter(int position) {
        return String.valueOf((char) ('A' + position));
    }
}
