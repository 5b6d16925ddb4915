/*
 * Robolectric tests of the three share buttons, which reward a completed share with coins only
 * once. share taps a button, takes the intent that the tap started for a result and answers it
 * with a result code. assertPaidOnce runs two successful shares: the first raises the coins from
 * 60 to 160, and the second leaves them at 160 and shows a different toast. Without a network,
 * every button only toasts and starts nothing.
 */
package com.telsavik.trivia.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.telsavik.eknapsackshadow.R;
import com.telsavik.trivia.quiz.utiles.Utiles;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class ShareTest extends AppTestBase {

    /** Taps the share button, then answers the intent it started with resultCode. */
    private ShadowActivity.IntentForResult share(int button, int resultCode) {
        click(activity.findViewById(button));
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The result goes back to the activity as if the started screen had answered, with no
        // data.
        shadowOf(activity).receiveResult(started.intent, resultCode, null);
        // Lets the result's effects, the coin change and the toast, land before the caller
        // asserts.
        idle();
        return started;
    }

    /** Two shares that come back RESULT_OK: the first pays 100 coins, the second only thanks. */
    private ShadowActivity.IntentForResult assertPaidOnce(int button) {
        ShadowActivity.IntentForResult first = share(button, Activity.RESULT_OK);
        assertEquals(Utiles.shareCongrats, ShadowToast.getTextOfLatestToast());
        // The starting 60 coins plus the 100-coin reward gives 160.
        assertEquals("160", text(R.id.txtCoin));
        share(button, Activity.RESULT_OK);
        assertEquals(Utiles.shareCongratWithoutPoint, ShadowToast.getTextOfLatestToast());
        // The count is still 160, so the second successful share paid nothing.
        assertEquals(160, td.getInt("coins"));
        return first;
    }

    @Test
    public void facebookShareSheetPaysOnce() {
        start();
        Intent sheet = assertPaidOnce(R.id.imgfb).intent;
        assertEquals(Intent.ACTION_CHOOSER, sheet.getAction());
        Intent send = sheet.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Utiles.shareTitle + " " + Utiles.shareLink, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void googlePlusShareReachesMenuAndPaysOnce() {
        start();
        ShadowActivity.IntentForResult cancelled = share(R.id.imggoogle, Activity.RESULT_CANCELED);
        // Only the low 16 bits are compared, because a request started on a fragment's behalf
        // carries extra bits above them.
        assertEquals(333, cancelled.requestCode & 0xffff);
        assertEquals("text/plain", cancelled.intent.getType());
        // A cancelled share pays nothing, so the coins stay at the first-run 60.
        assertEquals(60, td.getInt("coins"));
        assertPaidOnce(R.id.imggoogle);
    }

    @Test
    public void twitterScreenComposesTheTweetAndPaysOnce() {
        start();
        ShadowActivity.IntentForResult started = assertPaidOnce(R.id.imgtw);
        // The Twitter request code is compared whole, unlike the Google+ one above.
        assertEquals(888, started.requestCode);
        assertEquals(Twitter.class.getName(), started.intent.getComponent().getClassName());

        // The Twitter screen is built from the very intent it was started with, so it can be
        // checked on its own.
        Twitter twitter = Robolectric.buildActivity(Twitter.class, started.intent).setup().get();
        Intent compose = shadowOf(twitter).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, compose.getAction());
        assertTrue(compose.getDataString().startsWith("https://twitter.com/intent/tweet?text=Download"));
        // Once it has opened the tweet page, the Twitter screen answers RESULT_OK itself and
        // finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(twitter).getResultCode());
        assertTrue(twitter.isFinishing());
    }

    @Test
    public void everyShareNeedsTheNetwork() {
        start();
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        for (int button : new int[]{R.id.imgfb, R.id.imgtw, R.id.imggoogle}) {
            ShadowToast.reset();
            click(activity.findViewById(button));
            assertEquals(activity.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        }
        // Null shows that none of the three offline taps started a share screen.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
