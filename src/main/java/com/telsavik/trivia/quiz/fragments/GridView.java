/*
 * Fragment that shows one level's questions as a grid and opens the Game fragment for a tapped
 * question. It takes the level number from its "level" argument and, in onResume, loads that
 * level's question sets from Realm into the adapter, so the grid and its solved ticks are rebuilt
 * each time the fragment comes back into view. The Realm instance opened in onCreateView is closed
 * in onDestroyView, and the queries made between the two need it open.
 */
package com.telsavik.trivia.quiz.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telsavik.eknapsackshadow.R;
import com.telsavik.trivia.quiz.adapter.GridViewAdapter;
import com.telsavik.trivia.quiz.model.LevelSet;
import com.telsavik.trivia.quiz.model.QuestionSet;
import com.telsavik.trivia.quiz.utiles.TinyDB;
import com.telsavik.trivia.quiz.utiles.ToastMsg;
import com.telsavik.trivia.quiz.utiles.Utiles;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class GridView extends Fragment {

    Realm realm;
    GridViewAdapter adapter;
    List<QuestionSet> questionSetList = new ArrayList<>();

    Typeface font;
    android.widget.GridView grid;
    /**
     * Defaults to 1 and is replaced by the "level" argument when one is given.
     */
    int level = 1;
    Bundle bundle = null;
    TinyDB td;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.grid_layout, container, false);
        font = Utiles.getRobotoFont(getActivity());
        realm = Realm.getInstance(getActivity(), Utiles.getDBName());
        td = new TinyDB(getActivity());
        bundle = this.getArguments();

        if (bundle != null) {
            level = bundle.getInt("level");
        } else {
            // With no arguments the user is told and sent back, but the view below is still built
            // for level 1.
            ToastMsg.Toast(getActivity(), "Something went wrong. Please try again");
            getActivity().onBackPressed();

        }
        adapter = new GridViewAdapter(questionSetList, getActivity());

        grid = (android.widget.GridView) view.findViewById(R.id.gridViewProd);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The question id and level go to Game as arguments; the transaction joins the
                // back stack, so Back returns to this grid and onResume reloads it.
                bundle.putInt("qid", adapter.getItem(position).getQid());
                bundle.putInt("level", level);
                Game game = new Game();
                game.setArguments(bundle);
                getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right).replace(R.id.holder, game).addToBackStack(game.getClass().getName()).commit();

            }
        });


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((TextView) getActivity().findViewById(R.id.txtLevel)).setText("Level " + level);
        getActivity().findViewById(R.id.layoutReveal).setVisibility(View.GONE);
        ((LinearLayout) getActivity().findViewById(R.id.titleLayout)).setGravity(Gravity.LEFT);
        initList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        realm.close();
    }

    private void initList() {
        // Expects a LevelSet with this id to exist, since findFirst gives null when none matches.
        LevelSet levelSet = realm.where(LevelSet.class).equalTo("level_id", level).findFirst();
        questionSetList.clear();
        // From here the adapter shows the Realm list itself; questionSetList, cleared just above,
        // is only the empty list given at construction.
        adapter.setQuestions(levelSet.getQuestionSets());
        adapter.notifyDataSetChanged();
    }
}
