/*
 * A dialog that shows a title passed in its arguments, a return button, and a coins button that
 * plays a rewarded ad. onAttach binds the host as CoinsDialogListener. onCreateView reads COINS
 * and textTitle from the arguments and starts an ad load whose success enables the coins button. A
 * reward adds the reward amount plus a random bonus of 0 to 2 to the local coins field, shows the
 * clamped total with a plural word, and reports the total to the listener. It never reads or
 * writes CoinState.
 */
package app.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import c.b.b.a.a.f;
import c.b.b.a.a.l;
import c.b.b.a.a.m;
import c.b.b.a.a.p;
import c.b.b.a.a.f0.a_2;
import c.b.b.a.a.f0.b_2;
import c.b.b.a.a.f0.c_2;
import c.b.b.a.e.a.sj;

import valrovex.eugene.testiqhuge.R;

public class CoinsDialog extends DialogFragment implements View.OnClickListener{

    /**
     * Seeded from the COINS argument (48 when the key is absent, negatives raised to 0) and
     * increased by each reward.
     */
    public int coins;
    /**
     * Copied from the textTitle argument and shown upper-cased until the first reward replaces the
     * text.
     */
    public String title;

    public Button coinsButton, returnButton;
    public TextView coinsTextView;

   // Для установки связи между диалогом и Активити
    public CoinsDialogListener listener;

    /**
     * Set by a successful load and cleared by either adCallback handler; onClick shows it only
     * while it is non-null.
     */
    public b_2 rewardedAd;
    public l adCallback;

 // В конструкторе диалогового окна установим значения полей
    public CoinsDialog(){
        super();
        // Defaults only; onCreateView overwrites both from the arguments.
        coins = 0;
        title = "";
    }

    /**
     * On M and later the listener is bound here; the version check in the Activity overload below
     * keeps that overload from binding there.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        /*Связываем создаваемое диалоговое окно
          с интерфейсом CoinsDialogListener
         */
        attachListener(context);
    }



    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Связываем создаваемое диалоговое окно с интерфейсом CoinsDialogListener
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            attachListener(activity);
        }
    }

    // В этом методе укажем отображаемый вид
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Получаем вид с помощью inflater

        View v = inflater.inflate(R.layout.dialog_get_coins, null);

        // getArguments() is dereferenced directly, so the dialog must be created with an arguments
        // Bundle; 48 is the fallback when COINS is missing.
        coins = getArguments().getInt("COINS", 48);
        if (coins <=0) coins = 0;
        title = getArguments().getString("textTitle");


        coinsButton = v.findViewById(R.id.BCoins);
        coinsButton.setOnClickListener(this);
        // Each view creates its own Typeface from the asset instead of going through FontCache.
        Typeface face = Typeface.createFromAsset(requireContext().getAssets(), "fonts/cg_bolt.ttf");
        coinsButton.setTypeface(face);
        coinsButton.setEnabled(false);

        returnButton = v.findViewById(R.id.bReturn);
        returnButton.setOnClickListener(this);
        Typeface faceTV = Typeface.createFromAsset(requireContext().getAssets(), "fonts/cg_bolt.ttf");
        returnButton.setTypeface(faceTV);

        coinsTextView = v.findViewById(R.id.tVFrCoins);
        coinsTextView.setText(String.format("%S", title));
        Typeface faceTextView = Typeface.createFromAsset(requireContext().getAssets(), "fonts/cg_bolt.ttf");
        coinsTextView.setTypeface(faceTextView);

        // a() clears the ad, greys out the coins button and starts the next load; b() only clears
        // the ad.
        adCallback = new l() {
            @Override
            public void a() {
                rewardedAd = null;
                if (coinsButton != null ) {
                    coinsButton.setBackground(getResources().getDrawable(R.drawable.button_keyboard_no));
                    coinsButton.setEnabled(false);
                }
                loadRewardedAd(getString(R.string.ad_unit_id_rewarded));
            }

            @Override
            public void b() {
                rewardedAd = null;
            }
        };

        // The button is enabled here only if an ad is already held; otherwise it waits for the
        // success callback in loadRewardedAd.
        loadRewardedAd(getString(R.string.ad_unit_id_rewarded));
        if (rewardedAd != null){
            coinsButton.setBackground(getResources().getDrawable(R.drawable.button_keyboard_warning_no));
            coinsButton.setEnabled(true);
        }
        else {
            coinsButton.setBackground(getResources().getDrawable(R.drawable.button_keyboard_no));
            coinsButton.setEnabled(false);
        }


        return v;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // An alpha of 200 out of 255 makes the window background a partly transparent shade; the
        // title bar is also removed from the window.
        Drawable d = new ColorDrawable(getResources().getColor(R.color.MyShadow));
        d.setAlpha(200);
        dialog.getWindow().setBackgroundDrawable(d);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }


    // Загрузка рекламного блока Rewarded
    public void loadRewardedAd(String adUnitId){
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

                    // The button may not exist yet, and the dialog may be closed already, so both
                    // are checked before the button is enabled.
                    if (coinsButton != null && isAdded()) {
                        coinsButton.setBackground(getResources().getDrawable(R.drawable.button_keyboard_warning_no));
                        coinsButton.setEnabled(true);
                    }
                    rewardedAd = ad;
                    rewardedAd.b(adCallback);
                }
            });
        }
    }

    public void onClick(View view) {
                int id = view.getId();
            switch(id) {
                case R.id.BCoins:
                    if (rewardedAd != null) {
                        FragmentActivity activityContext = getActivity();
                        rewardedAd.c(activityContext, new p() {
                            @Override
                            public void a(a_2 rewardItem) {

                                // Handle the reward.

                                int randomBonus = (int) (Math.random() * 3);

                                // Math.random() returns a value in [0, 1), so randomBonus is 0, 1
                                // or 2; for example, coins 4, reward 10 and bonus 2 give 16, which
                                // is both shown and reported.
                                coins += ((sj) rewardItem).b() + randomBonus;
                                // Слушатель получает сумму до обнуления отрицательного значения
                                int newTotal = coins;

                                // Only the displayed value is clamped. The plural form follows the
                                // number shown.
                                if (coins <= 0) coins =0 ;
                                // The new text replaces the title with the coins string, the count
                                // and the plural word, all upper-cased by %S.
                                if (coinsTextView != null) {
                                    coinsTextView.setText(String.format("%S", getResources().getString(R.string.textManyCoins) + " " + coins + " " + getResources().getQuantityString(R.plurals.VirtCoins, coins)));
                                }
                                // Reports through the host bound in attachListener.
                                listener.onCoinsUpdated(newTotal);
                            }

                        });
                    }
                    break;
               // Closes the dialog; onDismiss only defers to the superclass.
               case R.id.bReturn:
                   dismiss();
                    break;
            }
    }
    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
    }
    /**
     * The empty body means no superclass cancel handling runs from this override.
     */
    @Override
    public void onCancel(final DialogInterface dialog) {
    }


    /*
This interface must be implemented by activities that contain this
fragment to allow an interaction in this fragment to be communicated
to the activity
 */
    public interface CoinsDialogListener {
        /**
         * Receives the running total after each reward, including the random bonus.
         */
        void onCoinsUpdated(int numberOfCoins);
    }

    /*
    Контекст, к которому присоединяется диалог, должен реализовать CoinsDialogListener
    */
    public void attachListener(Context context) {
        // The cast fails for a host that does not implement the listener, and the rethrown
        // exception names the context.
        try {
            listener = (CoinsDialogListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement CoinsDialogListener");
        }
    }
}
