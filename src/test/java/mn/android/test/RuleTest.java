/*
 * Checks the rules reader. Item 0 of the theory popup opens ChooseRuleActivity, which lists
 * chapters from the rules table (23 in the bundled data). A chapter click passes its id and title
 * to RuleActivity, which shows the chapter's entries in titled groups. The second case adds a 24th
 * chapter to show that the list follows the table's contents.
 */
package mn.android.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RuleTest {

    static ListView list(ChooseRuleActivity chapters) {
        return (ListView) ((LinearLayout) chapters.findViewById(R.id.linearLayoutChooseContainer)).getChildAt(0);
    }

    static ChooseRuleActivity chapters(ChooseModeActivity menu) {
        // Item 0 of the theory popup list is the rules entry.
        shadowOf(TheoryTest.list(App.popup(menu, R.id.theory))).performItemClick(0);
        return App.next(menu, ChooseRuleActivity.class);
    }

    @Test
    public void chapterListOpensChapterWithItsGroupsAndEntries() {
        ChooseRuleActivity chapters = chapters(App.start());
        ListView list = list(chapters);
        assertEquals(23, list.getAdapter().getCount());
        assertEquals("1. Нийтлэг үндэслэл", list.getAdapter().getItem(0));
        assertEquals("23. Хариуцлага", list.getAdapter().getItem(22));

        shadowOf(list).performItemClick(1);
        Intent intent = App.started(chapters, RuleActivity.class);
        // Position 1 gives id 2, and the listed title is passed as "topic".
        assertEquals(2, intent.getIntExtra("id", 0));
        assertEquals("2. Жолоочийн үүрэг", intent.getStringExtra("topic"));

        RuleActivity rule = Robolectric.buildActivity(RuleActivity.class, intent).setup().get();
        assertEquals("2. Жолоочийн үүрэг", ((TextView) rule.findViewById(R.id.textViewTitle)).getText().toString());
        LinearLayout groups = rule.findViewById(R.id.rulesParent);
        assertEquals(2, groups.getChildCount());
        // The second group's first child is its red heading, and its third child holds an entry.
        LinearLayout second = (LinearLayout) groups.getChildAt(1);
        TextView title = (TextView) second.getChildAt(0);
        assertEquals("Хориглох зүйл", title.getText().toString());
        assertEquals(Color.RED, title.getCurrentTextColor());
        assertEquals(3, second.getChildCount());
        assertEquals("Жолоо барьж явахдаа гар утсаар ярихыг хориглоно.", ((TextView) second.getChildAt(2)).getText().toString());

        // The back button is found by its label and finishes the screen.
        App.withText(rule.getWindow().getDecorView(), "Буцах").performClick();
        assertTrue(rule.isFinishing());
    }

    @Test
    public void everyChapterInTheDatabaseIsListedAndOpens() {
        ChooseModeActivity menu = App.start();
        // The row with id 24 is added after start installed the database but before the chapter
        // list is built, so the list has to read it.
        App.changeDatabase("INSERT INTO rules VALUES (?, ?, ?, ?)", 24, "24. Нэмэлт", "Гарчиг", "Мөр");
        ChooseRuleActivity chapters = chapters(menu);
        assertEquals(24, list(chapters).getAdapter().getCount());
        shadowOf(list(chapters)).performItemClick(23);
        // Position 23 gives id 24, the inserted chapter.
        assertEquals(24, App.started(chapters, RuleActivity.class).getIntExtra("id", 0));
    }
}
