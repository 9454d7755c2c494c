// Stand-in for the ad SDK, which is not rebuilt here: no network, blank ads (see README).
package com.facebook.ads;

/** An ad that a listener is told about. */
public interface Ad {
}
