/*
 * Robolectric tests of the start screen's navigation. The button starts the chooser, and back
 * starts the exit screen without finishing. Yes on the exit screen ends both screens through the
 * "BACK_SERvices" broadcast.
 */
package marvel.appstudio.navigationbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Marvel_StartActivityTest {

    @Test
    public void buttonOpensChooserAndBackOpensExitScreen() {
        Marvel_StartActivity start = Robolectric.setupActivity(Marvel_StartActivity.class);

        start.findViewById(R.id.btn_icons).performClick();
        Intent chooser = shadowOf(start).getNextStartedActivity();
        assertEquals(Marvel_IconSelectActivity.class.getName(), chooser.getComponent().getClassName());

        start.onBackPressed();
        Intent exit = shadowOf(start).getNextStartedActivity();
        assertEquals(Reeva_Back_Activity.class.getName(), exit.getComponent().getClassName());
        // Back must leave this screen running, so that it can still receive the exit broadcast.
        assertFalse(start.isFinishing());
    }

    @Test
    public void yesOnExitScreenEndsTheApp() {
        // A fresh shared list with one cached app, as in the exit screen's own tests, so the exit
        // screen shows its grid at once.
        Marvel_StartActivity.AppInfo.setArrAdDataExit(new ArrayList<Marvel_StartActivity.AppInfo>());
        Reeva_Back_ActivityTest.cache("Cached", "com.example.cached");
        Marvel_StartActivity start = Robolectric.setupActivity(Marvel_StartActivity.class);
        Reeva_Back_Activity exit = Robolectric.setupActivity(Reeva_Back_Activity.class);

        exit.findViewById(R.id.reeva_yes).performClick();
        // The start screen's receiver runs only once the main looper processes the queued
        // broadcast, so its finish is checked after idling.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(exit.isFinishing());
        assertTrue(start.isFinishing());
    }
}
