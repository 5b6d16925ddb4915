/*
 * Declares an empty public class with no fields, constants or methods.
 */
package com.telsavik.trivia.quiz.util;

public class LIIConstants {
}
