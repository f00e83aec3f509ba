/*
 * Builds one question card from its fragment arguments: a question line, a numbered label, a
 * choice shown either as a drawable or as text, and an optional answer with an animated button.
 * The hosting activity must set the four argument keys before the fragment is shown. onCreateView
 * reads them, chooses which widgets are visible, and loads every font through FontCache with the
 * same asset path.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentActivity;

import valrovex.eugene.testiqhuge.R;

public class PictureFragment extends Fragment {

    public TextView questionText, choiceText, answerText, numberText;
    public ImageView choiceImage;
    public Button breakButton;
    public int progress;
    public String questionString, choiceString, answerString;
    /**
     * Holds the animation of the answer button that a PictureFragment last loaded.
     */
    public static Animation breakAnimation;

    public PictureFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(
                R.layout.fragment_pic, container, false);

        // Read fragment arguments
        questionString = getArguments().getString("STRQUESTION", "");
        // PROGRESS is zero-based and the label adds one, so 0 shows "1." and the default of 1,
        // used when the key is absent, shows "2.".
        progress = getArguments().getInt("PROGRESS", 1);
        choiceString = getArguments().getString("CHOICESTR", "");
        answerString = getArguments().getString("STRANSWER", "");

        // Read choice
        boolean useImage;
        // Any choice value containing the substring "tests" is treated as a drawable resource
        // name; everything else is shown as text.
        useImage = choiceString.contains("tests");

// Get references to widgets
        choiceText = rootView.findViewById(R.id.tV30);
        choiceImage = rootView.findViewById(R.id.piciV);

// Get reference to questionText and set font
        questionText = rootView.findViewById(R.id.textQuestion);
        questionText.setTypeface(FontCache.loadTypeface(getActivity(), "fonts/cg_bolt.ttf"));
        // %S upper-cases the string, and every text in this card is displayed that way.
        questionText.setText(String.format("%S", questionString));

// Get reference to numberText and set font, text
        numberText = rootView.findViewById(R.id.tV9);
        numberText.setTypeface(FontCache.loadTypeface(getActivity(), "fonts/cg_bolt.ttf"));
        numberText.setText(String.format("%S", String.valueOf(progress + 1) + "."));

// Get references to two other widgets
        breakButton = rootView.findViewById(R.id.bBreak);
        answerText = rootView.findViewById(R.id.tOK);

        // After this branch exactly one of the image and text views is visible and enabled; the
        // other is set to GONE so it takes no layout space.
        if(useImage) {

// Set image content and disable text
            choiceImage.setEnabled(true);
            choiceImage.setVisibility(View.VISIBLE);
            choiceText.setEnabled(false);
            choiceText.setVisibility(View.GONE);

            // getIdentifier resolves the choice string as a drawable name in this app's package
            // and returns 0 when no such drawable exists.
            int res = getResources().getIdentifier(choiceString,
                    "drawable",
                    requireContext().getPackageName());

            choiceImage.setImageResource(res);

        } else {

// Disable picture and set text content
            choiceImage.setEnabled(false);
            choiceImage.setVisibility(View.GONE);
            choiceText.setEnabled(true);
            choiceText.setVisibility(View.VISIBLE);

            choiceText.setText(String.format("%S", choiceString));
            choiceText.setTypeface(FontCache.loadTypeface(getActivity(), "fonts/cg_bolt.ttf"));
        }

// Set other widgets

        if(answerString.isEmpty()){
            // An empty answer, which is also the default, hides both the button and the answer
            // text.
            breakButton.setEnabled(false);
            breakButton.setVisibility(View.GONE);
            answerText.setEnabled(false);
            answerText.setVisibility(View.GONE);

        } else {
            breakButton.setEnabled(true);
            breakButton.setVisibility(View.VISIBLE);
            answerText.setEnabled(true);
            answerText.setVisibility(View.VISIBLE);

            answerText.setText(String.format("%S", answerString));
            answerText.setTypeface(FontCache.loadTypeface(getActivity(), "fonts/cg_bolt.ttf"));

            // Pick a random animation effect for the button
            FragmentActivity activity = getActivity();
            breakAnimation = AnimationUtils.loadAnimation(activity, R.anim.alpha);
            // Math.random() is in [0, 1), so randomValue runs from 0 to 99 and each of the four
            // branches below covers 25 values; for example 0.62 gives 62 and the scale animation.
            int randomValue = (int) (Math.random() * 100.0);
            if (randomValue >= 0 && randomValue < 25) {
                breakAnimation = AnimationUtils.loadAnimation(activity, R.anim.alpha);
            } else if (randomValue >= 25 && randomValue < 50) {
                breakAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_translate);
            } else if (randomValue >= 50 && randomValue < 75) {
                breakAnimation = AnimationUtils.loadAnimation(activity, R.anim.scale);
            } else if (randomValue >= 75) {
                breakAnimation = AnimationUtils.loadAnimation(activity, R.anim.rotate);
            }
            breakButton.startAnimation(breakAnimation);
        }

        return rootView;
    }
}
