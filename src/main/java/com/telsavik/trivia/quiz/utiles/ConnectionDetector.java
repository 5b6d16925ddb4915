package com.telsavik.trivia.quiz.utiles;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network, before anything is shared or opened online.
 */
public class ConnectionDetector {

    public static boolean isNetworkPresent(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // This is null when no network is active, for example in airplane mode. isConnected also
        // rules out a network that is still connecting.
        NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
