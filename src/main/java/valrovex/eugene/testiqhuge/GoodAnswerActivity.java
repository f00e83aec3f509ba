/*
 * Shows the correct answer for one question of a chosen test. onCreate reads the test number NumIQ
 * and the question number ANSWER from the intent, picks that test's three parallel string arrays,
 * and builds a PictureFragment whose arguments are the entries at index ANSWER - 1. A banner is
 * built in a runnable posted to its container, which runs after onCreate returns. The OK button
 * and the back key both finish the activity.
 */
package valrovex.eugene.testiqhuge;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import c.b.b.a.a.f;
import c.b.b.a.a.g;
import c.b.b.a.a.i;

import app.ui.FontCache;
import app.ui.PictureFragment;

public class GoodAnswerActivity extends AppCompatActivity implements
        View.OnClickListener {

    public Button okButton;
    public PictureFragment pictureFragment;
    public FragmentTransaction transaction;
    public i adView;
    public FrameLayout adContainer;
    public static final int defaultIndex = 0;
    public int questionNumber = 0;
    public int numIQ = 1;
    public String[] questions, questionImages, goodAnswers;

    @Override
    public void onBackPressed() {
        // Finishing directly means the back key never pops the fragment's back-stack entry first.
        finish();
    }

    @Override
    public void onClick (View v) { finish(); }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_answer); // Set the view layout

// Get stored question number from the intent
        Intent inputIQ = getIntent();
        numIQ = inputIQ.getIntExtra("NumIQ", 1);

        // ANSWER is a one-based question number; every array below is read at questionNumber - 1.
        // So it must run from 1 to the array length.
        questionNumber = inputIQ.getIntExtra("ANSWER", 0);

        // Launch ad banner
        adContainer = findViewById(R.id.container_admod);
        // adView stays null until this runnable runs, so onPause, onResume and onDestroy check it
        // before use.
        adContainer.post(new Runnable() {

            @Override
            public void run() {
                // create the ad view
                adView = new i(GoodAnswerActivity.this);
                adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
                adContainer.removeAllViews();
                adContainer.addView(adView);

                g adSize = getAdSize();
                // set the ad size
                adView.setAdSize(adSize);
                // create ad request
                f.a builder = new f.a();
                f adRequest = new f(builder);
                // Start to load the ad
                adView.b(adRequest);
            }
        });

// Restore questions and good answers arrays
        switch (numIQ){
            // NumIQ must be 1, 2 or 3: any other value leaves the three arrays null, and the
            // indexing below needs them.
            case 1:
                // The question, image and good-answer arrays are read at the same index, so each
                // test's three arrays must list questions in the same order.
                questions = getResources().getStringArray(R.array.QuestionsIQ09);
                questionImages = getResources().getStringArray(R.array.QuestionsImgIQ09);
                goodAnswers = getResources().getStringArray(R.array.AnswerGoodIQ09);
                break;
            case 2:
                questions = getResources().getStringArray(R.array.QuestionsIQ10);
                questionImages = getResources().getStringArray(R.array.QuestionsImgIQ10);
                goodAnswers = getResources().getStringArray(R.array.AnswerGoodIQ10);
                break;
            case 3:
                questions = getResources().getStringArray(R.array.QuestionsIQ11);
                questionImages = getResources().getStringArray(R.array.QuestionsImgIQ11);
                goodAnswers = getResources().getStringArray(R.array.AnswerGoodIQ11);
                break;
        }

// Set picture fragment
        pictureFragment = new PictureFragment();
        Bundle arguments = new Bundle();
        // For ANSWER 3 every array is read at index 2, and PROGRESS 2 makes the fragment label
        // read "3.".
        arguments.putString("STRQUESTION", questions[questionNumber - 1]);
        // The fragment adds 1 when it shows this value, so the label matches questionNumber.
        arguments.putInt("PROGRESS", questionNumber - 1);
        // The fragment shows image entries that contain "tests" as drawables and all others as
        // text.
        arguments.putString("CHOICESTR", questionImages[questionNumber - 1]);
        // An empty good-answer entry makes the fragment hide its answer text and animated button.
        arguments.putString("STRANSWER", goodAnswers[questionNumber - 1]);
        pictureFragment.setArguments(arguments);

        FragmentManager manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        transaction.add(R.id.picFL, pictureFragment);
        transaction.addToBackStack(null);
        transaction.commit();

// Set Back button
        okButton = findViewById(R.id.bOK);
        okButton.setTypeface(FontCache.loadTypeface(this, "fonts/cg_bolt.ttf"));
        okButton.setOnClickListener(this);
    }

    private g getAdSize() {
        // get the screen metrics
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        float adWidth = adContainer.getWidth();

        // Before layout the container width is 0, and the screen width in pixels is used then.
        if (adWidth == 0f) {
            adWidth = outMetrics.widthPixels;
        }

        // Dividing by density converts to dp and the cast truncates: 1440 pixels at density 3.5
        // gives 411.
        int adWidthInt = (int) (adWidth / density);
        return g.b(this, adWidthInt);
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.c();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.d();
        }
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.a();
        }
        super.onDestroy();
    }
}
