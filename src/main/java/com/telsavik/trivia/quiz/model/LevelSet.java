/*
 * Stores one level for Realm: its level_id, a completed count and the list of questions it holds,
 * each field reached through a plain getter and setter pair. The tests fetch levels by level_id
 * inside the app's database and change them only within a Realm transaction.
 */
package com.telsavik.trivia.quiz.model;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Realm-persisted level: its id, how many of its questions are solved, and its questions.
 */
public class LevelSet extends RealmObject{

    private int level_id;
    private int completed;
    /**
     * LevelsTest replaces this list with a two-question one and the level row then reads 0/2, so
     * the row's total follows this list's size.
     */
    private RealmList<QuestionSet> questionSets;
    private String temp_one;
    private String temp_two;
    private String temp_three;

    public int getLevel_id() {
        return level_id;
    }

    public void setLevel_id(int level_id) {
        this.level_id = level_id;
    }

    public int getCompleted() {
        return completed;
    }

    public void setCompleted(int completed) {
        this.completed = completed;
    }

    public RealmList<QuestionSet> getQuestionSets() {
        return questionSets;
    }

    public void setQuestionSets(RealmList<QuestionSet> questionSets) {
        this.questionSets = questionSets;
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
