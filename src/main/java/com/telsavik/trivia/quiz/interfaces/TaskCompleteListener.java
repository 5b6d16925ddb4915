package com.telsavik.trivia.quiz.interfaces;

/** Callback invoked when the profile is clicked. */
public interface TaskCompleteListener {

    /**
     * Takes no arguments, so implementers learn only that a click happened.
     */
    void onProfileClicked();

}
