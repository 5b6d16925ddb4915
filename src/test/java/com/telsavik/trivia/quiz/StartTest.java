/*
 * Robolectric tests of app start. The splash screen runs an import on the test executor and shows
 * its progress while the import runs, then hands over to the menu. First-run defaults are written
 * once and kept over a later start. Leaving the app during the hand-over still ends on the menu
 * after the user returns.
 */
package com.telsavik.trivia.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telsavik.eknapsackshadow.R;
import com.telsavik.trivia.quiz.fragments.Menu;
import com.telsavik.trivia.quiz.fragments.Splash;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

public class StartTest extends AppTestBase {

    @Test
    public void splashImportsThenHandsOverToMenu() {
        launch();
        assertTrue(shown() instanceof Splash);
        // The top bar holding the coin count stays hidden while the splash shows.
        assertEquals(View.GONE, activity.findViewById(R.id.topLayout).getVisibility());

        executor.runAll();
        idle();
        assertTrue(shown() instanceof Splash);
        // The loading text has the form "Loading.. 40%". The splash stays until finishSplash,
        // which is why the text can be seen partway through.
        assertTrue(text(R.id.txt_loading).matches("Loading\\.\\. \\d+%"));

        finishSplash();
        assertTrue(shown() instanceof Menu);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.topLayout).getVisibility());
        assertEquals("Choose Option", text(R.id.txtLevel));
        assertEquals("60", text(R.id.txtCoin));
    }

    @Test
    public void firstRunDefaultsAreWrittenOnceAndALaterStartKeepsProgress() {
        start();
        assertTrue(td.getBoolean("play_sound"));
        assertEquals(0, td.getInt("adds"));
        openQuestion(0, 0);
        solve(LEVEL_ONE[0]);
        // These values change after the first start, so the test can see that the second start
        // keeps them and does not write the defaults again.
        td.putInt("coins", 500);
        td.putBoolean("play_sound", false);

        start();
        assertEquals("500", text(R.id.txtCoin));
        assertEquals(false, td.getBoolean("play_sound"));
        // the questions are imported again under the kept levels, once each, and the solve stays
        click(activity.findViewById(R.id.imgPlay));
        ListView levels = (ListView) activity.findViewById(R.id.listView);
        View row = levels.getAdapter().getView(0, null, levels);
        // "1/5" means one of the first level's five questions is solved. It is counted once even
        // though the questions were imported a second time.
        assertEquals("1/5", ((TextView) row.findViewById(R.id.outof)).getText().toString());
    }

    @Test
    public void leavingDuringTheHandOverShowsMenuOnReturn() {
        launch();
        executor.runAll();
        idle();
        controller.pause().stop();
        // A second of looper time passes while the activity is stopped, and the screen must not
        // change during it.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(shown() instanceof Splash);

        controller.restart().resume();
        finishSplash();
        assertTrue(shown() instanceof Menu);
    }
}
