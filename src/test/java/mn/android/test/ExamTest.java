/*
 * Exercises the timed exam. The minutes popup on the test-driver tile sets the length, which is
 * passed as "testMin". The exam builds 20 questions, and both finishing and running out of time
 * start ResultActivity with the score extras. finish and exam are reused by ResultTest.
 */
package mn.android.test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExamTest {

    /** Answers the first {@code right} questions right and the rest wrong, then finishes. */
    static ExamTestActivity finish(ExamTestActivity exam, int right) {
        // The exam has 20 questions, one per header cell. choose has to come before buttonNext
        // because it searches the group of the question on screen.
        for (int i = 0; i < 20; i++) {
            App.choose(exam, i < right ? "1" : "0");
            App.click(exam, R.id.buttonNext);
        }
        App.click(exam, R.id.buttonFinish);
        return exam;
    }

    /** An exam started from the menu with the minutes popup's first setting. */
    static ExamTestActivity exam() {
        ChooseModeActivity menu = App.start();
        // The start button is found by its label.
        App.withText(App.popup(menu, R.id.testdriver).getContentView(), "Эхлэх").performClick();
        return App.next(menu, ExamTestActivity.class);
    }

    @Test
    public void minutesPopupStartsExamAndFinishScoresIt() {
        ChooseModeActivity menu = App.start();
        PopupWindow popup = App.popup(menu, R.id.testdriver);
        TextView minutes = popup.getContentView().findViewById(R.id.textViewMin);
        SeekBar bar = popup.getContentView().findViewById(R.id.seekBarMinute);
        assertEquals("20 мин", minutes.getText().toString());
        bar.setProgress(0);
        // Setting 0 leaves the bar at 1, and the label follows the bar, so one minute is the
        // shortest exam.
        assertEquals(1, bar.getProgress());
        assertEquals("1 мин", minutes.getText().toString());
        App.withText(popup.getContentView(), "Эхлэх").performClick();
        assertFalse(popup.isShowing());
        Intent intent = App.started(menu, ExamTestActivity.class);
        assertEquals(1, intent.getIntExtra("testMin", 0));

        ExamTestActivity exam = Robolectric.buildActivity(ExamTestActivity.class, intent).setup().get();
        assertEquals(20, ((LinearLayout) exam.findViewById(R.id.linearHeader)).getChildCount());
        // The third child of the container is the scroll; its first child holds the question
        // views, and a question's first child is its text. Either of the two texts may come first,
        // so both are accepted.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) exam.findViewById(R.id.linearLayoutContainerExam)).getChildAt(2);
        ViewGroup question = (ViewGroup) ((ViewGroup) scroll.getChildAt(0)).getChildAt(0);
        assertTrue(Arrays.asList("Замын хөдөлгөөнд оролцогч гэж хэнийг хэлэх вэ?", "Зорчих хэсэг гэж юу вэ?")
                .contains(((TextView) question.getChildAt(0)).getText().toString()));

        // 18 right of 20 gives 18 * 100 / 20 = 90 percent, which is reported as a pass, "yes".
        Bundle result = App.started(finish(exam, 18), ResultActivity.class).getExtras();
        assertEquals(18, result.getInt("totalScore"));
        assertEquals(90, result.getInt("procent"));
        assertEquals("yes", result.getString("isCan"));
    }

    @Test
    public void timeOutShowsPopupWhoseButtonOpensResult() {
        ChooseModeActivity menu = App.start();
        PopupWindow minutes = App.popup(menu, R.id.testdriver);
        ((SeekBar) minutes.getContentView().findViewById(R.id.seekBarMinute)).setProgress(1);
        App.withText(minutes.getContentView(), "Эхлэх").performClick();
        ExamTestActivity exam = App.next(menu, ExamTestActivity.class);
        TextView timer = exam.findViewById(R.id.textViewTimer);
        // With one minute the timer is red and reads 58 seconds once setup has run.
        assertEquals(Color.RED, timer.getCurrentTextColor());
        assertEquals("0 мин 58 сек", timer.getText().toString());
        int chosen = App.choose(exam, "1");

        // After 55 seconds time has not run out, since the latest popup is still the minutes
        // popup. Six more seconds, 61 in all, bring up the time-out popup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(55));
        assertEquals(minutes, App.latestPopup());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        PopupWindow popup = App.latestPopup();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.ButtonPopup).performClick();
        assertFalse(popup.isShowing());
        Bundle result = App.started(exam, ResultActivity.class).getExtras();
        // Only the one answered question is recorded; its right answer gives score 1.
        assertArrayEquals(new int[] {chosen}, result.getIntArray("answered"));
        assertEquals(1, result.getInt("totalScore"));
    }
}
