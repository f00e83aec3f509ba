/*
 * A single test that launches MainActivity with native graphics. It reads the toolbar title, the
 * title text and four buttons, then renders the decor view off-screen. Measuring, laying out and
 * drawing must come in that order, because the test host runs no layout pass and the views would
 * otherwise be zero-sized.
 */
package valrovex.eugene.testiqhuge;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: does the host's part (Robolectric stands for Android), launches MainActivity, prints
 * what the main screen shows and saves a picture of it to target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // setup() drives the activity through create, start and resume and makes it visible, so
        // its views are filled in before they are read.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        System.out.println("Toolbar: " + toolbar.getTitle());
        System.out.println("Title:   " + ((TextView) activity.findViewById(R.id.tV2)).getText());
        // A button that is GONE and one that is INVISIBLE both print as "(hidden)".
        for (int id : new int[] {R.id.B1, R.id.B1Continue, R.id.bAnswer, R.id.bxAnswer}) {
            Button button = activity.findViewById(id);
            System.out.println("Button:  " + button.getText()
                    + (button.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        }
        View root = activity.getWindow().getDecorView();
        // EXACTLY specs force a 480×800 size whatever the layout asks for. The bitmap below has
        // the same size, so the whole screen fits.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory. FileOutputStream throws if the target
        // directory does not exist. PNG is lossless, so the quality of 100 has no effect.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/main-screen.png");
    }
}
