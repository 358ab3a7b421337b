import org.greenrobot.greendao.generator.DaoGenerator;
import org.greenrobot.greendao.generator.Entity;
import org.greenrobot.greendao.generator.Schema;

/**
 * greenDAO schema of the app's database. Run with the output directory as the only argument; it
 * writes the entities (package bean) and the DAOs, DaoMaster and DaoSession (package dao).
 */
public class KwmfjDaoGenerator {

    public static void main(String[] args) throws Exception {
        Schema schema = new Schema(1, "com.welnevia.app.kwmfjproject.bean");
        schema.setDefaultJavaPackageDao("com.welnevia.app.kwmfjproject.dao");

        // One exam question; options is a JSON array text, answer the letter of the right option.
        Entity exam = schema.addEntity("AuxiliaryPoliceExam");
        exam.addIdProperty();
        exam.addIntProperty("level").notNull();
        exam.addStringProperty("chapter");
        exam.addStringProperty("question");
        exam.addStringProperty("options");
        exam.addStringProperty("answer");
        exam.addStringProperty("analysis");
        exam.addStringProperty("note");
        exam.addIntProperty("practice_times").notNull();
        exam.addIntProperty("correct_count").notNull();
        exam.addIntProperty("error_count").notNull();

        Entity studyDay = schema.addEntity("StudyDay");
        studyDay.addIdProperty();
        studyDay.addStringProperty("day");

        // Collected and wrong questions point at an exam row by examId.
        for (String name : new String[]{"AuCollectQuestion", "AuErrorQuestion"}) {
            Entity entity = schema.addEntity(name);
            entity.addIdProperty();
            entity.addLongProperty("examId").notNull();
            entity.addIntProperty("level").notNull();
        }

        Entity exanInfo = schema.addEntity("ExanInfo");
        exanInfo.addIdProperty();
        exanInfo.addIntProperty("level").notNull();
        exanInfo.addIntProperty("score").notNull();
        exanInfo.addBooleanProperty("pass").notNull();
        exanInfo.addLongProperty("time").notNull();

        Entity lastLoction = schema.addEntity("LastLoction");
        lastLoction.addIdProperty();
        lastLoction.addIntProperty("level").notNull();
        lastLoction.addIntProperty("position").notNull();

        new DaoGenerator().generateAll(schema, args[0]);
    }
}
