/*
 * Runs one of three 50-question multiple-choice tests, chosen by the "NumIQ" extra, showing each
 * question as two fragments: an answer panel and a picture panel. Progress is kept in
 * answerString, one character per answered question, which travels through the launching intent,
 * the saved instance state, SharedPreferences and the result intent so a test can resume part-way.
 * onChoiceSelected checks each answer against goodAnswers, advances questionIndex and either swaps
 * in the next fragments or, after the last question, stores the result, clears testRunning and
 * shows an ad or opens InfoActivity. Ad callbacks open InfoActivity once testRunning is false, and
 * a result code 999 from InfoActivity, or a call to onChoiceMade, closes this activity through
 * finishWithResult with code 888.
 */
package valrovex.eugene.testiqhuge;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import c.b.b.a.a.f;
import c.b.b.a.a.g;
import c.b.b.a.a.i;
import c.b.b.a.a.l;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import app.ui.CoinState;
import app.ui.ChoiceFragment;
import app.ui.ConfirmDialogFragment;
import app.ui.PictureFragment;

public class TestActivity extends AppCompatActivity implements View.OnClickListener, ChoiceFragment.OnChoiceListener, ConfirmDialogFragment.ConfirmListener {

    /**
     * Each transaction is built and committed on the spot, so these fields only keep the most
     * recent one.
     */
    public FragmentTransaction pictureTransaction, containerTransaction;
    public DialogFragment exitDialog;
    /**
     * Registered with UnityAds in onCreate; only its finish callback acts, and only after the test
     * is over.
     */
    public final UnityAdsListener unityListener = new UnityAdsListener();
    /**
     * Placement passed to UnityAds.isReady and UnityAds.show wherever a video may be shown.
     */
    public String placementId = "video";// стандартное значение

    public int iqNumber = 1;
    /**
     * True while questions remain; set false only after the last answer, which makes the ad
     * callbacks open InfoActivity instead of doing nothing or reloading.
     */
    public boolean testRunning = true;
    /**
     * Zero-based index of the current question, 0 to 49 while running, and reset to 0 when the
     * test ends.
     */
    public int questionIndex = 0;
    public static final int defaultId = 0;
    /**
     * One character per answered question in order, "1" for right and "0" for wrong, so while
     * running its length equals questionIndex.
     */
    public String answerString ="";
    /**
     * Holds the full answer string of the last completed run, copied from answerString when the
     * test ends.
     */
    public String previousResults ="";
    /**
     * Starts at 60 and gains 1.6 per correct answer, so 50 correct gives 60 + 80 = 140, rounded
     * with Math.round when passed on.
     */
    public float score = 60;
    /**
     * Rounded score stored at the end of a run; stays 60 until then unless restored from saved
     * state.
     */
    public int finalScore = 60;
    /**
     * Once set, saveProgress stores position 0 for this test.
     */
    public boolean finished = false;
    /**
     * The 50-slot arrays are replaced in onCreate by resource arrays; all the question and answer
     * arrays are parallel and indexed by questionIndex.
     */
    public String[] questions = new String[50];
    public String[] questionImages = new String[50];
    public String[] answerA;
    public String[] answerB;
    public String[] answerC;
    public String[] answerD;
    public String[] answerF;
    public String[] answerG;
    public String[] answerH;
    public String[] answerK;
    /**
     * Decimal strings parsed with Integer.valueOf and passed to ChoiceFragment as "TypeContainer".
     */
    public String[] typeContainers;
    /**
     * Number of the right choice for each question as a decimal string, compared with the
     * answerNumber given to onChoiceSelected.
     */
    public String[] goodAnswers;
    /**
     * Right/wrong flag per question, sent to InfoActivity as "TEST4".
     */
    public boolean[] answerCorrect = new boolean[50];
    public int correctCount = 0;
    /**
     * One-based numbers of wrong questions, each followed by a space, e.g. "3 17 ".
     */
    public String wrongQuestions = "";
    public SharedPreferences prefs;//объект для хранения переменных

    public FrameLayout adContainer;
    public i bannerView;
    public ChoiceFragment choiceFragment;
    public PictureFragment pictureFragment;
    public ProgressBar progressBar;
    /**
     * Non-null only after a load callback in loadInterstitial stores it; the bodies of
     * interstitialListener and the other load callback set it back to null.
     */
    public c.b.b.a.a.a0.a_2 interstitialAd;

