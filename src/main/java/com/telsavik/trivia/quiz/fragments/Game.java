/*
 * Runs one picture puzzle in which the player spells the answer by tapping letter tiles.
 * onCreateView loads the question chosen by the "qid" argument from Realm. It then builds a row of
 * slot tiles for the answer, split over two rows at the position in intercept, plus fourteen
 * option tiles holding the answer's letters mixed with random ones. position_array holds the ids
 * of the still-empty slots in ascending order: an option tap fills the lowest one, and a slot tap
 * gives its letter back. When the list empties, checkQuestion compares the rows with the answer,
 * records the solve, adjusts coins kept in TinyDB and shows the result. The reveal buttons spend
 * those coins to click the right options automatically.
 */
package com.telsavik.trivia.quiz.fragments;

import android.animation.Animator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telsavik.eknapsackshadow.R;
import com.telsavik.trivia.quiz.img_preview.FullScreenViewActivity;
import com.telsavik.trivia.quiz.model.LevelSet;
import com.telsavik.trivia.quiz.model.PlayTrack;
import com.telsavik.trivia.quiz.model.QuestionSet;
import com.telsavik.trivia.quiz.utiles.TinyDB;
import com.telsavik.trivia.quiz.utiles.ToastMsg;
import com.telsavik.trivia.quiz.utiles.Utiles;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class Game extends Fragment {
    /**
     * Opened in onCreateView and closed in onDestroy. It is used both to read the question and, on
     * a correct answer, to write the PlayTrack and LevelSet updates.
     */
    Realm realm;
    /**
     * Key-value store shared across screens. This class reads and writes the keys "coins",
     * "play_sound", "hide_coin" and "adds".
     */
    TinyDB td;

    Animation slideRight, slideLeft, slideUp, slideDown;
    MediaPlayer mp_click, mp_alert, mp_button, mp_correct, mp_error;
    /**
     * The two rows of answer slots. They are built in code and only attached to choiceLayout 500
     * ms after the view is created.
     */
    LinearLayout linearLayout1 = null;
    LinearLayout linearLayout2 = null;

    TextView optionTxt1;
    TextView optionTxt2;
    TextView optionTxt3;
    TextView optionTxt4;
    TextView optionTxt5;
    TextView optionTxt6;
    TextView optionTxt7;

    TextView optionTxt8;
    TextView optionTxt9;
    TextView optionTxt10;
    TextView optionTxt11;
    TextView optionTxt12;
    TextView optionTxt13;
    TextView optionTxt14;
    View choiceLinear;
    LinearLayout optionLayoutOne, optionLayoutTwo;
    /**
     * The answer text exactly as stored, spaces included. Slot ids are indexes into this string,
     * and the finished rows are compared against it.
     */
    String strCharacters = null;
    /**
     * True while setLayoutPosition is still placing slots into the first row; it flips to false
     * once the position passes intercept.
     */
    boolean lineA = true;
    /**
     * intercept is the last position that decides the row break, and it stays 7 for short answers.
     * total_length is the highest slot id an option tap may fill.
     */
    int intercept = 7, total_length = 0;
    /**
     * Default to 1 and are replaced by the "qid" and "level" fragment arguments when those are
     * present.
     */
    int qid = 1, level = 1;

    /**
     * Ids of empty letter slots, always kept sorted ascending, so get(0) is the leftmost empty
     * slot. Space tiles are never added to it.
     */
    public List<Integer> position_array = new ArrayList<Integer>();
    /**
     * answerArray holds the answer's letters and randomArray the padding letters. mergedArray is
     * their concatenation, which the shuffle in shuffleString reorders in place.
     */
    private Character[] answerArray, randomArray, mergedArray;
    private List<Character> shuffleCharacterList = new ArrayList<Character>();
    /**
     * Drawable id of the question picture. It is reused for the image in the success dialog.
     */
    private int resId = 0;
    /**
     * Written back into the title view on every onResume, so the header shows this question's
     * origin after returning from the full-screen image.
     */
    private String originTxt = "";
    private Animator mCurrentAnimator;
    private int mShortAnimationDuration;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.game_layout, container, false);
        // Each Realm.getInstance call here is paired with realm.close() in onDestroy.
        realm = Realm.getInstance(getActivity(), Utiles.getDBName());
        td = new TinyDB(getActivity());
        slideRight = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.slide_right);
        slideLeft = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.slide_left);
        slideUp = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.slide_up);
        slideDown = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.slide_down);

        mp_click = MediaPlayer.create(getActivity(), R.raw.click);
        mp_alert = MediaPlayer.create(getActivity(), R.raw.alert);
        mp_button = MediaPlayer.create(getActivity(), R.raw.button);
        mp_correct = MediaPlayer.create(getActivity(), R.raw.correct);
        mp_error = MediaPlayer.create(getActivity(), R.raw.error);

        // Must run before setLayoutPosition, because setQuestion adds the slot tiles into these
        // two rows.
        setLinearProperty();

        optionLayoutTwo = (LinearLayout) view.findViewById(R.id.optionLayoutTwo);
        optionLayoutOne = (LinearLayout) view.findViewById(R.id.optionLayoutOne);

        // Without arguments a toast is shown and back is pressed, but setup still continues with
        // qid and level left at 1.
        final Bundle bundle = this.getArguments();
        if (bundle != null) {
            qid = bundle.getInt("qid"); // Question id
            level = bundle.getInt("level"); // Level id
        } else {
            ToastMsg.Toast(getActivity(), "Something went wrong. Please try again");
            getActivity().onBackPressed();
        }

        // Everything below depends on the question row. If none matches qid, the else branch
        // leaves the screen.
        final QuestionSet qSet = realm.where(QuestionSet.class).equalTo("qid", qid).findFirst();
        if (qSet != null) {
            strCharacters = qSet.getAnswer();

            Log.w("Answer ", strCharacters);

            originTxt = qSet.getOrigin();

            ((TextView) getActivity().findViewById(R.id.txtLevel)).setText(qSet.getOrigin());

            ((TextView) view.findViewById(R.id.txtOrigin)).setText(qSet.getTitle());

            ImageView imgPre = (ImageView) view.findViewById(R.id.imgPreview);

            // Turns the stored question string, used as a drawable resource name, into an id.
            // getIdentifier returns 0 when no drawable has that name.
            resId = getActivity().getResources().getIdentifier(qSet.getQuestion(), "drawable", getActivity().getPackageName());
            imgPre.setImageResource(resId);
            imgPre.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(getActivity(), FullScreenViewActivity.class);
                    i.putExtra("img_src", qSet.getQuestion());
                    getActivity().startActivity(i);
                }
            });

            // Splitting on a single space keeps every slot id equal to its index in strCharacters,
            // because setLayoutPosition advances the position once per separator.
            String[] characters = strCharacters.split(" ");
            // Must run before setOptionProperty, which reads the shuffled list this fills.
            shuffleString(strCharacters);

            // Must run before setLayoutPosition, which reads intercept to decide where the second
            // row starts.
            calculateIntercept(characters);

            setLayoutPosition(characters, view);

            choiceLinear = view.findViewById(R.id.choiceLayout);

            // The rows are attached after a delay and slide in together. OptionClickListener
            // ignores taps until linearLayout1 has a parent.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((LinearLayout) choiceLinear).addView(linearLayout1);
                    ((LinearLayout) choiceLinear).addView(linearLayout2);
                    choiceLinear.startAnimation(slideRight);
                }
            }, 500);

            // Every option tile shares mp_click, while empty slots use mp_button, which is set in
            // setQuestion.
            setOptionProperty(view, shuffleCharacterList, mp_click);

            // Reveal one letter for 20 coins. The coins are checked before the dialog opens and
            // deducted only when "Yes" finds an empty slot.
            view.findViewById(R.id.revealOne).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (td.getBoolean("play_sound")) {
                        if (mp_click.isPlaying())
                            mp_click.seekTo(0);
                        mp_click.start();
                    }

                    // With fewer than 20 coins no dialog is shown, only a toast.
                    if (td.getInt("coins") >= 20) {
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

                        alertDialogBuilder.setMessage(R.string.reveal_coin);
                        alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                // An empty position_array means every slot is filled, so nothing
                                // is charged.
                                if (position_array.size() > 0) {
                                    td.putInt("coins", (td.getInt("coins") - 20));
                                    ((TextView) getActivity().findViewById(R.id.txtCoin)).setText("" + td.getInt("coins"));

                                    // The letter the leftmost empty slot needs is read straight
                                    // from the answer, because slot ids equal answer indexes. For
                                    // example, with "RED FOX" and slot 4 empty, this reads 'F'.
                                    String tag = String.valueOf(strCharacters.charAt(position_array.get(0)));
                                    // Option tiles carry their upper-case letter as their tag.
                                    // Clicking the first one with the needed tag runs
                                    // OptionClickListener, which puts it into
                                    // position_array.get(0), the same slot used above.
                                    TextView tagView = (TextView) view.findViewWithTag(tag.toUpperCase());
                                    tagView.performClick();
                                } else {
                                    ToastMsg.Toast(getActivity(), "No space to reveal");
                                }

                            }
                        });

                        alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                        AlertDialog alertDialog = alertDialogBuilder.create();
                        // The message and button views are looked up only after show(), once the
                        // dialog has built its content. The same order is used in the reveal-all
                        // dialog.
                        alertDialog.show();

                        ((TextView) alertDialog.findViewById(android.R.id.message)).setTypeface(Utiles.getCustomFont(getActivity(), "proseantique"));
                        ((Button) alertDialog.findViewById(android.R.id.button1)).setTypeface(Utiles.getCustomFont(getActivity(), "proseantique"));
                        ((Button) alertDialog.findViewById(android.R.id.button2)).setTypeface(Utiles.getCustomFont(getActivity(), "proseantique"));
                        ((Button) alertDialog.findViewById(android.R.id.button3)).setTypeface(Utiles.getCustomFont(getActivity(), "proseantique"));


                    } else {
                        ToastMsg.Toast(getActivity(), R.string.not_reveal_one);
                    }

                }
            });

            view.findViewById(R.id.revealAll).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (td.getBoolean("play_sound")) {
                        if (mp_click.isPlaying())
                            mp_click.seekTo(0);
                        mp_click.start();
                    }

                    // The price is 20 coins per character of the answer beyond two, spaces
                    // counted. For example, "RED FOX" has 7 characters, so (7 - 2) * 20 = 100
                    // coins.
                    final int required = (strCharacters.length() - 2) * 20;
                    if (td.getInt("coins") >= required) {

                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

                        alertDialogBuilder.setMessage("Use " + required + " coins to reveal answer");
                        alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                // Clicks every slot first, so filled slots return their letters
                                // and rejoin position_array. The answer is then rebuilt from an
                                // empty board.
                                btnPerformClick();

                                // Each needed letter is found by its tag now, but the click that
                                // fills a slot runs later.
                                for (int i = 0; i < position_array.size(); i++) {

                                    String tag = String.valueOf(strCharacters.charAt(position_array.get(i)));
                                    final TextView tagView = ((TextView) view.findViewWithTag(tag.toUpperCase()));

                                    // Delaying the clicks lets this loop finish reading
                                    // position_array before any OptionClickListener removes
                                    // entries from it. Each posted click then fills the lowest
                                    // slot still empty, in ascending order.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            tagView.performClick();
                                        }
                                    }, 100);
                                }
                                // The full price is deducted as soon as "Yes" is pressed, before
                                // the delayed clicks have run.
                                td.putInt("coins", (td.getInt("coins") - required));
                                ((TextView) getActivity().findViewById(R.id.txtCoin)).setText("" + td.getInt("coins"));
                            }
                        });
                        alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                        AlertDialog alertDialog = alertDialogBuilder.create();
                        alertDialog.show();

                        ((TextView) alertDialog.findViewById(android.R.id.message)).setTypeface(Utiles.getCustomFont(getActivity(), "proseantique"));
                        ((Button) alertDialog.findViewById(android.R.id.button1)).setTypeface(Utiles.getCustomFont(getActivity(), "proseantique"));
                        ((Button) alertDialog.findViewById(android.R.id.button2)).setTypeface(Utiles.getCustomFont(getActivity(), "proseantique"));
                        ((Button) alertDialog.findViewById(android.R.id.button3)).setTypeface(Utiles.getCustomFont(getActivity(), "proseantique"));

                    } else {
                        ToastMsg.Toast(getActivity(), "Need minimum " + required + " coins to reveal answer");
                    }
                }
            });

        } else {
            ToastMsg.Toast(getActivity(), "Something went wrong. Please try again");
            getActivity().onBackPressed();
        }
        return view;
    }

    /**
     * Tap on one of the fourteen option tiles. It moves that tile's letter into the leftmost empty
     * slot of the answer rows.
     */
    private class OptionClickListener implements View.OnClickListener {
        View view;
        MediaPlayer mp;

        public OptionClickListener(View view, MediaPlayer mp) {
            this.view = view;
            this.mp = mp;
        }

        @Override
        public void onClick(View v) {
            // Fills only while an open slot exists and the slot rows are attached. The bound uses
            // total_length from calculateIntercept.
            if (position_array.size() > 0 && position_array.get(0) <= total_length && linearLayout1.getParent() != null) {

                if (td.getBoolean("play_sound")) {
                    if (mp.isPlaying())
                        mp.seekTo(0);
                    mp.start();
                }
                // Slot ids are answer positions, so the lowest open position is also the view id
                // of the slot to fill.
                TextView qText = ((TextView) view.findViewById(position_array.get(0)));
                qText.setText(((TextView) v).getText().toString());
                // Records which option tile filled this slot as "ch" plus that tile's id.
                // ChoiceClickListener strips the two-letter prefix to find the tile again.
                qText.setTag("ch" + v.getId());
                qText.startAnimation(slideUp);

                v.startAnimation(slideDown);
                // The tile is hidden rather than removed, so a slot tap can make it visible again
                // with its letter and tag unchanged.
                v.setVisibility(View.INVISIBLE);
                // get(0) returns an Integer, so this calls remove(Object) and deletes that value.
                // An int argument would remove by index instead.
                position_array.remove(position_array.get(0));

                // After each fill, checkQuestion checks whether the last open slot was just
                // filled.
                checkQuestion();


            }

        }
    }

    /**
     * Tap on an answer slot. If the slot holds a letter, it resets to "?" and the option tile that
     * supplied the letter reappears.
     */
    private class ChoiceClickListener implements View.OnClickListener {
        View view;
        MediaPlayer mp;

        public ChoiceClickListener(View view, MediaPlayer mp) {
            this.view = view;
            this.mp = mp;
        }

        @Override
        public void onClick(View v) {
            if (td.getBoolean("play_sound")) {
                if (mp.isPlaying())
                    mp.seekTo(0);
                mp.start();
            }

            // A filled slot's tag is the "ch" string written by OptionClickListener. Empty slots
            // still carry the tag set in setQuestion.
            String tagStr = v.getTag().toString();
            if (!tagStr.equalsIgnoreCase("tagnull")) {
                // Drops the "ch" prefix and keeps the supplying option tile's id as text.
                String viewTag = tagStr.substring(2, tagStr.length());

                v.startAnimation(slideDown);
                ((TextView) v).setText("?");
                v.setTag(R.string.tag_empty);

                // The id text goes through getIdentifier to recover the option tile's view id. The
                // tile is only restored below if that lookup finds a view.
                int id = getActivity().getApplicationContext().getResources().getIdentifier(viewTag, "id", getActivity().getApplicationContext().getPackageName());

                TextView optionTile = (TextView) view.findViewById(id);

                // When no tile is found, the slot is already reset to "?" but its position is not
                // put back into the list.
                if (optionTile != null) {
                    optionTile.startAnimation(slideUp);
                    optionTile.setVisibility(View.VISIBLE);
                    // Re-opens this slot. Sorting afterwards keeps the list ascending, so the next
                    // option tap fills the leftmost empty slot.
                    position_array.add(0, v.getId());
                    Collections.sort(position_array);
                }


            }
        }
    }

    /**
     * Sets intercept, which decides where the rows break, and total_length, the upper bound on
     * slot ids that option taps may fill. The answer's length is measured with spaces, and the
     * rule depends on how many words it has.
     */
    private void calculateIntercept(String[] characters) {
        if (strCharacters.length() > 7) {
            // Three words: break after five when the middle word is long, otherwise inside or
            // after the second word. For example, "THE BIG DOG" gives 3 + 3 = 6, which is not over
            // 8, so intercept = 6 - 2 = 4 and total_length = 3 + 3 + 3 + 1 = 10.
            if (characters.length == 3) {
                if (characters[1].length() > 5)
                    intercept = 5;
                else if ((characters[0].length() + characters[1].length()) > 8)
                    intercept = characters[0].length() - 2;
                else
                    intercept = (characters[0].length() + characters[1].length() - 2);

                // This is the sum of the word lengths plus one. The highest letter slot id is two
                // more than the sum minus one, so for "THE BIG DOG" the last slot is 9 and the
                // bound is 10.
                total_length = characters[0].length() + characters[1].length() + characters[2].length() + 1;
            } else if (characters.length == 2) {
                // Two words: break at five if either word exceeds six letters, otherwise two
                // before the end of the first word. For example, "SILVER MOON" gives intercept = 6
                // - 2 = 4 and total_length = 6 + 4 = 10.
                if (characters[0].length() > 6)
                    intercept = 5;
                else if (characters[1].length() > 6)
                    intercept = 5;
                else
                    intercept = characters[0].length() - 2;

                total_length = characters[0].length() + characters[1].length();
            } else {
                // One word, or four or more words, uses the first word only. "ELEPHANT" has 8
                // letters, more than 6, so intercept = 5, and total_length is the full length, 8.
                if (characters[0].length() > 6)
                    intercept = 5;
                else
                    intercept = characters[0].length() - 2;

                total_length = strCharacters.length();
            }

        } else {
            // Answers of seven characters or fewer leave intercept at 7, so every slot stays in
            // the first row. total_length adds one per word: "RED FOX" gives 4 + 4 = 8.
            for (int i = 0; i < characters.length; i++) {
                total_length += characters[i].length() + 1;
            }
        }
    }

    /**
     * Creates one "?" slot per letter, with an id equal to its index in strCharacters, and a blank
     * tile between words. It records each letter index in position_array.
     */
    private void setLayoutPosition(String[] characters, View view) {

        int pos = -1;
        for (String s : characters) {
            for (int i = 1; i <= s.length(); i++) {
                pos++;
                position_array.add(pos);
                setQuestion(view, pos, "?", lineA);
                // The test runs after the tile is added, so the tile at intercept + 1 still lands
                // in row one. With "THE BIG DOG" and intercept 4, row one holds T, H, E, a space,
                // B and I, and row two holds G, a space, D, O and G.
                if (pos > intercept) lineA = false;
            }
            // Skips the separator's index so the next word's ids keep matching the answer string.
            pos++;
            // Adds no space tile after the last word. Space tile ids come from the word length
            // plus 1000, so they stay clear of letter positions.
            if (pos < strCharacters.length())
                setQuestion(view, s.length() + 1000, " ", lineA);
        }
        // Keeps the list ascending, which both click listeners rely on when they use get(0).
        Collections.sort(position_array);
    }

    /**
     * Builds the fourteen option letters: the answer's letters without spaces, padded with random
     * letters and then shuffled.
     */
    private void shuffleString(String string) {

        String strRemove = string.replaceAll("\\s+", "");
        // The number of padding letters makes the total fourteen, one per option tile. "SILVER
        // MOON" has 10 letters, so 4 random letters are added.
        int strlength = 14 - strRemove.length();
        String ranStr = getRandomString(strlength);

        answerArray = toCharacterArray(strRemove.toUpperCase());

        randomArray = toCharacterArray(ranStr.toUpperCase());

        // Answer letters come first and padding letters after, but the shuffle below mixes them.
        mergedArray = mergeCharacters(answerArray, randomArray);

        // Arrays.asList is backed by mergedArray, so the shuffle also reorders that array.
        shuffleCharacterList = Arrays.asList(mergedArray);
        Collections.shuffle(shuffleCharacterList);

    }

    /**
     * Adds one slot tile to row one or row two. Its id is i, the answer position for letters or
     * word length plus 1000 for spaces.
     */
    private void setQuestion(View v, int i, String s, boolean lineA) {
        TextView msg = new TextView(getActivity().getApplicationContext());
        // A "?" tile is an empty letter slot and gets ChoiceClickListener. A space tile gets no
        // listener, so clicks on it do nothing.
        if (s.trim().length() > 0) {
            msg.setText(s);
            msg.setTag(R.string.tag_empty);
            msg.setOnClickListener(new ChoiceClickListener(v, mp_button));
        } else {
            msg.setText(" ");
            msg.setTag(R.string.tag_blank);
        }
        msg.setBackgroundResource(R.drawable.choice_bg);
        msg.setTypeface(Utiles.getRobotoFont(getActivity()));
        msg.setTextColor(getResources().getColor(R.color.black));
        msg.setId(i);
        msg.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.choice_textsize));
        msg.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // The first row hugs its bottom edge and the second row its top edge, so the two rows sit
        // close together in the middle.
        if (lineA) {
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            params.setMargins(3, 3, 3, 1);
        } else {
            params.setMargins(3, 1, 3, 3);
            params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        }
        msg.setLayoutParams(params);

        // The lineA parameter, not the field of the same name, chooses the row.
        if (lineA)
            linearLayout1.addView(msg);
        else
            linearLayout2.addView(msg);
    }

    /**
     * Depth-first search under root for views whose tag equals tag. A nested group's matching
     * descendants are added before the group itself.
     */
    private static ArrayList<View> getViewsByTag(ViewGroup root, String tag) {
        ArrayList<View> views = new ArrayList<View>();
        final int childCount = root.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = root.getChildAt(i);
            // Recurses into nested groups before checking the child's own tag.
            if (child instanceof ViewGroup) {
                views.addAll(getViewsByTag((ViewGroup) child, tag));
            }

            final Object tagObj = child.getTag();
            if (tagObj != null && tagObj.equals(tag)) {
                views.add(child);
            }
        }
        return views;
    }

    /**
     * Runs after every fill. It acts only when no empty slots remain, reading the answer back from
     * the slot rows in display order.
     */
    private void checkQuestion() {

        // Nothing is checked while any slot is still open.
        if (position_array.size() == 0) {

            String textString = "";

            for (int i = 0; i < linearLayout1.getChildCount(); i++) {
                textString += ((TextView) linearLayout1.getChildAt(i)).getText().toString();
            }

            for (int i = 0; i < linearLayout2.getChildCount(); i++) {
                textString += ((TextView) linearLayout2.getChildAt(i)).getText().toString();
            }

            // A "?" anywhere means some slot is still unfilled, so neither the success path nor
            // the shake runs.
            if (!textString.contains("?")) {
                // Space tiles contribute " ", so the joined text has the same spacing as the
                // stored answer. The comparison ignores case because the tiles are upper case.
                if (textString.equalsIgnoreCase(strCharacters)) {

                    if (td.getBoolean("play_sound")) {
                        if (mp_correct.isPlaying())
                            mp_correct.seekTo(0);
                        mp_correct.start();
                    }

                    // The play record is written only when both ids are positive.
                    if (level > 0 && qid > 0) {
                        PlayTrack playTrack = realm.where(PlayTrack.class).equalTo("level_id", level).equalTo("question_id", qid).findFirst();
                        // A PlayTrack row for this level and question marks it as already solved.
                        // Only the first solve creates it, bumps the level's completed count and
                        // pays coins.
                        if (playTrack == null) {

                            try {
                                // The PlayTrack insert and the LevelSet counter change share one
                                // transaction. If either step throws, the transaction is
                                // cancelled.
                                realm.beginTransaction();
                                PlayTrack pTrack = realm.createObject(PlayTrack.class);
                                pTrack.setLevel_id(level);
                                pTrack.setQuestion_id(qid);
                                pTrack.setPlayed(true);

                                LevelSet lSet = realm.where(LevelSet.class).equalTo("level_id", level).findFirst();
                                lSet.setCompleted(lSet.getCompleted() + 1);

                                realm.commitTransaction();

                            } catch (Exception e) {
                                e.printStackTrace();
                                realm.cancelTransaction();
                            }
                            // A first solve pays 15 coins and clears hide_coin, so the dialog
                            // shows the coin reward.
                            td.putInt("coins", (td.getInt("coins") + 15));
                            td.putBoolean("hide_coin", false);
                            ((TextView) getActivity().findViewById(R.id.txtCoin)).setText("" + td.getInt("coins"));
                        } else {
                            // A repeat solve pays nothing, and hide_coin hides the coin area of
                            // the dialog.
                            td.putBoolean("hide_coin", true);
                        }
                    }

                    final Dialog dialog = new Dialog(getActivity());
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    dialog.setContentView(R.layout.congrats_layout);
                    dialog.setCanceledOnTouchOutside(false);
                    ((TextView) dialog.findViewById(R.id.txtAnswer)).setText(strCharacters);
                    ((ImageView) dialog.findViewById(R.id.ansImg)).setImageResource(resId);

                    // Reads the flag set just above in the same call.
                    if (td.getBoolean("hide_coin"))
                        dialog.findViewById(R.id.coinLayout).setVisibility(View.GONE);
                    Button btn_continue = (Button) dialog.findViewById(R.id.btnContinue);
                    btn_continue.setTypeface(Utiles.getCustomFont(getActivity(), "whoa"));
                    btn_continue.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            getActivity().onBackPressed();
                        }
                    });
                    dialog.show();

                    // Counts successful solves in "adds" and shows the interstitial on every
                    // fourth one (4, 8, 12 and so on), but only if it has loaded. mInterstitialAd
                    // is created in onResume.
                    if (td != null) {
                        td.putInt("adds", td.getInt("adds") + 1);
                        // The modulo is tested after the increment, so the counter starting at 0
                        // first shows an ad on the fourth solve.
                        if (td.getInt("adds") % 4 == 0) {
                            if (mInterstitialAd.isLoaded())
                                mInterstitialAd.show();
                        }
                    }

                } else {
                    // A full but wrong answer shakes the slot area and plays the error sound. The
                    // slots stay filled so the player can tap them to clear.
                    Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
                    choiceLinear.setAnimation(shake);
                    if (td.getBoolean("play_sound")) {
                        if (mp_error.isPlaying())
                            mp_error.seekTo(0);
                        mp_error.start();
                    }
                }
            }
        }
    }

    /**
     * Returns the given number of random lower-case letters, using a new Random on each call. The
     * caller upper-cases them, and a count of zero or less returns an empty string.
     */
    private static String getRandomString(int sizeOfRandomString) {
        String ALLOWED_CHARACTERS = "abcdefghijklmnopqrstuvwxyz";
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < sizeOfRandomString; ++i)
            sb.append(ALLOWED_CHARACTERS.charAt(random.nextInt(ALLOWED_CHARACTERS.length())));
        return sb.toString();
    }

    /**
     * Boxes each character so the result can be merged and shuffled as a List<Character>. A null
     * input returns null.
     */
    public Character[] toCharacterArray(String s) {
        if (s == null)
            return null;

        int len = s.length();
        Character[] array = new Character[len];
        for (int i = 0; i < len; i++) {
            array[i] = new Character(s.charAt(i));
        }
        return array;
    }

    /**
     * Concatenates first and then second into a new array, keeping each one's order.
     */
    Character[] mergeCharacters(Character[] first, Character[] second) {
        List<Character> both = new ArrayList<Character>(first.length + second.length);
        Collections.addAll(both, first);
        Collections.addAll(both, second);
        return both.toArray(new Character[both.size()]);
    }

    /**
     * Builds the two slot rows. Each gets a height of 0 and a weight of 1, so the rows split the
     * parent's height equally when they are added to choiceLayout.
     */
    private void setLinearProperty() {
        linearLayout1 = new LinearLayout(getActivity().getApplicationContext());
        linearLayout1.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout1.removeAllViews();
        linearLayout1.setId(1000);
        linearLayout1.setGravity(Gravity.CENTER);
        // The height comes entirely from the weight of 1.
        LinearLayout.LayoutParams LLParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                0, 1);
        linearLayout1.setLayoutParams(LLParams);

        linearLayout2 = new LinearLayout(getActivity().getApplicationContext());
        linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout2.removeAllViews();
        linearLayout2.setId(2000);
        linearLayout2.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams LLParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                0, 1);
        linearLayout2.setLayoutParams(LLParams2);


    }

    /**
     * Binds option tiles 1 to 14 to list entries 0 to 13, so the list must hold at least fourteen
     * letters. The text and the tag are the same upper-case letter, and the reveal buttons look
     * tiles up by that tag.
     */
    private void setOptionProperty(View view, List<Character> shuffleCharacterList, MediaPlayer mp) {

        optionTxt1 = (TextView) view.findViewById(R.id.optionTxt1);
        optionTxt1.setOnClickListener(new OptionClickListener(view, mp));
        optionTxt1.setText(shuffleCharacterList.get(0).toString());
        // Later sets on this same view replace the tag, so reveals search by the letter tag on
        // option tiles only.
        optionTxt1.setTag(shuffleCharacterList.get(0).toString());

        optionTxt2 = (TextView) view.findViewById(R.id.optionTxt2);
        optionTxt2.setOnClickListener(new OptionClickListener(view, mp));
        optionTxt2.setText(shuffleCharacterList.get(1).toString());
        optionTxt2.setTag(shuffleCharacterList.get(1).toString());

        optionTxt3 = (TextView) view.findViewById(R.id.optionTxt3);
        optionTxt3.setOnClickListener(new OptionClickListener(view, mp));
        optionTxt3.setText(shuffleCharacterList.get(2).toString());
        optionTxt3.setTag(shuffleCharacterList.get(2).toString());


        optionTxt4 = (TextView) view.findViewById(R.id.optionTxt4);
        optionTxt4.setOnClickListener(new OptionClickListener(view, mp));
        optionTxt4.setText(shuffleCharacterList.get(3).toString());
        optionTxt4.setTag(shuffleCharacterList.get(3).toString());


        optionTxt5 = (TextView) view.findViewById(R.id.optionTxt5);
        optionTxt5.setOnClickListener(new OptionClickListener(view, mp));
        optionTxt5.setText(shuffleCharacterList.get(4).toString());
        optionTxt5.setTag(shuffleCharacterList.get(4).toString());


        optionTxt6 = (TextView) view.findViewById(R.id.optionTxt6);
        optionTxt6.setOnClickListener(new OptionClickListener(view, mp));
        optionTxt6.setText(shuffleCharacterList.get(5).toString());
        optionTxt6.setTag(shuffleCharacterList.get(5).toString());


        optionTxt7 = (TextView) view.findViewById(R.id.optionTxt7);
        optionTxt7.setOnClickListener(new OptionClickListener(view, mp));
        optionTxt7.setText(shuffleCharacterList.get(6).toString());
        optionTxt7.setTag(shuffleCharacterList.get(6).toString());


        optionTxt8 = (TextView) view.findViewById(R.id.optionTxt8);
        optionTxt8.setOnClickListener(new OptionClickListener(view, mp));
        optionTxt8.setText(shuffleCharacterList.get(7).toString());
        optionTxt8.setTag(shuffleCharacterList.get(7).toString());


        optionTxt9 = (TextView) view.findViewById(R.id.optionTxt9);
        optionTxt9.setOnClickListener(new OptionClickListener(view, mp));
        optionTxt9.setText(shuffleCharacterList.get(8).toString());
        optionTxt9.setTag(shuffleCharacterList.get(8).toString());

        optionTxt10 = (TextView) view.findViewById(R.id.optionTxt10);
        optionTxt10.setOnClickListener(new OptionClickListener(view, mp));
        optionTxt10.setText(shuffleCharacterList.get(9).toString());
        optionTxt10.setTag(shuffleCharacterList.get(9).toString());

        optionTxt11 = (TextView) view.findViewById(R.id.optionTxt11);
        optionTxt11.setOnClickListener(new OptionClickListener(view, mp));
        optionTxt11.setText(shuffleCharacterList.get(10).toString());
        optionTxt11.setTag(shuffleCharacterList.get(10).toString());

        optionTxt12 = (TextView) view.findViewById(R.id.optionTxt12);
        optionTxt12.setOnClickListener(new OptionClickListener(view, mp));
        optionTxt12.setText(shuffleCharacterList.get(11).toString());
        optionTxt12.setTag(shuffleCharacterList.get(11).toString());

        optionTxt13 = (TextView) view.findViewById(R.id.optionTxt13);
        optionTxt13.setOnClickListener(new OptionClickListener(view, mp));
        optionTxt13.setText(shuffleCharacterList.get(12).toString());
        optionTxt13.setTag(shuffleCharacterList.get(12).toString());

        optionTxt14 = (TextView) view.findViewById(R.id.optionTxt14);
        optionTxt14.setOnClickListener(new OptionClickListener(view, mp));
        optionTxt14.setText(shuffleCharacterList.get(13).toString());
        optionTxt14.setTag(shuffleCharacterList.get(13).toString());

    }

    /**
     * Clicks every tile in both rows. Filled slots give their letters back through
     * ChoiceClickListener, and space tiles have no listener.
     */
    private void btnPerformClick() {
        View nextChild;
        if (linearLayout1.getChildCount() > 0) {
            for (int i = 0; i < this.linearLayout1.getChildCount(); i++) {
                nextChild = this.linearLayout1.getChildAt(i);
                nextChild.performClick();
            }
        }

        // Returns early when the second row is empty, as it is when intercept keeps every slot in
        // row one.
        if (linearLayout2.getChildCount() <= 0) return;

        for (int i = 0; i < this.linearLayout2.getChildCount(); i++) {
            nextChild = this.linearLayout2.getChildAt(i);
            nextChild.performClick();
        }
    }

    /**
     * Refreshes the shared title bar and reveal area each time the fragment returns. It also makes
     * a fresh interstitial request.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((LinearLayout) getActivity().findViewById(R.id.titleLayout)).setGravity(Gravity.CENTER);
        ((TextView) getActivity().findViewById(R.id.txtLevel)).setText(originTxt);
        // Creates the ad object that checkQuestion reads, so a solve relies on this having run at
        // least once.
        initInterstitialAd();

        if (realm != null) {
            // Shows how many questions of this level are completed. The count comes from the
            // LevelSet row that checkQuestion increments.
            LevelSet levelSet = realm.where(LevelSet.class).equalTo("level_id", level).findFirst();
            getActivity().findViewById(R.id.layoutReveal).setVisibility(View.VISIBLE);
            ((TextView) getActivity().findViewById(R.id.txtCompleteOf)).setText("" + levelSet.getCompleted());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the Realm instance and releases the players opened in onCreateView.
        realm.close();
        mp_click.release();
        mp_alert.release();
        mp_button.release();
        mp_correct.release();
        mp_error.release();
    }

    private InterstitialAd mInterstitialAd;

    /**
     * Replaces mInterstitialAd with a new instance and starts loading it. The emulator is
     * registered as a test device, and the listener only logs load and close events.
     */
    private void initInterstitialAd() {
        mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id));

        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adRequestBuilder.addTestDevice(AdRequest.DEVICE_ID_EMULATOR);

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d("Interstitial Ad Info ", "The interstitial is loaded");
            }

            @Override
            public void onAdClosed() {
                Log.d("Interstitial Ad Info ", "The interstitial is Closed");
            }
        });
        mInterstitialAd.loadAd(adRequestBuilder.build());
    }

}
