/*
 * Sends JSON population to the proxy class of the object's model type, covering PlayTrack,
 * QuestionSet and LevelSet. Both methods find the model class name the same way and then call that
 * proxy's static method of the same name.
 */
package io.realm;

import android.util.JsonReader;

import com.telsavik.trivia.quiz.model.LevelSet;
import com.telsavik.trivia.quiz.model.PlayTrack;
import com.telsavik.trivia.quiz.model.QuestionSet;

import io.realm.exceptions.RealmException;
import io.realm.internal.RealmJson;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

class RealmJsonImpl implements RealmJson {

    @Override
    public <E extends RealmObject> void populateUsingJsonObject(E obj, JSONObject json) throws JSONException {
        String classQualifiedName;
        // An object attached to a Realm is a proxy subclass, so its superclass carries the model's
        // name; a detached object is an instance of the model class itself.
        if (obj.realm != null) {
            classQualifiedName = obj.getClass().getSuperclass().getName();
        } else {
            classQualifiedName = obj.getClass().getName();
        }
        if (classQualifiedName.equals(PlayTrack.class.getName())) {
            PlayTrackRealmProxy.populateUsingJsonObject((PlayTrack)obj, json);
        } else if(classQualifiedName.equals(QuestionSet.class.getName())) {
            QuestionSetRealmProxy.populateUsingJsonObject((QuestionSet)obj, json);
        } else if(classQualifiedName.equals(LevelSet.class.getName())) {
            LevelSetRealmProxy.populateUsingJsonObject((LevelSet)obj, json);
        } else {
            // Thrown for any class other than the three model types, before any JSON is read.
            throw new RealmException("Could not find the generated proxy class for " + classQualifiedName);
        }
    }

    @Override
    public <E extends RealmObject> void populateUsingJsonStream(E obj, JsonReader reader) throws IOException {
        String classQualifiedName;
        if (obj.realm != null) {
            classQualifiedName = obj.getClass().getSuperclass().getName();
        } else {
            classQualifiedName = obj.getClass().getName();
        }
        // Same dispatch as populateUsingJsonObject; the chosen proxy consumes the whole object
        // from the reader.
        if (classQualifiedName.equals(PlayTrack.class.getName())) {
            PlayTrackRealmProxy.populateUsingJsonStream((PlayTrack)obj, reader);
        } else if(classQualifiedName.equals(QuestionSet.class.getName())) {
            QuestionSetRealmProxy.populateUsingJsonStream((QuestionSet)obj, reader);
        } else if(classQualifiedName.equals(LevelSet.class.getName())) {
            LevelSetRealmProxy.populateUsingJsonStream((LevelSet)obj, reader);
        } else {
            throw new RealmException("Could not find the generated proxy class for " + classQualifiedName);
        }
    }

}
