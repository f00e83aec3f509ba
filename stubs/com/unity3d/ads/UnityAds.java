/* Stand-in for Unity Ads: not the real SDK; it serves no ads. */
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Initialize reports completion; a placement is ready once initialized; show reports start and finish. */
public class UnityAds {
    public static final List<IUnityAdsListener> listeners = new ArrayList<>();
    public static boolean initialized;

    public enum FinishState { COMPLETED }

    public enum UnityAdsError { }

    public enum UnityAdsInitializationError { }

    public static void addListener(IUnityAdsListener listener) {
        listeners.add(listener);
    }

    /**
     * Succeeds at once, unlike Unity Ads, which initializes asynchronously and can fail.
     */
    public static void initialize(Context context, String gameId, boolean testMode, IUnityAdsInitializationListener listener) {
        initialized = true;
        listener.onInitializationComplete();
    }

    public static boolean isReady(String placementId) {
        return initialized;
    }

    /**
     * Shows nothing, and at once reports each listener started and completed.
     */
    public static void show(Activity activity, String placementId) {
        for (IUnityAdsListener listener : new ArrayList<>(listeners)) {
            listener.onUnityAdsStart(placementId);
            listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
        }
    }
}
