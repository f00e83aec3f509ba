/*
 * Builds a toast whose view is a custom layout with an info icon and a message in an asset
 * typeface, using the short duration by default. makeMessageToast writes the text through the
 * static messageView. The constructor has just pointed that field at the new toast's view, so the
 * text must be set right after construction.
 */
package app.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import valrovex.eugene.testiqhuge.R;

public class CustomToast extends Toast {
    public static TextView messageView;
    public CustomToast(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.my_toast, null);
        ImageView imageView=layout.findViewById(R.id.iVToast);
        imageView.setImageResource(R.drawable.sysinfo);
        messageView= layout.findViewById(R.id.textViewToast);
        Typeface tf = Typeface.createFromAsset(context.getAssets(),"fonts/10681.ttf");
        messageView.setTypeface(tf);
        setView(layout);
        setDuration(Toast.LENGTH_SHORT);
    }
    /**
     * The duration replaces the constructor's LENGTH_SHORT default. The caller still has to call
     * show().
     */
    public static CustomToast makeMessageToast(final Context context, final CharSequence text, final int duration){
        CustomToast toast= new CustomToast(context);
        toast.setDuration(duration);
        messageView.setText(text);
        return toast;
    }
}
