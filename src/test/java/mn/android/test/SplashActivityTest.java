/*
 * Shows that the launcher's splash replaces whatever file sits at the database path with the
 * bundled database, then starts the menu and finishes itself. Writing a junk file first proves the
 * copy overwrites an existing file instead of keeping it.
 */
package mn.android.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void launcherReplacesDatabaseAndOpensMenuAfterAnimation() throws Exception {
        // Same media info as App.start, so the splash can play its sound.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        File db = new File("/data/data/mn.android.test/driver_test");
        try (FileOutputStream out = new FileOutputStream(db)) {
            out.write("old file".getBytes());
        }
        // Builds the intent the package manager gives for launching the package, as the launcher
        // would.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("mn.android.test");

        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launch).setup();

        // 26 topics can only come from the bundled copy, because the file written above holds no
        // database.
        assertEquals(26, new DBHandler(splash.get()).getAllTopics().size());
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(ChooseModeActivity.class.getName(), next.getComponent().getClassName());
        // Once it has started the menu, the splash finishes, so it will not come back on back
        // navigation.
        assertTrue(splash.get().isFinishing());
    }
}
