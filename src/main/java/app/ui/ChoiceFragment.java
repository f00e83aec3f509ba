/*
 * Inflates one of three layouts picked by the TypeContainer argument and fills eight radio buttons
 * from the STR1 to STR8 arguments. Buttons 3 to 8 are hidden when their string is empty. The host
 * is captured as OnChoiceListener while the fragment attaches, which happens before onCreateView.
 * onClick then uses that listener. Each click turns the button's view id into a number, stores it
 * in selectedIndex and passes it to the host.
 */
package app.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import valrovex.eugene.testiqhuge.R;

/**
 * Shows up to eight radio options labelled from the STR1 to STR8 arguments and reports the clicked
 * option's number (1 to 8) to the host.
 */
public class ChoiceFragment extends Fragment implements View.OnClickListener {

    /**
     * The host activity implements this; radioId is 1 to 8 for a radio button, or -1 for any other
     * view id.
     */
    public interface OnChoiceListener {
        void onChoiceSelected(int radioId);
    }

    /**
     * Set by attachListener to the context the fragment is attached to.
     */
    public OnChoiceListener listener;

    public RadioButton radioButton1, radioButton2, radioButton3, radioButton4, radioButton5, radioButton6, radioButton7, radioButton8;

    /**
     * The number most recently reported to the listener.
     */
    public int selectedIndex;

    /**
     * Stays at its earlier value, 0 for a new fragment, when TypeContainer is not 1, 2 or 3.
     */
    public int layoutId;


    /**
     * Below API 23 the listener is attached here; from API 23 on, onAttach(Context)
     * attaches it instead.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            attachListener(activity);
        }
    }
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        attachListener(context);
    }

    /**
     * A host that does not implement OnChoiceListener makes the attach fail with a
     * ClassCastException whose message names the host.
     */
    public void attachListener(Context context) {
        try {
            listener = (OnChoiceListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnChoiceListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                          Bundle savedInstanceState) {

        // getArguments() must return a Bundle here; a missing TypeContainer key reads as 0 and
        // falls to the default case.
        int typeContainer = getArguments().getInt("TypeContainer", 0);

        switch (typeContainer) {
            case 1:
                layoutId = R.layout.fragment_four;
            break;
            case 2:
                layoutId = R.layout.fragment_four_g;
            break;
            case 3:
                layoutId = R.layout.fragment_four_twoposition;
            break;
            default:
            break;
        }

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(layoutId,
                container, false);

        radioButton1 = rootView.findViewById(R.id.rB1);
        // %S uppercases the argument, so "yes" is shown as "YES"; buttons 1 and 2 are always shown
        // and clickable, even when their text is empty.
        radioButton1.setText(String.format("%S", getArguments().getString("STR1", "")));
        radioButton1.setTypeface(FontCache.loadTypeface(getActivity(), "fonts/cg_bolt.ttf"));
        radioButton1.setOnClickListener(this);

        radioButton2 = rootView.findViewById(R.id.rB2);
        radioButton2.setTypeface(FontCache.loadTypeface(getActivity(), "fonts/cg_bolt.ttf"));
        radioButton2.setText(String.format("%S", getArguments().getString("STR2", "")));
        radioButton2.setOnClickListener(this);

        radioButton3 = rootView.findViewById(R.id.rB3);
        radioButton3.setTypeface(FontCache.loadTypeface(getActivity(), "fonts/cg_bolt.ttf"));
        String str3 = getArguments().getString("STR3", "");
        // An empty or missing STR3 hides and disables the button and skips the click listener, so
        // it can never report 3; buttons 4 to 8 follow the same rule.
        if (str3.isEmpty()) {
            radioButton3.setEnabled(false);
            radioButton3.setVisibility(View.GONE);
        } else {
            radioButton3.setText(String.format("%S", str3));
            radioButton3.setOnClickListener(this);
        }

        radioButton4 = rootView.findViewById(R.id.rB4);
        radioButton4.setTypeface(FontCache.loadTypeface(getActivity(), "fonts/cg_bolt.ttf"));
        String str4 = getArguments().getString("STR4", "");
        if (str4.isEmpty()) {
            radioButton4.setEnabled(false);
            radioButton4.setVisibility(View.GONE);
        } else {
            radioButton4.setText(String.format("%S", str4));
            radioButton4.setOnClickListener(this);
        }

        radioButton5 = rootView.findViewById(R.id.rB5);
        radioButton5.setTypeface(FontCache.loadTypeface(getActivity(), "fonts/cg_bolt.ttf"));
        String str5 = getArguments().getString("STR5", "");
        if (str5.isEmpty()) {
            radioButton5.setEnabled(false);
            radioButton5.setVisibility(View.GONE);
        } else {
            radioButton5.setText(String.format("%S", str5));
            radioButton5.setOnClickListener(this);
        }

        radioButton6 = rootView.findViewById(R.id.rB6);
        radioButton6.setTypeface(FontCache.loadTypeface(getActivity(), "fonts/cg_bolt.ttf"));
        String str6 = getArguments().getString("STR6", "");
        if (str6.isEmpty()) {
            radioButton6.setEnabled(false);
            radioButton6.setVisibility(View.GONE);
        } else {
            radioButton6.setText(String.format("%S", str6));
            radioButton6.setOnClickListener(this);
        }

        radioButton7 = rootView.findViewById(R.id.rB7);
        radioButton7.setTypeface(FontCache.loadTypeface(getActivity(), "fonts/cg_bolt.ttf"));
        String str7 = getArguments().getString("STR7", "");
        if (str7.isEmpty()) {
            radioButton7.setEnabled(false);
            radioButton7.setVisibility(View.GONE);
        } else {
            radioButton7.setText(String.format("%S", str7));
            radioButton7.setOnClickListener(this);
        }

        radioButton8 = rootView.findViewById(R.id.rB8);
        radioButton8.setTypeface(FontCache.loadTypeface(getActivity(), "fonts/cg_bolt.ttf"));
        String str8 = getArguments().getString("STR8", "");
        if (str8.isEmpty()) {
            radioButton8.setEnabled(false);
            radioButton8.setVisibility(View.GONE);
        } else {
            radioButton8.setText(String.format("%S", str8));
            radioButton8.setOnClickListener(this);
        }
        return rootView;
    }

    @Override
    public void onClick(View v){
        // The number comes from which button's id was clicked, not from the button's label or
        // position on screen.
        switch (v.getId()) {
            case R.id.rB1:
                selectedIndex = 1;
            break;
            case R.id.rB2:
                selectedIndex = 2;
            break;
            case R.id.rB3:
                selectedIndex = 3;
            break;
            case R.id.rB4:
                selectedIndex = 4;
            break;
            case R.id.rB5:
                selectedIndex = 5;
            break;
            case R.id.rB6:
                selectedIndex = 6;
            break;
            case R.id.rB7:
                selectedIndex = 7;
            break;
            case R.id.rB8:
                selectedIndex = 8;
            break;
            default:
                // In the shown code, only the radio buttons register this listener, so -1 would
                // come only from a view id outside rB1 to rB8.
                selectedIndex = -1;
            break;
        }
        // The host is told on every click, including repeated clicks on the same option.
        listener.onChoiceSelected(selectedIndex);
    }
}
