/*
 * Robolectric tests of the sound players held by the Menu and Game fragments. Repeated taps must
 * leave the click sound playing, and leaving a question must release every player of the Game
 * screen. asOnDevice switches a player's shadow so that calls made in a wrong state behave as the
 * class comment describes.
 */
package com.telsavik.trivia.quiz.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import com.telsavik.eknapsackshadow.R;
import com.telsavik.trivia.quiz.AppTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.ShadowMediaPlayer.State;

/**
 * A second tap while a sound still plays replays it. The players act as a device's do when called
 * in a wrong state: a stopped player goes to the error state instead of starting.
 */
public class SoundTest extends AppTestBase {

    private static MediaPlayer asOnDevice(MediaPlayer player) {
        // EMULATE makes the shadow act like a device on a wrong-state call: the player moves to
        // the error state instead of the call being ignored.
        shadowOf(player).setInvalidStateBehavior(InvalidStateBehavior.EMULATE);
        return player;
    }

    @Test
    public void menuSwitchReplaysItsClick() {
        start();
        MediaPlayer click = asOnDevice(((Menu) shown()).mp_click);
        click(activity.findViewById(R.id.soundPef));
        click(activity.findViewById(R.id.soundPef));
        click(activity.findViewById(R.id.soundPef));
        // Tapping repeatedly replays a player that may still be playing. If the replay only
        // stopped the player and started it again, the player would be left in the error state and
        // not playing.
        click(activity.findViewById(R.id.soundPef));
        assertTrue(click.isPlaying());
    }

    @Test
    public void gameTilesReplayTheirClick() {
        start();
        openQuestion(0, 0);
        MediaPlayer click = asOnDevice(((Game) shown()).mp_click);
        // Two letters mean two tile taps, so the second click comes while the first is still
        // playing.
        spell("RE");
        assertTrue(click.isPlaying());
    }

    @Test
    public void leavingAQuestionReleasesItsPlayers() {
        start();
        openQuestion(0, 0);
        Game game = (Game) shown();
        MediaPlayer[] players = {game.mp_click, game.mp_alert, game.mp_button, game.mp_correct, game.mp_error};
        activity.onBackPressed();
        // idle lets the fragment finish tearing down after Back before the player states are
        // checked.
        idle();
        for (MediaPlayer player : players) {
            // END is the state a player reaches after release().
            assertEquals(State.END, shadowOf(player).getState());
        }
    }
}
