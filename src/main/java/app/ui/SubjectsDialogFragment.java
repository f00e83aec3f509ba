/*
 * Full-screen dialog offering three subject buttons and a close button. The labels depend on the
 * MYCHOICE mode and on values held in CoinState. onCreateDialog sets a shaded, title-less window,
 * onCreateView builds the labels, and onStart stretches the window to the display. The host is
 * captured as SubjectSelectListener during attach, before any click can happen. A click on subject
 * 1 sets CoinState.testNumber and hands the subject and mode back to the host.
 */
package app.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import valrovex.eugene.testiqhuge.R;

public class SubjectsDialogFragment extends DialogFragment implements View.OnClickListener {

    public Button button1;
    public Button button2;
    public Button button3;
    public Button closeButton;
    /**
     * Read from MYCHOICE, default 1: modes 1 and 3 label the buttons with IQ results, mode 2 with
     * positions; the value is also returned to the listener.
     */
    public int mode;

    /**
     * Set by attachListener to the context the dialog is attached to.
     */
    public SubjectSelectListener listener;
    /**
     * Loaded in onCreateView and played only on the first subject button.
     */
    public Animation animation;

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
     * A host that does not implement SubjectSelectListener makes the attach fail with a
     * ClassCastException naming the host.
     */
    public void attachListener(Context context) {
        try {
            listener = (SubjectSelectListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement SubjectSelectListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                     Bundle savedInstanceState) {

        // With no parent passed, layout attributes on the inflated root are not applied against a
        // container.
        View rootView = inflater.inflate(R.layout.dialog_subjects, null);

        // getArguments() must return a Bundle here; a missing MYCHOICE key gives mode 1.
        mode = getArguments().getInt("MYCHOICE", 1);
        button1 = rootView.findViewById(R.id.subjectsB1);
        button1.setOnClickListener(this);
        // Each button loads the typeface from assets again, so this method loads it four times.
        button1.setTypeface(Typeface.createFromAsset(requireContext().getAssets(), "fonts/cg_bolt.ttf"));

        button2 = rootView.findViewById(R.id.subjectsB2);
        button2.setOnClickListener(this);
        button2.setTypeface(Typeface.createFromAsset(requireContext().getAssets(), "fonts/cg_bolt.ttf"));

        button3 = rootView.findViewById(R.id.subjectsB3);
        button3.setOnClickListener(this);
        button3.setTypeface(Typeface.createFromAsset(requireContext().getAssets(), "fonts/cg_bolt.ttf"));

        closeButton = rootView.findViewById(R.id.subjectsB16);
        closeButton.setOnClickListener(this);
        closeButton.setTypeface(Typeface.createFromAsset(requireContext().getAssets(), "fonts/cg_bolt.ttf"));
        closeButton.setText(getResources().getString(R.string.textTodayLaziness));

        switch (mode){
            case 1:
                // Above 70 shows the value, 61 to 70 shows the fixed "(IQ < 70)" suffix, and 60 or
                // less shows the name only: 75 gives "(IQ = 75)", 65 gives "(IQ < 70)", 50 gives
                // no suffix.
                if (CoinState.resultIQ1 > 60) {
                    if (CoinState.resultIQ1 > 70) {
                        button1.setText(getResources().getString(R.string.textSubjectsN1) + " (IQ = " + String.valueOf(CoinState.resultIQ1) + ")");
                    } else {
                        button1.setText(getResources().getString(R.string.textSubjectsN1) + " (IQ < 70)");
                    }
                } else {
                    button1.setText(getResources().getString(R.string.textSubjectsN1));
                }
                if (CoinState.resultIQ2 > 60) {
                    if (CoinState.resultIQ2 > 70) {
                        button2.setText(getResources().getString(R.string.textSubjectsN2) + " (IQ = " + String.valueOf(CoinState.resultIQ2) + ")");
                    } else {
                        button2.setText(getResources().getString(R.string.textSubjectsN2) + " (IQ < 70)");
                    }
                } else {
                    button2.setText(getResources().getString(R.string.textSubjectsN2));
                }
                if (CoinState.resultIQ3 > 60) {
                    if (CoinState.resultIQ3 > 70) {
                        button3.setText(getResources().getString(R.string.textSubjectsN3) + " (IQ = " + String.valueOf(CoinState.resultIQ3) + ")");
                    } else {
                        button3.setText(getResources().getString(R.string.textSubjectsN3) + " (IQ < 70)");
                    }
                } else {
                    button3.setText(getResources().getString(R.string.textSubjectsN3));
                }
                break;
            case 2:
                // The number shown is the stored position plus one, so a stored 0 is displayed as
                // 1.
                button1.setText(getResources().getString(R.string.textSubjectsN1) + " (\u0421 \u2116 " + String.valueOf(CoinState.positionIQ1 + 1) + ")");
                button2.setText(getResources().getString(R.string.textSubjectsN2) + " (\u0421 \u2116 " + String.valueOf(CoinState.positionIQ2 + 1) + ")");
                button3.setText(getResources().getString(R.string.textSubjectsN3) + " (\u0421 \u2116 " + String.valueOf(CoinState.positionIQ3 + 1) + ")");
                break;
            case 3:
                // Mode 3 labels the buttons with the same IQ rules as mode 1.
                if (CoinState.resultIQ1 > 60) {
                    if (CoinState.resultIQ1 > 70) {
                        button1.setText(getResources().getString(R.string.textSubjectsN1) + " (IQ = " + String.valueOf(CoinState.resultIQ1) + ")");
                    } else {
                        button1.setText(getResources().getString(R.string.textSubjectsN1) + " (IQ < 70)");
                    }
                } else {
                    button1.setText(getResources().getString(R.string.textSubjectsN1));
                }
                if (CoinState.resultIQ2 > 60) {
                    if (CoinState.resultIQ2 > 70) {
                        button2.setText(getResources().getString(R.string.textSubjectsN2) + " (IQ = " + String.valueOf(CoinState.resultIQ2) + ")");
                    } else {
                        button2.setText(getResources().getString(R.string.textSubjectsN2) + " (IQ < 70)");
                    }
                } else {
                    button2.setText(getResources().getString(R.string.textSubjectsN2));
                }
                if (CoinState.resultIQ3 > 60) {
                    if (CoinState.resultIQ3 > 70) {
                        button3.setText(getResources().getString(R.string.textSubjectsN3) + " (IQ = " + String.valueOf(CoinState.resultIQ3) + ")");
                    } else {
                        button3.setText(getResources().getString(R.string.textSubjectsN3) + " (IQ < 70)");
                    }
                } else {
                    button3.setText(getResources().getString(R.string.textSubjectsN3));
                }
                break;

            // Any other mode leaves the three subject buttons without the texts set above.
            default:
        }

        // getActivity() supplies the context for loading the animation, and only button1 is
        // animated.
        animation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_translate);
        button1.startAnimation(animation);

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Stretches the dialog's window to the display's pixel size, so the shaded background fills
        // the screen.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        // getSize fills the Point with the display's width and height in pixels.
        display.getSize(size);

        // This runs in onStart because the dialog and its window exist by then; onCreateDialog has
        // already returned.
        getDialog().getWindow().setLayout(size.x, size.y);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        Drawable d = new ColorDrawable(getResources().getColor(R.color.MyShadow));
        // 200 out of 255 makes the shade about 78% opaque.
        d.setAlpha(200); // 0 - 255
        dialog.getWindow().setBackgroundDrawable(d);

        // A window feature must be requested before the dialog's content is set, which is why this
        // happens while the dialog is created.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    /**
     * Cancelling by back press or an outside touch does not reach the listener.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        // Intentionally does nothing.
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * Only subject 1 sets the test number and notifies the listener. Subjects 2 and 3 just show a
     * toast, and the close button calls dismiss() without notifying.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.subjectsB1:
                // The test number is set first, so it is already 1 when the listener runs.
                CoinState.testNumber = 1;
                // The mode is passed back so the host knows which labelling the user saw.
                listener.onSubjectSelected(1, mode);
                // The dialog closes only after the host has been told.
                dismiss();
            break;
            case R.id.subjectsB2:
                // Subjects 2 and 3 show the same message and leave the dialog open.
                CustomToast.makeMessageToast(getActivity(), getResources().getString(R.string.textStageWork), Toast.LENGTH_LONG).show();
            break;
            case R.id.subjectsB3:
                CustomToast.makeMessageToast(getActivity(), getResources().getString(R.string.textStageWork), Toast.LENGTH_LONG).show();
            break;
            case R.id.subjectsB16:
                dismiss();
            break;
            default:
            break;
        }
    }

    /**
     * The host implements this. subject is the button number, and only 1 is ever sent; mode is
     * the MYCHOICE mode read in onCreateView.
     */
    public interface SubjectSelectListener {
        void onSubjectSelected(int subject, int mode);
    }
}
