/*
 * JUnit test used as an entry point: it launches the app's launcher activity through AppDriver and
 * records each screen it reaches as console lines and a numbered PNG.
 */
package io.jallelin.seller;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

/**
 * Starts the app in its host, Robolectric, the way a launcher does: resolves the MAIN/LAUNCHER
 * activity from the manifest, starts it, runs the main looper through the splash, and for every
 * screen reached prints its class and visible texts and saves a PNG under target/screens/.
 * Run only by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        // Limiting the query to the app's package keeps other launcher activities out of the list.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        // get(0) throws when the manifest declares no MAIN/LAUNCHER activity; with several, the
        // first one resolved is used.
        String launcher = launchers.get(0).activityInfo.name;
        main.setClassName(RuntimeEnvironment.getApplication(), launcher);

        AppDriver driver = new AppDriver();
        Activity screen = driver.start((Class<? extends Activity>) Class.forName(launcher), main);
        int count = 0;
        show(screen, ++count);
        // Each screen gets a few seconds of its own (the splash's animation, a tutorial slide).
        for (int step = 0; step < 10; step++) {
            driver.advance(1000);
            if (driver.followStartedActivity()) {
                driver.advance(500);
                show(driver.current(), ++count);
            }
        }
    }

    private static void show(Activity screen, int count) throws Exception {
        // The leading count keeps files in visit order and keeps two visits to the same class
        // apart.
        File png = new File("target/screens", count + "-" + screen.getClass().getSimpleName() + ".png");
        AppDriver.savePng(screen, png);
        System.out.println("Screen " + count + ": " + screen.getClass().getName());
        System.out.println("  texts: " + AppDriver.visibleTexts(screen));
        System.out.println("  picture: " + png.getPath());
    }
}
