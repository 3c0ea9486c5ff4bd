/*
 * Covers practice by topic. The topic list shows each topic with its question count in
 * parentheses, and a click at position p starts TopicTestActivity with id p + 1. A run scores only
 * the questions that were answered, and finishing with none answered only shows a toast. The cases
 * rely on the bundled data: 26 topics, and the topic at position 4 has two questions with ids 9
 * and 10.
 */
package mn.android.test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PracticeTest {

    static ChooseTopicActivity topics() {
        ChooseModeActivity menu = App.start();
        App.tap(menu.findViewById(R.id.practice));
        return App.next(menu, ChooseTopicActivity.class);
    }

    static ListView list(ChooseTopicActivity topics) {
        // The list is the container's first child and has no id of its own.
        return (ListView) ((LinearLayout) topics.findViewById(R.id.linearLayoutChooseContainer)).getChildAt(0);
    }

    /** Opens the practice test of the topic at list position {@code position}. */
    static TopicTestActivity practice(int position) {
        ChooseTopicActivity topics = topics();
        shadowOf(list(topics)).performItemClick(position);
        return App.next(topics, TopicTestActivity.class);
    }

    @Test
    public void topicListShowsCountsAndOpensTopicByPosition() {
        ChooseTopicActivity topics = topics();
        ListView list = list(topics);
        assertEquals(26, list.getAdapter().getCount());
        assertEquals("Нийтлэг үндэслэл (2)", list.getAdapter().getItem(0));
        assertEquals("Хариуцлага (3)", list.getAdapter().getItem(25));

        shadowOf(list).performItemClick(4);
        // Position 4 gives id 5 in this data.
        assertEquals(5, App.started(topics, TopicTestActivity.class).getIntExtra("id", 0));
    }

    @Test
    public void practiceRunScoresAnsweredQuestions() {
        TopicTestActivity test = practice(4);
        LinearLayout header = test.findViewById(R.id.linearHeader);
        assertEquals(2, header.getChildCount());
        ViewGroup scroll = (ViewGroup) ((ViewGroup) test.findViewById(R.id.linearContainerQues)).getChildAt(1);
        ViewGroup first = (ViewGroup) ((ViewGroup) scroll.getChildAt(0)).getChildAt(0);
        // Here the first child of the first question view is its picture, and it is loaded.
        assertNotNull(((ImageView) first.getChildAt(0)).getDrawable());

        App.click(test, R.id.buttonNext);
        // Moves to question 2 and answers it wrong, then uses the first header cell to jump back
        // to question 1 and answers it right.
        int wrong = App.choose(test, "0");
        header.getChildAt(0).performClick();
        int right = App.choose(test, "1");
        App.click(test, R.id.buttonNext);
        // buttonNext and then button1 return to question 1, whose rebuilt group must still show
        // the earlier choice checked at child right * 2.
        App.click(test, R.id.button1);
        RadioGroup group = test.findViewById(999);
        assertTrue(((RadioButton) group.getChildAt(right * 2)).isChecked());

        App.click(test, R.id.buttonFinish);
        Bundle result = App.started(test, ResultActivity.class).getExtras();
        assertEquals(1, result.getInt("totalScore"));
        assertEquals(2, result.getInt("totalQues"));
        // answered lists answer places in question order, not in the order the questions were
        // answered: right for question 9, then wrong for question 10.
        assertArrayEquals(new int[] {right, wrong}, result.getIntArray("answered"));
        assertArrayEquals(new int[] {9, 10}, result.getIntArray("questions"));
        // 1 of 2 gives 50 percent; practice marks isCan as "test" rather than giving a pass or
        // fail.
        assertEquals(50, result.getInt("procent"));
        assertEquals("test", result.getString("isCan"));
        // Finishing also closes the test screen.
        assertTrue(test.isFinishing());
    }

    @Test
    public void reansweringTakesBackTheEarlierPoint() {
        TopicTestActivity test = practice(0);
        App.choose(test, "1");
        App.click(test, R.id.buttonNext);
        App.click(test, R.id.button1);
        App.choose(test, "0");
        App.click(test, R.id.buttonFinish);
        // Changing question 1 from right to wrong leaves 0, so the first point is taken back.
        // Using -1 as the default tells a missing extra apart from zero.
        assertEquals(0, App.started(test, ResultActivity.class).getIntExtra("totalScore", -1));
    }

    @Test
    public void finishWithNothingAnsweredOnlyWarns() {
        TopicTestActivity test = practice(0);
        App.click(test, R.id.buttonFinish);
        assertEquals("Та асуултанд хариулаагүй байна", ShadowToast.getTextOfLatestToast());
        // Nothing was started at all, not even a different activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void topicWithoutQuestionsClosesItsTest() {
        ChooseTopicActivity topics = topics();
        // The questions are removed after the list was built, so topic 1 is still listed, but its
        // test finds no questions and finishes at once.
        App.changeDatabase("DELETE FROM questions WHERE topic_id = ?", 1);
        shadowOf(list(topics)).performItemClick(0);
        assertTrue(App.next(topics, TopicTestActivity.class).isFinishing());
    }
}
