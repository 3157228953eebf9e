/*
 * app_launched is the single entry point. It keeps a launch count and the first-launch time in a
 * private preferences file, and once both thresholds pass it builds the dialog, whose buttons
 * write back to that same file. That file is the only state, and a set don't-show flag ends every
 * later launch before anything is counted.
 */
package io.jallelin.seller.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

/**
 * Asks the user now and then to rate the app in the store: once it has been opened at least
 * {@link #LAUNCHES_UNTIL_PROMPT} times over at least {@link #DAYS_UNTIL_PROMPT} days. "Later"
 * starts the count again; "Rate now" and "No, thanks" end the asking.
 */
public class RateApp {

    private static final int DAYS_UNTIL_PROMPT = 3;
    private static final int LAUNCHES_UNTIL_PROMPT = 7;
    /**
     * Milliseconds in a day, 86,400,000; being long, DAYS_UNTIL_PROMPT * DAY_MS (259,200,000) is
     * worked out in long arithmetic.
     */
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    private static final String PREFERENCES_FILE = "rate_app";
    private static final String KEY_DONT_SHOW_AGAIN = "dont_show_again";
    private static final String KEY_LAUNCH_COUNT = "launch_count";
    private static final String KEY_FIRST_LAUNCH = "first_launch";

    private RateApp() {
    }

    /**
     * Counts this launch and shows the rating dialog when it is due. The context must be an
     * activity, which the dialog is shown over.
     */
    public static void app_launched(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
        if (preferences.getBoolean(KEY_DONT_SHOW_AGAIN, false)) {
            return;
        }
        // The launch is counted before the check, so the seventh launch itself can prompt.
        long launchCount = preferences.getLong(KEY_LAUNCH_COUNT, 0) + 1;
        long firstLaunch = preferences.getLong(KEY_FIRST_LAUNCH, 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(KEY_LAUNCH_COUNT, launchCount);
        // Zero marks that no first launch has been stored yet.
        if (firstLaunch == 0) {
            firstLaunch = System.currentTimeMillis();
            editor.putLong(KEY_FIRST_LAUNCH, firstLaunch);
        }
        editor.apply();

        // E.g. first launch at t and seventh launch at t + 2 days: the count passes but the time
        // doesn't, so the dialog waits for the first launch after t + 3 days.
        if (launchCount >= LAUNCHES_UNTIL_PROMPT
                && System.currentTimeMillis() >= firstLaunch + DAYS_UNTIL_PROMPT * DAY_MS) {
            // Closing the dialog without a button, by the back key or a tap outside, writes
            // nothing, so the count stays at or above the threshold and the dialog comes again on
            // the next launch.
            showRateDialog(context, preferences);
        }
    }

    private static void showRateDialog(final Context context, final SharedPreferences preferences) {
        CharSequence appName = context.getApplicationInfo().loadLabel(context.getPackageManager());
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Rate " + appName);
        builder.setMessage("If you enjoy using " + appName + ", please take a moment to rate it. Thanks for your support!");
        builder.setPositiveButton("Rate now", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                preferences.edit().putBoolean(KEY_DONT_SHOW_AGAIN, true).apply();
                openStorePage(context);
                dialogInterface.dismiss();
            }
        });
        builder.setNeutralButton("Later", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // Restarts both thresholds: seven more launches and three more days counted from
                // now.
                preferences.edit().putLong(KEY_LAUNCH_COUNT, 0).putLong(KEY_FIRST_LAUNCH, System.currentTimeMillis()).apply();
                dialogInterface.dismiss();
            }
        });
        builder.setNegativeButton("No, thanks", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                preferences.edit().putBoolean(KEY_DONT_SHOW_AGAIN, true).apply();
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * The store app's page for this package, or the store's web page where no store app is
     * installed.
     */
    private static void openStorePage(Context context) {
        // The market scheme is handled by a store app; an ActivityNotFoundException means none is
        // installed, so the web page is opened instead.
        String packageName = context.getPackageName();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
