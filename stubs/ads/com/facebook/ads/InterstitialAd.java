// Stand-in for the ad SDK, which is not rebuilt here: no network, blank ads (see README).
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** A full-screen ad. Loading fills at once with a blank ad; showing it has nothing to show. */
public class InterstitialAd implements Ad {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private InterstitialAdListener listener;
    private boolean loaded;

    /**
     * Both arguments are ignored, whereas the SDK uses the placement id to request ads.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /** Loads: the blank ad is ready, and the listener told, on the main thread. */
    public void loadAd() {
        // Nothing is requested, so onError never comes, unlike the SDK's network load.
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) listener.onAdLoaded(InterstitialAd.this);
            }
        });
    }

    /** Whether a loaded ad is ready to show. */
    public boolean isAdLoaded() {
        return loaded;
    }

    /** Shows the ad: it is displayed and, blank, dismissed at once, and no longer ready. */
    public void show() {
        // The SDK waits for the user to close the ad instead.
        loaded = false;
        if (listener != null) {
            listener.onInterstitialDisplayed(this);
            listener.onInterstitialDismissed(this);
        }
    }
}
