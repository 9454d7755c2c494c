/*
 * Builds one activity under Robolectric with native graphics and lets the main looper and
 * background threads run for about three seconds. It then draws the window's decor view into an
 * ARGB bitmap and writes it as a PNG named after the activity's simple class name.
 */
package marvel.appstudio.navigationbar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start in its host here, not a test: opens the activity that the manifest marks as
 * launcher (or -Dactivity=CLASS), lets the main looper settle, and saves a picture of its window
 * to target/screens/. Run with: mvn test -Dtest=LaunchApp [-Dactivity=...] [-Dreeva.server=...]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Java evaluates the default argument before the property lookup, so the launcher lookup
        // runs even when -Dactivity is given. If the manifest has no launcher activity,
        // getLaunchIntentForPackage gives null and this line throws either way.
        String name = System.getProperty("activity", context.getPackageManager()
                .getLaunchIntentForPackage(context.getPackageName()).getComponent().getClassName());
        // setup() takes the activity through create, start, resume and visible, so the window is
        // laid out and has a size to draw.
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class)).setup().get();
        // Background work (the exit screen's fetch, its icons) posts back to the main looper.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        View window = activity.getWindow().getDecorView();
        // Bitmap.createBitmap throws if the width or height is 0, which happens when the window
        // was never laid out.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        // The path is relative to the working directory, and a later run overwrites the picture of
        // the same activity.
        File file = new File("target/screens", activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file.getAbsolutePath());
    }
}
