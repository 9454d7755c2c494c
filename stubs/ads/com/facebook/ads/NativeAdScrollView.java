// Stand-in for the ad SDK, which is not rebuilt here: no network, blank ads (see README).
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

/** A row of native ads: a plain grey strip, a screen wide and as high as its type. */
public class NativeAdScrollView extends View {

    public NativeAdScrollView(Context context, NativeAdsManager manager, NativeAdView.Type type) {
        super(context);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        setBackgroundColor(Color.LTGRAY);
        // The manager is ignored, whereas the SDK's view shows the manager's loaded ads.
        setLayoutParams(new ViewGroup.LayoutParams(metrics.widthPixels, Math.round(type.height * metrics.density)));
    }
}
