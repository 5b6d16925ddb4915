/*
 * Shows the loading screen, seeds default preferences on first launch, and imports the question
 * asset into the Realm database before moving on to the menu. On resume, LoadingData first deletes
 * all stored questions on the UI thread, then rebuilds them line by line on a worker thread,
 * creating a level row when a level id is new, and reports percent progress. One second after the
 * import it replaces itself with the Menu fragment prepared in onResume. The top bar is hidden
 * while this screen is resumed and shown again in onStop.
 */
package com.telsavik.trivia.quiz.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telsavik.eknapsackshadow.R;
import com.telsavik.trivia.quiz.model.LevelSet;
import com.telsavik.trivia.quiz.model.QuestionSet;
import com.telsavik.trivia.quiz.utiles.TinyDB;
import com.telsavik.trivia.quiz.utiles.Utiles;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.IOException;
import java.io.InputStream;

public class Splash extends Fragment {
    /**
     * Created in onResume and pushed by onPostExecute once the import finishes.
     */
    Fragment nextFragment;
    TinyDB td;
    private TextView txt_loading;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.splash, container, false);
        txt_loading = (TextView) view.findViewById(R.id.txt_loading);
        td = new TinyDB(getActivity());
        // The first_time flag makes these defaults apply once: sound on, 60 coins and an adds
        // counter of 0.
        if (!td.getBoolean("first_time")) {
            td.putBoolean("first_time", true);
            td.putBoolean("play_sound", true);
            td.putInt("coins", 60);
            td.putInt("adds", 0);

        }
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        getActivity().findViewById(R.id.topLayout).setVisibility(View.GONE);
        ((TextView) (getActivity().findViewById(R.id.txtCoin))).setText(td.getInt("coins") + "");
        nextFragment = new Menu();
        // The import starts only while data_loaded reads false; this class itself only ever writes
        // false there, so without other writers it runs again on every resume.
        if (!td.getBoolean("data_loaded")) {
            new LoadingData().execute();
            td.putBoolean("data_loaded", false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        getActivity().findViewById(R.id.topLayout).setVisibility(View.VISIBLE);
    }

    /**
     * Reads the whole asset with one read into a buffer sized by available(), then decodes the
     * bytes with the platform default charset. On an IOException it returns an empty string, which
     * makes the import fail on its first line.
     */
    public String LoadData(String inFile) {
        String tContents = "";
        try {
            InputStream stream = getActivity().getAssets().open(inFile);
            int size = stream.available();
            byte[] buffer = new byte[size];
            stream.read(buffer);
            stream.close();
            tContents = new String(buffer);
        } catch (IOException e) {
            // ignored; an empty string is returned
        }
        return tContents;
    }

    private class LoadingData extends AsyncTask<Void, Integer, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            // Opened on the worker thread because Realm instances belong to the thread that opened
            // them; closed in finally.
            Realm realm = Realm.getInstance(getActivity(), Utiles.getDBName());
            try {
                String data = LoadData("storage.txt");
                // Splits on both \n and \r\n line endings.
                String[] readLines = data.split("\\r?\\n");
                int total = readLines.length;
                int count = 0;
                for (String line : readLines) {
                    count++;
                    publishProgress((int) ((count * 100.0f) / total));
                    // Each line holds '#'-separated fields: 0 question id, 1 level id, 2 title, 3
                    // origin, 4 question, 5 answer, 6 type. A line with fewer than seven fields or
                    // a non-number in fields 0, 1 or 6 throws, which ends the import; lines
                    // committed earlier are kept.
                    String[] value = line.split("#");
                    int tempLevel = Integer.parseInt(value[1]);
                    LevelSet levelSet = realm.where(LevelSet.class)
                            .equalTo("level_id", tempLevel).findFirst();
                    // A new level id gets a LevelSet with completed 0 and its first question in
                    // one transaction.
                    if (levelSet == null) {
                        realm.beginTransaction();
                        LevelSet lset = realm.createObject(LevelSet.class);
                        lset.setLevel_id(tempLevel);
                        lset.setCompleted(0);

                        QuestionSet qSet = realm.createObject(QuestionSet.class);
                        qSet.setQid(Integer.parseInt(value[0]));
                        qSet.setLevel(lset.getLevel_id());
                        qSet.setTitle(value[2]);
                        qSet.setOrigin(value[3]);
                        qSet.setQuestion(value[4]);
                        qSet.setAnswer(value[5]);
                        qSet.setType(Integer.parseInt(value[6]));
                        lset.getQuestionSets().add(qSet);
                        realm.commitTransaction();
                    } else {
                        QuestionSet questionSet = realm.where(QuestionSet.class)
                                .equalTo("qid", Integer.parseInt(value[0])).findFirst();
                        // Questions whose id is already stored are skipped; since onPreExecute
                        // removed all questions, this skips only repeats within the file.
                        if (questionSet == null) {
                            realm.beginTransaction();
                            QuestionSet qSet = realm.createObject(QuestionSet.class);
                            qSet.setQid(Integer.parseInt(value[0]));
                            qSet.setLevel(levelSet.getLevel_id());
                            qSet.setTitle(value[2]);
                            qSet.setOrigin(value[3]);
                            qSet.setQuestion(value[4]);
                            qSet.setAnswer(value[5]);
                            qSet.setType(Integer.parseInt(value[6]));
                            levelSet.getQuestionSets().add(qSet);
                            realm.commitTransaction();
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                // Rolls back the transaction of the line that failed.
                realm.cancelTransaction();
            } finally {
                realm.close();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Realm realm = Realm.getInstance(getActivity(), Utiles.getDBName());
            try {
                RealmResults<QuestionSet> questionSets = realm.where(QuestionSet.class).findAll();
                realm.beginTransaction();
                questionSets.clear();
                realm.commitTransaction();
            } catch (Exception e) {
                e.printStackTrace();
                realm.cancelTransaction();
            } finally {
                realm.close();
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // Runs on the UI thread with the percent from publishProgress.
            txt_loading.setText("Loading.. " + values[0] + "%");
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Stays on the splash screen one more second after loading, then moves to the menu.
            // A splash left meanwhile moves on after its next import, run again on resume.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isResumed()) return;
                	getActivity().getSupportFragmentManager().beginTransaction()
										.setCustomAnimations(R.anim.slide_in_right,
												R.anim.slide_out_left,
												R.anim.slide_in_left,
												R.anim.slide_out_right)
										.replace(R.id.holder, nextFragment)
										.addToBackStack(nextFragment.getClass().getSimpleName())
										.commit();

                }
            }, 1000);
        }
    }
}
