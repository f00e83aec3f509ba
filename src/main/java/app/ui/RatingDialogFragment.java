/*
 * Asks for a star rating in a dimmed, untitled dialog and closes on the first rating change. A
 * rating of 4 or more opens the app's store page unless CoinState.ratingDone is set, then reports
 * 5 to the host's RatingListener. Any lower rating reports 0. During attach the host is cast to
 * RatingListener.
 */
package app.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import android.widget.Toast;

import valrovex.eugene.testiqhuge.R;

public class RatingDialogFragment extends DialogFragment  {

    public RatingListener listener;
    public RatingBar ratingBar;
    public TextView titleView;

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        // The SDK check limits this older callback to releases below M; onAttach(Context) handles
        // attaching on newer ones.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            attachListener(activity);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // A host that does not implement RatingListener fails here when the dialog attaches.
        attachListener(context);
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.dialog,null);
        titleView=view.findViewById(R.id.tVdialog);
        titleView.setTypeface(FontCache.loadTypeface(getActivity(), "fonts/1.ttf"));
        // The title text comes from a string resource, not from arguments, so this dialog needs no
        // argument bundle.
        titleView.setText(getResources().getString(R.string.textOzenHuge));
        ratingBar=view.findViewById(R.id.ratingBarGood);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(final RatingBar bar, final float rating, final boolean fromUser) {
                ratingBar.setRating(rating);
                // Example: 3.5 stars reports 0; 4.0 or higher reports 5. Either way the dialog
                // closes.
                if (rating>=4){
                    // The store is opened only while CoinState.ratingDone is false. The listener is
                    // told 5 either way.
                    if (!CoinState.ratingDone)
                        try {
                            // The store-app link is tried first. If no app handles it,
                            // ActivityNotFoundException falls through to the web page, and then to
                            // a toast.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=org.example.quizapp"));
                            startActivity(intent);
                        }catch (ActivityNotFoundException e){
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=org.example.quizapp"));
                                startActivity(intent);
                            }catch (ActivityNotFoundException ee){
                             // Even when neither link can be opened, the code goes on to report 5
                             // and dismiss.
                             CustomToast.makeMessageToast(requireContext(),getResources().getString(R.string.textNoProg),Toast.LENGTH_SHORT).show();
                            }
                        }
                    listener.onRatingChosen(5);
                    // dismiss runs after the callback, so the listener is called while the dialog
                    // is still showing.
                    dismiss();
                } else {
                    listener.onRatingChosen(0);
                    dismiss();
                }
            }
        });

        return view;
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
        // Unlike the confirm dialog, no setStyle call is made, so the default dialog style is kept
        // under the shadow background.
        Dialog dialog= super.onCreateDialog(savedInstanceState);
        Drawable d = new ColorDrawable(getResources().getColor(R.color.MyShadow));
        // Alpha 200 of 255 makes the shadow colour about 78% opaque.
        d.setAlpha(200);
        dialog.getWindow().setBackgroundDrawable(d);
        // Requested before the fragment's view is put into the dialog, because window features
        // must be set before content is added.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    public interface RatingListener {
        void onRatingChosen(int rating);
    }

    /**
     * Throws ClassCastException naming the host context if it does not implement RatingListener.
     */
    public void attachListener(final Context context) {
        try {
            listener = (RatingDialogFragment.RatingListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement RatingListener");
        }
    }

}
