// Stand-in for the ad SDK, which is not rebuilt here: no network, blank ads (see README).
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

/** A banner: a plain grey strip as wide as its container. */
public class AdView extends View implements Ad {

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
        // The banner is 50dp high, converted to pixels with the screen density (75px at 1.5).
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.round(size.height * context.getResources().getDisplayMetrics().density)));
    }

    /** Loads the banner: the blank strip is all there is to show. */
    public void loadAd() {
    }
}
