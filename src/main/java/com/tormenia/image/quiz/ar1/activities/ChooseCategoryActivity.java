/*
 * Runs the category screen. On create it goes fullscreen, wires the list and counts this launch,
 * which may raise a rate or share prompt. On every resume it refreshes the solved states and
 * groups all quiz items by category into "solved/total" labels. A tap opens the picture screen for
 * that category. Back opens ExitActivity for a result, and the screen finishes only when that
 * result says to exit.
 */
package com.tormenia.image.quiz.ar1.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.tormenia.image.quiz.ar1.R;
import com.tormenia.image.quiz.ar1.adapters.CategoryAdapter;
import com.tormenia.image.quiz.ar1.data.QuizItem;
import com.tormenia.image.quiz.ar1.data.QuizRepository;
import com.dalriren.util.SoundPlayer;
import com.dalriren.util.WindowHelper;

import java.util.ArrayList;

/**
 * The start screen: the categories with their "solved/total" labels; a tap opens the category's
 * pictures, and Back asks through ExitActivity whether to leave.
 */
public class ChooseCategoryActivity extends Activity implements OnItemClickListener {
    /**
     * Request code that matches the ExitActivity result back to the launch in onBackPressed.
     */
    private static final int EXIT_REQUEST = 1;

    private ListView categoryList;
    /**
     * Category names in first-seen item order; click positions index into this list, so it must
     * stay aligned with the adapter set in onResume.
     */
    private ArrayList<String> categoryNames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowHelper.getInstance().setActivityFullscreen(this);
        WindowHelper.getInstance().removeActivityTitleBar(this);
        setContentView(R.layout.activity_choose_category);
        categoryList = (ListView) findViewById(R.id.listViewCategories);
        categoryList.setOnItemClickListener(this);
        GameApplication.getInstance(this).incrementRunCount().showRateOrShareDialog();
    }

    /** Labels are rebuilt on every resume, so pictures solved meanwhile are counted. */
    @Override
    protected void onResume() {
        super.onResume();
        // Runs before counting so the solved flags read below are current.
        GameApplication.getInstance(this).refreshPictureStates();
        categoryNames = new ArrayList<String>();
        ArrayList<Integer> solvedCounts = new ArrayList<Integer>();
        ArrayList<Integer> totalCounts = new ArrayList<Integer>();
        for (QuizItem item : QuizRepository.getInstance(this).getItems()) {
            // A linear scan keeps file order: items colours, colours, shapes give names [colours,
            // shapes] with totals [2, 1].
            int index = categoryNames.indexOf(item.getCategory());
            if (index == -1) {
                index = categoryNames.size();
                categoryNames.add(item.getCategory());
                solvedCounts.add(0);
                totalCounts.add(0);
            }
            totalCounts.set(index, totalCounts.get(index) + 1);
            if (item.isSolved()) {
                solvedCounts.set(index, solvedCounts.get(index) + 1);
            }
        }
        ArrayList<String> labels = new ArrayList<String>();
        for (int i = 0; i < categoryNames.size(); i++) {
            labels.add(solvedCounts.get(i) + "/" + totalCounts.get(i));
        }
        categoryList.setAdapter(new CategoryAdapter(this, android.R.layout.simple_list_item_1, categoryNames, labels));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
        new SoundPlayer(this, false, SoundPlayer.releaseOnCompletion, R.raw.button_click).play();
        Intent intent = new Intent(this, ChoosePictureActivity.class);
        intent.putExtra("Chosen Category", categoryNames.get(pos));
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        startActivityForResult(new Intent(this, ExitActivity.class), EXIT_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null result intent or a false flag both keep this screen open; only a true
        // should_exit_game finishes it.
        if (requestCode == EXIT_REQUEST && data != null && data.getBooleanExtra("should_exit_game", false)) {
            finish();
        }
    }
}
