/*
 * Opens the database in onCreate and keeps the one DaoSession in a static field, where activities
 * reach it through getDaoSession. The open helper's onCreate runs only when the database file is
 * first created, and it fills the question table from the bundled JSON. Both getters return null
 * until Application.onCreate has run.
 */
package com.welnevia.app.kwmfjproject.base;

import android.app.Application;
import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welnevia.app.kwmfjproject.bean.AuxiliaryPoliceExam;
import com.welnevia.app.kwmfjproject.dao.DaoMaster;
import com.welnevia.app.kwmfjproject.dao.DaoSession;

import org.greenrobot.greendao.database.Database;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * The app's Application: opens the on-disk database "kwmfj.db" and keeps its DaoSession.
 */
public class AppAppLication extends Application {

    private static AppAppLication instance;
    /**
     * Assigned once in onCreate and shared by every screen.
     */
    private static DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // getWritableDb creates the file when it is missing and runs
        // QuestionBankOpenHelper.onCreate first, so the questions exist before the session is
        // first queried.
        daoSession = new DaoMaster(new QuestionBankOpenHelper(this).getWritableDb()).newSession();
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }

    public static AppAppLication getInstance() {
        return instance;
    }

    /**
     * Creates the tables and, on first creation, loads assets/questions.json (levels, each with
     * chapters of questions) into AuxiliaryPoliceExam.
     */
    private static class QuestionBankOpenHelper extends DaoMaster.OpenHelper {

        private final Context context;

        QuestionBankOpenHelper(Context context) {
            super(context, "kwmfj.db");
            this.context = context;
        }

        @Override
        public void onCreate(Database db) {
            super.onCreate(db);
            // Uses a session on the db passed in, because the static session is not yet assigned
            // at this point.
            DaoSession session = new DaoMaster(db).newSession();
            try (Reader reader = new InputStreamReader(context.getAssets().open("questions.json"), StandardCharsets.UTF_8)) {
                // The top level is an array of chapter objects, each holding a level, a chapter
                // name and a questions array.
                for (JsonElement chapter : JsonParser.parseReader(reader).getAsJsonArray()) {
                    JsonObject chapterObject = chapter.getAsJsonObject();
                    int level = chapterObject.get("level").getAsInt();
                    String chapterName = chapterObject.get("chapter").getAsString();
                    for (JsonElement element : chapterObject.getAsJsonArray("questions")) {
                        JsonObject question = element.getAsJsonObject();
                        // The options array is stored as its JSON text in a single column.
                        JsonArray options = question.getAsJsonArray("options");
                        // A null id lets the database assign ids in insertion order, which is the
                        // order the question and chapter screens sort by.
                        session.getAuxiliaryPoliceExamDao().insert(new AuxiliaryPoliceExam(null, level, chapterName,
                                question.get("question").getAsString(), options.toString(), question.get("answer").getAsString(),
                                question.get("analysis").getAsString(), null, 0, 0, 0));
                    }
                }
            } catch (IOException e) {
                // A missing or unreadable asset makes database creation fail instead of leaving an
                // empty question bank.
                throw new IllegalStateException("Cannot read the question bank", e);
            }
        }
    }
}
