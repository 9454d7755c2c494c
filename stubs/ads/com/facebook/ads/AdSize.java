// Stand-in for the ad SDK, which is not rebuilt here: no network, blank ads (see README).
package com.facebook.ads;

/** A banner's size; a is the 50dp banner. */
public class AdSize {

    public static final AdSize a = new AdSize(50);

    final int height;

    private AdSize(int height) {
        this.height = height;
    }
}
