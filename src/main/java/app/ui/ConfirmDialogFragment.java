/*
 * Shows a yes/no confirmation as a frameless dialog over a dimmed, translucent full-screen window.
 * The message comes from the "TextDialog" argument. During attach the host is cast to
 * ConfirmListener. Only the yes button reports back, calling onChoiceMade(1) before dismissing;
 * the no button just dismisses. onCreateDialog sets up the window, and the view from onCreateView
 * fills it.
 */
package app.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import valrovex.eugene.testiqhuge.R;

public class ConfirmDialogFragment extends DialogFragment {

    /**
     * Holds the host cast to ConfirmListener by attachListener; the yes button calls through it.
     */
    public ConfirmListener listener;
    public Button yesButton;
    public Button noButton;
    public TextView messageView;

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        // The SDK check limits this older callback to releases below M; onAttach(Context) below
        // handles attaching on newer ones.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            attachListener(activity);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // A host that does not implement ConfirmListener fails here at attach time rather than on
        // the first click.
        attachListener(context);
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.dialog_yes_no,null);
        // The fragment must be created with an argument bundle holding "TextDialog";
        // getArguments() is read here without a null check.
        String message = getArguments().getString("TextDialog");
        messageView=view.findViewById(R.id.tVdialog);
        // 20 is in scaled pixels, so the message follows the user's font-size setting.
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
        messageView.setTypeface(FontCache.loadTypeface(getActivity(), "fonts/1.ttf"));
        messageView.setText(message);
        yesButton=view.findViewById(R.id.B_YES);
        yesButton.setTypeface(FontCache.loadTypeface(getActivity(),"fonts/1.ttf"));
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                // 1 is the only choice value this dialog sends.
                listener.onChoiceMade(1);
                dismiss();
            }
        });
        noButton=view.findViewById(R.id.B_NO);
        noButton.setTypeface(FontCache.loadTypeface(getActivity(),"fonts/1.ttf"));
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No callback here, so the listener hears nothing when the user declines.
                dismiss();
            }
        });
        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // dialog style and theme, set before super builds the dialog from them
        // The second call replaces the first, so only the translucent fullscreen theme remains.
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Panel);
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        Dialog dialog= super.onCreateDialog(savedInstanceState);
        // Alpha 200 of 255 leaves the shadow colour about 78% opaque, so the screen behind stays
        // faintly visible.
        Drawable d = new ColorDrawable(getResources().getColor(R.color.MyShadow));
        d.setAlpha(200);
        dialog.getWindow().setBackgroundDrawable(d);
        // Window features must be requested before content is added, and the fragment's view has
        // not yet been put into the dialog at this point.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    public interface ConfirmListener {
        void onChoiceMade(int choice);
    }

    /**
     * Throws ClassCastException naming the host context if it does not implement ConfirmListener.
     */
    public void attachListener(final Context context) {
        try {
            listener = (ConfirmDialogFragment.ConfirmListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement ConfirmListener");
        }
    }

}
