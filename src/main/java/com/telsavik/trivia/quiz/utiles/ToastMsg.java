package com.telsavik.trivia.quiz.utiles;

import android.content.Context;

/**
 * Shows a short toast from a text or a string resource.
 */
public class ToastMsg {

    public static void Toast(Context context, String message) {
        android.widget.Toast.makeText(context, message, android.widget.Toast.LENGTH_SHORT).show();
    }

    /**
     * An int always goes to this overload and is looked up as a string resource. To show a number
     * as text, pass a String.
     */
    public static void Toast(Context context, int resId) {
        android.widget.Toast.makeText(context, resId, android.widget.Toast.LENGTH_SHORT).show();
    }
}
