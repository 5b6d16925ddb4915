package com.telsavik.trivia.quiz;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.android.vending.billing.InAppBilling;
import com.facebook.CallbackManager;
import com.telsavik.eknapsackshadow.R;
import com.telsavik.trivia.quiz.fragments.Splash;
import com.telsavik.trivia.quiz.utiles.TinyDB;
import com.telsavik.trivia.quiz.utiles.ToastMsg;
import com.telsavik.trivia.quiz.utiles.Utiles;

import java.util.Arrays;
import java.util.List;

/**
 * The app's only screen: a top bar with the title, the level progress and the coins, over the
 * holder that every fragment is put in, starting with Splash.
 */
public class HomeActivity extends FragmentActivity {

    /**
     * Product ids of the coin packs in the order Menu's dialog lists them, and the coins each
     * pack gives.
     */
    private static final List<String> PRODUCTS = Arrays.asList("com.telsavik.eknapsackshadow.coin1",
            "com.telsavik.eknapsackshadow.coin2", "com.telsavik.eknapsackshadow.coin3",
            "com.telsavik.eknapsackshadow.coin4", "com.telsavik.eknapsackshadow.coin5");
    /**
     * PACK_COINS[i] is what the pack PRODUCTS.get(i) gives, so the two must keep the same length
     * and order. For example, "coin3" at index 2 gives 1100 coins.
     */
    private static final int[] PACK_COINS = {200, 420, 1100, 2250, 4600};
    /** Request code with which Menu starts the Twitter screen through this activity. */
    public static final int TWITTER_REQUEST_CODE = 888;

    public CallbackManager callbackManager;
    TinyDB td;
    InAppBilling billing = new InAppBilling();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        td = new TinyDB(this);
        callbackManager = CallbackManager.Factory.create();
        // A recreated activity gets its fragments back from the fragment manager. Adding Splash
        // again would put a second fragment in the holder.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.holder, new Splash()).commit();
        }
    }

    public void buyClick(String productId) {
        billing.purchase(this, productId, new InAppBilling.PurchaseListener() {
            @Override
            public void onPurchaseFinished(String productId, boolean paid) {
                if (paid) {
                    // Only ids listed in PRODUCTS may reach here. Any other id gives index -1, and
                    // the array read throws.
                    int coins = PACK_COINS[PRODUCTS.indexOf(productId)];
                    // This adds to the stored count, and the label is then read back from storage
                    // so the two never differ.
                    td.putInt("coins", td.getInt("coins") + coins);
                    ((TextView) findViewById(R.id.txtCoin)).setText(td.getInt("coins") + "");
                    ToastMsg.Toast(HomeActivity.this, "Thank you! You have got " + coins + " more coins.");
                } else {
                    ToastMsg.Toast(HomeActivity.this, "The purchase did not go through.");
                }
            }
        });
    }

    /**
     * super hands a fragment's own request (Menu's Google+ share) back to that fragment; every
     * result also goes to callbackManager for the Facebook share.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
        // Twitter sets RESULT_OK as soon as it opens the compose page. The reward is paid for
        // opening it, not for a posted tweet.
        if (requestCode == TWITTER_REQUEST_CODE && resultCode == RESULT_OK) {
            // Like the Facebook and Google+ rewards, the Twitter one is paid once, under its own
            // flag.
            if (!td.getBoolean("share_twitter")) {
                // The flag is set before the coins are added, so a second RESULT_OK only gets the
                // thank-you toast.
                td.putBoolean("share_twitter", true);
                ToastMsg.Toast(this, Utiles.shareCongrats);
                td.putInt("coins", td.getInt("coins") + Utiles.share_coins);
                ((TextView) findViewById(R.id.txtCoin)).setText(td.getInt("coins") + "");
            } else {
                ToastMsg.Toast(this, Utiles.shareCongratWithoutPoint);
            }
        }
    }
}
