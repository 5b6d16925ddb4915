/*
 * Drives Game through the real app flow to check answering, slot editing, paid reveals, the
 * picture preview, the interstitial count and multi-word answers. Each test starts from Menu with
 * the imported data and 60 coins, opens a question through Levels and the grid, and taps letter
 * tiles by their text.
 */
package com.telsavik.trivia.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsavik.eknapsackshadow.R;
import com.telsavik.trivia.quiz.fragments.Game;
import com.telsavik.trivia.quiz.img_preview.FullScreenViewActivity;
import com.telsavik.trivia.quiz.model.QuestionSet;
import com.telsavik.trivia.quiz.utiles.Utiles;

import io.realm.Realm;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class GameTest extends AppTestBase {

    /** The slot of answer position pos (slots carry their position as id). */
    private TextView slot(int pos) {
        return (TextView) shown().getView().findViewById(pos);
    }

    /**
     * Taps a paid button and then accepts its confirmation through the alert dialog's positive
     * button.
     */
    private void yes(int button) {
        click(activity.findViewById(button));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * Builds a fresh cell view from the adapter, so the check sees the adapter's current state and
     * not a view already on screen.
     */
    private boolean ticked(int cell) {
        GridView grid = (GridView) activity.findViewById(R.id.gridViewProd);
        return grid.getAdapter().getView(cell, null, grid).findViewById(R.id.imgTick).getVisibility() == View.VISIBLE;
    }

    @Test
    public void firstRightAnswerPaysOnceCountsAndTicksItsCell() {
        start();
        openQuestion(0, 0);
        assertTrue(shown() instanceof Game);
        assertEquals("0", text(R.id.txtCompleteOf));
        // The four letters R, E, D, C fill positions 0, 1, 2 and 4, skipping the space at 3, and
        // the five later slots still show ?.
        spell("RED C");
        assertEquals("RED C?????", slotText());

        spell("IRCLE");
        Dialog congrats = ShadowDialog.getLatestDialog();
        assertTrue(congrats.isShowing());
        assertEquals("RED CIRCLE", ((TextView) congrats.findViewById(R.id.txtAnswer)).getText().toString());
        assertEquals(View.VISIBLE, congrats.findViewById(R.id.coinLayout).getVisibility());
        // A first right answer pays 15 coins, so 60 becomes 75.
        assertEquals("75", text(R.id.txtCoin));
        click(congrats.findViewById(R.id.btnContinue));

        assertEquals("Level 1", text(R.id.txtLevel));
        GridView grid = (GridView) activity.findViewById(R.id.gridViewProd);
        assertEquals(5, grid.getAdapter().getCount());
        assertTrue(ticked(0));
        assertFalse(ticked(1));
        // a solved cell's view, recycled for an unsolved question, loses its tick
        View recycled = grid.getAdapter().getView(1, grid.getAdapter().getView(0, null, grid), grid);
        assertEquals(View.GONE, recycled.findViewById(R.id.imgTick).getVisibility());

        // Reopening the solved question shows a solved count of 1; solving it again hides the coin
        // layout and leaves the coins at 75.
        openCell(0);
        assertEquals("1", text(R.id.txtCompleteOf));
        spell("RED CIRCLE");
        congrats = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, congrats.findViewById(R.id.coinLayout).getVisibility());
        assertEquals(75, td.getInt("coins"));
    }

    /**
     * Reads RED CIRCLE's ten positions, writing a space at position 3, where the answer's space
     * is.
     */
    private String slotText() {
        StringBuilder text = new StringBuilder();
        for (int pos = 0; pos < 10; pos++) {
            text.append(pos == 3 ? " " : slot(pos).getText());
        }
        return text.toString();
    }

    @Test
    public void aFilledSlotGivesItsLetterBackAndAWrongFillPaysNothing() {
        start();
        openQuestion(0, 0);
        spell("R");
        // After one tap exactly one tile is invisible; this finds it so the test can check that
        // clearing slot 0 shows it again.
        TextView tile = (TextView) activity.findViewById(TILES[0]);
        for (int id : TILES) {
            if (((TextView) activity.findViewById(id)).getVisibility() == View.INVISIBLE) {
                tile = (TextView) activity.findViewById(id);
            }
        }
        assertEquals("R", slot(0).getText().toString());
        click(slot(0));
        assertEquals("?", slot(0).getText().toString());
        assertEquals(View.VISIBLE, tile.getVisibility());

        // Wrong-order letters fill the slots in tap order; with no dialog and coins still at 60, a
        // full wrong answer neither congratulates nor pays.
        spell("ELCRIC DER");
        assertEquals("ELC RICDER", slotText());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(60, td.getInt("coins"));
    }

    @Test
    public void revealOneCostsTwentyCoinsAndFillsTheLeftmostOpenSlot() {
        start();
        openQuestion(0, 0);
        spell("R");
        // With R in slot 0, reveal puts the answer's next letter E in slot 1 and takes 20 of the
        // 60 coins.
        yes(R.id.revealOne);
        assertEquals("E", slot(1).getText().toString());
        assertEquals("40", text(R.id.txtCoin));

        // 19 is one coin short of the 20 price, so only the toast shows and slot 2 stays empty.
        td.putInt("coins", 19);
        click(activity.findViewById(R.id.revealOne));
        assertEquals(activity.getString(R.string.not_reveal_one), ShadowToast.getTextOfLatestToast());
        assertEquals("?", slot(2).getText().toString());
    }

    @Test
    public void revealAllNeedsTwentyCoinsPerLetterBeyondTwoAndSolves() {
        start();
        openQuestion(0, 0);
        spell("CR");
        click(activity.findViewById(R.id.revealAll));
        assertEquals("Need minimum 160 coins to reveal answer", ShadowToast.getTextOfLatestToast());

        // At exactly the 160 asked for, the reveal goes through; spending it leaves 0, and the
        // first-solve reward of 15 brings the balance to the 15 checked below.
        td.putInt("coins", 160);
        yes(R.id.revealAll);
        // Lets delayed main-looper work run before the slots are read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals("RED CIRCLE", slotText());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("15", text(R.id.txtCoin));
    }

    @Test
    public void tappingThePictureShowsItFullScreen() {
        start();
        openQuestion(0, 1);
        click(activity.findViewById(R.id.imgPreview));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullScreenViewActivity.class.getName(), intent.getComponent().getClassName());
        // Question cell 1's picture travels by drawable name, which the preview resolves back to
        // R.drawable.blue_square.
        assertEquals("blue_square", intent.getStringExtra("img_src"));

        FullScreenViewActivity preview = Robolectric.buildActivity(FullScreenViewActivity.class, intent).setup().get();
        ImageView picture = (ImageView) preview.findViewById(R.id.imgDisplay);
        assertEquals(R.drawable.blue_square, shadowOf(picture.getDrawable()).getCreatedFromResId());
        click(preview.findViewById(R.id.btnClose));
        assertTrue(preview.isFinishing());
    }

    @Test
    public void everyFourthRightAnswerShowsTheInterstitial() {
        start();
        // With the counter preset to 2, the first solve shows no ad and the second does; the test
        // detects the ad by a Closed log line under its tag.
        td.putInt("adds", 2);
        openQuestion(0, 0);
        solve(LEVEL_ONE[0]);
        assertTrue(ShadowLog.getLogsForTag("Interstitial Ad Info ").stream().noneMatch(l -> l.msg.contains("Closed")));
        openCell(1);
        solve(LEVEL_ONE[1]);
        assertTrue(ShadowLog.getLogsForTag("Interstitial Ad Info ").stream().anyMatch(l -> l.msg.contains("Closed")));
    }

    @Test
    public void shortThreeWordAndLongFourWordAnswersCanBeFilled() {
        start();
        click(activity.findViewById(R.id.imgPlay));
        pick(R.id.listView, 0);
        // Rewrites question 1's answer in Realm before each opening, so Game lays out its slots
        // from the new text: first single-letter words, then four two-letter words.
        for (String answer : new String[] {"A B CDE", "AB CD EF GH"}) {
            Realm realm = Realm.getInstance(activity, Utiles.getDBName());
            realm.beginTransaction();
            realm.where(QuestionSet.class).equalTo("qid", 1).findFirst().setAnswer(answer);
            realm.commitTransaction();
            realm.close();
            openCell(0);
            spell(answer);
            Dialog congrats = ShadowDialog.getLatestDialog();
            assertEquals(answer, ((TextView) congrats.findViewById(R.id.txtAnswer)).getText().toString());
            click(congrats.findViewById(R.id.btnContinue));
        }
    }
}
