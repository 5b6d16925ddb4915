package com.telsavik.trivia.quiz;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.telsavik.eknapsackshadow.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** What a player sees, drawn by Android's own graphics. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenshotTest extends AppTestBase {

    /** The colour the screen shows at the centre of view id. */
    private int colourAtCentreOf(int id) {
        // Runs what the main looper has due within one second, so the fragment change finishes
        // before drawing.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // the screens a fragment change slid out are still held for their animation
        ((ViewGroup) activity.findViewById(R.id.holder)).clearDisappearingChildren();
        View screen = activity.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        View view = activity.findViewById(id);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // getLocationInWindow gives the view's top-left in the decor view's coordinates, which are
        // the bitmap's, so this is the view's centre pixel.
        return shot.getPixel(at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2);
    }

    @Test
    public void theQuestionsPictureShows() {
        start();
        openQuestion(0, 0);
        // getPixel returns ARGB, so the expected colour carries full alpha in its top byte.
        assertEquals(0xFFE53935, colourAtCentreOf(R.id.imgPreview));
    }
}
