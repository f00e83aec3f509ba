package c.b.b.b;

import android.view.animation.Animation;

/**
 * Holds the animation of the answer button that PictureFragment last loaded.
 */
public class a {
    public static Animation a;
}
