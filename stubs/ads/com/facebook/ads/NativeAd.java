// Stand-in for the ad SDK, which is not rebuilt here: no network, blank ads (see README).
package com.facebook.ads;

/** Holds what a native ad load may cache. */
public class NativeAd {

    public enum MediaCacheFlag { ALL }
}
