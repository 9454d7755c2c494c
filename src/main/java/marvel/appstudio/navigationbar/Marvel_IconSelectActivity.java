/*
 * Shows a toolbar and a list of navigation bar icon styles, built from three parallel drawable
 * arrays handed to IconSelectAdapter, and adds a horizontal scroll of native ads to a container
 * once those ads load. An interstitial ad is requested during creation. Pressing back shows it if
 * it has loaded, and closing it then finishes the activity; otherwise back finishes at once. The
 * toolbar up arrow calls the superclass back handler, so it never shows the interstitial.
 */
package marvel.appstudio.navigationbar;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdScrollView;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdsManager;

public class Marvel_IconSelectActivity extends AppCompatActivity {

    private InterstitialAd interstitialAd;

    /**
     * The three arrays are parallel: one index selects a single style's back, home and recent
     * drawables. All three must keep the same length (29 entries) and the same order, or the
     * adapter would pair icons from different styles.
     */
    public static int[] prgmImages_back = {R.drawable.ic_sysbar_back, R.drawable.ic_nugat_back, R.drawable.ic_rect2_back,
            R.drawable.ic_rect3_back, R.drawable.ic_bar_back, R.drawable.ic_boder_back, R.drawable.ic_cdote_back,
            R.drawable.ic_circle2_back, R.drawable.ic_circle3_back, R.drawable.ic_circle_back, R.drawable.ic_curve2_back,
            R.drawable.ic_curve_back, R.drawable.ic_ldote_back, R.drawable.ic_line2_back, R.drawable.ic_line_back,
            R.drawable.ic_mark_back, R.drawable.ic_mg_back, R.drawable.ic_prohibition_back, R.drawable.ic_rect_back,
            R.drawable.ic_shape2_back, R.drawable.ic_smile_back, R.drawable.ic_square_back, R.drawable.ic_star_back,
            R.drawable.ic_talk_back, R.drawable.ic_text2_back, R.drawable.ic_tilde_back, R.drawable.ic_tree_back,
            R.drawable.ic_tryangle_back, R.drawable.ic_wry_back
    };
    public static int[] prgmImages_home = {R.drawable.ic_sysbar_home, R.drawable.ic_nugat_home, R.drawable.ic_rect2_home,
            R.drawable.ic_rect3_home, R.drawable.ic_bar_home, R.drawable.ic_boder_home, R.drawable.ic_cdote_home,
            R.drawable.ic_circle2_home, R.drawable.ic_circle3_home, R.drawable.ic_circle_home, R.drawable.ic_curve2_home,
            R.drawable.ic_curve_home, R.drawable.ic_ldote_home, R.drawable.ic_line2_home, R.drawable.ic_line_home,
            R.drawable.ic_mark_home, R.drawable.ic_mg_home, R.drawable.ic_prohibition_home, R.drawable.ic_rect_home,
            R.drawable.ic_shape2_home, R.drawable.ic_smile_home, R.drawable.ic_square_home, R.drawable.ic_star_home,
            R.drawable.ic_talk_home, R.drawable.ic_text2_home, R.drawable.ic_tilde_home, R.drawable.ic_tree_home,
            R.drawable.ic_tryangle_home, R.drawable.ic_wry_home
    };
    public static int[] prgmImages_recent = {R.drawable.ic_sysbar_recent, R.drawable.ic_nugat_recent, R.drawable.ic_rect2_recent,
            R.drawable.ic_rect3_recent, R.drawable.ic_bar_recent, R.drawable.ic_boder_recent, R.drawable.ic_cdote_recent,
            R.drawable.ic_circle2_recent, R.drawable.ic_circle3_recent, R.drawable.ic_circle_recent, R.drawable.ic_curve2_recent,
            R.drawable.ic_curve_recent, R.drawable.ic_ldote_recent, R.drawable.ic_line2_recent, R.drawable.ic_line_recent,
            R.drawable.ic_mark_recent, R.drawable.ic_mg_recent, R.drawable.ic_prohibition_recent, R.drawable.ic_rect_recent,
            R.drawable.ic_shape2_recent, R.drawable.ic_smile_recent, R.drawable.ic_square_recent, R.drawable.ic_star_recent,
            R.drawable.ic_talk_recent, R.drawable.ic_text2_recent, R.drawable.ic_tilde_recent, R.drawable.ic_tree_recent,
            R.drawable.ic_tryangle_recent, R.drawable.ic_wry_recent
    };

    ListView iconList;
    private NativeAdsManager nativeAdsManager;
    private NativeAdScrollView nativeAdView;

    @Override
    public void onBackPressed() {
        // The isAdLoaded check keeps an ad from being shown before loading completes or after
        // loading failed. In that case the activity simply finishes without an ad.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }else{
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.marvel_icon_activity);

        final InterstitialAdListener adListener=new InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // When the ad was shown, closing it is the only way back ends the activity. loadAd
                // then requests a fresh interstitial.
                finish();
                interstitialAd.loadAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {


            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

        } ;

        // The listener built above reads this field only inside its callbacks, which fire after
        // this assignment.
        interstitialAd=new InterstitialAd(this, AdConfig.FB_INTRESTITIAL_AD_PUB_ID);

        // Exceptions from attaching the listener or loading are swallowed. The field stays
        // non-null, so back still reaches the isAdLoaded check and finishes unless an ad reports
        // loaded.
        try
        {
            interstitialAd.setAdListener(adListener);
            interstitialAd.loadAd();
        }
        catch(Exception e)
        {

        }

        // Requests up to 5 native ads, which the scroll view pages through.
        nativeAdsManager = new NativeAdsManager(this, AdConfig.FB_NATIVE_AD_PUB_ID, 5);
        nativeAdsManager.setListener(new NativeAdsManager.Listener() {
            @Override
            public void onAdsLoaded() {
                // The scroll view is created and added to the container only in this success
                // callback. On onAdError nothing is added, and the container stays as the layout
                // defines it.
                nativeAdView = new NativeAdScrollView(Marvel_IconSelectActivity.this, nativeAdsManager, NativeAdView.Type.HEIGHT_300);

                LinearLayout adContainer = (LinearLayout) findViewById(R.id.hscrollContainer);
                adContainer.addView(nativeAdView);
            }

            @Override
            public void onAdError(AdError adError) { }
        });
        nativeAdsManager.loadAds(NativeAd.MediaCacheFlag.ALL);



        setSupportActionBar((Toolbar) findViewById(R.id.my_toolbar));
        // getSupportActionBar is non-null here because the toolbar was installed as the action bar
        // on the previous line.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        iconList = (ListView) findViewById(R.id.list_icon);
        // The adapter gets all three arrays so each row can show one style's back, home and recent
        // icons together.
        iconList.setAdapter(new IconSelectAdapter(this, prgmImages_back,prgmImages_home, prgmImages_recent));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Calling super.onBackPressed skips this class's override, so the up arrow leaves without
        // the interstitial check. Returning true marks the navigation as handled.
        super.onBackPressed();
        return true;
    }
}
