/*
 * Edits one note. startNoteActivity opens it with a Bundle whose "content" prefills the text box
 * and whose "id" is kept in noteId. Saving trims the text, refuses an empty result with a toast,
 * and otherwise posts an EventNote with the text and noteId and closes. The back control closes
 * without posting. Nothing is stored here; keeping the note is left to whatever receives
 * EventNote.
 */
package com.welnevia.app.kwmfjproject.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnevia.app.kwmfjproject.R;
import com.welnevia.app.kwmfjproject.base.BaseActivity;
import com.welnevia.app.kwmfjproject.bean.EventNote;

import org.greenrobot.eventbus.EventBus;

public class NoteActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.note_ed)
    public EditText noteEd;
    public String noteId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * 启动页面
     *
     * @param context
     * @param bundle
     */
    public static void startNoteActivity(Context context, Bundle bundle) {
        // The caller's bundle becomes the intent extras, so its "content" and "id" keys reach
        // initData.
        Intent newIntent = new Intent(context, NoteActivity.class);
        newIntent.putExtras(bundle);
        context.startActivity(newIntent);
    }

    /**
     * 初始化
     */
    private void initData() {
        tvTitle.setText(R.string.note_title);
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            String content = bundle.getString("content");
            // noteId stays null when the bundle has no "id" and is passed unchanged in the event.
            noteId = bundle.getString("id");
            if (!TextUtils.isEmpty(content)) {
                noteEd.setText(content);
            }
            // Puts the cursor at the end of the text, which is position 0 when no content was
            // given.
            noteEd.setSelection(noteEd.getText().length());
        }
    }

    /**
     * 保存笔记
     */
    private void saveNote() {
        String note = noteEd.getText().toString().trim();
        // Trimming means "   " is rejected as empty and "  a " is sent as "a".
        if (TextUtils.isEmpty(note)) {
            showToast(R.string.note_null);
        } else {
            //发送笔记通知
            EventBus.getDefault().post(new EventNote(note, noteId));
            showToast(R.string.note_success);
            finish();
        }
    }

    @OnClick({R.id.rl_back, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_save:
                saveNote();
                break;
            default:
                break;
        }
    }
}
