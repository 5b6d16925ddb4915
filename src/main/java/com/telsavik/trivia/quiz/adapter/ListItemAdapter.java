/*
 * Builds the rows of the level list, each with a title, a completion percentage, a
 * done-out-of-total count and either the level's first picture or a lock. A level shows as
 * unlocked when it is level 1 or the row before it is at least 80% complete, the same rule Levels
 * applies when a row is tapped. Rows slide in from below while scrolling down and from above while
 * scrolling up, judged against the last bound position kept in mLastPosition.
 */
package com.telsavik.trivia.quiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ArrayAdapter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsavik.eknapsackshadow.R;
import com.telsavik.trivia.quiz.model.LevelSet;

import java.util.List;

public class ListItemAdapter extends ArrayAdapter<LevelSet> implements Filterable {


    private Context context;
    private List<LevelSet> levelSetList;
    /**
     * Position of the most recently bound row; it starts at 0, so the first rows animate up from
     * below.
     */
    private int mLastPosition;

    public ListItemAdapter(List<LevelSet> levelSetList, Context ctx) {
        super(ctx, R.layout.level_item, levelSetList);
        this.levelSetList = levelSetList;
        this.context = ctx;
    }

    public void setLevelSetList(List<LevelSet> levelSetList) {
        this.levelSetList = levelSetList;
    }

    @Override
    public int getCount() {
        return levelSetList.size();
    }

    @Override
    public LevelSet getItem(int position) {
        return levelSetList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return levelSetList.get(position).hashCode();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        ItemHolder holder = new ItemHolder();
        if (convertView == null) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.level_item, null);
            holder.imgLock = (ImageView) v.findViewById(R.id.imgLock);
            holder.title = (TextView) v.findViewById(R.id.name);
            holder.completed = (TextView) v.findViewById(R.id.completed);
            holder.outOf = (TextView) v.findViewById(R.id.outof);

            v.setTag(holder);
        } else {
            holder = (ItemHolder) v.getTag();
        }
        LevelSet p = levelSetList.get(position);
        int items = p.getQuestionSets().size();
        // Integer percentage, truncated: 4 of 5 done gives 80 and 3 of 4 gives 75. items must not
        // be zero, which Levels ensures by leaving out levels with no questions.
        int lvlComplete = (p.getCompleted() * 100 / items);

        holder.title.setText("Level " + p.getLevel_id());
        holder.completed.setText("Completed " + lvlComplete + "%");
        holder.outOf.setText(p.getCompleted() + "/" + items);
        // For row 0 the previous position is clamped to 0, so the row's own percentage is used,
        // and the level_id == 1 test below decides.
        int previousPosition = ((position - 1) >= 0) ? (position - 1) : 0;
        int previousPercent = (p.getCompleted() * 100 / items);

        if (previousPosition >= 0) {
            previousPercent = (levelSetList.get(previousPosition).getCompleted() * 100 / levelSetList.get(previousPosition).getQuestionSets().size());
        }
        if (p.getLevel_id() == 1 || previousPercent >= 80) {
            // The unlocked picture is found by name: the first question's text is resolved as a
            // drawable in this package, and an unknown name gives 0.
            int resId = context.getResources().getIdentifier(p.getQuestionSets().get(0).getQuestion(), "drawable", context.getPackageName());
            holder.imgLock.setImageResource(resId);
        }
        // This test is the exact complement of the one above, so every bind sets one image and
        // overwrites whatever a recycled row showed.
        if (p.getLevel_id() != 1 && previousPercent < 80) {
            holder.imgLock.setImageResource(R.drawable.lock);
        }


        //applying animation when the user scrolls the list
        v.setTranslationY((mLastPosition <= position ? 500 : -500));
        v.animate().setInterpolator(new DecelerateInterpolator(1.0f)).translationY(0).setDuration(300).setListener(null);
        mLastPosition = position;

        return v;
    }

    private static class ItemHolder {
        public ImageView imgLock;
        public TextView title;
        public TextView completed;
        public TextView outOf;
    }

}
