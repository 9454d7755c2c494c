// Stand-in for the ad SDK, which is not rebuilt here: no network, blank ads (see README).
package com.facebook.ads;

/** A banner's size: BANNER_HEIGHT_50 is 50dp high. */
public class AdSize {

    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    final int height;

    private AdSize(int height) {
        this.height = height;
    }
}
