/*
 * Checks the level list: its rows' text and pictures, the 80% rule that keeps level 2 locked until
 * four of level 1's five questions are solved, level 2's grid once open, and that a row's count
 * follows a replaced question list.
 */
package com.telsavik.trivia.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telsavik.eknapsackshadow.R;
import com.telsavik.trivia.quiz.fragments.GridView;
import com.telsavik.trivia.quiz.fragments.Levels;
import com.telsavik.trivia.quiz.model.LevelSet;
import com.telsavik.trivia.quiz.model.QuestionSet;
import com.telsavik.trivia.quiz.utiles.Utiles;

import io.realm.Realm;
import io.realm.RealmList;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LevelsTest extends AppTestBase {

    /** Level row: title, percentage, count and the picture's resource id. */
    private String row(int position) {
        ListView list = (ListView) activity.findViewById(R.id.listView);
        View row = list.getAdapter().getView(position, null, list);
        ImageView picture = (ImageView) row.findViewById(R.id.imgLock);
        // Pictures are compared by resource id, which tells the lock image apart from the level's
        // own picture.
        return ((TextView) row.findViewById(R.id.name)).getText() + ", " + ((TextView) row.findViewById(R.id.completed)).getText()
                + ", " + ((TextView) row.findViewById(R.id.outof)).getText() + ", "
                + shadowOf(picture.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void levelTwoOpensOnlyOnceFourOfLevelOnesFiveAreSolved() {
        start();
        click(activity.findViewById(R.id.imgPlay));
        // A locked level shows R.drawable.lock in place of its own picture.
        assertEquals("Level 1, Completed 0%, 0/5, " + R.drawable.red_circle, row(0));
        assertEquals("Level 2, Completed 0%, 0/5, " + R.drawable.lock, row(1));
        pick(R.id.listView, 1);
        // Tapping a locked row only toasts and leaves Levels shown.
        assertEquals("You must complete at least 80% of the previous level first.", ShadowToast.getTextOfLatestToast());
        assertTrue(shown() instanceof Levels);

        pick(R.id.listView, 0);
        assertTrue(shown() instanceof GridView);
        for (int cell = 0; cell < 3; cell++) {
            openCell(cell);
            solve(LEVEL_ONE[cell]);
        }
        // Back from the grid returns to Levels; each row view is built fresh, so it shows the
        // three solves: 3 of 5 is 60%, still under 80%.
        activity.onBackPressed();
        idle();
        assertEquals("Level 1, Completed 60%, 3/5, " + R.drawable.red_circle, row(0));
        assertEquals("Level 2, Completed 0%, 0/5, " + R.drawable.lock, row(1));
        // Clears earlier toasts so the count proves that this tap shows exactly one.
        ShadowToast.reset();
        pick(R.id.listView, 1);
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(shown() instanceof Levels);

        pick(R.id.listView, 0);
        openCell(3);
        solve(LEVEL_ONE[3]);
        activity.onBackPressed();
        idle();
        // 4 of 5 is 80%, which meets the rule, so level 2's row now shows its own picture and
        // opens.
        assertEquals("Level 1, Completed 80%, 4/5, " + R.drawable.red_circle, row(0));
        assertEquals("Level 2, Completed 0%, 0/5, " + R.drawable.orange_ring, row(1));
        pick(R.id.listView, 1);
        assertTrue(shown() instanceof GridView);
        assertEquals("Level 2", text(R.id.txtLevel));
        android.widget.GridView grid = (android.widget.GridView) activity.findViewById(R.id.gridViewProd);
        View cell = grid.getAdapter().getView(4, null, grid);
        ImageView picture = (ImageView) cell.findViewById(R.id.grid_image);
        // Cell 4 of level 2 is unsolved, so it shows its own picture with no tick.
        assertEquals(R.drawable.grey_moon, shadowOf(picture.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, cell.findViewById(R.id.imgTick).getVisibility());
    }

    @Test
    public void aLevelGivenANewQuestionListHoldsJustThatList() {
        start();
        Realm realm = Realm.getInstance(activity, Utiles.getDBName());
        // Collects managed questions 1 and 2 into a new list and sets it inside a transaction; the
        // level row then counts 2 questions instead of 5.
        RealmList<QuestionSet> questions = new RealmList<QuestionSet>();
        questions.add(realm.where(QuestionSet.class).equalTo("qid", 1).findFirst());
        questions.add(realm.where(QuestionSet.class).equalTo("qid", 2).findFirst());
        realm.beginTransaction();
        realm.where(LevelSet.class).equalTo("level_id", 1).findFirst().setQuestionSets(questions);
        realm.commitTransaction();
        realm.close();
        click(activity.findViewById(R.id.imgPlay));
        assertEquals("Level 1, Completed 0%, 0/2, " + R.drawable.red_circle, row(0));
    }
}
