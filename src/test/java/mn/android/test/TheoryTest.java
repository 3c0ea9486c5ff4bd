/*
 * Covers the theory tile. Its popup lists rules and signs, each with an icon. Signs opens a second
 * popup of 8 categories, and a category click starts MarkActivity1 with the category name as
 * "angilal". The back key closes an open popup. The signs of a category are pages in a ViewFlipper
 * that swipes both ways and updates a page label.
 */
package mn.android.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TheoryTest {

    static ListView list(PopupWindow popup) {
        return popup.getContentView().findViewById(R.id.ListView_Menu);
    }

    static int icon(ListView list, int position) {
        // Builds a row straight from the adapter, with no view to reuse, to read the icon it shows
        // at that position.
        View row = list.getAdapter().getView(position, null, list);
        return shadowOf(((ImageView) row.findViewById(R.id.menu_icon)).getDrawable()).getCreatedFromResId();
    }

    /** Opens the signs of the category at {@code position} of the category popup. */
    static MarkActivity1 signs(int position) {
        ChooseModeActivity menu = App.start();
        // Item 1 is signs; instead of starting an activity, it opens the category popup.
        shadowOf(list(App.popup(menu, R.id.theory))).performItemClick(1);
        PopupWindow categories = App.latestPopup();
        shadowOf(list(categories)).performItemClick(position);
        // Picking a category closes its popup before the signs screen opens.
        assertFalse(categories.isShowing());
        return App.next(menu, MarkActivity1.class);
    }

    @Test
    public void theoryMenuOpensRulesAndSignCategories() {
        ChooseModeActivity menu = App.start();
        PopupWindow popup = App.popup(menu, R.id.theory);
        assertEquals(2, list(popup).getCount());
        assertEquals(R.drawable.duremicon, icon(list(popup), 0));
        assertEquals(R.drawable.temdeg, icon(list(popup), 1));
        shadowOf(list(popup)).performItemClick(0);
        assertFalse(popup.isShowing());
        App.started(menu, ChooseRuleActivity.class);

        popup = App.popup(menu, R.id.theory);
        shadowOf(list(popup)).performItemClick(1);
        assertFalse(popup.isShowing());
        PopupWindow categories = App.latestPopup();
        assertEquals(8, list(categories).getCount());
        assertEquals(R.drawable.bosoo, icon(list(categories), 7));
        shadowOf(list(categories)).performItemClick(2);
        // The category at position 2 passes its name in the intent.
        assertEquals("Дарааллын тэмдэг", App.started(menu, MarkActivity1.class).getStringExtra("angilal"));
    }

    @Test
    public void backKeyClosesOpenPopup() {
        ChooseModeActivity menu = App.start();
        PopupWindow popup = App.popup(menu, R.id.theory);
        // Calling onKeyDown directly tests the activity's own handling of back while a popup is
        // open.
        menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(popup.isShowing());
    }

    /**
     * Presses at x = from and releases at x = to 200 ms later on the same row; moving right (from
     * below to) goes back a page, and moving left goes forward.
     */
    static void swipe(View view, float from, float to) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 200, MotionEvent.ACTION_UP, to, 10, 0));
    }

    @Test
    public void signPagesSwipeBothWays() {
        MarkActivity1 signs = signs(6);
        TextView page = signs.findViewById(R.id.page_number);
        ViewFlipper flipper = signs.findViewById(R.id.ViewFlipper01);
        assertEquals("Хэвтээ тэмдэглэл", ((TextView) signs.findViewById(R.id.topic_header)).getText().toString());
        assertEquals(2, flipper.getChildCount());
        LinearLayout first = (LinearLayout) flipper.getChildAt(0);
        // Each page shows its title at child 0, its description at child 2 and its picture at
        // child 3.
        assertEquals("1.1 Тасралтгүй шугам", ((TextView) first.getChildAt(0)).getText().toString());
        assertEquals("Давахыг хориглоно.", ((TextView) first.getChildAt(2)).getText().toString());
        assertNotNull(((ImageView) first.getChildAt(3)).getDrawable());
        assertEquals("1/2", page.getText().toString());

        // A swipe back on the first page and a swipe forward on the last both leave the page as it
        // is; the flipper does not wrap around.
        swipe(flipper, 100, 300);
        assertEquals("1/2", page.getText().toString());
        swipe(flipper, 300, 100);
        assertEquals("2/2", page.getText().toString());
        assertEquals(1, flipper.getDisplayedChild());
        swipe(flipper, 300, 100);
        assertEquals("2/2", page.getText().toString());
        swipe(flipper, 100, 300);
        assertEquals("1/2", page.getText().toString());
        assertEquals(0, flipper.getDisplayedChild());

        // The back button finishes the signs screen.
        App.withText(signs.getWindow().getDecorView(), "Буцах").performClick();
        assertTrue(signs.isFinishing());
    }
}
