package com.telsavik.trivia.quiz.utiles;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

/**
 * Layout that fades in when shown and fades out when hidden; the menu's sound panel.
 */
public class AnimateLayout extends LinearLayout {

    public AnimateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show() {
        // The view is made visible first, because a view that is GONE does not draw the fade-in.
        setVisibility(VISIBLE);
        startAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in));
    }

    /**
     * The fade-out still plays after the layout is gone, since a parent keeps drawing a child
     * while it animates.
     */
    public void hide() {
        startAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_out));
        // The view turns GONE at once, so isVisible is false for the whole fade-out.
        setVisibility(GONE);
    }

    public boolean isVisible() {
        // Only VISIBLE counts. INVISIBLE and GONE both give false.
        return getVisibility() == VISIBLE;
    }
}