    public l interstitialListener;

    public TestActivity() {
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onBackPressed() {
        // Back does not leave the activity; it opens a confirmation dialog that cannot be
        // dismissed without choosing a button.
        exitDialog = new ConfirmDialogFragment();
        exitDialog.setCancelable(false);
        Bundle args = new Bundle();
        args.putString("TextDialog", "Вы хотите перейти на главную страницу приложения ?");
        exitDialog.setArguments(args);
        exitDialog.show(getSupportFragmentManager(), "dlg_Yes_No");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        Intent intent = getIntent();
        // Defaults are 1 for the test and 0 for the position; the two string extras are null when
        // absent.
        iqNumber = intent.getIntExtra("NumIQ", 1);
        questionIndex = intent.getIntExtra("ChoiceNumber", 0);
        answerString = intent.getStringExtra("StrIQ");
        previousResults = intent.getStringExtra("StrArch");
        // After a re-creation, such as a turn of the screen, the saved state stands for the intent.
        if (savedInstanceState != null) {
            questionIndex = savedInstanceState.getInt("progress");
            answerString = savedInstanceState.getString("StrIQ");
            previousResults = savedInstanceState.getString("StrArch");
            // finalScore is only restored here, since onRestoreInstanceState does not read it.
            finalScore = savedInstanceState.getInt("writeMyIQ");
        }
        // Reset here, but onRestoreInstanceState runs after onCreate and overwrites it with the
        // saved value on re-creation.
        testRunning = true;
        // Each case loads the twelve parallel arrays of one test; they need at least 50 entries
        // because questionIndex goes up to 49.
        switch (iqNumber) {
            case 1:
                questions = getResources().getStringArray(R.array.QuestionsIQ09);
                questionImages = getResources().getStringArray(R.array.QuestionsImgIQ09);
                answerA = getResources().getStringArray(R.array.Answer_AIQ09);
                answerB = getResources().getStringArray(R.array.Answer_BIQ09);
                answerC = getResources().getStringArray(R.array.Answer_CIQ09);
                answerD = getResources().getStringArray(R.array.Answer_DIQ09);
                answerF = getResources().getStringArray(R.array.Answer_FIQ09);
                answerG = getResources().getStringArray(R.array.Answer_GIQ09);
                answerH = getResources().getStringArray(R.array.Answer_HIQ09);
                answerK = getResources().getStringArray(R.array.Answer_KIQ09);
                typeContainers = getResources().getStringArray(R.array.TypeContainerIQ09);
                goodAnswers = getResources().getStringArray(R.array.GoodAnswerIQ09);
                break;
            case 2:
                questions = getResources().getStringArray(R.array.QuestionsIQ10);
                questionImages = getResources().getStringArray(R.array.QuestionsImgIQ10);
                answerA = getResources().getStringArray(R.array.Answer_AIQ10);
                answerB = getResources().getStringArray(R.array.Answer_BIQ10);
                answerC = getResources().getStringArray(R.array.Answer_CIQ10);
                answerD = getResources().getStringArray(R.array.Answer_DIQ10);
                answerF = getResources().getStringArray(R.array.Answer_FIQ10);
                answerG = getResources().getStringArray(R.array.Answer_GIQ10);
                answerH = getResources().getStringArray(R.array.Answer_HIQ10);
                answerK = getResources().getStringArray(R.array.Answer_KIQ10);
                typeContainers = getResources().getStringArray(R.array.TypeContainerIQ10);
                goodAnswers = getResources().getStringArray(R.array.GoodAnswerIQ10);
                break;
            case 3:
                questions = getResources().getStringArray(R.array.QuestionsIQ11);
                questionImages = getResources().getStringArray(R.array.QuestionsImgIQ11);
                answerA = getResources().getStringArray(R.array.Answer_AIQ11);
                answerB = getResources().getStringArray(R.array.Answer_BIQ11);
                answerC = getResources().getStringArray(R.array.Answer_CIQ11);
                answerD = getResources().getStringArray(R.array.Answer_DIQ11);
                answerF = getResources().getStringArray(R.array.Answer_FIQ11);
                answerG = getResources().getStringArray(R.array.Answer_GIQ11);
                answerH = getResources().getStringArray(R.array.Answer_HIQ11);
                answerK = getResources().getStringArray(R.array.Answer_KIQ11);
                typeContainers = getResources().getStringArray(R.array.TypeContainerIQ11);
                goodAnswers = getResources().getStringArray(R.array.GoodAnswerIQ11);
                break;
        }
        // Writes the starting position at once, so the stored state matches a resumed test even
        // before the first answer.
        saveProgress();

        // Rebuild the tally from the saved answer string, one character per answered question: "0"
        // is wrong, any other character is right. For "101" this gives correctCount 2,
        // wrongQuestions "2 " and score 60 + 2 × 1.6 = 63.2. answerString must not be null when
        // ChoiceNumber is above 0, and it must be at most 50 characters long, the size of
        // answerCorrect.
        if(questionIndex > 0) { // восстановление результатов из строки ответов
            // Field initializers give each new instance correctCount 0, score 60 and an empty
            // wrongQuestions, so this loop builds the totals from scratch rather than adding to
            // old ones.
            for (int i = 0; i < answerString.length(); i += 1) {
                if (answerString.substring(i, i + 1).equals("0")) {
                    answerCorrect[i] = false;
                    wrongQuestions += (String.valueOf(i + 1) + " ");
                } else {
                    answerCorrect[i] = true;
                    score += 1.6;
                    correctCount++;
                }
            }
        }
        progressBar = findViewById(R.id.pBar1);
        // Secondary progress is one-based: at questionIndex 4 the bar shows 5.
        progressBar.setSecondaryProgress(questionIndex+ 1);

        // The eight answer arrays A, B, C, D, F, G, H, K go to keys STR1 to STR8 in that order.
        choiceFragment = new ChoiceFragment();//создание
        Bundle choiceArgs = new Bundle();//пакет
        choiceArgs.putString("STR1", answerA[questionIndex]);
        choiceArgs.putString("STR2", answerB[questionIndex]);
        choiceArgs.putString("STR3", answerC[questionIndex]);
        choiceArgs.putString("STR4", answerD[questionIndex]);
        choiceArgs.putString("STR5", answerF[questionIndex]);
        choiceArgs.putString("STR6", answerG[questionIndex]);
        choiceArgs.putString("STR7", answerH[questionIndex]);
        choiceArgs.putString("STR8", answerK[questionIndex]);
        choiceArgs.putInt("TypeContainer",Integer.valueOf(typeContainers[questionIndex]) );

        choiceFragment.setArguments(choiceArgs);
        containerTransaction = getSupportFragmentManager().beginTransaction();
        containerTransaction.replace(R.id.container, choiceFragment);//вставляем фрагмент в контейнер
        // Only the fragments added in onCreate are put on the back stack; question changes in
        // onChoiceSelected replace them without it.
        containerTransaction.addToBackStack(null);//добавление в бэкстек
        containerTransaction.commit();

        pictureFragment = new PictureFragment();//создание
        Bundle pictureArgs = new Bundle();//пакет
        pictureArgs.putString("STRQUESTION", questions[questionIndex]);
        pictureArgs.putInt("PROGRESS", questionIndex);
        pictureArgs.putString("CHOICESTR", questionImages[questionIndex]);
        pictureArgs.putString("STRANSWER", "" );
        pictureFragment.setArguments(pictureArgs);
        pictureTransaction = getSupportFragmentManager().beginTransaction();
        pictureTransaction.replace(R.id.picFL, pictureFragment);//вставляем фрагмент в контейнер picFL
        pictureTransaction.addToBackStack(null);//добавление в бэкстек
        pictureTransaction.commit();


        adContainer = findViewById(R.id.container_admod);

        // Posting defers the banner setup until the container has been laid out, so getWidth can
        // return its measured width.
        adContainer.post(new Runnable() {
            @Override
            public void run() {
                bannerView = new i(TestActivity.this);
                bannerView.setAdUnitId(getString(R.string.banner_ad_unit_id));
                adContainer.removeAllViews();
                adContainer.addView(bannerView);
                // Определение размера рекламного объявления с учетом размера экрана.
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                float density  = outMetrics.density;
                float adWidthPixels = adContainer.getWidth();
                // If the container still has no width, the full screen width in pixels is used
                // instead.
                if (adWidthPixels == 0) {
                    adWidthPixels = outMetrics.widthPixels;
                }
                // Converts pixels to density-independent units with truncation, e.g. 1080 px at
                // density 2.75 gives 392.
                int adWidth = (int) (adWidthPixels / density);
                g adSize = g.b(TestActivity.this, adWidth);
                bannerView.setAdSize(adSize);
                // Запросите рекламное объявление.
                f.a_2 builder = new f.a_2();
                f adRequest = new f(builder);
                bannerView.b(adRequest);
            }
        });

                // Whichever of its two methods runs first, interstitialAd is cleared; the first
                // one also opens InfoActivity once the test is over, and otherwise starts loading
                // a fresh interstitial.
                interstitialListener = new l() {
                    @Override
                    public void a() {
                        interstitialAd = null;
                        if(!testRunning) {
                            openInfoActivity();
                        } else {
                        loadInterstitial();
                        }
                    }

                    @Override
                    public void b() {
                        interstitialAd = null;
                    }
                };

        // Must come after interstitialListener is assigned, because the load callback in
        // loadInterstitial attaches that listener to the loaded object.
        loadInterstitial();

        // The listener is added before initialize; both initialization callbacks are empty, so
        // readiness is only checked later through UnityAds.isReady.
        UnityAds.addListener(unityListener);
        UnityAds.initialize(this, getResources().getString(R.string.UnityGameId), getResources().getBoolean(R.bool.UnityTestMode), new IUnityAdsInitializationListener() {
            @Override
            public void onInitializationComplete() {
            }

            @Override
            public void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String s) {

            }

        });
    }

