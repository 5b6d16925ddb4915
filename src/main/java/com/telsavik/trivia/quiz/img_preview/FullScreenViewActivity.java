/*
 * Resolves the drawable whose name arrives in the img_src extra and shows it, with a close button
 * that only finishes the activity.
 */
package com.telsavik.trivia.quiz.img_preview;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.telsavik.eknapsackshadow.R;

/**
 * Shows the question's picture, named by the "img_src" extra, filling the screen.
 */
public class FullScreenViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_view);
        String imgSrc = getIntent().getStringExtra("img_src");
        ImageView imgDisplay = (ImageView) findViewById(R.id.imgDisplay);
        // The name is resolved at run time against this package's drawables; GameTest expects
        // blue_square to load R.drawable.blue_square.
        imgDisplay.setImageResource(getResources().getIdentifier(imgSrc, "drawable", getPackageName()));
        findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
