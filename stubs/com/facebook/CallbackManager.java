/*
 * Stand-in for the Facebook SDK's com.facebook.CallbackManager: the activity hands it every
 * result, and it gives a share's result to the callback that ShareDialog registered for its
 * request code (RESULT_OK to onSuccess, anything else to onCancel). See README.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class CallbackManager {
    private final Map<Integer, FacebookCallback<Object>> callbacks = new HashMap<>();

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    @SuppressWarnings("unchecked")
    public void registerCallback(int requestCode, FacebookCallback<?> callback) {
        callbacks.put(requestCode, (FacebookCallback<Object>) callback);
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        FacebookCallback<Object> callback = callbacks.get(requestCode);
        if (callback == null) {
            return false;
        }
        if (resultCode == Activity.RESULT_OK) {
            // A success passes null here, where Facebook's SDK passes a Sharer.Result.
            callback.onSuccess(null);
        } else {
            callback.onCancel();
        }
        return true;
    }
}
