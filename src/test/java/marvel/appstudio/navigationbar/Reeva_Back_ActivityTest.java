/*
 * Robolectric tests of the exit screen against a local AppListServer that is started on a free
 * port for each test. setUp empties the shared static app list, turns ads on, serves
 * stubs/server/apps.json and puts the server's /api/ address in the reeva.server property.
 * tearDown stops the server and clears the property. A test either seeds the list through cache,
 * which the screen shows at once, or leaves it empty and calls finishFetch to wait for the
 * background request and the results it posts back.
 */
package marvel.appstudio.navigationbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.sun.net.httpserver.HttpServer;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.concurrent.FutureTask;

import appserver.AppListServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class Reeva_Back_ActivityTest {

    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        // The list is static, so each test starts from a new empty one and never sees apps added
        // by an earlier test.
        Marvel_StartActivity.AppInfo.setArrAdDataExit(new ArrayList<Marvel_StartActivity.AppInfo>());
        // Also static. adsSwitchGatesBannerAndInterstitial sets it to false, so it is set back to
        // true before every test.
        AdConfig.isActive_adMob = true;
        serve(Paths.get("stubs/server/apps.json"));
    }

    @After
    public void tearDown() {
        // stop(0) closes the server at once without waiting for exchanges in progress, which frees
        // the port for the next test.
        server.stop(0);
        System.clearProperty("reeva.server");
    }

    private void serve(Path dataFile) throws Exception {
        // A test may serve a different file. The old server is stopped first, so only one is ever
        // running.
        if (server != null) server.stop(0);
        // Port 0 lets the system choose a free port, which is then read back through getAddress.
        server = AppListServer.start(dataFile, 0);
        System.setProperty("reeva.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/api/");
    }

    /**
     * Appends to the shared list in place. app_icon stays null, so cached cells have no icon
     * address.
     */
    static void cache(String name, String packageName) {
        Marvel_StartActivity.AppInfo app = new Marvel_StartActivity.AppInfo();
        app.setApp_name(name);
        app.setPackage_name(packageName);
        Marvel_StartActivity.AppInfo.getArrAdDataExit().add(app);
    }

    /** Waits for the fetch on AsyncTask's serial executor, then runs what it posted back. */
    private static void finishFetch() throws Exception {
        // The serial executor runs its tasks one at a time in submission order. When this empty
        // task completes, any fetch queued before it has finished, and get() blocks until then.
        FutureTask<Void> after = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(after);
        after.get();
        // Runs the callbacks the fetch posted to the main thread, which is where the grid gets its
        // adapter.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String nameAt(RecyclerView grid, int position) {
        // getChildAt counts laid-out cells. These match adapter positions only while every cell
        // fits on screen and the grid has not scrolled.
        return ((TextView) grid.getChildAt(position).findViewById(R.id.appname)).getText().toString();
    }

    @Test
    public void cachedListShowsAtOnce() {
        cache("Cached", "com.example.cached");

        Reeva_Back_Activity activity = Robolectric.setupActivity(Reeva_Back_Activity.class);

        RecyclerView grid = activity.findViewById(R.id.reeva_recycle);
        // One cell straight after setup, with no fetch to wait for, because the list was not
        // empty.
        assertEquals(1, grid.getChildCount());
        assertEquals("Cached", nameAt(grid, 0));
    }

    @Test
    public void emptyCacheIsFilledFromTheServer() throws Exception {
        Reeva_Back_Activity activity = Robolectric.setupActivity(Reeva_Back_Activity.class);
        finishFetch();

        RecyclerView grid = activity.findViewById(R.id.reeva_recycle);
        // The shared list, the adapter and the laid-out grid must all hold the same three apps.
        // The fetch fills the static list, and the grid shows that list.
        assertEquals(3, Marvel_StartActivity.AppInfo.getArrAdDataExit().size());
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(3, grid.getChildCount());
        assertEquals("Green Clock", nameAt(grid, 1));
    }

    @Test
    public void failedAnswerLeavesTheGridEmptyAndTheScreenWorking() throws Exception {
        serve(Paths.get("target/no-such-apps.json"));  // the stand-in answers success 0
        Reeva_Back_Activity answeredZero = Robolectric.setupActivity(Reeva_Back_Activity.class);
        finishFetch();
        // reeva.server still points at the closed port, so the second fetch fails to connect
        // rather than getting an answer.
        server.stop(0);  // nothing answers at all
        Reeva_Back_Activity unanswered = Robolectric.setupActivity(Reeva_Back_Activity.class);
        finishFetch();

        for (Reeva_Back_Activity activity : new Reeva_Back_Activity[] {answeredZero, unanswered}) {
            // In both failure cases no adapter is ever set, yet No still ends the screen.
            assertNull(((RecyclerView) activity.findViewById(R.id.reeva_recycle)).getAdapter());
            activity.findViewById(R.id.reeva_no).performClick();
            assertTrue(activity.isFinishing());
        }
        // Neither failure writes anything to the shared list, so the next screen would fetch
        // again.
        assertTrue(Marvel_StartActivity.AppInfo.getArrAdDataExit().isEmpty());
    }

    @Test
    public void tappingACellOpensItsStorePage() {
        cache("First", "com.example.first");
        cache("Second", "com.example.second");
        Reeva_Back_Activity activity = Robolectric.setupActivity(Reeva_Back_Activity.class);
        RecyclerView grid = activity.findViewById(R.id.reeva_recycle);

        // Child 1 is the second cached app, so its package goes into the market: link.
        grid.getChildAt(1).performClick();
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals(Uri.parse("market://details?id=com.example.second"), market.getData());

        // Where nothing handles market:, the web page opens instead.
        String web = "http://play.google.com/store/apps/details?id=com.example.first";
        // Only the web link gets a handler. With checkActivities on, starting an intent that
        // nothing resolves throws, so the market: link fails and the screen must fall back to the
        // web page.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Child 0 is "First", so the fallback carries com.example.first.
        grid.getChildAt(0).performClick();
        assertEquals(Uri.parse(web), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void yesBroadcastsAndEndsNoShowsTheInterstitialBackDoesNothing() {
        cache("Cached", "com.example.cached");
        Reeva_Back_Activity yes = Robolectric.setupActivity(Reeva_Back_Activity.class);
        yes.findViewById(R.id.reeva_yes).performClick();
        assertTrue(yes.isFinishing());
        // get(0) is the yes broadcast, because the application's broadcast list starts empty in
        // each test.
        assertEquals("BACK_SERvices", shadowOf(yes.getApplication()).getBroadcastIntents().get(0).getAction());

        Reeva_Back_Activity no = Robolectric.setupActivity(Reeva_Back_Activity.class);
        InterstitialAd interstitial = ReflectionHelpers.getField(no, "interstitialAd");
        // True only because setupActivity ran the interstitial's posted load.
        assertTrue(interstitial.isAdLoaded());
        no.onBackPressed();
        // Back is ignored on this screen, so only the buttons leave it.
        assertFalse(no.isFinishing());
        no.findViewById(R.id.reeva_no).performClick();
        // show() clears loaded and then calls displayed and dismissed in turn, so a single click
        // satisfies both asserts.
        assertFalse("the interstitial was shown", interstitial.isAdLoaded());
        assertTrue("its dismissal ends the screen", no.isFinishing());
    }

    @Test
    public void adsSwitchGatesBannerAndInterstitial() {
        cache("Cached", "com.example.cached");
        Reeva_Back_Activity withAds = Robolectric.setupActivity(Reeva_Back_Activity.class);
        ViewGroup banner = withAds.findViewById(R.id.adViewContainer);
        assertTrue(banner.getChildAt(0) instanceof AdView);

        // Set after the first screen is built, so each screen shows the flag's value at its own
        // creation.
        AdConfig.isActive_adMob = false;
        Reeva_Back_Activity withoutAds = Robolectric.setupActivity(Reeva_Back_Activity.class);
        assertEquals(0, ((ViewGroup) withoutAds.findViewById(R.id.adViewContainer)).getChildCount());
        InterstitialAd interstitial = ReflectionHelpers.getField(withoutAds, "interstitialAd");
        // With ads off the interstitial is never loaded, so No has no dismissal to wait for.
        assertFalse(interstitial.isAdLoaded());
        withoutAds.findViewById(R.id.reeva_no).performClick();
        assertTrue("No ends the screen at once", withoutAds.isFinishing());
    }
}
