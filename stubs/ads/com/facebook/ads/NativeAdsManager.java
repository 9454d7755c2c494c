// Stand-in for the ad SDK, which is not rebuilt here: no network, blank ads (see README).
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Loads a set of native ads; the stand-in's are blank and load at once. */
public class NativeAdsManager {

    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError adError);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Listener listener;

    public NativeAdsManager(Context context, String placementId, int count) {
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Loads: the listener hears onAdsLoaded on the main thread. */
    public void loadAds(NativeAd.MediaCacheFlag flag) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdsLoaded();
            }
        });
    }
}
