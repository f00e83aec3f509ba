/*
 * Shows the temperament information text in a TemperamentInfoFragment placed into the same
 * activity_choice layout that ChoiceActivity uses, with a banner under it. onCreate joins five
 * string resources, upper-cases them and assigns the result to the fragment before adding it. The
 * banner is built in a runnable posted to its container, so getAdSize can read the laid-out width.
 * Back and the button both finish the activity.
 */
package valrovex.eugene.testiqhuge;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import c.b.b.a.a.f;
import c.b.b.a.a.g;
import c.b.b.a.a.i;

import app.ui.FontCache;
import app.ui.TemperamentInfoFragment;

public class ChoiceActivityInfo extends AppCompatActivity implements
        View.OnClickListener {

    public Button backButton;
    public TemperamentInfoFragment infoFragment;
    public FragmentTransaction transaction;
    public i adView;
    public FrameLayout adContainer;
    public static final int defaultIndex = 0;


    @Override
    public void onBackPressed() {
        // Finishing directly means the back key never pops the back-stack entry added in onCreate.
        finish();
    }

    @Override
    public void onClick (View v) { finish(); }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice); // Set the view layout

// Set Back button
        backButton = findViewById(R.id.BGoTo);
        backButton.setTypeface(FontCache.loadTypeface(this, "fonts/cg_bolt.ttf"));
        backButton.setOnClickListener(this);

// Build info text and pass it into TemperamentInfoFragment
        infoFragment = new TemperamentInfoFragment();
        String infoText = getResources().getString(R.string.textIT0)
                + getResources().getString(R.string.textIT1)
                + getResources().getString(R.string.textIT2)
                + getResources().getString(R.string.textIT3)
                + getResources().getString(R.string.textIT4);

        // %S upper-cases the joined text; the five parts are concatenated in order with no
        // separator between them.
        infoFragment.infoText = String.format("%S", infoText);

// Set FragmentManager
        FragmentManager manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        // ContainerAnswer comes from the shared activity_choice layout, so both activities place
        // their fragment in the same container.
        transaction.add(R.id.ContainerAnswer, infoFragment);
        transaction.addToBackStack(null);
        transaction.commit();

// Launch ad banner
        adContainer = findViewById(R.id.container_admod);
        adContainer.post(new Runnable() {

            @Override
            public void run() {
                // create the ad view
                adView = new i(ChoiceActivityInfo.this);
                adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
                adContainer.removeAllViews();
                adContainer.addView(adView);

                g adSize = getAdSize();
                // set the ad size
                adView.setAdSize(adSize);
                // create ad request
                f.a builder = new f.a();
                f adRequest = new f(builder);
                // Start to load the ad
                adView.b(adRequest);
            }
        });
    }

    private g getAdSize() {
        // get the screen metrics
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        float adWidth = adContainer.getWidth();

        // A container not yet laid out reports width 0, so the full screen width in pixels is used
        // instead.
        if (adWidth == 0f) {
            adWidth = outMetrics.widthPixels;
        }

        // Pixels divided by density gives dp, truncated: 720 pixels at density 2.0 gives 360.
        int adWidthInt = (int) (adWidth / density);
        return g.b(this, adWidthInt);
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.c();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.d();
        }
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.a();
        }
        super.onDestroy();
    }
}
