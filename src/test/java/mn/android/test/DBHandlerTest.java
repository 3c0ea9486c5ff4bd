/*
 * Runs DBHandler's upkeep methods on the database that App.start installed. printed captures what
 * the print methods write. The steps depend on their order: deletes by id, then the image update,
 * then clearing all rows, then dropping tables. Each count relies on the earlier steps and on the
 * bundled data, such as topic 1 starting with two questions and there being 26 topics.
 */
package mn.android.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Drawable;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DBHandlerTest {

    /**
     * Swaps System.out for an in-memory buffer while the call runs, and restores it in finally
     * even if the call throws. toString decodes with the platform default charset, the same one
     * the PrintStream encoded with.
     */
    static String printed(Runnable call) {
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes, true));
        try {
            call.run();
        } finally {
            System.setOut(out);
        }
        return bytes.toString();
    }

    @Test
    public void upkeepCallsWorkOnInstalledDatabase() throws Exception {
        ChooseModeActivity app = App.start();
        DBHandler db = new DBHandler(app);
        String info = printed(db::getInfo);
        assertTrue(info.contains("table name: road_mark"));
        assertTrue(info.contains("questions table:\ncolumn name: _id\ncolumn name: topic_id"));
        assertTrue(printed(db::getAllQuestions).contains("*id= 2 cat_id= 1 image=  ques= Зорчих хэсэг гэж юу вэ?"));
        assertTrue(printed(db::getAllAnswers).contains("*id= 2 q_id= 1 answer= Жолооч, явган зорчигч, зорчигч istrue= 1"));

        // Question 2 belongs to topic 1 (cat_id= 1 above), so topic 1 goes from two questions to
        // one.
        db.deleteQuestionByID(2);
        assertNull(db.getQuestionNote(2));
        assertEquals(1, db.getQuestionCountByTopic_ID(1));
        // Answer 2 belongs to question 1 (q_id= 1), so question 1 keeps two of its three answers.
        db.deleteAnswerByID(2);
        assertEquals(2, db.getAnswerByQuestionID(1).size());
        db.deleteTopicByID(26);
        assertEquals(25, db.getAllTopics().size());

        // updateRow changes question 6's image name; opening that name under assets/images shows
        // that a bundled picture exists for it.
        db.updateRow();
        String image = db.getQuestionByID(6).getImage();
        assertEquals("negduruw.png", image);
        assertNotNull(Drawable.createFromStream(app.getAssets().open("images/" + image), null));

        db.deleteAllAnswers();
        assertEquals(0, db.getAnswerByQuestionID(1).size());
        db.deleteAllQuestions();
        assertEquals(0, db.getQuestionCountByTopic_ID(1));
        db.deleteAllTopics();
        assertEquals(0, db.getAllTopics().size());

        // deleteAllTables drops only topics, questions and answers; road_mark and rules survive,
        // as the checks below show.
        db.deleteAllTables();
        info = printed(db::getInfo);
        assertFalse(info.contains("table name: topics"));
        assertFalse(info.contains("table name: questions"));
        assertFalse(info.contains("table name: answers"));
        assertTrue(info.contains("table name: road_mark"));
        assertTrue(info.contains("table name: rules"));
    }
}
