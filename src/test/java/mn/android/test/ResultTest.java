/*
 * Checks ResultActivity as reached from both the exam and practice. It shows counts in text views,
 * a pass or fail picture and a message with the percent, and enables read-more only when something
 * was answered. The last case follows read-more into ReadMoreActivity, which colours each answer
 * by right, wrong choice or other and reveals a note on demand.
 */
package mn.android.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultTest {

    static String text(ResultActivity result, int id) {
        return ((TextView) result.findViewById(id)).getText().toString();
    }

    static int picture(ResultActivity result) {
        // The resource id tells the pass picture from the fail picture.
        return shadowOf(((ImageView) result.findViewById(R.id.imageIsCan)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void passedExamShowsCountsPassPictureAndPercent() {
        ResultActivity result = App.next(ExamTest.finish(ExamTest.exam(), 18), ResultActivity.class);
        assertEquals("Шалгалт", text(result, R.id.textViewTitle));
        assertEquals("20", text(result, R.id.tvTotalQues));
        assertEquals("20", text(result, R.id.tvAnsweredQues));
        assertEquals("18", text(result, R.id.tvTrueAnswer));
        assertEquals(R.drawable.ok, picture(result));
        assertEquals("Та шалгалтандаа тэнцлээ\n90%", text(result, R.id.infotext));
        // Read-more is enabled because answers exist to review.
        assertTrue(result.findViewById(R.id.btnReadMore).isEnabled());
    }

    @Test
    public void seventeenRightFails() {
        // 17 of 20 is 85 percent and fails, while 18 (90 percent) passes, so the pass mark lies
        // above 85 and at or below 90.
        ResultActivity result = App.next(ExamTest.finish(ExamTest.exam(), 17), ResultActivity.class);
        assertEquals(R.drawable.fall, picture(result));
        assertEquals("Та шалгалтандаа уналаа !!!\n85%", text(result, R.id.infotext));
    }

    @Test
    public void nothingAnsweredDisablesReadMore() {
        ExamTestActivity exam = ExamTest.exam();
        // Unlike practice, the exam opens the result screen even with nothing answered.
        App.click(exam, R.id.buttonFinish);
        ResultActivity result = App.next(exam, ResultActivity.class);
        assertEquals("0", text(result, R.id.tvAnsweredQues));
        assertFalse(result.findViewById(R.id.btnReadMore).isEnabled());
    }

    @Test
    public void reviewMarksRightAndWrongAnswersAndShowsNote() {
        TopicTestActivity test = PracticeTest.practice(0);
        // Topic at position 0: question 1 answered wrong, question 2 right.
        int wrong = App.choose(test, "0");
        App.click(test, R.id.buttonNext);
        App.choose(test, "1");
        App.click(test, R.id.buttonFinish);
        ResultActivity result = App.next(test, ResultActivity.class);
        App.click(result, R.id.btnReadMore);
        // Opening the review also closes the result screen.
        assertTrue(result.isFinishing());
        ReadMoreActivity review = App.next(result, ReadMoreActivity.class);

        // The score line reads 1 right, alongside the 2 answered and 2 asked.
        assertEquals(":1/2/2", ((TextView) review.findViewById(R.id.textViewTotalScore)).getText().toString());
        LinearLayout answers = review.findViewById(R.id.linearAnswerContainer);
        assertEquals(2, answers.getChildCount());
        LinearLayout first = (LinearLayout) answers.getChildAt(0);
        // The three answer buttons sit at children 2, 4 and 6. The right one is green, the checked
        // wrong one is red, and the rest are blue-grey.
        for (int j = 0; j < 3; j++) {
            RadioButton answer = (RadioButton) first.getChildAt(2 + 2 * j);
            int color = answer.getCurrentTextColor();
            if ("1".equals(answer.getTag())) {
                assertEquals(Color.parseColor("#1B7F2A"), color);
            } else if (j == wrong) {
                assertTrue(answer.isChecked());
                assertEquals(Color.parseColor("#B00020"), color);
            } else {
                assertEquals(Color.rgb(36, 66, 120), color);
            }
        }
        // Clicking the note label replaces it with the note, which becomes the question view's
        // last child; only the first question here has a label.
        App.withText(first, "Тайлбар!").performClick();
        assertNull(App.withText(first, "Тайлбар!"));
        assertEquals("Замын хөдөлгөөнд шууд оролцож буй хүн бүр хөдөлгөөнд оролцогч болно.",
                ((TextView) first.getChildAt(first.getChildCount() - 1)).getText().toString());
        assertNull(App.withText(answers.getChildAt(1), "Тайлбар!"));
    }
}
