/*
 * Fragment that lists the quiz levels and opens a level's question grid when its row is tapped. On
 * each onResume it shows the stored coin count, then rebuilds listItems from every LevelSet in
 * Realm that has at least one question, sorted by level id, and hands the list to ListItemAdapter.
 * A tap opens the GridView fragment for that level only when it is the first row or the row above
 * is at least 80% complete; otherwise a toast explains the rule.
 */
package com.telsavik.trivia.quiz.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.telsavik.eknapsackshadow.R;
import com.telsavik.trivia.quiz.adapter.ListItemAdapter;
import com.telsavik.trivia.quiz.model.LevelSet;
import com.telsavik.trivia.quiz.utiles.TinyDB;
import com.telsavik.trivia.quiz.utiles.ToastMsg;
import com.telsavik.trivia.quiz.utiles.Utiles;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Levels extends Fragment {

    ListView lvLevel;
    Realm realm;
    ListItemAdapter listAdapter;
    TinyDB td;
    /**
     * Shared with the adapter; initializeList clears and refills this same list object.
     */
    List<LevelSet> listItems = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.level_layout, container, false);
        realm = Realm.getInstance(getActivity(), Utiles.getDBName());
        td = new TinyDB(getActivity());
        lvLevel = (ListView) view.findViewById(R.id.listView);
        listAdapter = new ListItemAdapter(listItems, getActivity());
        lvLevel.setAdapter(listAdapter);
        lvLevel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // a level opens only once the previous one is at least 80% complete
                int previousPosition = position - 1;
                if (previousPosition >= 0) {
                    // Same integer percentage as the adapter: 8 of 10 done gives 80 and opens the
                    // level, while 7 of 9 gives 77 and shows the toast.
                    int previousPercent = (listAdapter.getItem(previousPosition).getCompleted() * 100 / listAdapter.getItem(previousPosition).getQuestionSets().size());
                    if (previousPercent >= 80) {
                        Bundle bundle = new Bundle();
                        // The tapped row's own level id goes to GridView under "level", the key it
                        // reads in onCreateView.
                        bundle.putInt("level", listAdapter.getItem(position).getLevel_id());
                        GridView gv = new GridView();
                        gv.setArguments(bundle);
                        getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left
                                , R.anim.slide_in_left, R.anim.slide_out_right).replace(R.id.holder, gv).addToBackStack(gv.getClass().getName()).commit();
                    } else {
                        ToastMsg.Toast(getActivity(), "You must complete at least 80% of the previous level first.");
                    }

                } else {
                    // Row 0, the lowest level id after sorting, opens with no check.
                    Bundle bundle = new Bundle();
                    bundle.putInt("level", listAdapter.getItem(position).getLevel_id());
                    GridView gv = new GridView();
                    gv.setArguments(bundle);
                    getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left
                            , R.anim.slide_in_left, R.anim.slide_out_right).replace(R.id.holder, gv).addToBackStack(gv.getClass().getName()).commit();
                }

            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((TextView) getActivity().findViewById(R.id.txtLevel)).setText("Choose Level");
        // The coin count comes from the "coins" entry in TinyDB.
        if (td != null) {
            ((TextView) getActivity().findViewById(R.id.txtCoin)).setText("" + td.getInt("coins"));
        }
        initializeList();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        realm.close();
    }

    private void initializeList() {
        RealmResults<LevelSet> levelSets = realm.where(LevelSet.class).findAll();
        listItems.clear();
        if (levelSets.size() > 0) {
            for (LevelSet l : levelSets) {
                // Levels with no questions are left out, which also keeps the question count used
                // as a divisor in the percentage checks above zero.
                if (l.getQuestionSets().size() > 0) {
                    listItems.add(l);
                }
            }
            Comparator<LevelSet> levelSetComparator = new Comparator<LevelSet>() {
                @Override
                public int compare(LevelSet level1, LevelSet level2) {
                    // Ascending by level_id, so row order, and with it the previous-row unlock
                    // rule, follows level numbers.
                    return (level1.getLevel_id() - level2.getLevel_id());
                }
            };
            Collections.sort(listItems, levelSetComparator);
        }
        // The adapter gets the same list instance back; notifyDataSetChanged makes the ListView
        // rebind its rows.
        listAdapter.setLevelSetList(listItems);
        listAdapter.notifyDataSetChanged();
    }
}
