/*
 * Shows a grid of 50 numbered question buttons between a title and an end text. Each button is
 * coloured by whether its question is answered, and opening a question for the first time spends
 * one coin from CoinState. On attach the host is cast to QuestionListener. Each click first
 * reports onButtonPressed(true), then maps the button id to a 1-based question number for
 * answerQuestion. That method either reports onOutOfCoins, or marks the question answered and
 * starts GoodAnswerActivity. The answered array lives in the fragment rather than the view, so
 * onCreateView rebuilds the colours from it.
 */
package app.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import valrovex.eugene.testiqhuge.GoodAnswerActivity;
import valrovex.eugene.testiqhuge.R;

public class QuestionFragment extends Fragment implements View.OnClickListener {
    public QuestionListener listener;
    /**
     * Sent as the "NumIQ" extra with every opened question. It stays 1 unless the host assigns
     * another value.
     */
    public int iqNumber=1;
    /**
     * A scratch reference reused by the setup loop and by answerQuestion; it holds no lasting
     * state.
     */
    public Button currentButton;
    /**
     * title and endText must be assigned before onCreateView runs. They are upper-cased there, and
     * a null value would show as "NULL".
     */
    public String title;
    public String endText;
    public boolean[]answered=new boolean[50];//true, if a question is answered
    /**
     * Index i holds the button for question i+1. It is filled in onCreateView, so answerQuestion
     * relies on the view having been created.
     */
    public Button[] buttons=new Button[50];

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            attachListener(activity);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        attachListener(context);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.fragment_one,container,false);
        TextView tvTitle=v.findViewById(R.id.tVFr2);
        tvTitle.setTypeface(FontCache.loadTypeface(getActivity(), "fonts/cg_bolt.ttf"));
        // %S converts the formatted text to upper case.
        String upperText=String.format("%S",title);
        tvTitle.setText(upperText);
        TextView tvTitleEnd=v.findViewById(R.id.tVFrEnd);
        tvTitleEnd.setTypeface(FontCache.loadTypeface(getActivity(), "fonts/cg_bolt.ttf"));
        upperText=String.format("%S",endText);
        tvTitleEnd.setText(upperText);
        // The order of these ids fixes the mapping: position i is question i+1, matching the
        // indexes of answered and buttons.
        Button[]btArray={
                v.findViewById(R.id.BQ01),v.findViewById(R.id.BQ02),v.findViewById(R.id.BQ03),
                v.findViewById(R.id.BQ04),v.findViewById(R.id.BQ05),v.findViewById(R.id.BQ06),
                v.findViewById(R.id.BQ07),v.findViewById(R.id.BQ08),v.findViewById(R.id.BQ09),
                v.findViewById(R.id.BQ10),v.findViewById(R.id.BQ11),v.findViewById(R.id.BQ12),
                v.findViewById(R.id.BQ13),v.findViewById(R.id.BQ14),v.findViewById(R.id.BQ15),
                v.findViewById(R.id.BQ16),v.findViewById(R.id.BQ17),v.findViewById(R.id.BQ18),
                v.findViewById(R.id.BQ19),v.findViewById(R.id.BQ20),v.findViewById(R.id.BQ21),
                v.findViewById(R.id.BQ22),v.findViewById(R.id.BQ23),v.findViewById(R.id.BQ24),
                v.findViewById(R.id.BQ25),v.findViewById(R.id.BQ26),v.findViewById(R.id.BQ27),
                v.findViewById(R.id.BQ28),v.findViewById(R.id.BQ29),v.findViewById(R.id.BQ30),
                v.findViewById(R.id.BQ31),v.findViewById(R.id.BQ32),v.findViewById(R.id.BQ33),
                v.findViewById(R.id.BQ34),v.findViewById(R.id.BQ35),v.findViewById(R.id.BQ36),
                v.findViewById(R.id.BQ37),v.findViewById(R.id.BQ38),v.findViewById(R.id.BQ39),
                v.findViewById(R.id.BQ40),v.findViewById(R.id.BQ41),v.findViewById(R.id.BQ42),
                v.findViewById(R.id.BQ43),v.findViewById(R.id.BQ44),v.findViewById(R.id.BQ45),
                v.findViewById(R.id.BQ46),v.findViewById(R.id.BQ47),v.findViewById(R.id.BQ48),
                v.findViewById(R.id.BQ49),v.findViewById(R.id.BQ50)};
        for (int i=0;i<50;i++) {
            buttons[i] = btArray[i];
            currentButton=buttons[i];
            String btName;
            // The label is always two digits: i=0 gives "01", i=8 gives "09", and i=9 gives "10"
            // with no padding.
            if (i<=8) btName="0"+(i+1);
            else btName=String.valueOf(i+1);
            // Answered questions get the success drawable and unanswered ones the danger drawable,
            // so the colours survive view recreation.
            if (answered[i]) {
                currentButton.setBackground(getResources().getDrawable(R.drawable.button_keyboard_success));
            }
            else currentButton.setBackground(getResources().getDrawable(R.drawable.button_keyboard_danger));
            currentButton.setTypeface(FontCache.loadTypeface(getActivity(), "fonts/cg_bolt.ttf"));
            currentButton.setText(btName);
            // The fragment itself handles all 50 buttons in onClick.
            currentButton.setOnClickListener(this);
        }
        return v;
    }

    public interface QuestionListener {
        void onButtonPressed(boolean pressed);
        void onOutOfCoins(boolean outOfCoins);
    }

    public void attachListener(final Context context) {
        try {
            listener = (QuestionFragment.QuestionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement QuestionListener");
        }
    }

    @Override
    public void onClick(final View v) {
        // This is reported before the switch, so it fires for every click, even an id with no
        // matching case.
        listener.onButtonPressed(true);
        // Maps each of the 50 ids to its 1-based question number; any other id does nothing more.
        switch (v.getId()){
            case R.id.BQ01:
                answerQuestion(1);
            break;
            case R.id.BQ02:
                answerQuestion(2);
                break;
            case R.id.BQ03:
                answerQuestion(3);
                break;
            case R.id.BQ04:
                answerQuestion(4);
                break;
            case R.id.BQ05:
                answerQuestion(5);
                break;
            case R.id.BQ06:
                answerQuestion(6);
                break;
            case R.id.BQ07:
                answerQuestion(7);
                break;
            case R.id.BQ08:
                answerQuestion(8);
                break;
            case R.id.BQ09:
                answerQuestion(9);
                break;
            case R.id.BQ10:
                answerQuestion(10);
                break;
            case R.id.BQ11:
                answerQuestion(11);
                break;
            case R.id.BQ12:
                answerQuestion(12);
                break;
            case R.id.BQ13:
                answerQuestion(13);
                break;
            case R.id.BQ14:
                answerQuestion(14);
                break;
            case R.id.BQ15:
                answerQuestion(15);
                break;
            case R.id.BQ16:
                answerQuestion(16);
                break;
            case R.id.BQ17:
                answerQuestion(17);
                break;
            case R.id.BQ18:
                answerQuestion(18);
                break;
            case R.id.BQ19:
                answerQuestion(19);
                break;
            case R.id.BQ20:
                answerQuestion(20);
                break;
            case R.id.BQ21:
                answerQuestion(21);
                break;
            case R.id.BQ22:
                answerQuestion(22);
                break;
            case R.id.BQ23:
                answerQuestion(23);
                break;
            case R.id.BQ24:
                answerQuestion(24);
                break;
            case R.id.BQ25:
                answerQuestion(25);
                break;
            case R.id.BQ26:
                answerQuestion(26);
                break;
            case R.id.BQ27:
                answerQuestion(27);
                break;
            case R.id.BQ28:
                answerQuestion(28);
                break;
            case R.id.BQ29:
                answerQuestion(29);
                break;
            case R.id.BQ30:
                answerQuestion(30);
                break;
            case R.id.BQ31:
                answerQuestion(31);
                break;
            case R.id.BQ32:
                answerQuestion(32);
                break;
            case R.id.BQ33:
                answerQuestion(33);
                break;
            case R.id.BQ34:
                answerQuestion(34);
                break;
            case R.id.BQ35:
                answerQuestion(35);
                break;
            case R.id.BQ36:
                answerQuestion(36);
                break;
            case R.id.BQ37:
                answerQuestion(37);
                break;
            case R.id.BQ38:
                answerQuestion(38);
                break;
            case R.id.BQ39:
                answerQuestion(39);
                break;
            case R.id.BQ40:
                answerQuestion(40);
                break;
            case R.id.BQ41:
                answerQuestion(41);
                break;
            case R.id.BQ42:
                answerQuestion(42);
                break;
            case R.id.BQ43:
                answerQuestion(43);
                break;
            case R.id.BQ44:
                answerQuestion(44);
                break;
            case R.id.BQ45:
                answerQuestion(45);
                break;
            case R.id.BQ46:
                answerQuestion(46);
                break;
            case R.id.BQ47:
                answerQuestion(47);
                break;
            case R.id.BQ48:
                answerQuestion(48);
                break;
            case R.id.BQ49:
                answerQuestion(49);
                break;
            case R.id.BQ50:
                answerQuestion(50);
                break;
        }
    }

    /**
     * numQuestion must be 1 to 50, since it indexes answered and buttons at numQuestion-1.
     */
    public void answerQuestion(final int numQuestion){
        int coinCount=CoinState.coinCount;
        // Only unopened questions are blocked. An answered question reopens at zero coins without
        // any charge.
        if (coinCount<=0&&!answered[numQuestion-1]){
                CustomToast.makeMessageToast(requireContext(),getResources().getString(R.string.textNoNoCoins), Toast.LENGTH_LONG).show();
                listener.onOutOfCoins(true);
        }
        else
        {
            if (!answered[numQuestion-1]) {
                // Example: with 3 coins, the first tap on question 7 leaves 2 and sets
                // answered[6]; a second tap skips this block and coins stay at 2.
                CoinState.coinCount = coinCount-1;
                currentButton = buttons[numQuestion - 1];
                currentButton.setBackground(getResources().getDrawable(R.drawable.button_keyboard_success));
                answered[numQuestion - 1] = true;
            }
            // Reached on both the first opening and any reopening, so the answer screen always
            // shows once coins allow it.
            Intent intent = new Intent(requireContext(), GoodAnswerActivity.class);
            intent.putExtra("NumIQ",iqNumber);
            // "ANSWER" carries the 1-based question number, not the array index.
            intent.putExtra("ANSWER", numQuestion);
            startActivity(intent);
        }
    }
}
