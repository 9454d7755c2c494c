// Stand-in for the ad SDK, which is not rebuilt here: no network, blank ads (see README).
package com.facebook.ads;

/** Why an ad failed; the stand-in never fails. */
public class AdError {
}
