/*
 * Runs the app's main menu for three tests, whose coins, positions, answer strings, archives and
 * results live in static CoinState fields. onCreate loads those fields from preferences and
 * applies first-launch defaults. Buttons and drawer items open a subjects dialog, and its callback
 * resets, continues or reviews the chosen test. Test runs go to TestActivity, and onActivityResult
 * writes their outcome back into CoinState. Because savePreferences writes every field at once,
 * CoinState is loaded before the first save in onCreate so stored values are not overwritten by
 * defaults.
 */
package valrovex.eugene.testiqhuge;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.RemoteException;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import c.b.b.a.e.a.ad;
import c.b.b.a.e.a.d3;
import c.b.b.a.e.a.m1;
import c.b.b.a.e.a.n1;
import c.b.b.a.e.a.o1;
import c.b.b.a.e.a.p1;
import c.b.b.a.e.a.qt2;
import c.b.b.a.e.a.v2;
import c.b.b.a.e.a.wc;
import c.b.b.a.e.a.wm;

import com.google.android.material.navigation.NavigationView;

import app.ui.CoinState;
import app.ui.CoinsDialog;
import app.ui.CustomToast;
import app.ui.FontCache;
import app.ui.GameCountdownTimer;
import app.ui.RatingDialogFragment;
import app.ui.StyledTypefaceSpan;
import app.ui.SubjectsDialogFragment;


/**
 * Main menu screen. It keeps the progress of three tests in CoinState and saves all of it to the
 * "IQ1HUGE" preferences file after every change.
 */
