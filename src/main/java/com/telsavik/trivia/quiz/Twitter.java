package com.telsavik.trivia.quiz;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.telsavik.trivia.quiz.utiles.Utiles;

/**
 * Hands the share text to Twitter's web compose page, then returns RESULT_OK to HomeActivity,
 * which pays the share reward.
 */
public class Twitter extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String text = Utiles.shareTitle + " " + Utiles.shareLink;
        // Uri.encode escapes the spaces and the link's own characters, so the whole text arrives
        // as the one text parameter.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/intent/tweet?text=" + Uri.encode(text))));
        // The result is set before finish, so HomeActivity receives RESULT_OK without waiting for
        // the browser.
        setResult(RESULT_OK);
        finish();
    }
}
