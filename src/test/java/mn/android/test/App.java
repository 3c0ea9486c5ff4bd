/*
 * Drives the app through Robolectric the way a user would, for the other tests to share. start
 * launches the splash and expects it to start the mode menu. next and started then take the intent
 * an activity started last, check which class it targets, and build that class with the same
 * intent. The remaining helpers work on views: choose clicks a tagged answer in group 999, tap
 * sends a press and a release, popup and latestPopup return the window the app showed last, and
 * withText searches a view tree. changeDatabase writes straight to the database file, so it only
 * makes sense after start has installed it.
 */
package mn.android.test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Starts the app the way the launcher does and follows it from screen to screen. */
final class App {

    /** Launches the splash (which installs the bundled database) and opens the menu it starts. */
    static ChooseModeActivity start() {
        // Gives every media source a length of 100 ms and no preparation delay, so the splash can
        // play its sound under the shadow player.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        return next(Robolectric.buildActivity(SplashActivity.class).setup().get(), ChooseModeActivity.class);
    }

    /** Changes the database that the start installed, as another bundled copy would differ. */
    static void changeDatabase(String sql, Object... args) {
        // Opens read-write the file the splash installed in the app's private data directory;
        // closing it after the one statement leaves nothing open when the app's own handler reads
        // it.
        SQLiteDatabase db = SQLiteDatabase.openDatabase("/data/data/mn.android.test/driver_test", null, SQLiteDatabase.OPEN_READWRITE);
        db.execSQL(sql, args);
        db.close();
    }

    /** Opens the activity that {@code from} started last, with the intent it was started with. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Passing on the started intent keeps its extras, so the new activity gets the same input
        // the app gave it; setup runs create, start and resume.
        return Robolectric.buildActivity(type, started(from, type)).setup().get();
    }

    static Intent started(Activity from, Class<? extends Activity> type) {
        // getNextStartedActivity takes the intent off the shadow's queue, so next and started must
        // not both be called for one start. If nothing was started, the intent is null and the
        // following line fails with a NullPointerException rather than an assertion.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Checks the answer whose tag is {@code tag} ("1" right, "0" wrong) and returns its place. */
    static int choose(Activity test, String tag) {
        // The loop steps by two because answers sit at even children with other views between
        // them, so i / 2 is the answer's place; for example, child 4 is answer 2, and PracticeTest
        // reads it back as child right * 2.
        RadioGroup group = test.findViewById(999);
        for (int i = 0; i < group.getChildCount(); i += 2) {
            if (tag.equals(group.getChildAt(i).getTag())) {
                group.getChildAt(i).performClick();
                return i / 2;
            }
        }
        // No even child carries the tag, so the question on screen has no answer of that kind.
        throw new AssertionError("no answer tagged " + tag);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    static void touch(View view, int action) {
        // A bare event at time 0 and point (10, 10), with no meta keys.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
    }

    /** Presses and releases a menu tile; the menu acts on the release. */
    static void tap(View tile) {
        touch(tile, MotionEvent.ACTION_DOWN);
        touch(tile, MotionEvent.ACTION_UP);
    }

    /** Taps the menu tile {@code tile} and returns the popup it opens. */
    static PopupWindow popup(ChooseModeActivity menu, int tile) {
        tap(menu.findViewById(tile));
        return latestPopup();
    }

    static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The first view under {@code root} that shows {@code text}. */
    static TextView withText(View root, String text) {
        // The search is depth-first and checks a view before its children, taking children in
        // order, so it returns the first match in layout order.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Returning null lets tests assert that a text is gone.
        return null;
    }
}
