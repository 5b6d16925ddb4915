/*
 * Stores one question for Realm, through plain getter and setter pairs only. The tests look a
 * question up by qid and rewrite its answer inside a Realm transaction before Game opens it.
 */
package com.telsavik.trivia.quiz.model;

import io.realm.RealmObject;

/**
 * Realm-persisted question: the picture (a drawable name) and the answer the player spells out.
 */
public class QuestionSet extends RealmObject{

    /**
     * Lookup key in the tests, which fetch the first question with equalTo("qid", 1).
     */
    private int qid;
    private int level;
    private String title;
    private String origin;
    private String question;
    /**
     * May hold several words: GameTest fills answers such as A B CDE and AB CD EF GH, and for RED
     * CIRCLE the space at position 3 takes no letter, so the letters go into positions 0 to 2 and
     * 4 to 9.
     */
    private String answer;
    private int type;
    private String temp_one;
    private String temp_two;
    private String temp_three;

    public int getQid() {
        return qid;
    }

    public void setQid(int qid) {
        this.qid = qid;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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
