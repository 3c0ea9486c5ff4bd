/*
 * Checks the mode menu. The tile table has two rows, and the first row has a layout animation.
 * Pressing a tile swaps its background to a pressed drawable, and releasing it restores the
 * drawable and acts: practice starts the topic chooser, and about opens a popup whose button
 * closes it.
 */
package mn.android.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChooseModeActivityTest {

    @Test
    public void tileShowsPressedPictureAndOpensPractice() {
        ChooseModeActivity menu = App.start();
        TableLayout table = menu.findViewById(R.id.table1);
        assertEquals(2, table.getChildCount());
        assertNotNull(((TableRow) table.getChildAt(0)).getLayoutAnimation());

        ImageView practice = menu.findViewById(R.id.practice);
        App.touch(practice, MotionEvent.ACTION_DOWN);
        // getCreatedFromResId tells which drawable resource backs the background, which is how the
        // pressed picture is told apart from the normal one.
        assertEquals(R.drawable.das1, shadowOf(practice.getBackground()).getCreatedFromResId());
        App.touch(practice, MotionEvent.ACTION_UP);
        assertEquals(R.drawable.das, shadowOf(practice.getBackground()).getCreatedFromResId());
        // The release both restores the picture and starts the topic list; started fails if a
        // different activity was started.
        App.started(menu, ChooseTopicActivity.class);
    }

    @Test
    public void aboutTileShowsTextAndItsButtonCloses() {
        ChooseModeActivity menu = App.start();
        ImageView about = menu.findViewById(R.id.exit);
        App.touch(about, MotionEvent.ACTION_DOWN);
        assertEquals(R.drawable.about1, shadowOf(about.getBackground()).getCreatedFromResId());
        App.touch(about, MotionEvent.ACTION_UP);

        // The about tile starts no activity on release; it shows a popup instead.
        PopupWindow popup = App.latestPopup();
        assertTrue(popup.isShowing());
        TextView text = popup.getContentView().findViewById(R.id.TextView_About);
        assertTrue(text.getText().toString().startsWith("Энэ програм нь тест бөглөхөөс гадна"));
        // button1 in the popup's content dismisses the popup.
        popup.getContentView().findViewById(R.id.button1).performClick();
        assertFalse(popup.isShowing());
    }
}
