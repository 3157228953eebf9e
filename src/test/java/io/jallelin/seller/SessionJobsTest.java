/*
 * Drives DashboardActivity under Robolectric through its session paths: log-out confirmed from the
 * drawer, the dialog a 401 answer raises, the update prompt with and without force, and the exit
 * question on back. Each test either signs in or writes the session preferences itself through
 * CommonUtils, then starts the Dashboard with app.start. It waits with app.waitUntil or
 * app.advance for server answers and dialogs before asserting. ShadowDialog supplies the dialog
 * under test, normally the latest one shown. updateDialog scans every shown dialog instead, and
 * profileStatus asks the server directly whether a token is still accepted.
 */
package io.jallelin.seller;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;

import io.jallelin.seller.dshboard.DashboardActivity;
import io.jallelin.seller.tutorial.TutorialActivity;
import io.jallelin.seller.utils.AppConstants;
import io.jallelin.seller.utils.CommonUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** On the Dashboard: log-out, the session-ended dialog, the update prompt and the exit dialog. */
public class SessionJobsTest extends AppTest {

    /** Drawer → confirm → the server ends the session, the log-in is forgotten, the tutorial opens. */
    @Test
    public void logOutFromTheDrawer() throws Exception {
        signIn("9833333333");
        // Storing 30, the value a skip records in skippedUpdateIsNotAskedAgain, keeps the update
        // prompt away, so the latest dialog after the drawer tap is the log-out confirmation.
        CommonUtils.savePreferencInteger(context(), "skippedVersion", 30);
        // The token is read before log-out because log-out blanks it, and profileStatus needs the
        // old one to prove the server dropped the session.
        String token = CommonUtils.getPreferencString(context(), "token");
        Activity dashboard = app.start(DashboardActivity.class, new Intent());
        ((DrawerLayout) dashboard.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START);
        ((NavigationView) dashboard.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_logout, 0);
        // The confirmation must be shown synchronously by the menu action; the cast fails if any
        // other dialog type is the latest.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.visibleTexts(confirm.getWindow().getDecorView()).contains("Do you want to logout?"));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Reaching the tutorial alone does not show the server call completed; a 401 for the old
        // token does, so both waits are kept in this order.
        app.waitUntil(() -> app.current() instanceof TutorialActivity);
        app.waitUntil(() -> profileStatus(token) == 401);
        assertEquals("", CommonUtils.getPreferencString(context(), "token"));
        assertEquals("", CommonUtils.getPreferencString(context(), "login"));
    }

    /** A call answered 401 (a session the server no longer knows) shows the log-out dialog. */
    @Test
    public void aRefusedSessionShowsTheLogOutDialog() {
        // No sign-in here: the preferences alone make the app believe it holds a session whose
        // token the server never issued, so its first authenticated call is refused with 401.
        CommonUtils.savePreferencString(context(), "user_id", "1");
        CommonUtils.savePreferencString(context(), "token", "ended-session");
        CommonUtils.savePreferencString(context(), "login", "Login");
        app.start(DashboardActivity.class, new Intent());
        // Both the dialog type and its message are checked, because another dialog may be the
        // latest while the refusal is still on its way.
        app.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && AppDriver.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Your session has ended. Please log in again."));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.waitUntil(() -> app.current() instanceof TutorialActivity);
        assertEquals("", CommonUtils.getPreferencString(context(), "token"));
    }

    /** The server's newer version prompts; "skip" is remembered, so the next start does not ask again. */
    @Test
    public void skippedUpdateIsNotAskedAgain() throws Exception {
        signIn("9844444444");
        app.start(DashboardActivity.class, new Intent());
        // The prompt appears only after the Dashboard's version check is answered, so it is polled
        // for rather than read at once.
        app.waitUntil(() -> updateDialog() != null);
        Dialog update = updateDialog();
        assertTrue(AppDriver.visibleTexts(update.getWindow().getDecorView()).contains("A new version of the app is available."
                + " Update now for faster checkout and order tracking."));
        // Skipping closes the prompt immediately and records the offered version, 30, under
        // skippedVersion.
        update.findViewById(R.id.tv_skip).performClick();
        assertFalse(update.isShowing());
        assertEquals(30, CommonUtils.getPreferencInteger(context(), "skippedVersion"));

        // The referral code is blanked so the second start gives an observable sign: once it is
        // refilled, that start has heard from the server.
        CommonUtils.savePreferencString(context(), AppConstants.REFERRAL_CODE, "");
        app.start(DashboardActivity.class, new Intent());
        app.waitUntil(() -> !CommonUtils.getPreferencString(context(), AppConstants.REFERRAL_CODE).isEmpty());
        // The extra second lets later callbacks run, so a null result means no prompt rather than
        // one not yet shown.
        app.advance(1000);
        assertNull(updateDialog());
    }

    /** A forced update has no skip and cannot be dismissed; update opens the store, cancel closes the app. */
    @Test
    public void forcedUpdateCannotBeDismissed() throws Exception {
        // The server restarts with its seed's app_version marked force before sign-in, which turns
        // the prompt into the forced kind.
        restartShop(seed -> seed.getAsJsonObject("app_version").addProperty("force", true));

        signIn("9855555555");
        Activity dashboard = app.start(DashboardActivity.class, new Intent());
        app.waitUntil(() -> updateDialog() != null);
        Dialog update = updateDialog();
        assertEquals(View.GONE, update.findViewById(R.id.tv_skip).getVisibility());
        // Back is sent to the dialog itself; a forced prompt stays showing.
        update.onBackPressed();
        assertTrue(update.isShowing());
        update.findViewById(R.id.tv_update_app).performClick();
        // The store intent is read from the Dashboard's shadow queue; Robolectric records it
        // without launching anything.
        assertEquals("market://details?id=io.jallelin.seller", shadowOf(dashboard).getNextStartedActivity().getDataString());
        update.findViewById(R.id.tv_cancel).performClick();
        assertTrue(dashboard.isFinishing());
    }

    /** Back on Home asks before leaving; "yes" closes the app. */
    @Test
    public void backOnHomeAsksToExit() throws Exception {
        signIn("9866666666");
        CommonUtils.savePreferencInteger(context(), "skippedVersion", 30);
        Activity dashboard = app.start(DashboardActivity.class, new Intent());
        // Half a second lets the start-up work run before back is pressed.
        app.advance(500);
        dashboard.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.visibleTexts(exit.getWindow().getDecorView()).contains("Do you want to exit?"));
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Time is advanced before the check so that a posted finish has a chance to run.
        app.advance(100);
        assertTrue(dashboard.isFinishing());
    }

    /** The update dialog on screen, if any. */
    private static Dialog updateDialog() {
        // Every shown dialog is scanned, not just the latest, since another dialog can appear
        // after the prompt; a dialog counts only while showing and only if it holds tv_update_app.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.tv_update_app) != null) {
                return dialog;
            }
        }
        return null;
    }

    private int profileStatus(String token) {
        try {
            // A plain HttpURLConnection bypasses the app's client, so the code returned reflects
            // only the server's view of the token.
            HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + "profile").openConnection();
            connection.setRequestProperty("authkey", token);
            // getResponseCode sends the request; 401 means the server no longer accepts the token.
            int code = connection.getResponseCode();
            connection.disconnect();
            return code;
        } catch (Exception e) {
            // Failures are rethrown unchecked so the method fits inside a waitUntil lambda and
            // still fails the test.
            throw new AssertionError(e);
        }
    }
}
