/*
 * Drives the app's screens under Robolectric for the tests and the launcher run. start prepares
 * the package with a signature and the manifest's content providers, then builds the first
 * activity. followStartedActivity swaps the single current field to whatever explicit activity was
 * started. advance and waitUntil turn the main looper and its clock, and waitUntil also polls the
 * shared OkHttp dispatcher so it ends only when no API call is running or queued. The static
 * helpers read texts, find dialogs and draw windows without touching that field.
 */
package io.jallelin.seller;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.jallelin.seller.webservice.APIExecutor;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as a user would under Robolectric: starts an activity, follows every activity the
 * app starts next, lets the main looper and its clock run, and reads what a screen shows.
 */
public class AppDriver {
    /**
     * Null until start runs; afterwards replaced by start and by each followed activity.
     */
    private Activity current;

    /**
     * Call this before any other instance method, since current is null until then. setup() takes
     * the activity through create, start, resume and visible, so it is resumed and attached to a
     * window when this returns.
     */
    public Activity start(Class<? extends Activity> activityClass, Intent intent) {
        // An installed app is signed; Robolectric's package has no certificate of its own.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
                .signatures = new Signature[] {new Signature("0123456789abcdef")};
        // An app's process creates the content providers its manifest declares before any screen.
        for (ProviderInfo provider : shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).providers) {
            try {
                // The manifest name is the provider's class name, and passing the ProviderInfo
                // keeps its declared authority attached.
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        current = Robolectric.buildActivity(activityClass, intent).setup().get();
        return current;
    }

    public Activity current() {
        return current;
    }

    /**
     * Moves to the activity the current one started, if any, and returns true when it did.
     */
    @SuppressWarnings("unchecked")
    public boolean followStartedActivity() {
        // getNextStartedActivity removes the intent it returns, so each started activity is
        // followed once, and only the oldest one left per call.
        Intent next = shadowOf(current).getNextStartedActivity();
        if (next == null || next.getComponent() == null) {
            return false;
        }
        try {
            Class<? extends Activity> nextClass = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            // The previous activity is neither paused nor finished, so a test can still click its
            // views.
            current = Robolectric.buildActivity(nextClass, next).setup().get();
            return true;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the main looper run its due work and moves its clock on by the given time. */
    public void advance(long millis) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // idle runs what is due now; idleFor then moves the clock and runs each task when its time
        // comes, so advance(1000) fires a delay of up to 1000 ms posted earlier.
        looper.idle();
        looper.idleFor(Duration.ofMillis(millis));
    }

    /**
     * Runs the main looper (with the clock moving) until the condition holds and no API call of
     * the app is still under way, as a user waits for a screen to finish loading; network
     * answers arrive on the main looper from OkHttp's threads.
     */
    public void waitUntil(BooleanSupplier condition) {
        // The limit is wall-clock time, not looper time: each round moves the looper 50 ms and
        // sleeps 20 ms.
        long deadline = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < deadline) {
            // Calls that ended before the looper runs have posted their answers, which it handles.
            boolean answered = noCallUnderWay();
            advance(50);
            // Following here lets a condition wait on app.current() reaching a later screen.
            followStartedActivity();
            // answered was taken before the looper ran, so every finished call's answer has been
            // handled; the second check refuses a pass while a call started during this round is
            // still out.
            if (answered && condition.getAsBoolean() && noCallUnderWay()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        // Carries the screen's texts so a failed wait shows what was on screen.
        throw new AssertionError("timed out on " + current.getClass().getSimpleName() + " showing " + visibleTexts(current));
    }

    /** The dispatcher of the app's API client, which every service APIExecutor makes shares. */
    public static Dispatcher apiCalls() {
        try {
            // CLIENT is a static field, hence get(null); if it is renamed, every wait fails with
            // IllegalStateException.
            Field client = APIExecutor.class.getDeclaredField("CLIENT");
            client.setAccessible(true);
            return ((OkHttpClient) client.get(null)).dispatcher();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean noCallUnderWay() {
        // Queued calls count as well, since the dispatcher holds calls beyond its concurrency
        // limit before running them.
        return apiCalls().runningCallsCount() + apiCalls().queuedCallsCount() == 0;
    }

    /** The texts of the visible TextViews (buttons and fields included) in the window, in tree order. */
    public static List<String> visibleTexts(Activity activity) {
        return visibleTexts(activity.getWindow().getDecorView());
    }

    /** The texts of the visible TextViews under a view (a dialog's window, say), in tree order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collectTexts(view, texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        // isShown is false when this view or any ancestor is not VISIBLE, so a hidden container
        // drops its whole subtree.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Depth-first with children in index order, which gives the tree order callers compare
            // against.
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    /** The showing dialog whose window shows the text (another dialog may have opened after it), or null. */
    public static Dialog shownDialog(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // isShowing skips dialogs dismissed since; the first match in shown order wins.
            if (dialog.isShowing() && visibleTexts(dialog.getWindow().getDecorView()).contains(text)) {
                return dialog;
            }
        }
        return null;
    }

    /** Draws the activity's window into a PNG file. */
    public static void savePng(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        // Before layout the window measures 0 by 0, and createBitmap refuses a zero size, hence
        // the 1-pixel floor.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
