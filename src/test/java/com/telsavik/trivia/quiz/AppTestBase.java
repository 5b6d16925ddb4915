package com.telsavik.trivia.quiz;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.telsavik.eknapsackshadow.R;
import com.telsavik.trivia.quiz.utiles.TinyDB;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Starts the app as a player does: HomeActivity, Splash's import, then Menu. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /** The answers of level 1, in the order its grid shows them (assets/storage.txt). */
    protected static final String[] LEVEL_ONE = {"RED CIRCLE", "BLUE SQUARE", "GREEN TRIANGLE", "YELLOW STAR", "PINK HEART"};
    /**
     * spell scans the tiles in this order and takes the first visible match.
     */
    protected static final int[] TILES = {R.id.optionTxt1, R.id.optionTxt2, R.id.optionTxt3, R.id.optionTxt4,
            R.id.optionTxt5, R.id.optionTxt6, R.id.optionTxt7, R.id.optionTxt8, R.id.optionTxt9, R.id.optionTxt10,
            R.id.optionTxt11, R.id.optionTxt12, R.id.optionTxt13, R.id.optionTxt14};
    protected ActivityController<HomeActivity> controller;
    protected HomeActivity activity;
    protected TinyDB td;
    protected PausedExecutorService executor;

    @Before
    public void knowMedia() {
        // Robolectric's MediaPlayer needs info for each data source before it can prepare. Here
        // that is a 10-second length with no preparing delay.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(10000, 0));
    }

    /** Builds HomeActivity; Splash's import waits in the executor until finishSplash. */
    protected void launch() {
        executor = new PausedExecutorService();
        // This must come before setup, because Splash starts its import task while the activity is
        // being set up.
        ShadowPausedAsyncTask.overrideExecutor(executor);
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        activity = controller.get();
        // This is a second store over the same preferences, used to read and seed coins.
        td = new TinyDB(activity);
    }

    /** Runs the import, its progress and Splash's one-second hand-over to Menu. */
    protected void finishSplash() {
        // The order matters. The import runs first, idle then delivers its progress and completion
        // posts, and only after that does the clock move for the delayed hand-over.
        executor.runAll();
        idle();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    protected void start() {
        launch();
        finishSplash();
    }

    protected static void idle() {
        // The main looper is paused, so this runs only what is due now. Delayed posts need
        // idleMainLooper with a time.
        shadowOf(getMainLooper()).idle();
    }

    protected Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.holder);
    }

    protected String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    /** Taps the row or cell at position of the list or grid viewId. */
    protected void pick(int viewId, int position) {
        ((AdapterView<?>) activity.findViewById(viewId)).performItemClick(null, position, 0);
        idle();
    }

    /** From Menu: play, level row, then the question cell; waits for Game's slot rows. */
    protected void openQuestion(int levelRow, int cell) {
        click(activity.findViewById(R.id.imgPlay));
        pick(R.id.listView, levelRow);
        openCell(cell);
    }

    protected void openCell(int cell) {
        pick(R.id.gridViewProd, cell);
        // This gives Game half a second to build its slot rows after the cell opens.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    /** Taps, for each letter, the first letter tile still showing it. */
    protected void spell(String letters) {
        // Spaces have no tile and are skipped. The gaps between words come from the answer's
        // layout.
        for (char letter : letters.replace(" ", "").toCharArray()) {
            for (int id : TILES) {
                TextView tile = (TextView) activity.findViewById(id);
                // A used tile goes INVISIBLE, so a repeated letter takes the next tile showing it.
                if (tile.getVisibility() == View.VISIBLE && tile.getText().toString().equals("" + letter)) {
                    click(tile);
                    break;
                }
            }
        }
    }

    /** Spells the answer, then leaves the congrats dialog by Continue, back to the grid. */
    protected void solve(String answer) {
        spell(answer);
        // A wrong spelling opens no dialog, and this then fails on null.
        Dialog congrats = ShadowDialog.getLatestDialog();
        click(congrats.findViewById(R.id.btnContinue));
    }
}
