/*
 * Shows the answer grid for one finished test. onCreate decodes the StrIQ intent string into the
 * answers array, hands it and the NumIQ test number to a new AnswerGridFragment, and adds that
 * fragment to the layout. A banner view is then built in a runnable posted to its container, so
 * getAdSize can measure the container after layout. The back button and the system back key both
 * just finish the activity, and coin changes reported by the fragment are written to the IQ1HUGE
 * preferences.
 */
package valrovex.eugene.testiqhuge;

import android.content.Intent;
import android.content.SharedPreferences;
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

import app.ui.AnswerGridFragment;
import app.ui.CoinState;
import app.ui.FontCache;

public class ChoiceActivity extends AppCompatActivity implements
        View.OnClickListener, AnswerGridFragment.AnswerGridCallback {

    public Button backButton;
    public AnswerGridFragment answerFragment;
    public FragmentTransaction transaction;
    public i adView;
    public FrameLayout adContainer;
    public static final int defaultIndex = 0;
    public SharedPreferences prefs;
    /**
     * Fixed at 50 slots; positions beyond the decoded string stay false.
     */
    public boolean[] answers = new boolean[50];
    public int numIQ = 1;
    public String answerString;

    @Override
    public void onCoinsChanged(int coins) {
// Save coins when changed
        prefs = getSharedPreferences("IQ1HUGE", MODE_PRIVATE);

        SharedPreferences.Editor editPrefs = prefs.edit();
        // The stored value is CoinState.coinCount; the coins argument is not read.
        editPrefs.putInt("SAVED_COINS", CoinState.coinCount);
        editPrefs.commit();
    }

    @Override
    public void onGridButtonPressed(boolean pressed) {
// Not used in this activity
    }

    @Override
    public void onBackPressed() {
        // Finishing directly means the back key never pops the back-stack entry added in onCreate.
        finish();
    }

    @Override
    public void onClick (View v) { finish(); }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice); // Set the view layout

// Set Back button
        backButton = findViewById(R.id.BGoTo);
        backButton.setTypeface(FontCache.loadTypeface(this, "fonts/cg_bolt.ttf"));
        backButton.setOnClickListener(this);

// Get stored answers from the intent and pass them into AnswerGridFragment
        Intent inputIQ = getIntent();
        numIQ = inputIQ.getIntExtra("NumIQ", 1);

        // StrIQ must be present and at most 50 characters long: a missing extra makes length()
        // fail on null, and a longer string runs past the answers array.
        answerString = inputIQ.getStringExtra("StrIQ");
        // Convert string into boolean values
        if (answerString.length() > 0){
            for(int i = 0; i < answerString.length(); i += 1){
                // Each character maps to one answer: "0" is false and any other character is true,
                // so "0110" gives false, true, true, false.
                if(answerString.substring(i, i + 1)
                        .equals("0")){
                    answers[i] = false;
                }else{
                    answers[i] = true;
                }
            }
        }

        // Pass answers into AnswerGridFragment
        answerFragment = new AnswerGridFragment();
        answerFragment.answered = answers;
        answerFragment.testNumber = numIQ;
// Set FragmentManager
        FragmentManager manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        transaction.add(R.id.ContainerAnswer, answerFragment);
        transaction.addToBackStack(null);
        transaction.commit();

// Launch ad banner
        adContainer = findViewById(R.id.container_admod);
        // adView is only assigned inside this posted runnable, which runs after onCreate returns,
        // so the lifecycle methods below check it for null.
        adContainer.post(new Runnable() {

            @Override
            public void run() {
                // create the ad view
                adView = new i(ChoiceActivity.this);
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
    }

    private g getAdSize() {
        // get the screen metrics
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        // getWidth is 0 before the container is laid out, and the screen width is the fallback.
        float adWidth = adContainer.getWidth();

        if (adWidth == 0f) {
            adWidth = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent units and truncates: a 1080-pixel width at
        // density 2.75 gives 392.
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
