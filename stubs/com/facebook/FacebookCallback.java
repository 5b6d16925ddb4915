/*
 * Stand-in for the Facebook SDK's com.facebook.FacebookCallback: what a share reports back.
 * Facebook's SDK and its sign-in service are not had here; see README.
 */
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
