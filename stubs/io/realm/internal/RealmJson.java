/*
 * Stand-in for Realm's io.realm.internal.RealmJson, the interface that the generated
 * io.realm.RealmJsonImpl implements. Part of the in-memory Realm replacement in stubs/io/realm.
 */
package io.realm.internal;

import android.util.JsonReader;

import io.realm.RealmObject;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public interface RealmJson {
    <E extends RealmObject> void populateUsingJsonObject(E obj, JSONObject json) throws JSONException;

    <E extends RealmObject> void populateUsingJsonStream(E obj, JsonReader reader) throws IOException;
}
