package com.telsavik.trivia.quiz;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Starts the app as a player does: HomeActivity, Splash's import, then Menu. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ActivityController<HomeActivity> controller;
    protected HomeActivity activity;
    protected TinyDB td;
    protected PausedExecutorService executor;

    @Before
    public void knowMedia() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    /** Builds HomeActivity; Splash's import waits in the executor until finishSplash. */
    protected HomeActivity launch() {
        executor = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(executor);
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        activity = controller.get();
        td = new TinyDB(activity);
        return activity;
    }

    /** Runs the import, its progress and Splash's one-second hand-over to Menu. */
    protected void finishSplash() {
        executor.runAll();
        idle();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    protected HomeActivity start() {
        launch();
        finishSplash();
        return activity;
    }

    protected static void idle() {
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
}