    /**
     * Starts an interstitial load; one callback stores the returned object in interstitialAd and
     * attaches interstitialListener, the other clears the field. Called from onCreate and again
     * from interstitialListener while the test is running.
     */
    public void loadInterstitial() {
        // Запросите рекламное объявление.
        f.a_2 builder = new f.a_2();
        f adRequest = new f(builder);
        c.b.b.a.a.a0.a_2.a(this, getString(R.string.ad_unit_id_IQ1), adRequest, new c.b.b.a.a.a0.b_2() {
            @Override
            public void a(c.b.b.a.a.m adError) {
                interstitialAd = null;
            }
            @Override
            public void b(c.b.b.a.a.a0.a_2 ad) {
                interstitialAd = ad;
                interstitialAd.b(interstitialListener); // назначаем коллбэк

            }
        });
    }

    @Override
    public void onDestroy() {
        // The banner is only created inside the posted runnable, so it may still be null here and
        // in onPause and onResume.
        if (bannerView != null) {
            bannerView.a();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (bannerView != null) {
            bannerView.c();
        }
        super.onPause();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reads two of the keys that onSaveInstanceState writes; onCreate has read the others.
        testRunning = savedInstanceState.getBoolean("AdvertisingProgram");
        questionIndex = savedInstanceState.getInt("progress");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerView != null) {
            bannerView.d();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Every key here is read back by onCreate or onRestoreInstanceState.
        savedInstanceState.putBoolean("AdvertisingProgram", testRunning);
        savedInstanceState.putInt("progress", questionIndex);
        savedInstanceState.putString("StrIQ", answerString);
        savedInstanceState.putString("StrArch", previousResults);
        savedInstanceState.putInt("writeMyIQ", finalScore);
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * Hands the test number, position, answer strings, final score and the shared coin count back
     * to the caller under result code 888, then closes; the caller can resume from "progress" and
     * "StrIQ".
     */
    public void finishWithResult () {
        testRunning = true;
        Intent data = new Intent();
        data.putExtra("Coins", CoinState.coinCount);
        data.putExtra("NumIQ", iqNumber); // номер теста
        data.putExtra("progress", questionIndex);// текущий вопрос
        data.putExtra("StrIQ", answerString);
        data.putExtra("StrArch", previousResults);
        data.putExtra("writeMyIQ", finalScore);
        setResult(888, data); // код выхода
        finish();
    }

    /**
     * Stores per-test keys with suffix IQ1, IQ2 or IQ3, while SAVED_NUMIQ_IQ1 records which test
     * was last written for all three; for an iqNumber outside 1 to 3 only FIRST_START and the
     * coins are written. commit writes synchronously before returning.
     */
    public void saveProgress() {
        prefs = getSharedPreferences("IQ1HUGE", MODE_PRIVATE);
        SharedPreferences.Editor ed = prefs.edit();
        ed.putBoolean("FIRST_START", true);
        ed.putInt("SAVED_COINS", CoinState.coinCount);
        // Changes the field itself, not only the stored value, so later saves and result intents
        // also see position 0.
        if(finished) questionIndex = 0;
        switch (iqNumber) {
            case 1:
                ed.putInt("SAVED_POSITION_IQ1", questionIndex);
                ed.putString("SAVED_IQSTR_IQ1", answerString);
                ed.putString("SAVED_ARCH_IQ1", previousResults);
                ed.putInt("SAVED_NUMIQ_IQ1", 1);
                ed.putInt("SAVED_IQREZ_IQ1", finalScore);
                break;
            case 2:
                ed.putInt("SAVED_POSITION_IQ2", questionIndex);
                ed.putString("SAVED_IQSTR_IQ2", answerString);
                ed.putString("SAVED_ARCH_IQ2", previousResults);
                ed.putInt("SAVED_NUMIQ_IQ1", 2); // резервируем номер теста для возврата
                ed.putInt("SAVED_IQREZ_IQ2", finalScore);
                break;
            case 3:
                ed.putInt("SAVED_POSITION_IQ3", questionIndex);
                ed.putString("SAVED_IQSTR_IQ3", answerString);
                ed.putString("SAVED_ARCH_IQ3", previousResults);
                ed.putInt("SAVED_NUMIQ_IQ1", 3); // резервируем номер теста для возврата
                ed.putInt("SAVED_IQREZ_IQ3", finalScore);
                break;
        }
        ed.commit();
    }

    @Override
    public void onChoiceMade(int answerNumber) { // в главное меню
        // answerNumber is not used; progress is saved before the result is sent so the stored and
        // returned state match.
        saveProgress();
        finishWithResult(); // передача acctivityResult только через эту функцию
    }

    /**
     * Sends the tally to InfoActivity under request code 6; the score is rounded here, e.g. 63.2
     * becomes 63.
     */
    public final void openInfoActivity(){
        Intent myIntent = new Intent(getBaseContext(), InfoActivity.class);
        myIntent.putExtra("NumIQ", iqNumber);
        myIntent.putExtra("TEST1", correctCount);
        myIntent.putExtra("TEST2",wrongQuestions);
        myIntent.putExtra("TEST3", Math.round(score));
        myIntent.putExtra("TEST4", answerCorrect);
        startActivityForResult(myIntent,6);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only result code 999 for request 6 closes this activity as well; any other result leaves
        // it open.
        if (requestCode == 6 && resultCode == 999) {
            finishWithResult();
        }
    }

    public class UnityAdsListener implements IUnityAdsListener {
        public UnityAdsListener() {
        }

        @Override
        public void onUnityAdsReady(String placementId) {

        }

        @Override
        public void onUnityAdsStart(String placementId) {

        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
          // Any finish state opens InfoActivity once the test is over; during the test it does
          // nothing and the current question stays on screen.
          if(!testRunning) openInfoActivity();
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

        }
    }

    @Override
    public void onChoiceSelected(int answerNumber) {
        // An ad is tried after every fourteenth answer, i.e. after questions 14, 28 and 42. If
        // both kinds are ready, a random number from 0 to 99 picks the interstitial below 50 and
        // the video otherwise; if only one is ready, the video is checked first.
        if( ((questionIndex+1)%14) == 0 ){
            int random = (int) (Math.random() * 100);
            if (interstitialAd != null && UnityAds.isReady(placementId)) {
                if(random < 50) {
                    if (interstitialAd != null) {
                        interstitialAd.d(TestActivity.this); // показ
                    }
                } else {
                    if (UnityAds.isReady(placementId) )UnityAds.show(this, placementId);
                }
            } else {
                if (UnityAds.isReady(placementId) )UnityAds.show(this, placementId);
                else if (interstitialAd != null) {
                    interstitialAd.d(TestActivity.this); // показ
                }
            }
        }

        // The answer is scored before questionIndex moves on, so it is judged against the question
        // just shown.
        if(questionIndex < 50) {
            // answerNumber must use the same numbering as the goodAnswers resource, e.g. "3"
            // matches 3.
            if(Integer.valueOf(goodAnswers[questionIndex]) == answerNumber) {
                correctCount++;
                score += 1.6;
                answerCorrect[questionIndex] = true;
                answerString += "1";
            } else {
                wrongQuestions += (String.valueOf(questionIndex+1) + " ");
                answerCorrect[questionIndex] = false;
                answerString += "0";
            }
        }
        questionIndex++; // следующий вопрос
        // For the next question, progress is saved and both fragments are replaced.
        if(questionIndex < 50) { // генерация нового фрагмента
            saveProgress();
            if(questionIndex == 0) progressBar.setSecondaryProgress(0);
            else progressBar.setSecondaryProgress(questionIndex + 1);
            choiceFragment = new ChoiceFragment();//создание
            Bundle choiceArgs = new Bundle();//пакет
            choiceArgs.putString("STR1", answerA[questionIndex]);
            choiceArgs.putString("STR2", answerB[questionIndex]);
            choiceArgs.putString("STR3", answerC[questionIndex]);
            choiceArgs.putString("STR4", answerD[questionIndex]);
            choiceArgs.putString("STR5", answerF[questionIndex]);
            choiceArgs.putString("STR6", answerG[questionIndex]);
            choiceArgs.putString("STR7", answerH[questionIndex]);
            choiceArgs.putString("STR8", answerK[questionIndex]);
            choiceArgs.putInt("TypeContainer",Integer.valueOf(typeContainers[questionIndex]) );

            choiceFragment.setArguments(choiceArgs);

            containerTransaction = getSupportFragmentManager().beginTransaction();
            containerTransaction.replace(R.id.container, choiceFragment);
            containerTransaction.commit();

            pictureFragment = new PictureFragment();//создание
            Bundle pictureArgs = new Bundle();//пакет
            pictureArgs.putString("STRQUESTION", questions[questionIndex]);
            pictureArgs.putInt("PROGRESS", questionIndex);
            pictureArgs.putString("CHOICESTR", questionImages[questionIndex]);
            pictureArgs.putString("STRANSWER", "" );
            pictureFragment.setArguments(pictureArgs);

            pictureTransaction = getSupportFragmentManager().beginTransaction();
            pictureTransaction.replace(R.id.picFL, pictureFragment);
            pictureTransaction.commit();

        }
        else { // вопросы кончились
            // finished is set before saveProgress so the stored position becomes 0; the full
            // answer string moves to previousResults and answerString is cleared for a new run.
            // For example, 40 right answers give 60 + 64 = 124.
            finished = true;
            questionIndex = 0;
            previousResults = answerString;
            answerString = "";
            finalScore = Math.round(score);
            saveProgress();
            // Cleared after saving and before any ad is shown, so the ad callbacks open
            // InfoActivity when they run.
            testRunning = false;
            // Both fragments are removed, leaving the question area empty while an ad or
            // InfoActivity is shown.
            containerTransaction = getSupportFragmentManager().beginTransaction();
            containerTransaction.remove(choiceFragment);
            containerTransaction.commit();
            pictureTransaction = getSupportFragmentManager().beginTransaction();
            pictureTransaction.remove(pictureFragment);
            pictureTransaction.commit();
            // Same choice of ad as during the test, but if nothing is shown InfoActivity opens at
            // once; when an ad is shown, opening it is left to unityListener or to the first
            // method of interstitialListener.
            int random = (int) (Math.random() * 100);
            if (interstitialAd != null && UnityAds.isReady(placementId)) {
                if(random < 50) {
                    if (interstitialAd != null) {
                        interstitialAd.d(TestActivity.this); // показ
                    } else {
                        openInfoActivity();
                    }
                } else {
                    if (UnityAds.isReady(placementId) )UnityAds.show(this, placementId);
                    else {
                        openInfoActivity();
                    }
                }
            } else {
                if (UnityAds.isReady(placementId) ){
                    if (UnityAds.isReady(placementId) )UnityAds.show(this, placementId);
                    else {
                        openInfoActivity();
                    }
                }
                else if (interstitialAd != null) {
                    interstitialAd.d(TestActivity.this); // показ
                } else if (interstitialAd == null ) {
                    openInfoActivity();
                }
            }
        }
    }
}
