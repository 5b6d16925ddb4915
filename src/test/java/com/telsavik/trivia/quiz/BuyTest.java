/*
 * Checks that buying a coin pack adds coins only when the billing stub reports payment: an unpaid
 * try keeps the starting 60, and a paid third pack adds 1100.
 */
package com.telsavik.trivia.quiz;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.vending.billing.InAppBilling;
import com.telsavik.eknapsackshadow.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class BuyTest extends AppTestBase {

    /**
     * Resets the static paid switch so later tests start unpaid.
     */
    @After
    public void unpaidAgain() {
        InAppBilling.setPaidForTests(false);
    }

    @Test
    public void aPackPaysItsCoinsOnlyWhenTheStoreSaysPaid() {
        start();
        ViewGroup arc = (ViewGroup) activity.findViewById(R.id.arc_menu);
        // Child 0 is the arc menu's control, which opens the fan; child 2 is the item that opens
        // the pack dialog.
        click(arc.getChildAt(0));
        click(arc.getChildAt(2));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView packs = (ListView) dialog.findViewById(R.id.stListView);

        packs.performItemClick(null, 0, 0);
        assertEquals("The purchase did not go through.", ShadowToast.getTextOfLatestToast());
        assertEquals("60", text(R.id.txtCoin));

        InAppBilling.setPaidForTests(true);
        // Position 2 is the third product, whose PACK_COINS entry is 1100, so 60 + 1100 = 1160.
        packs.performItemClick(null, 2, 0);
        assertEquals("1160", text(R.id.txtCoin));
        assertEquals(1160, td.getInt("coins"));
        assertEquals("Thank you! You have got 1100 more coins.", ShadowToast.getTextOfLatestToast());
    }
}
