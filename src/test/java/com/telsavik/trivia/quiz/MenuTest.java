/*
 * Robolectric tests of the main menu after start(): the play button and the five items of the arc
 * menu. Each item test goes through arcItem, which opens the arc and taps one item, and checks
 * that the tap folds the item away again. The two store items are tried online and then offline.
 * networkDown clears the active network on the shadow ConnectivityManager, so the offline taps
 * must only show the no-internet toast. The feedback item is checked only offline and still opens
 * an email chooser.
 */
package com.telsavik.trivia.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.telsavik.eknapsackshadow.R;
import com.telsavik.trivia.quiz.fragments.Levels;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MenuTest extends AppTestBase {

    /** Opens the arc menu by its control button and taps item n (0 sound ... 4 feedback). */
    private void arcItem(int n) {
        ViewGroup arc = (ViewGroup) activity.findViewById(R.id.arc_menu);
        click(arc.getChildAt(0));
        // The first child of arc_menu is the button that opens the arc, and the items follow it,
        // so item n is child n + 1. For example, arcItem(2) opens the arc and then taps child 3,
        // the rate item.
        View item = arc.getChildAt(n + 1);
        assertEquals(View.VISIBLE, item.getVisibility());
        click(item);
        // Each tap must hide its item again, so every call starts from a closed arc. This is why
        // the same item can be tapped twice in a row, as the sound test does.
        assertEquals(View.GONE, item.getVisibility());
    }

    private void networkDown() {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the app's network check fails, which the tests see as the
        // no-internet toast.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    @Test
    public void playOpensLevels() {
        start();
        click(activity.findViewById(R.id.imgPlay));
        assertTrue(shown() instanceof Levels);
        assertEquals("Choose Level", text(R.id.txtLevel));
    }

    @Test
    public void soundItemTogglesThePanelWhoseSwitchSetsPlaySound() {
        start();
        View panel = activity.findViewById(R.id.soundLayout);
        assertEquals(View.GONE, panel.getVisibility());
        arcItem(0);
        assertEquals(View.VISIBLE, panel.getVisibility());

        View soundSwitch = activity.findViewById(R.id.soundPef);
        // The switch starts on because play_sound is on by default. Two taps turn it off and back
        // on, so it ends where it started.
        click(soundSwitch);
        assertFalse(td.getBoolean("play_sound"));
        click(soundSwitch);
        assertTrue(td.getBoolean("play_sound"));

        // A second tap on the same item closes the panel again, so item 0 toggles the panel and
        // does not only open it.
        arcItem(0);
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void coinsItemListsTheFivePacksUntilClosed() {
        start();
        arcItem(1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Get Coins", ((TextView) dialog.findViewById(R.id.dialogTitle)).getText().toString());
        ListView packs = (ListView) dialog.findViewById(R.id.stListView);
        String[] expected = {"200 coins $0.99", "420 coins $1.99", "1100 coins $4.99", "2250 coins $9.99", "4600 coins $19.99"};
        assertEquals(expected.length, packs.getAdapter().getCount());
        for (int i = 0; i < expected.length; i++) {
            View row = packs.getAdapter().getView(i, null, packs);
            // Each row's pack name and price are joined with one space before they are compared,
            // e.g. "200 coins" + " " + "$0.99".
            assertEquals(expected[i], ((TextView) row.findViewById(R.id.setText)).getText() + " "
                    + ((TextView) row.findViewById(R.id.setRate)).getText());
            // Coin packs are not selectable, so the checkbox that the row layout carries must stay
            // invisible.
            assertEquals(View.INVISIBLE, row.findViewById(R.id.setCheckBox).getVisibility());
        }
        click(dialog.findViewById(R.id.closeDialog));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rateAndDeveloperItemsOpenTheStoreOnlyOnline() {
        start();
        arcItem(2);
        // getNextStartedActivity removes the intent from the shadow's queue. Each started activity
        // is therefore checked once, and a later null means nothing more was started.
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.telsavik.eknapsackshadow", rate.getDataString());
        arcItem(3);
        assertEquals("https://play.google.com/store/apps/developer?id=ExampleStudio",
                shadowOf(activity).getNextStartedActivity().getDataString());

        networkDown();
        arcItem(2);
        assertEquals(activity.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        // The toast is reset between the two offline taps, so the second check cannot pass on the
        // first tap's toast.
        ShadowToast.reset();
        arcItem(3);
        assertEquals(activity.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        // Null shows that neither offline tap started the store.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void feedbackItemOffersEmailApps() {
        start();
        // The network is down on purpose, because the email chooser is expected to open even
        // without a connection.
        networkDown();
        arcItem(4);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent in EXTRA_INTENT.
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("message/rfc822", email.getType());
        assertEquals("Feedback on Shadow Quiz", email.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
