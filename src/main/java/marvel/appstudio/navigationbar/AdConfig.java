/*
 * Static ad settings: the switch Reeva_Back_Activity checks before loading ads, and the placement
 * IDs it passes on.
 */
package marvel.appstudio.navigationbar;

public class AdConfig {

    // Make OFF to remove Ad
    public static boolean isActive_adMob = true;

    public static String FB_BANNER_PUB_ID = "YOUR_FB_BANNER_PLACEMENT_ID";

    public static String FB_INTRESTITIAL_AD_PUB_ID = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";

    public static String FB_NATIVE_AD_PUB_ID = "YOUR_FB_NATIVE_PLACEMENT_ID";

}