public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener,
        CoinsDialog.CoinsDialogListener,
        SubjectsDialogFragment.SubjectSelectListener,
        RatingDialogFragment.RatingListener {

    /**
     * Request code for every TestActivity launch; onActivityResult only reads results that carry
     * it.
     */
    static final int START_ACTIVITY = 1;

    /**
     * Assigned in onCreate and again on each savePreferences call, both times from the same
     * "IQ1HUGE" file.
     */
    public SharedPreferences prefs;

    //start a test over
    public Button startButton;
    //continue a test
    public Button continueButton;
    //answers
    public Button answerButton;
    //information
    public Button infoButton;

    /**
     * Loaded once in onCreate and started on all four buttons, which therefore share one animation
     * instance.
     */
    public Animation rotateAnimation;

    /**
     * Clicks on this image are handled like the start button.
     */
    public ImageView imageView;

    public TextView titleText;

    /**
     * The drawer's second top-level item, taken by index in onCreate; updateMenuState shows and
     * hides it together with continueButton.
     */
    public MenuItem continueMenuItem;

    //use custom font
    public TextView navTitleText;

    public DialogFragment dialogFragment = null;
    //выбор диалогового окна
    public DialogFragment subjectsDialog = null;

    //Dialog
    public DialogFragment ratingDialog = null;

    //counting seconds
    public CountDownTimer countDownTimer = null;
    /**
     * Set by startTimer; onResume checks it to decide whether to start a countdown again after
     * onPause cancelled one.
     */
    public boolean timerPending;
    /**
     * The duration last passed to startTimer, which onResume hands back to it.
     */
    public long timerRemaining;

    public View decorView;
    public NavigationView navigationView;

    //rating for routing
    public int startCount = 0;

    /**
     * Continue is shown only when at least one of the three tests has progress. The drawer item
     * follows the same rule, so continueMenuItem must be assigned before the first call.
     */
    public void updateMenuState() {
        //invisible part
        if (CoinState.positionIQ1 > 0 || CoinState.positionIQ2 > 0 || CoinState.positionIQ3 > 0) {
            continueButton.setEnabled(true);
            continueButton.setVisibility(View.VISIBLE);
            continueMenuItem.setEnabled(true);
            continueMenuItem.setVisible(true);
        } else {
            // GONE rather than INVISIBLE, so the button takes no layout space while no test has
            // progress.
            continueButton.setEnabled(false);
            continueButton.setVisibility(View.GONE);
            continueMenuItem.setEnabled(false);
            continueMenuItem.setVisible(false);
        }
    }

    /**
     * Passes the dialog's mode, 1 to 3, under "MYCHOICE". The tag lets the fragment manager find
     * this dialog again.
     */
    public void showSubjectsDialog(int mode) {
        // A new fragment is built on each call; setCancelable(false) stops back presses and
        // outside touches from dismissing it.
        subjectsDialog = new SubjectsDialogFragment();
        subjectsDialog.setCancelable(false);
        // The mode goes into the arguments bundle rather than a field, so the fragment still has
        // it if it is recreated.
        Bundle args = new Bundle();
        args.putInt("MYCHOICE", mode);
        subjectsDialog.setArguments(args);
        subjectsDialog.show(getSupportFragmentManager(), "dlgDialogSubjects");
    }


    /**
     * Clears the answer string and the position of one test only. Values other than 1 to 3 clear
     * nothing but still save.
     */
    public void resetTest(int numIQ) {
        //StrIQ
        switch (numIQ) {
            // Only the answer string and position are cleared; the archive string stays, so mode 3
            // can still show it after a reset.
            case 1:
                CoinState.answersIQ1 = "";
                CoinState.positionIQ1 = 0;
                break;

            case 2:
                CoinState.answersIQ2 = "";
                CoinState.positionIQ2 = 0;
                break;

            case 3:
                CoinState.answersIQ3 = "";
                CoinState.positionIQ3 = 0;
                break;
        }
        savePreferences();
    }


    /**
     * Creates the typeface from assets on every call and spans the whole title, from 0 to its
     * length, so every character of the item uses it.
     */
    public final void applyMenuFont(MenuItem mi) {
        String fontFileName = "cg_bolt.ttf";
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/" + fontFileName);
        SpannableString newTitle = new SpannableString(mi.getTitle());
        newTitle.setSpan(new StyledTypefaceSpan("", tf), 0, newTitle.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        mi.setTitle(newTitle);
    }


    /**
     * Each test sends its own fields under the same shared keys (ChoiceNumber, StrIQ, StrArch).
     * Any other numIQ starts nothing.
     */
    public void startTest(int numIQ) {
        // Every case starts TestActivity with START_ACTIVITY, so its result comes back through
        // onActivityResult.
        Intent createTestIntent = new Intent(this, TestActivity.class);
        // sending data to another Activity
        switch (numIQ) {
            case 1:
                // After resetTest, as in mode 1, ChoiceNumber is 0 and StrIQ is empty for the
                // chosen test.
                createTestIntent.putExtra("NumIQ", 1);
                createTestIntent.putExtra("ChoiceNumber", CoinState.positionIQ1);
                createTestIntent.putExtra("StrIQ", CoinState.answersIQ1);
                createTestIntent.putExtra("StrArch", CoinState.archiveIQ1);
                startActivityForResult(createTestIntent, START_ACTIVITY);
                break;

            case 2:
                createTestIntent.putExtra("NumIQ", 2);
                createTestIntent.putExtra("ChoiceNumber", CoinState.positionIQ2);
                createTestIntent.putExtra("StrIQ", CoinState.answersIQ2);
                createTestIntent.putExtra("StrArch", CoinState.archiveIQ2);
                startActivityForResult(createTestIntent, START_ACTIVITY);
                break;

            case 3:
                createTestIntent.putExtra("NumIQ", 3);
                createTestIntent.putExtra("ChoiceNumber", CoinState.positionIQ3);
                createTestIntent.putExtra("StrIQ", CoinState.answersIQ3);
                createTestIntent.putExtra("StrArch", CoinState.archiveIQ3);
                startActivityForResult(createTestIntent, START_ACTIVITY);
                break;
        }
    }

    //hide menu block
    public void hideSystemUi(View view){
        // Low profile dims the bar icons, and layout stable keeps the content size fixed as the
        // bars hide and show.
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
        | View.SYSTEM_UI_FLAG_FULLSCREEN //убираем статус бар
        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY // не будет появлятся при касании
        );
    }

    //CountDownTimer
    public final void startTimer(long timeInFuture) {

        // Recorded before the timer starts so that onResume can start it again after onPause
        // cancels it.
        timerPending = true;
        timerRemaining = timeInFuture;

        // A running timer is cancelled before the new one is created, so this method never leaves
        // two of its timers ticking.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // Ticks every 50 ms over timeInFuture ms; onCreate's startTimer(3000) gives about 60
        // ticks.
        countDownTimer = new GameCountdownTimer(this, timeInFuture, 50L);
        countDownTimer.start();
    }

    public void savePreferences() {
        // Record settings
        prefs = this.getSharedPreferences("IQ1HUGE", Context.MODE_PRIVATE);
        // The file is reopened on each call, so saving does not depend on prefs having been set
        // earlier.
        SharedPreferences.Editor ed = prefs.edit();
        // FIRST_START holds startedBefore, which is true once the first-launch block has run.
        ed.putBoolean("FIRST_START", CoinState.startedBefore);

        //coins
        ed.putInt("SAVED_COINS", CoinState.coinCount);
        //last test number
        ed.putInt("SAVED_NUMIQ_IQ1", CoinState.testNumber);
        //test 1
        ed.putInt("SAVED_POSITION_IQ1", CoinState.positionIQ1);
        ed.putString("SAVED_IQSTR_IQ1", CoinState.answersIQ1);
        ed.putString("SAVED_ARCH_IQ1", CoinState.archiveIQ1);
        ed.putInt("SAVED_IQREZ_IQ1", CoinState.resultIQ1);
        //test 2
        ed.putInt("SAVED_POSITION_IQ2", CoinState.positionIQ2);
        ed.putString("SAVED_IQSTR_IQ2", CoinState.answersIQ2);
        ed.putString("SAVED_ARCH_IQ2", CoinState.archiveIQ2);
        ed.putInt("SAVED_IQREZ_IQ2", CoinState.resultIQ2);
        //test 3
        ed.putInt("SAVED_POSITION_IQ3", CoinState.positionIQ3);
        ed.putString("SAVED_IQSTR_IQ3", CoinState.answersIQ3);
        ed.putString("SAVED_ARCH_IQ3", CoinState.archiveIQ3);
        ed.putInt("SAVED_IQREZ_IQ3", CoinState.resultIQ3);

        //fire on dialog
        ed.putBoolean("STOP_OZEN", CoinState.ratingDone);

        // Launch counter that onCreate reads back and increments; it decides when the rating
        // dialog appears.
        ed.putInt("QUANTITY_START", startCount);
        // commit writes synchronously, so the values are in the file before the caller goes on.
        ed.commit();
    }

    //interface RatingListener
    @Override
    public void onRatingChosen(int rating) {
        // The reward is paid once. After STOP_OZEN (ratingDone) is true, even a rating of 4 or 5
        // only shows the no-coins message.
        if ((rating >= 4) && (!CoinState.ratingDone)) {
            CoinState.ratingDone = true; // no more dialogs
            //show a message confirming the award
            CustomToast.makeMessageToast(this, getResources().getString(R.string.textAddCoins), Toast.LENGTH_LONG).show();
            // Example: with 2 coins, a rating of 5 gives 2 + 7 = 9, saved at once.
            CoinState.coinCount += 7;
            savePreferences();
        } else {
            //show a message denying an award
            CustomToast.makeMessageToast(this, getResources().getString(R.string.textNoCoins), Toast.LENGTH_LONG).show();
        }
    }


    //we receive counters from a dialog
    @Override
    public void onCoinsUpdated(int totalCoins) {
        // The dialog's value replaces the count outright rather than being added to it.
        CoinState.coinCount = totalCoins;

        savePreferences();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == START_ACTIVITY) {
            // Only result code 888 brings new state; with any other code CoinState is left as it
            // was, but the menu is still refreshed below.
            if (resultCode == 888) {
                // If an extra is missing, the fallbacks are 1 coin, progress 1 and a result of 60
                // (no result).
                CoinState.coinCount = data.getIntExtra("Coins", 1);

                // The test number picks which of the three slots gets the returned strings. A
                // missing NumIQ means test 1, and a number outside 1 to 3 updates only the coins.
                int numIQ = data.getIntExtra("NumIQ", 1);

                switch (numIQ) {
                    case 1:
                        CoinState.positionIQ1 = data.getIntExtra("progress", 1);
                        CoinState.answersIQ1 = data.getStringExtra("StrIQ");
                        CoinState.archiveIQ1 = data.getStringExtra("StrArch");
                        CoinState.resultIQ1 = data.getIntExtra("writeMyIQ", 60);
                        break;

                    case 2:
                        CoinState.positionIQ2 = data.getIntExtra("progress", 1);
                        CoinState.answersIQ2 = data.getStringExtra("StrIQ");
                        CoinState.archiveIQ2 = data.getStringExtra("StrArch");
                        CoinState.resultIQ2 = data.getIntExtra("writeMyIQ", 60);
                        break;

                    case 3:
                        CoinState.positionIQ3 = data.getIntExtra("progress", 1);
                        CoinState.answersIQ3 = data.getStringExtra("StrIQ");
                        CoinState.archiveIQ3 = data.getStringExtra("StrArch");
                        CoinState.resultIQ3 = data.getIntExtra("writeMyIQ", 60);
                        break;
                }
                // Saved at once, so the new progress and coins outlive the process.
                savePreferences();
            }
            // Runs for every result of this request, so Continue appears as soon as a test reports
            // a position above 0.
            updateMenuState();
        }
    }

    //custom navigation menu
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back first closes an open drawer; only when the drawer is shut does the activity handle
        // it the usual way.
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Each drawer item does what its button does, then the drawer closes.
        switch (item.getItemId()) {
            case R.id.nav_start:
                onClick(startButton);
                break;

            case R.id.nav_continue:
                onClick(continueButton);
                break;

            case R.id.nav_answers:
                onClick(answerButton);
                break;

            case R.id.nav_info:
                onClick(infoButton);
                break;
        }
        // The drawer closes after any item, even one with no matching case; returning true marks
        // the item as selected.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        return true;
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            // Each button opens the subjects dialog in its mode: B1 and the image start a test over
            // (1), B1Continue continues it (2) and bAnswer shows its answers (3).
            case R.id.bAnswer:
                showSubjectsDialog(3);
                break;

            case R.id.B1:
                showSubjectsDialog(1);
                break;

            case R.id.B1Continue:
                showSubjectsDialog(2);
                break;

            // Info opens ChoiceActivityInfo directly, with no dialog and no extras.
            case R.id.bxAnswer:
                Intent createInfoIntent = new Intent(this, ChoiceActivityInfo.class);
                startActivity(createInfoIntent);
                break;

            case R.id.iV1:
                showSubjectsDialog(1);
                break;

            // Any other view that has this listener does nothing.
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        decorView = getWindow().getDecorView();

        // Mobile Ads SDK initialization
        c.b.b.a.a.y.c_2 initListener = new c.b.b.a.a.y.c_2() {
            // The callback body is empty, so the status it receives is ignored.
            @Override
            public void a(c.b.b.a.a.y.b_2 status) {}
        };
        p1 settingManager = p1.a();
        // The checks and the assignment below run under one lock, and the last branch sets the
        // first field it tests. Later calls therefore add their listener instead of repeating the
        // setup.
        synchronized (settingManager.b) {
            if (settingManager.d) {
                p1.a().a.add(initListener);
            } else if (settingManager.e) {
                settingManager.c();
            } else {
                settingManager.d = true;
                p1.a().a.add(initListener);
                try {
                    if (wc.b == null) {
                        wc.b = new wc();
                    }
                    wc.b.a(this, null);
                    settingManager.d(this);
                    settingManager.c_4.C0(new o1(settingManager));
                    settingManager.c_4.l2(new ad());
                    settingManager.c_4.b();
                    settingManager.c_4.k0(null, new c.b.b.a.c.b_2<>(null));
                    d3.a(this);
                    v2<Boolean> initFlag = d3.Y2;
                    if (!qt2.j.f.a(initFlag).booleanValue() && !settingManager.b().endsWith("0")) {
                        c.b.b.a.a.x.a_2.D2("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        settingManager.g = new n1(settingManager);
                        wm.b.post(new m1(settingManager, initListener));
                    }
                } catch (RemoteException exception) {
                    // A RemoteException is only logged and onCreate carries on, so the menu still
                    // loads when this setup fails.
                    c.b.b.a.a.x.a_2.X2("MobileAdsSettingManager initialization failed", exception);
                }
            }
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The toolbar's first child must be the title TextView; any other view there makes this
        // cast throw.
        TextView titleView = (TextView) toolbar.getChildAt(0);
        int fontSizeToolbar = getResources().getDimensionPixelSize(R.dimen.fontSizetoolbar);
        // COMPLEX_UNIT_PX because getDimensionPixelSize has already turned the dimension into
        // pixels; a scaled unit here would scale it twice.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSizeToolbar);
        titleView.setTypeface(FontCache.loadTypeface(this, getString(R.string.font_cg_bolt)));
        getSupportActionBar().setTitle(getResources().getString(R.string.mainTitleUp));

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // register the toggle as a drawer listener
        drawer.addDrawerListener(toggle);
        // sync the toggle with the drawer state
        toggle.syncState();

        navigationView = findViewById(R.id.nav_view);

        // Only the first header view is styled; its two text views both get the font named by
        // font_1.
        View header = navigationView.getHeaderView(0);
        TextView headerTitle = header.findViewById(R.id.nav_header_title);
        headerTitle.setTypeface(FontCache.loadTypeface(this, getString(R.string.font_1)));
        navTitleText = header.findViewById(R.id.nav_title);
        navTitleText.setTypeface(FontCache.loadTypeface(this, getString(R.string.font_1)));

        //Launching the application for the first time
        prefs = getSharedPreferences("IQ1HUGE", Context.MODE_PRIVATE);
        // On a fresh install every read falls back to its default: false flag, 3 coins, test 1,
        // positions 0, empty strings, results 60, no rating and 0 launches.
        CoinState.startedBefore = prefs.getBoolean("FIRST_START", false);

        // Getting preferences
        //coins
        CoinState.coinCount = prefs.getInt("SAVED_COINS", 3);
        //last test number
        CoinState.testNumber = prefs.getInt("SAVED_NUMIQ_IQ1", 1);
        //test 1
        CoinState.positionIQ1 = prefs.getInt("SAVED_POSITION_IQ1", 0);
        CoinState.answersIQ1 = prefs.getString("SAVED_IQSTR_IQ1", "");
        CoinState.archiveIQ1 = prefs.getString("SAVED_ARCH_IQ1", "");
        CoinState.resultIQ1 = prefs.getInt("SAVED_IQREZ_IQ1", 60);
        //test 2
        CoinState.positionIQ2 = prefs.getInt("SAVED_POSITION_IQ2", 0);
        CoinState.answersIQ2 = prefs.getString("SAVED_IQSTR_IQ2", "");
        CoinState.archiveIQ2 = prefs.getString("SAVED_ARCH_IQ2", "");
        CoinState.resultIQ2 = prefs.getInt("SAVED_IQREZ_IQ2", 60);
        //test 3
        CoinState.positionIQ3 = prefs.getInt("SAVED_POSITION_IQ3", 0);
        CoinState.answersIQ3 = prefs.getString("SAVED_IQSTR_IQ3", "");
        CoinState.archiveIQ3 = prefs.getString("SAVED_ARCH_IQ3", "");
        CoinState.resultIQ3 = prefs.getInt("SAVED_IQREZ_IQ3", 60);
        // other preferences
        CoinState.ratingDone = prefs.getBoolean("STOP_OZEN", false);
        //рейтинг
        startCount = prefs.getInt("QUANTITY_START", 0);

        // On first launch the coins become 2, which overrides the default of 3 read above. The
        // positions of the three tests are cleared and their results set to 60 (no result), and
        // the flag is set so this runs once.
        if (!CoinState.startedBefore) {
            CoinState.coinCount = 2;
            CoinState.startedBefore = true;
            CoinState.positionIQ1 = 0;
            CoinState.positionIQ2 = 0;
            CoinState.positionIQ3 = 0;
            CoinState.resultIQ1 = 60;
            CoinState.resultIQ2 = 60;
            CoinState.resultIQ3 = 60;

            // Both saves write every field; the second one also stores the incremented launch
            // count.
            savePreferences();
        }
        // Counts each onCreate of this activity; for example, a stored 2 becomes 3 here, and the
        // rating dialog is shown further down.
        startCount++;
        savePreferences();


        Menu menu = navigationView.getMenu();
//если subMenu.size() == 0 будет сбой
        for (int i = 0; i < menu.size(); i++) {
            MenuItem mi = menu.getItem(i);
            //for aapplying a font to subMenu ...
            SubMenu subMenu = mi.getSubMenu();
            // Submenu items are styled before their parent item, and the parent item gets the font
            // as well.
            if (subMenu != null && subMenu.size() > 0) {
                for (int j = 0; j < subMenu.size(); j++) {
                    MenuItem subMenuItem = subMenu.getItem(j);
                    applyMenuFont(subMenuItem);
                }
            }
            //the font on the top-level menu items
            applyMenuFont(mi);
        }

        navigationView.setNavigationItemSelectedListener(this);

        titleText = findViewById(R.id.tV2);
        titleText.setTypeface(FontCache.loadTypeface(this, "fonts/cg_bolt.ttf"));
        // %S formats the string in upper case, so the title is shown in capitals.
        titleText.setText(String.format("%S", getResources().getString(R.string.textMain)));

        startButton = findViewById(R.id.B1);
        startButton.setTypeface(FontCache.loadTypeface(this, "fonts/cg_bolt.ttf"));
        startButton.setOnClickListener(this);

        continueButton = findViewById(R.id.B1Continue);
        continueButton.setTypeface(FontCache.loadTypeface(this, "fonts/cg_bolt.ttf"));
        continueButton.setOnClickListener(this);

        answerButton = findViewById(R.id.bAnswer);
        answerButton.setTypeface(FontCache.loadTypeface(this, "fonts/cg_bolt.ttf"));
        answerButton.setOnClickListener(this);

        infoButton = findViewById(R.id.bxAnswer);
        infoButton.setTypeface(FontCache.loadTypeface(this, "fonts/cg_bolt.ttf"));
        infoButton.setOnClickListener(this);

        // Index 1 must be the Continue item in the drawer menu. updateMenuState needs both this
        // and continueButton, so it is called only once both are set.
        continueMenuItem = menu.getItem(1);
        updateMenuState();

        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate);

        startButton.startAnimation(rotateAnimation);
        continueButton.startAnimation(rotateAnimation);
        answerButton.startAnimation(rotateAnimation);
        infoButton.startAnimation(rotateAnimation);

        imageView = findViewById(R.id.iV1);
        imageView.setOnClickListener(this);

        // Starts a 3000 ms countdown run by GameCountdownTimer, then shows a long greeting toast.
        startTimer(3000);
        CustomToast.makeMessageToast(this, getResources().getString(R.string.textGoodDay), Toast.LENGTH_LONG).show();

        // Equality, not >=, so the dialog shows only on the launch where the count becomes exactly
        // 3; a count of 4 or more skips it.
        if (startCount == 3) {
            ratingDialog = new RatingDialogFragment();
            ratingDialog.show(getSupportFragmentManager(), "dlgOzen");
        }
    }

    @Override
    public void onDestroy() {
        // Saves on destroy as well; since every field is written, the latest coins, positions and
        // launch count are kept.
        savePreferences();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Stops the ticks while paused; onResume starts a new timer if timerPending is still true.
        countDownTimer.cancel();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (timerPending) {
            startTimer(timerRemaining);
        }
    }

    @Override
    public void onSubjectSelected(int numIQ, int mode) {
        // Mode 1 and any unknown value start the test over. Mode 2 continues it. Mode 3 opens
        // ChoiceActivity.
        switch (mode) {
            case 1:
                resetTest(numIQ);
                startTest(numIQ);
                break;

            case 2:
                startTest(numIQ);
                break;

            case 3:
                // Mode 3 sends only NumIQ and one string, with no position and no request code.
                Intent answersIntent = new Intent(this, ChoiceActivity.class);

                switch (numIQ) {
                    case 1:
                        answersIntent.putExtra("NumIQ", 1);
                        // A non-empty archive takes priority. For example, archive "" with answers
                        // "abc" sends "abc", while archive "xyz" sends "xyz".
                        if (CoinState.archiveIQ1.isEmpty())
                            answersIntent.putExtra("StrIQ", CoinState.answersIQ1);
                        else answersIntent.putExtra("StrIQ", CoinState.archiveIQ1);
                        break;

                    case 2:
                        answersIntent.putExtra("NumIQ", 2);
                        if (CoinState.archiveIQ2.isEmpty())
                            answersIntent.putExtra("StrIQ", CoinState.answersIQ2);
                        else
                            answersIntent.putExtra("StrIQ", CoinState.archiveIQ2);
                        break;

                    case 3:
                        answersIntent.putExtra("NumIQ", 3);
                        if (CoinState.archiveIQ3.isEmpty())
                            answersIntent.putExtra("StrIQ", CoinState.answersIQ3);
                        else
                            answersIntent.putExtra("StrIQ", CoinState.archiveIQ3);
                        break;
                }
                // With a numIQ outside 1 to 3, ChoiceActivity still opens, but with no extras.
                startActivity(answersIntent);
                break;

            default:
                resetTest(numIQ);
                startTest(numIQ);
                break;
        }

    }

}
