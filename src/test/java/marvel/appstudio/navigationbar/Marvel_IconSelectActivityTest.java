/*
 * Robolectric tests of the icon chooser, each on an activity built through setupActivity. They
 * check that the list rows match the activity's three static image arrays and that a single
 * native-ad strip is shown. They also check that tapping a row stores its index and shows a toast,
 * that back shows a loaded interstitial and finishes, and that the up arrow finishes.
 */
package marvel.appstudio.navigationbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAdScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class Marvel_IconSelectActivityTest {

    /**
     * Gives the resource id the ImageView's drawable was created from, so rows can be compared
     * with the ids in the arrays.
     */
    private static int imageOf(View row, int id) {
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsEveryPackWithUpArrowAndNativeAds() {
        Marvel_IconSelectActivity activity = Robolectric.setupActivity(Marvel_IconSelectActivity.class);

        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        ListView list = activity.findViewById(R.id.list_icon);
        ListAdapter adapter = list.getAdapter();
        // The loop below indexes all three arrays up to this count, so if an array is shorter than
        // the adapter the test throws rather than failing an assert.
        assertEquals(29, adapter.getCount());
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView makes the adapter inflate and bind a fresh row for each index, so
            // binding is checked without the ListView laying rows out.
            View row = adapter.getView(i, null, list);
            assertEquals(Marvel_IconSelectActivity.prgmImages_back[i], imageOf(row, R.id.img_back));
            assertEquals(Marvel_IconSelectActivity.prgmImages_home[i], imageOf(row, R.id.img_home));
            assertEquals(Marvel_IconSelectActivity.prgmImages_recent[i], imageOf(row, R.id.img_recent));
        }
        LinearLayout ads = activity.findViewById(R.id.hscrollContainer);
        // The ad strip is added only after the manager's listener hears onAdsLoaded through the
        // main looper. It is present here because setupActivity has run that posted callback.
        assertEquals(1, ads.getChildCount());
        assertTrue(ads.getChildAt(0) instanceof NativeAdScrollView);
    }

    @Test
    public void tappingARowStoresItsIndex() {
        Marvel_IconSelectActivity activity = Robolectric.setupActivity(Marvel_IconSelectActivity.class);
        ListView list = activity.findViewById(R.id.list_icon);

        list.getAdapter().getView(4, null, list).performClick();

        // Mode 0 is MODE_PRIVATE. The default of -1 makes a missing write fail the assert instead
        // of reading as a plausible 0.
        assertEquals(4, activity.getSharedPreferences("marvel.appstudio.navigationbar", 0).getInt("pref_IconPosition", -1));
        // Row index 4 is reported as pack 5, because the toast counts from 1.
        assertEquals("You Choose Icon Pack : 5 \n Press Back to Apply..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backShowsTheReadyInterstitialAndEnds() {
        Marvel_IconSelectActivity activity = Robolectric.setupActivity(Marvel_IconSelectActivity.class);
        // Reads the private field by name, so renaming it in the activity breaks this test only at
        // run time.
        InterstitialAd interstitial = ReflectionHelpers.getField(activity, "interstitialAd");
        assertTrue(interstitial.isAdLoaded());

        activity.onBackPressed();

        // InterstitialAd.show() sets loaded to false, so false here proves that back called
        // show().
        assertFalse("the interstitial was shown", interstitial.isAdLoaded());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void upArrowEnds() {
        Marvel_IconSelectActivity activity = Robolectric.setupActivity(Marvel_IconSelectActivity.class);

        // android.R.id.home is the item id the action bar gives the up arrow.
        shadowOf(activity).clickMenuItem(android.R.id.home);

        assertTrue(activity.isFinishing());
    }
}
