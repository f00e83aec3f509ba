package valrovex.eugene.testiqhuge;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;

import app.ui.AnswerGridFragment;
import app.ui.CoinState;
import app.ui.CoinsDialog;
import app.ui.ConfirmDialogFragment;
import app.ui.CustomToast;
import app.ui.FontCache;
import app.ui.QuestionFragment;
import app.ui.RatingDialogFragment;
import app.ui.TemperamentInfoFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The results screen has three tabs: the result text, the answer grid and the info text. It also
 * saves coins, offers a rating and confirms exit.
 */
public class InfoActivity extends AppCompatActivity implements
        AnswerGridFragment.AnswerGridCallback,
        RatingDialogFragment.RatingListener,
        ConfirmDialogFragment.ConfirmListener,
        QuestionFragment.QuestionListener,
        CoinsDialog.CoinsDialogListener{
    public String infoText, infoTitle, resultText, resultMessage;
    public int iqScore, goodAnswers, clickCount = 0;
    public String badAnswers;
    public QuestionFragment resultFragment;
    public AnswerGridFragment answerFragment;
    public TemperamentInfoFragment infoFragment;
    public boolean[] answers = new boolean[50];
    public int numIQ = 1;
    public DialogFragment exitDialog, ratingDialog, coinsDialog;
    public Toolbar toolbar;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public SharedPreferences prefs;

    /**
     * Determines whether or not to show the rating dialog
     */
    public void showRatingIfReady(){
        // If IQ Ravens score is >= 83, offer user to rate the application
        if(iqScore >= 83 && !CoinState.ratingDone && clickCount == 4){
            // Call the Yes/No dialog to agree rating
            ratingDialog = new RatingDialogFragment();
            ratingDialog.show(getSupportFragmentManager(), "dlgOzen");
        }
        // The count rises on every call, so the rating dialog can appear only on the fifth call,
        // and only once per activity. CoinState.ratingDone is set after an accepted rating and
        // saved as STOP_OZEN, so it also stops the offer.
        clickCount++;
    }

    @Override
    public void onCoinsChanged(int coins) {
// Save coins when changed
        prefs = getSharedPreferences("IQ1HUGE", MODE_PRIVATE);

        SharedPreferences.Editor editPrefs = prefs.edit();
        editPrefs.putInt("SAVED_COINS", CoinState.coinCount);
        editPrefs.commit();
    }

    @Override
    public void onGridButtonPressed(boolean pressed) {
// Check whether to offer rating
        showRatingIfReady();
    }

    @Override
    public void onRatingChosen(int rating) {
// Called when a rating is chosen
        if (rating >= 4 && !CoinState.ratingDone){

            // A rating of 4 or 5 grants 5 coins only while ratingDone is false. Setting it true
            // here makes the grant happen once; lower or repeated ratings show the no-coins toast.
            CoinState.ratingDone = true;
            CustomToast.makeMessageToast(
                    this, getResources().
                            getString(R.string.
                                    textAddCoins), Toast.LENGTH_LONG).show();

            CoinState.coinCount += 5;
            // answerFragment is created in onCreate, so it exists before any rating callback.
            answerFragment.refreshCoinsLabel();

// Use prefs to store data
            prefs = getSharedPreferences("IQ1HUGE", MODE_PRIVATE);
            SharedPreferences.Editor editPrefs = prefs.edit();
            editPrefs.putInt("SAVED_COINS", CoinState.coinCount);
            editPrefs.putBoolean("STOP_OZEN", CoinState.ratingDone);
            // The coin count and the flag are written in one commit, so they are saved together.
            editPrefs.commit();

        } else {

            CustomToast.makeMessageToast(
                    this, getResources().
                            getString(R.string.textNoCoins), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onCoinsUpdated(int coins) {
// Save coins when new value received
        CoinState.coinCount = coins;
        prefs = getSharedPreferences("IQ1HUGE", MODE_PRIVATE);

        SharedPreferences.Editor editPrefs = prefs.edit();
        editPrefs.putInt("SAVED_COINS", CoinState.coinCount);
        editPrefs.commit();
    }

    @Override
    public void onBackPressed() {
// Check user want to exit or not
        exitDialog = new ConfirmDialogFragment();
        exitDialog.setCancelable(false);

        Bundle b = new Bundle();
        b.putString("TextDialog", getResources().getString(R.string.textDialogExit));
        exitDialog.setArguments(b);

        // Back never finishes the activity directly; it only shows the confirmation dialog.
        exitDialog.show(getSupportFragmentManager(), "dlg_Yes_No");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info); // Set the view layout

// Restore data from the intent
        Intent inputIQ = getIntent();
        numIQ = inputIQ.getIntExtra("NumIQ", 1);
        goodAnswers = inputIQ.getIntExtra("TEST1", 0);
        badAnswers = inputIQ.getStringExtra("TEST2");
        iqScore = inputIQ.getIntExtra("TEST3", 0);
        // TEST4 replaces the 50-entry default array with whatever array the caller sent.
        answers = inputIQ.getBooleanArrayExtra("TEST4");

// Get text examples from  resources
        infoText = getResources().getString(R.string.textIT0)
                + getResources().getString(R.string.textIT1)
                + getResources().getString(R.string.textIT2)
                + getResources().getString(R.string.textIT3)
                + getResources().getString(R.string.textIT4);

// Get text for info fragment title
        infoTitle = getResources().getString(R.string.textInfo);
        resultText = getResources().getString(R.string.textRezult);

        // Scores below 70 show only the low-score text, without the number. For example, a score
        // of 95 appends the Raven label, "  95" and a blank line.
        if (iqScore < 70){
// Create result IQ text low 70

            resultText += getResources().getString(R.string.textBadIQ);

        }else{
// Create result IQ text high 70

            resultText += getResources().getString(R.string.textIQRaven)
                    + "  " + String.valueOf(iqScore) + "\n\n";
        }

        resultText +=
                getResources().getString(R.string.textQuantityGoodAnswer)
                        + "  " + String.valueOf(goodAnswers) + "\n\n";

        resultText +=
                getResources().getString(R.string.textBadAnswer)
                        + "  " + badAnswers;

        resultMessage = resultText;

// Apply toolbar
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

// Set up ViewPager with fragments
        viewPager = findViewById(R.id.viewpager);
        // Fragments are added in tab order; the custom tab views below are attached by index 0, 1
        // and 2 to match it.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());

        resultFragment = new QuestionFragment();
        answerFragment = new AnswerGridFragment();
        infoFragment = new TemperamentInfoFragment();

        // These titles are stored in the adapter, but each tab's visible text comes from the
        // custom views set below.
        adapter.addFragment(resultFragment, "ONE");
        adapter.addFragment(answerFragment, "TWO");
        adapter.addFragment(infoFragment, "6");
// Attach adapter to pager
        viewPager.setAdapter(adapter);

// Get reference to TabLayout from design library
        tabLayout = findViewById(R.id.tabs);
// Attach selected pager to the tabs
        tabLayout.setupWithViewPager(viewPager);
// Create custom tabs from custom layout
        TextView tabOne = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        // The custom tab views are built after setupWithViewPager, which creates the tabs they are
        // attached to by index.
        tabOne.setText(String.format("%S", getResources().getString(R.string.textRezultBar)));
        tabOne.setGravity(Gravity.CENTER);

// Set InfoFragment content
        resultFragment.title = String.format("%S", resultMessage);
        resultFragment.endText = String.format("%S", infoTitle);
        // resultFragment and answerFragment receive the same answers array object.
        resultFragment.answered = answers;
        resultFragment.iqNumber = numIQ;

        // If the font asset fails to load, loadTypeface returns null and the tab gets the default
        // typeface.
        tabOne.setTypeface(FontCache.loadTypeface(this, "fonts/1.ttf"));
        tabOne.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.info1, 0, 0);
// Transfer custom tab to the current tab 0
        tabLayout.getTabAt(0).setCustomView(tabOne);

        TextView tabTwo = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabTwo.setText(String.format("%S", getResources().getString(R.string.textAnswerBar)));
        tabTwo.setGravity(Gravity.CENTER);

// Set answered gridView layout
        answerFragment.answered = answers;
        answerFragment.testNumber = numIQ;

        tabTwo.setTypeface(FontCache.loadTypeface(this, "fonts/1.ttf"));
        tabTwo.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.info2, 0, 0);
        tabLayout.getTabAt(1).setCustomView(tabTwo);

// Set temperament info fragment
        TextView tabThree = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabThree.setText(String.format("%S", getResources().getString(R.string.textQ613)));
        tabThree.setGravity(Gravity.CENTER);

        infoFragment.infoText = String.format("%S", infoText);
        tabThree.setTypeface(FontCache.loadTypeface(this, "fonts/1.ttf"));
        tabThree.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.info6, 0, 0);
        tabLayout.getTabAt(2).setCustomView(tabThree);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onButtonPressed(boolean pressed){
// Check whether to offer rating
        showRatingIfReady();
    }

    @Override
    public void onOutOfCoins(boolean outOfCoins) {
// Show dialog to add coins
        if(outOfCoins) {
            coinsDialog = new CoinsDialog();
            coinsDialog.setCancelable(false);
            Bundle b = new Bundle();
            b.putInt("COINS", CoinState.coinCount);
            b.putString("textTitle", getResources().getString(R.string.textNullCoins));
            coinsDialog.setArguments(b);

            coinsDialog.show(getSupportFragmentManager(), "dlgCoins");
        }
    }


    @Override
    public void onChoiceMade(int result) {
// Transfer to previous activity
        Intent outputResult = new Intent();
        // Result code 999 is sent with an empty intent and ignores result, so the caller must
        // check for 999.
        setResult(999, outputResult);

        finish(); // finish current activity
    }

//********************************************************************
//******************* TABS ADAPTER CLASS *****************************
//********************************************************************
    public class TabPagerAdapter extends FragmentPagerAdapter {

        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The page count is the number of added fragments, so every fragment must be added
            // before setAdapter is called.
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // The page at a position is the fragment added at that position.
            return fragments.get(position);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }
    }
}
