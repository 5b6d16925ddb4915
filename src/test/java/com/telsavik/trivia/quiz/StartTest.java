package com.telsavik.trivia.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.telsavik.eknapsackshadow.R;
import com.telsavik.trivia.quiz.fragments.Menu;
import com.telsavik.trivia.quiz.fragments.Splash;

import org.junit.Test;

public class StartTest extends AppTestBase {

    @Test
    public void splashImportsThenHandsOverToMenu() {
        launch();
        assertTrue(shown() instanceof Splash);
        assertEquals(View.GONE, activity.findViewById(R.id.topLayout).getVisibility());

        executor.runAll();
        idle();
        assertTrue(shown() instanceof Splash);
        assertTrue(text(R.id.txt_loading).matches("Loading\\.\\. \\d+%"));

        finishSplash();
        assertTrue(shown() instanceof Menu);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.topLayout).getVisibility());
        assertEquals("Choose Option", text(R.id.txtLevel));
        assertEquals("60", text(R.id.txtCoin));
    }
}
