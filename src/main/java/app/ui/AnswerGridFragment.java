/*
 * Shows a grid of 50 numbered answer buttons for one test, plus a coins button, and charges one
 * coin from the shared CoinState.coinCount the first time each question's answer is opened.
 * onAttach binds the host activity as AnswerGridCallback. onCreateView builds the buttons, colours
 * each one from answered[] and starts a rewarded ad load. onClick maps each button id to
 * answerQuestion(n), which updates the answered flags, coin count and label, tells the host, and
 * starts GoodAnswerActivity with testNumber and n. The coins button, once enabled, shows the ad,
 * and its reward handler adds to the shared count and refreshes the label.
 */
package app.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import c.b.b.a.a.f;
import c.b.b.a.a.l;
import c.b.b.a.a.m;
import c.b.b.a.a.p;
import c.b.b.a.a.f0.a_2;
import c.b.b.a.a.f0.b_2;
import c.b.b.a.a.f0.c_2;
import c.b.b.a.e.a.sj;

import valrovex.eugene.testiqhuge.GoodAnswerActivity;
import valrovex.eugene.testiqhuge.R;

/*
Фреймент содержит сетку из  50 кнопок для ответов.
 */

public class AnswerGridFragment extends Fragment implements View.OnClickListener {

//Интерфейс callback
    public AnswerGridCallback host;
    /**
     * Indexed by question number minus one; true means the coin for that question is already
     * spent, so opening it again is free. Only answerQuestion sets it, and onCreateView reads it
     * to pick each button's background.
     */
    public boolean[]  answered = new boolean[50];
    /**
     * Sent to GoodAnswerActivity as the NumIQ extra; it stays 1 unless other code assigns this
     * public field before an answer is opened.
     */
    public int testNumber = 1;
    public TextView coinsLabel;
    public Button coinsButton;
    /**
     * Filled in onCreateView so that answerButtons[n - 1] is the button for question n;
     * answerQuestion relies on that mapping to recolour the pressed button.
     */
    public Button []  answerButtons = new Button[50];
    /**
     * Scratch reference reused by the setup loop and by answerQuestion; it only holds whichever
     * button was handled last and nothing reads it as state.
     */
    public Button currentButton;

    /**
     * Non-null only between a successful load and the next call into adCallback; onClick shows the
     * ad only when this is set, and loadRewardedAd starts a new load only when it is null.
     */
    public b_2 rewardedAd;
    /**
     * Attached to each newly loaded ad in loadRewardedAd; both of its handlers clear rewardedAd,
     * and a() also disables the coins button and requests the next ad.
     */
    public l adCallback;

    /*
This interface must be implemented by activities that contain this
fragment to allow an interaction in this fragment to be communicated
to the activity
 */
    public interface AnswerGridCallback {
        /**
         * Called with the new total after each change this fragment makes to CoinState.coinCount,
         * both when a coin is spent and after a reward.
         */
        void onCoinsChanged(int numberOfCoins);
        /**
         * Called with true at the start of every onClick, before the pressed id is examined, so
         * the coins button triggers it too.
         */
        public void onGridButtonPressed(boolean pressed);
    }

    /*
  Контекст, к которому присоединяется фрагмент, должен реализовать AnswerGridCallback
  */
    public void attachHost(Context context) {
        // A context that does not implement the callback fails here, at attach time, with a
        // message naming that context, rather than later on the first click.
        try {
            host = (AnswerGridCallback) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement AnswerGridCallback");
        }
    }

