/*
 * Holds app-wide static values: the Realm file name, a reload flag, a coin amount and the title,
 * description, image and link texts used when sharing, plus two helpers that load TrueType fonts
 * from the app's assets folder.
 */
package com.telsavik.trivia.quiz.utiles;

import android.content.Context;
import android.graphics.Typeface;

public class Utiles {

    /**
     * Shared by both font helpers; each call overwrites it with a freshly loaded typeface, so it
     * only ever holds the one returned last.
     */
    private static Typeface font; 	//Type face object for font
    private static String db_name = "playwithshdow.realm";		// db name


    /**
     * Public, static and mutable, so one value is shared across the whole process and any class
     * may change it.
     */
    public static boolean reload = false;
    public static int share_coins = 100;

    public static String shareTitle = "Download and start playing with your favourite animated movie Characters.";
    public static String fbDescription = "`Play with Shadow` is a simple quiz based app. Guess the correct answer and earn point to play next level.Play with your favourite animated movie characters and have fun!";
    public static String sharePicture = "http://www.quizmaker.example/app_logo/play_with_shadow/logo_512x512.png";
    public static String shareLink = "https://play.google.com/store/apps/details?id=com.telsavik.eknapsackshadow";

    public static String shareCongrats = "Thank you for sharing `Play with Shadow`! You have got 100 more coins.";
    public static String shareCongratWithoutPoint = "Thank you for sharing `Play with Shadow`.";

    public static String getDBName() {
        return db_name;
    }

    public static Typeface getRobotoFont(Context context) {
        font = Typeface.createFromAsset(context.getAssets(),
                "fonts/roboto_regular.ttf");
        return font;
    }

    public static Typeface getCustomFont(Context context, String fileName) {
        // Builds the asset path from the bare name, so a fileName of roboto_bold loads
        // fonts/roboto_bold.ttf; the caller must leave off the extension.
        font = Typeface.createFromAsset(context.getAssets(),
                "fonts/" + fileName + ".ttf");
        return font;
    }

}
