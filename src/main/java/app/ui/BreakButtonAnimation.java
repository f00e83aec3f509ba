package app.ui;

import android.view.animation.Animation;

/**
 * Holds the animation of the answer button that PictureFragment last loaded.
 */
public class BreakButtonAnimation {
    public static Animation animation;
}
