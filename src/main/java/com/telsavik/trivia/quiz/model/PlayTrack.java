/*
 * Extends RealmObject, so instances can be stored in a Realm database: each record pairs a level
 * id and a question id with a played flag and carries three extra string fields. Every field is
 * private and has a plain getter and setter that read or assign it directly with no checks, so any
 * value, including null strings, is accepted.
 */
package com.telsavik.trivia.quiz.model;

import io.realm.RealmObject;

public class PlayTrack extends RealmObject{

    private long level_id;
    private long question_id;
    private boolean played;

    /** Extra 3 field */
    private String temp_one;
    private String temp_two;
    private String temp_three;

    public long getLevel_id() {
        return level_id;
    }

    public void setLevel_id(long level_id) {
        this.level_id = level_id;
    }

    public long getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(long question_id) {
        this.question_id = question_id;
    }

    public boolean isPlayed() {
        return played;
    }

    public void setPlayed(boolean played) {
        this.played = played;
    }

    public String getTemp_one() {
        return temp_one;
    }

    public void setTemp_one(String temp_one) {
        this.temp_one = temp_one;
    }

    public String getTemp_two() {
        return temp_two;
    }

    public void setTemp_two(String temp_two) {
        this.temp_two = temp_two;
    }

    public String getTemp_three() {
        return temp_three;
    }

    public void setTemp_three(String temp_three) {
        this.temp_three = temp_three;
    }
}
