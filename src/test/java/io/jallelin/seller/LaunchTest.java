/*
 * Checks where the launch screen sends the user. Without a stored log-in, the splash leads to the
 * tutorial, whose pager moves one page every 3000 ms of advanced time. After signIn, the splash
 * leads to the Dashboard with its Home fragment in the content container.
 */
package io.jallelin.seller;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;

import io.jallelin.seller.dshboard.DashboardActivity;
import io.jallelin.seller.dshboard.home.HomeFragment;
import io.jallelin.seller.projections.SplashActivity;
import io.jallelin.seller.tutorial.TutorialActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The launcher routes to the tutorial (its pages advance) before a log-in, and to the Dashboard's Home after. */
public class LaunchTest extends AppTest {

    @Test
    public void withoutLoginTheSplashOpensTheTutorial() {
        app.start(SplashActivity.class, new Intent());
        app.waitUntil(() -> app.current() instanceof TutorialActivity);
        ViewPager pages = app.current().findViewById(R.id.tutorialPager);
        // The tutorial must open on its first page. Each advance by 3000 must then move it exactly
        // one page forward.
        assertEquals(0, pages.getCurrentItem());
        app.advance(3000);
        assertEquals(1, pages.getCurrentItem());
        app.advance(3000);
        assertEquals(2, pages.getCurrentItem());
    }

    @Test
    public void withLoginTheSplashOpensHome() throws Exception {
        // Signs in before the splash starts, so the splash sees a stored log-in when it decides
        // where to go.
        signIn("9876543210");
        app.start(SplashActivity.class, new Intent());
        app.waitUntil(() -> app.current() instanceof DashboardActivity);
        DashboardActivity dashboard = (DashboardActivity) app.current();
        // The Dashboard may attach Home after it starts, so the test waits for the fragment and
        // not just the activity.
        app.waitUntil(() -> dashboard.getSupportFragmentManager().findFragmentById(R.id.flContainer) instanceof HomeFragment);
        assertTrue(AppDriver.visibleTexts(dashboard).contains("Home"));
    }
}
