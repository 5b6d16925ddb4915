package com.telsavik.trivia.quiz.util;

/** Callback that receives the result of a completed request. */
public interface RequestCompletionListener<T> {
    /**
     * The type parameter fixes what the listener receives; a null response is passed through as
     * given.
     */
    public void requestComplete(T response);

}