    /**
     * On M and later, the host is bound through this Context overload; the version check in the
     * Activity overload below keeps that overload from binding there.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        /*Связываем создаваемый фрагмент
          с интерфейсом AnswerGridCallback
         */
        attachHost(context);
    }

    /**
     * Deprecated overload; the version check restricts its binding to releases below M.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
       /* Связываем создаваемый фрагмент
         с интерфейсом AnswerGridCallback
        */
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            attachHost(activity);
        }
    }


    // Конструктор
    public AnswerGridFragment() {
        // Required empty public constructor
    }

    /**
     * Every view reference is looked up again each time the view is created; answered[] lives on
     * the fragment, so the buttons keep their colours when the view is rebuilt.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
       View viewOfAnswerGrid = inflater.inflate(R.layout.fragment_good, container, false);


        // The label is the coins string, a space and the count, upper-cased by the %S conversion;
        // for example, a resource text of "coins:" with a count of 5 shows "COINS: 5".
        coinsLabel = viewOfAnswerGrid.findViewById(R.id.tVFrCoins);
        Typeface face = FontCache.loadTypeface(getActivity(), "fonts/cg_bolt.ttf");
        coinsLabel.setTypeface(face);
        coinsLabel.setText(String.format("%S", getResources().getString(R.string.textManyTextCoins) + " " + CoinState.coinCount));


        // The coins button starts disabled with the plain background and becomes usable only once
        // an ad is held.
        coinsButton = viewOfAnswerGrid.findViewById(R.id.BCoins);
        Typeface faceBalanceButton = FontCache.loadTypeface(getActivity(), "fonts/cg_bolt.ttf");
        coinsButton.setTypeface(faceBalanceButton);
        coinsButton.setBackground(getResources().getDrawable(R.drawable.button_info_selector));
        coinsButton.setEnabled(false);
        coinsButton.setOnClickListener(this);

        // a() clears rewardedAd, resets the coins button and asks for the next ad, so a new ad is
        // requested after each use; b() only clears rewardedAd and leaves the button as it was.
        adCallback = new l() {
            @Override
            public void a() {
                rewardedAd = null;
                if (coinsButton != null ) {
                    coinsButton.setBackground(getResources().getDrawable(R.drawable.button_info_selector));
                    coinsButton.setEnabled(false);
                }
                loadRewardedAd(getString(R.string.ad_unit_id_rewarded));
            }

            @Override
            public void b() {
                rewardedAd = null;
            }
        };

        // The load result arrives through the callbacks in loadRewardedAd; the check below enables
        // the button at once only if rewardedAd is already set, for example when an earlier load
        // on this fragment succeeded before the view was rebuilt.
        loadRewardedAd(getString(R.string.ad_unit_id_rewarded));
        if (rewardedAd != null){
            coinsButton.setBackground(getResources().getDrawable(R.drawable.myb_states));
            coinsButton.setEnabled(true);
        }
        else {
            coinsButton.setBackground(getResources().getDrawable(R.drawable.button_info_selector));
            coinsButton.setEnabled(false);
        }

        // Finds the 50 answer buttons by id; the array literal below orders them so that index ii
        // holds button cB(ii+1).
        final Button cB01 = viewOfAnswerGrid.findViewById(R.id.cB01);
        final Button cB02 = viewOfAnswerGrid.findViewById(R.id.cB02);
        final Button cB03 = viewOfAnswerGrid.findViewById(R.id.cB03);
        final Button cB04 = viewOfAnswerGrid.findViewById(R.id.cB04);
        final Button cB05 = viewOfAnswerGrid.findViewById(R.id.cB05);
        final Button cB06 = viewOfAnswerGrid.findViewById(R.id.cB06);
        final Button cB07 = viewOfAnswerGrid.findViewById(R.id.cB07);
        final Button cB08 = viewOfAnswerGrid.findViewById(R.id.cB08);
        final Button cB09 = viewOfAnswerGrid.findViewById(R.id.cB09);
        final Button cB10 = viewOfAnswerGrid.findViewById(R.id.cB10);
        final Button cB11 = viewOfAnswerGrid.findViewById(R.id.cB11);
        final Button cB12 = viewOfAnswerGrid.findViewById(R.id.cB12);
        final Button cB13 = viewOfAnswerGrid.findViewById(R.id.cB13);
        final Button cB14 = viewOfAnswerGrid.findViewById(R.id.cB14);
        final Button cB15 = viewOfAnswerGrid.findViewById(R.id.cB15);
        final Button cB16 = viewOfAnswerGrid.findViewById(R.id.cB16);
        final Button cB17 = viewOfAnswerGrid.findViewById(R.id.cB17);
        final Button cB18 = viewOfAnswerGrid.findViewById(R.id.cB18);
        final Button cB19 = viewOfAnswerGrid.findViewById(R.id.cB19);
        final Button cB20 = viewOfAnswerGrid.findViewById(R.id.cB20);
        final Button cB21 = viewOfAnswerGrid.findViewById(R.id.cB21);
        final Button cB22 = viewOfAnswerGrid.findViewById(R.id.cB22);
        final Button cB23 = viewOfAnswerGrid.findViewById(R.id.cB23);
        final Button cB24 = viewOfAnswerGrid.findViewById(R.id.cB24);
        final Button cB25 = viewOfAnswerGrid.findViewById(R.id.cB25);
        final Button cB26 = viewOfAnswerGrid.findViewById(R.id.cB26);
        final Button cB27 = viewOfAnswerGrid.findViewById(R.id.cB27);
        final Button cB28 = viewOfAnswerGrid.findViewById(R.id.cB28);
        final Button cB29 = viewOfAnswerGrid.findViewById(R.id.cB29);
        final Button cB30 = viewOfAnswerGrid.findViewById(R.id.cB30);
        final Button cB31 = viewOfAnswerGrid.findViewById(R.id.cB31);
        final Button cB32 = viewOfAnswerGrid.findViewById(R.id.cB32);
        final Button cB33 = viewOfAnswerGrid.findViewById(R.id.cB33);
        final Button cB34 = viewOfAnswerGrid.findViewById(R.id.cB34);
        final Button cB35 = viewOfAnswerGrid.findViewById(R.id.cB35);
        final Button cB36 = viewOfAnswerGrid.findViewById(R.id.cB36);
        final Button cB37 = viewOfAnswerGrid.findViewById(R.id.cB37);
        final Button cB38 = viewOfAnswerGrid.findViewById(R.id.cB38);
        final Button cB39 = viewOfAnswerGrid.findViewById(R.id.cB39);
        final Button cB40 = viewOfAnswerGrid.findViewById(R.id.cB40);
        final Button cB41 = viewOfAnswerGrid.findViewById(R.id.cB41);
        final Button cB42 = viewOfAnswerGrid.findViewById(R.id.cB42);
        final Button cB43 = viewOfAnswerGrid.findViewById(R.id.cB43);
        final Button cB44 = viewOfAnswerGrid.findViewById(R.id.cB44);
        final Button cB45 = viewOfAnswerGrid.findViewById(R.id.cB45);
        final Button cB46 = viewOfAnswerGrid.findViewById(R.id.cB46);
        final Button cB47 = viewOfAnswerGrid.findViewById(R.id.cB47);
        final Button cB48 = viewOfAnswerGrid.findViewById(R.id.cB48);
        final Button cB49 = viewOfAnswerGrid.findViewById(R.id.cB49);
        final Button cB50 = viewOfAnswerGrid.findViewById(R.id.cB50);

        Button[] answerButtonsLocal = {cB01, cB02, cB03, cB04, cB05, cB06, cB07, cB08, cB09, cB10,
                cB11, cB12, cB13, cB14, cB15, cB16, cB17, cB18, cB19, cB20,
                cB21, cB22, cB23, cB24, cB25, cB26, cB27, cB28, cB29, cB30,
                cB31, cB32, cB33, cB34, cB35, cB36, cB37, cB38, cB39, cB40,
                cB41, cB42, cB43, cB44, cB45,cB46,cB47, cB48, cB49, cB50};


        // For all 50 slots, this copies the button into the field array, labels it, colours it by
        // answered[ii] and routes its clicks to onClick.
        for (int ii = 0; ii < 50; ii++) {

            answerButtons [ii] = answerButtonsLocal [ii];
            currentButton = answerButtons [ii];
            String tempText;
            // Two-digit labels: ii from 0 to 8 gives "01" to "09", ii 9 gives "10", and ii 49
            // gives "50".
            if (ii <= 8) {
                tempText = "0" + String.valueOf(ii + 1);
            } else {
                tempText = String.valueOf(ii + 1);
            }
            // Answered questions get the info background and unanswered ones the danger
            // background; answerQuestion switches a button to the info background when its coin is
            // spent.
            if (answered [ii]) {
                currentButton.setBackground(getResources().getDrawable(R.drawable.button_info_selector));
            } else
                currentButton.setBackground(getResources().getDrawable(R.drawable.button_danger_selector));
            currentButton.setTypeface(FontCache.loadTypeface(getActivity(), "fonts/cg_bolt.ttf"));
            currentButton.setText(tempText);
            currentButton.setOnClickListener(this);

        }

        return viewOfAnswerGrid;
    }

    /**
     * Refreshes the label when the screen comes back, for example from GoodAnswerActivity, because
     * the shared count can change while this fragment is not in front.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (coinsLabel != null){
            coinsLabel.setText(String.format("%S", getResources().getString(R.string.textManyTextCoins) + " " + CoinState.coinCount));
        }
    }

    /**
     * Looks the label up through getView() rather than through the coinsLabel field; it is called
     * from the reward handler after the count has been raised.
     */
    public void refreshCoinsLabel(){
        TextView tVFrCoins = getView().findViewById(R.id.tVFrCoins);
        if (tVFrCoins != null)
            tVFrCoins.setText(String.format("%S", getResources().getString(R.string.textManyTextCoins) + " " + CoinState.coinCount));
    }

    /**
     * questionNum runs from 1 to 50 and indexes answered[] and answerButtons[] at questionNum - 1.
     * With no coins left, an unanswered question is refused with a toast; an answered one still
     * opens for free. For example, with a count of 3 and question 7 unanswered, the count becomes
     * 2, answered[6] becomes true and the host is notified; pressing 7 again leaves the count at
     * 2.
     */
    public void answerQuestion(int questionNum){
        int numOfCoins = CoinState.coinCount;
        if ((numOfCoins <= 0)  && !answered[questionNum - 1]){
            CustomToast.makeMessageToast(requireContext(),"У Вас недостаточно виртуальных\n\nмонеток!", Toast.LENGTH_LONG).show();
        }
        else{
            if (!answered[questionNum - 1]){ // Для неотвеченных монетка списывается
                // Decrements from the value read at entry; the flag is set in the same branch, so
                // a question is charged at most once.
                CoinState.coinCount = numOfCoins - 1;
                currentButton = answerButtons[questionNum - 1];
                currentButton.setBackground(getResources().getDrawable(R.drawable.button_info_selector));
                answered[questionNum - 1] = true;
                host.onCoinsChanged(CoinState.coinCount);
            }

            // Updated on every opening, whether or not a coin was charged.
            coinsLabel.setText(String.format("%S", getResources().getString(R.string.textManyTextCoins) + " " + CoinState.coinCount));
        // Показываем правильный ответ
            Intent intent = new Intent(requireContext(), GoodAnswerActivity.class);
            // NumIQ carries the test number and ANSWER carries the 1-based question number.
            intent.putExtra("NumIQ", testNumber);
            intent.putExtra("ANSWER", questionNum);
            startActivity(intent);
        }
    }

    /**
     * Dispatches by view id: BCoins shows the held ad if there is one, and each cBnn id calls
     * answerQuestion with nn, matching the label set in onCreateView. Any other id does nothing
     * beyond the host call.
     */
    @Override
    public void onClick(View v) {
        host.onGridButtonPressed(true);
        switch (v.getId()) {
            case R.id.BCoins:
                // With no ad held, the press does nothing beyond the host notification above.
                if (rewardedAd != null) {
                    FragmentActivity activityContext = getActivity();
                    rewardedAd.c(activityContext, new p() {


                        // Adds the value returned by the reward item's b() to the shared count,
                        // then refreshes the label and passes the new total to the host.
                        @Override
                        public void a(a_2 rewardItem) {
                            // Handle the reward.
                            CoinState.coinCount += ((sj) rewardItem).b();
                            refreshCoinsLabel();
                            host.onCoinsChanged(CoinState.coinCount);

                        }
                    });
                }
            break;

            case R.id.cB01 : {
                answerQuestion(1);
                break;
            }
            case R.id.cB02 : {
                answerQuestion(2);
                break;
            }
            case R.id.cB03: {
                answerQuestion(3);
                break;
            }
            case R.id.cB04 : {
                answerQuestion(4);
                break;
            }
            case R.id.cB05: {
                answerQuestion(5);
                break;
            }
            case R.id.cB06: {
                answerQuestion(6);
                break;
            }
            case R.id.cB07: {
                answerQuestion(7);
                break;
            }
            case R.id.cB08: {
                answerQuestion(8);
                break;
            }
            case R.id.cB09: {
                answerQuestion(9);
                break;
            }
            case R.id.cB10: {
                answerQuestion(10);
                break;
            }
            case R.id.cB11: {
                answerQuestion(11);
                break;
            }
            case R.id.cB12: {
                answerQuestion(12);
                break;
            }
            case R.id.cB13: {
                answerQuestion(13);
                break;
            }
            case R.id.cB14: {
                answerQuestion(14);
                break;
            }
            case R.id.cB15: {
                answerQuestion(15);
                break;
            }

            case R.id.cB16: {
                answerQuestion(16);
                break;
            }
            case R.id.cB17: {
                answerQuestion(17);
                break;
            }
            case R.id.cB18: {
                answerQuestion(18);
                break;
            }
            case R.id.cB19 : {
                answerQuestion(19);
                break;
            }
            case R.id.cB20: {
                answerQuestion(20);
                break;
            }
            case R.id.cB21: {
                answerQuestion(21);
                break;
            }
            case R.id.cB22: {
                answerQuestion(22);
                break;
            }
            case R.id.cB23: {
                answerQuestion(23);
                break;
            }
            case R.id.cB24: {
                answerQuestion(24);
                break;
            }
            case R.id.cB25: {
                answerQuestion(25);
                break;
            }
            case R.id.cB26: {
                answerQuestion(26);
                break;
            }
            case R.id.cB27: {
                answerQuestion(27);
                break;
            }
            case R.id.cB28: {
                answerQuestion(28);
                break;
            }
            case R.id.cB29: {
                answerQuestion(29);
                break;
            }
            case R.id.cB30: {
                answerQuestion(30);
                break;
            }
            case R.id.cB31: {
                answerQuestion(31);
                break;
            }
            case R.id.cB32: {
                answerQuestion(32);
                break;
            }
            case R.id.cB33: {
                answerQuestion(33);
                break;
            }
            case R.id.cB34: {
                answerQuestion(34);
                break;
            }
            case R.id.cB35: {
                answerQuestion(35);
                break;
            }

            case R.id.cB36: {
                answerQuestion(36);
                break;
            }
            case R.id.cB37: {
                answerQuestion(37);
                break;
            }
            case R.id.cB38: {
                answerQuestion(38);
                break;
            }
            case R.id.cB39: {
                answerQuestion(39);
                break;
            }
            case R.id.cB40: {
                answerQuestion(40);
                break;
            }
            case R.id.cB41: {
                answerQuestion(41);
                break;
            }
            case R.id.cB42: {
                answerQuestion(42);
                break;
            }
            case R.id.cB43: {
                answerQuestion(43);
                break;
            }
            case R.id.cB44: {
                answerQuestion(44);
                break;
            }
            case R.id.cB45: {
                answerQuestion(45);
                break;
            }
            case R.id.cB46: {
                answerQuestion(46);
                break;
            }
            case R.id.cB47: {
                answerQuestion(47);
                break;
            }
            case R.id.cB48: {
                answerQuestion(48);
                break;
            }
            case R.id.cB49: {
                answerQuestion(49);
                break;
            }
            case R.id.cB50: {
                answerQuestion(50);
                break;
            }
}
    }



    // Загрузка рекламного блока Rewarded
    public void loadRewardedAd(String adUnitId){
        // Starts a load only while rewardedAd is null, so calls made while an ad is held are
        // ignored. On failure rewardedAd stays null and the button is untouched. On success the
        // button is enabled if the fragment is still added, the object is stored, and adCallback
        // is attached to it.
        if (rewardedAd == null) {
            f adRequest = new f(new f.a_2());
            b_2.a(getActivity(), adUnitId, adRequest, new c_2() {
                @Override
                public void a(m loadAdError) {
                    // Handle the error.
                    rewardedAd = null;
                }
                @Override
                public void b(Object loaded) {
                    b_2 ad = (b_2) loaded;
                    // The fragment may be gone by the time the ad arrives.
                    if (coinsButton != null && isAdded()) {
                        coinsButton.setBackground(getResources().getDrawable(R.drawable.myb_states));
                        coinsButton.setEnabled(true);
                    }
                    // Stored after the button update; from here onClick can show it, and
                    // adCallback's handlers will clear it and, in a(), start the next load.
                    rewardedAd = ad;
                    rewardedAd.b(adCallback);
                }
            });
        }
    }
}
