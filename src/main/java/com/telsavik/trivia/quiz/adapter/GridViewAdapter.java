/*
 * Supplies the tiles of one level's question grid: each tile shows the picture named by its
 * question's text, plus a tick when a play record exists for that question. The adapter reads only
 * its own questions field, and setQuestions swaps that field without touching the list given to
 * the ArrayAdapter parent, so a caller must follow setQuestions with notifyDataSetChanged. It
 * opens its own Realm instance when constructed and queries PlayTrack each time a tile is bound.
 */
package com.telsavik.trivia.quiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filterable;
import android.widget.ImageView;

import com.telsavik.eknapsackshadow.R;
import com.telsavik.trivia.quiz.model.PlayTrack;
import com.telsavik.trivia.quiz.model.QuestionSet;
import com.telsavik.trivia.quiz.utiles.Utiles;

import io.realm.Realm;

import java.lang.reflect.Field;
import java.util.List;

public class GridViewAdapter extends ArrayAdapter<QuestionSet> implements Filterable {

    private Context mContext;
    /**
     * Public and replaceable; getCount, getItem and getView all read this field, and getCount
     * treats a null list as an empty grid.
     */
    public List<QuestionSet> questions;
    private Realm realm;

    public GridViewAdapter(List<QuestionSet> questions, Context context) {
        super(context, 0, questions);
        this.mContext = context;
        this.questions = questions;
        // This instance is kept for the adapter's whole life because getView runs one query on it
        // per bound tile.
        realm = Realm.getInstance(context, Utiles.getDBName());
    }

    public void setQuestions(List<QuestionSet> questions) {
        this.questions = questions;
    }

    @Override
    public int getCount() {
        return questions == null ? 0 : questions.size();
    }

    @Override
    public QuestionSet getItem(int position) {
        // A null list gives null, but a position outside the list still throws from get.
        return (questions != null) && (questions.get(position) != null) ? questions.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return questions.get(position).hashCode();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        ItemHolder holder = new ItemHolder();
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            v = inflater.inflate(R.layout.grid_single, null);
            holder.questionImage = (ImageView) v.findViewById(R.id.grid_image);
            holder.imgTick = (ImageView) v.findViewById(R.id.imgTick);
            v.setTag(holder);
        } else {
            holder = (ItemHolder) v.getTag();
        }
        QuestionSet p = questions.get(position);
        R.drawable imgDrawable = new R.drawable();

        // the question text names the drawable resource to show
        try {
            // getField looks up the public R.drawable field whose name equals the question text;
            // if none matches, the exception is only logged and the tile keeps its earlier image,
            // which on a recycled view is a previous row's picture.
            Field photoNameField = imgDrawable.getClass().getField(p.getQuestion());
            holder.questionImage.setImageResource(photoNameField.getInt(imgDrawable));
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        // A tile counts as solved when a PlayTrack row matches both this question's level and its
        // id.
        PlayTrack playTrack = realm.where(PlayTrack.class)
                .equalTo("level_id", p.getLevel())
                .equalTo("question_id", p.getQid()).findFirst();
        // The tick is hidden again for an unsolved question, so a recycled view keeps no tick
        // from an earlier row.
        if (playTrack != null) {
            holder.imgTick.setVisibility(View.VISIBLE);
        } else {
            holder.imgTick.setVisibility(View.GONE);
        }

        return v;
    }

    private static class ItemHolder {
        public ImageView questionImage;
        public ImageView imgTick;
    }
}
